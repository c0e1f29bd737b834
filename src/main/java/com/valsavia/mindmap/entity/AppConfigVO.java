/*
 * Holds app-wide settings such as contact handles, guide and purchase links, and the number of
 * mind maps allowed on free trial; @Keep stops it from being removed or renamed by shrinking.
 * getAppConfigByVIP builds an instance from JSON and prefers the app config carried inside the VIP
 * config over the cached copy. A new instance starts with a preset qq value and a trial count of
 * 3.
 */
package com.valsavia.mindmap.entity;

import androidx.annotation.Keep;

import com.caldebex.app.CacheKeys;
import com.caldebex.app.JsonUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.xvx.sdk.payment.vo.ViPConfigVO;

import java.io.Serializable;

@Keep
public class AppConfigVO  implements Serializable {

    private boolean paySwitch;

    // qq
    private String qq = "123456789";

    // weixin
    private String weixin;

    //用户指南
    private String guider_url;

    //购买支付协议
    private String buy_agreement_url;
    //购买vip页面图标链接
    private String vip_ziliao_url;

    // 可以免费试用的脑图数量
    private int trial_count = 3;

    /**
     * Returns whatever OrderBeanV2.hasPay() reports at the moment of the call.
     */
    public boolean isPaySwitch() {
        return OrderBeanV2.hasPay();
    }

    public void setPaySwitch(boolean paySwitch) {
        this.paySwitch = paySwitch;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getGuider_url() {
        return guider_url;
    }

    public void setGuider_url(String guider_url) {
        this.guider_url = guider_url;
    }

    public String getBuy_agreement_url() {
        return buy_agreement_url;
    }

    public void setBuy_agreement_url(String buy_agreement_url) {
        this.buy_agreement_url = buy_agreement_url;
    }

    public String getVip_ziliao_url() {
        return vip_ziliao_url;
    }

    public void setVip_ziliao_url(String vip_ziliao_url) {
        this.vip_ziliao_url = vip_ziliao_url;
    }

    public int getTrial_count() {
        return trial_count;
    }

    public void setTrial_count(int trial_count) {
        this.trial_count = trial_count;
    }

    @Override
    public String toString() {
        return "AppConfigVO{" +
                "paySwitch=" + paySwitch +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                ", guider_url='" + guider_url + '\'' +
                ", buy_agreement_url='" + buy_agreement_url + '\'' +
                ", vip_ziliao_url='" + vip_ziliao_url + '\'' +
                ", trial_count=" + trial_count +
                '}';
    }

    /**
     * 获取APP配置信息，优先使用VIP Config表中的配置，没有则使用AppConfigVO的配置
     */
    public static AppConfigVO getAppConfigByVIP(){
        // The cached copy stored under the AppConfigVO key is parsed first and outside the try, so
        // only failures in the VIP lookup are caught and lead to the fallback.
        AppConfigVO appConfigVO = JsonUtils.fromJson(CacheKeys.getKey("AppConfigVO"), AppConfigVO.class);
        try {
            ViPConfigVO vipConfig = ViPConfigVO.getAllViPConfig();
            // The VIP config wins only when it exists and its app config string parses to a
            // non-null object. Otherwise, or after any exception, the cached result is returned.
            if (vipConfig!=null){
                String appVipConfig = vipConfig.getAppConfig();
                AppConfigVO vipAppConfigVO = JsonUtils.fromJson(appVipConfig, AppConfigVO.class);
                if (vipAppConfigVO!=null){
                    return vipAppConfigVO;
                }
            }
        } catch (Exception e) {
            // The exception is only printed, so callers cannot tell a failed VIP lookup from a
            // missing one.
            e.printStackTrace();
        }
        return appConfigVO;
    }
}
