// Stand-in for the billing SDK's VIP configuration (com.xvx.sdk.payment.vo.ViPConfigVO): no config
// server; the app config (AppConfigVO JSON) is a local one with the customer-service ids.
package com.xvx.sdk.payment.vo;

public class ViPConfigVO {

    private final String appConfig = "{\"qq\":\"123456789\",\"weixin\":\"wx_service_demo\"}";

    public static ViPConfigVO getAllViPConfig() {
        return new ViPConfigVO();
    }

    public String getAppConfig() {
        return appConfig;
    }
}
