// Stand-in for the vendor SDK's remote switches and strings (com.nil.vvv.utils.AdSwitchUtils):
// local values instead of a config server; event reports are dropped.
package com.nil.vvv.utils;

import android.app.Activity;

public class AdSwitchUtils {

    /** Config strings: customer-service QQ and WeChat ids, the text of the app share. */
    public enum Vs {
        kf_qq("123456789"),
        kf_wx("wx_service_demo"),
        share_config("我正在用「思维导图」整理思路，简单好用，推荐给你！");

        public final String value;

        Vs(String value) {
            this.value = value;
        }
    }

    /** Switches: C6 shows the VIP item, C2 the share item. */
    public enum Sws {
        C6(true),
        C2(true);

        public final boolean flag;

        Sws(boolean flag) {
            this.flag = flag;
        }
    }

    public static void reportEvent(Activity activity, String event, String value) {
    }
}
