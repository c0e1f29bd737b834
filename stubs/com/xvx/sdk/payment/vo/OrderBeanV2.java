// Stand-in for the billing SDK's order record (com.xvx.sdk.payment.vo.OrderBeanV2): there is no
// billing service and nothing here can buy, so nothing is paid. The paid state is the boolean
// "has_pay" in the SharedPreferences file "xvx_payment", which no code of the app writes.
package com.xvx.sdk.payment.vo;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class OrderBeanV2 {

    public static boolean hasPay() {
        return Utils.getApp().getSharedPreferences("xvx_payment", Context.MODE_PRIVATE).getBoolean("has_pay", false);
    }
}
