package com.caldebex.app;

import android.app.Activity;

import com.xvx.sdk.payment.utils.PayUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;

/**
 * VIP state as the callers use it: isVip() is true while the VIP-only features are locked, that
 * is while the pay switch is on and the billing service reports no purchase.
 */
public class VipManager {

    public static boolean isVip() {
        return OrderBeanV2.hasPay() && !OrderBeanV2.hasPurchase();
    }

    /** Opens the purchase page over the current screen; it grants nothing by itself. */
    public static void openVip() {
        Activity current = ActivityHelper.getCurrentActivity();
        if (current != null) {
            PayUtils.gotoBuyViPUI(current);
        }
    }
}
