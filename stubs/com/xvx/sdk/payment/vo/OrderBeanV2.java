// Stand-in for the billing SDK's order record (com.xvx.sdk.payment.vo.OrderBeanV2). hasPay() is the
// SDK's pay switch (AppConfigVO.isPaySwitch() returns it): billing is on, so it answers true. There is
// no billing service and nothing here can buy, so the user's purchase, the boolean "purchased" in the
// SharedPreferences file "xvx_payment", is never written by the app and answers unpaid.
package com.xvx.sdk.payment.vo;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class OrderBeanV2 {

    public static boolean hasPay() {
        return true;
    }

    public static boolean hasPurchase() {
        return Utils.getApp().getSharedPreferences("xvx_payment", Context.MODE_PRIVATE).getBoolean("purchased", false);
    }
}
