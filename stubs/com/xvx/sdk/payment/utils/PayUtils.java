// Stand-in for the billing SDK's screens (com.xvx.sdk.payment.utils.PayUtils): the purchase page says
// purchases are not available here and grants nothing; the personal-data page shows the VIP state.
package com.xvx.sdk.payment.utils;

import android.app.Activity;
import android.content.Intent;

import com.xvx.sdk.payment.ui.PayPageActivity;
import com.xvx.sdk.payment.vo.OrderBeanV2;

public class PayUtils {

    public static void gotoBuyViPUI(Activity activity) {
        open(activity, "开通VIP", "此版本暂不支持购买VIP，未开通任何会员权益。");
    }

    public static void gotoPersonalDataUI(Activity activity) {
        open(activity, "个人资料", "会员状态：" + (OrderBeanV2.hasPurchase() ? "已开通VIP" : "未开通VIP"));
    }

    private static void open(Activity activity, String title, String text) {
        activity.startActivity(new Intent(activity, PayPageActivity.class)
                .putExtra("title", title).putExtra("text", text));
    }
}
