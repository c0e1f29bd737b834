package com.caldebex.app;

import com.xvx.sdk.payment.vo.OrderBeanV2;

/**
 * Ad switches. Splash ads are for users who have not paid.
 */
public class AdConfig {

    public static boolean isSplashEnabled() {
        return !OrderBeanV2.hasPurchase();
    }
}
