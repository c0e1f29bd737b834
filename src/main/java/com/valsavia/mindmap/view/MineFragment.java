/*
 * Builds the personal settings page. onCreateView inflates the layout, lets ButterKnife fill the
 * annotated view fields, sets row visibility through refresh, attaches long-click and click
 * listeners, and loads the customer-service QQ and WeChat ids into defQQ and myWx. Row taps reach
 * onViewClicked, which switches on the view id to copy an id, open a web page, share text, check
 * for updates or open another screen. onResume re-reads the display mode so the toggle label stays
 * current, and onDestroyView releases the bindings through the stored Unbinder.
 */
package com.valsavia.mindmap.view;

import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.AutoUpdateUtil;
import com.nil.sdk.utils.XMBEventUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.mindmap.base.BaseFragment;
import com.valsavia.mindmap.entity.AppConfigVO;
import com.caldebex.app.R;
import com.caldebex.app.ShareHelper;
import com.caldebex.app.DialogHelper;
import com.caldebex.app.ThirdPartyChecker;
import com.caldebex.app.MindMapFileChecker;
import com.caldebex.app.ClipboardHelper;
import com.caldebex.app.DisplayMode;
import com.caldebex.app.CacheKeys;
import com.caldebex.app.VipManager;
import com.xvx.sdk.payment.utils.PayUtils;

public class MineFragment extends BaseFragment {

    /**
     * 客服QQ号
     */
    public String defQQ;
    /**
     * 默认的微信号
     */
    public String mWeixin = "wx_service_demo";

    /**
     * 客服微信号
     */
    public String myWx;

    //客服QQ号
    @BindView(R.id.vi)
    public TextView tvKfQQ;
    //个人 VIP 信息
    @BindView(R.id.j8)
    public RelativeLayout itemVip;
    //建议反馈
    @BindView(R.id.is)
    public RelativeLayout itemFeedBack;
    //检查更新
    @BindView(R.id.j7)
    public RelativeLayout itemUpdate;

    //版本号
    @BindView(R.id.aaz)
    public TextView tvVersion;

    @BindView(R.id.ve)
    public TextView tvFeedback;

    @BindView(R.id.iq)
    public RelativeLayout itemCode;
    //qq
    @BindView(R.id.ix)
    public RelativeLayout itemKfqq;
    //wx
    @BindView(R.id.iy)
    public RelativeLayout itemKfwx;

    @BindView(R.id.j5)
    public RelativeLayout itemShareApp;
    @BindView(R.id.vx)
    public TextView tvQqLeft;
    @BindView(R.id.ab5)
    public TextView tvWxLeft;

    @BindView(R.id.j4)
    public RelativeLayout itemPrivacyPolicy;
    @BindView(R.id.io)
    public RelativeLayout itemAgreementTitle;

    @BindView(R.id.vr)
    public TextView tv_old_man_toggle;

    @BindView(R.id.uv)
    public TextView tv_app_filings;

    /**
     * Holds the handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls
     * the view fields, so they must not be touched after the view is destroyed.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the returned view is
        // attached by the fragment host.
        View view = inflater.inflate(R.layout.an, container, false);
        //bind view
        unbinder = ButterKnife.bind(this, view);
        // refresh must come after bind, since it writes to itemVip and itemShareApp, which are
        // null until binding fills them.
        refresh();
        tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows the machine code from CacheKeys, a blank line, then BaseUtils.getAppInfo
                // output; returning false leaves the long click unconsumed.
                DialogHelper.showInfo(getActivity(), CacheKeys.getMachineCode() + "\n\n" + BaseUtils.getAppInfo(getActivity()));
                //系统信息
                return false;
            }
        });
        // The whole contact-id lookup shares one try: if getAppConfigByVIP or a later step throws,
        // the trace is printed, the remaining assignments are skipped, and defQQ or myWx can stay
        // null.
        try {
            AppConfigVO configVO = AppConfigVO.getAppConfigByVIP();
            // The switch value kf_qq is given to pickValue first and the config's QQ second; the
            // result is shown on tvKfQQ inside full-width brackets.
            defQQ = MindMapFileChecker.pickValue(AdSwitchUtils.Vs.kf_qq.value, configVO.getQq());
            tvKfQQ.setText(String.format("（%s）", defQQ));

            String weixin = configVO.getWeixin();
            myWx = MindMapFileChecker.pickValue(AdSwitchUtils.Vs.kf_wx.value, weixin);
            // myWx passes through pickValue twice: first the switch value against the config's
            // WeChat id, then that result against the built-in mWeixin, so mWeixin is the last
            // candidate in the chain.
            myWx = MindMapFileChecker.pickValue(myWx, mWeixin);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //VIP项的长按事件
        itemVip.setOnLongClickListener(new View.OnLongClickListener() {
            /**
             * Called when a view has been clicked and held.
             *
             * @param v The view that was clicked and held.
             * @return true if the callback consumed the long click, false otherwise.
             */
            @Override
            public boolean onLongClick(View v) {
                // devLongClick is never reset, so presses 1 and 2 do nothing, and presses 3, 4, 5
                // and onward each call VipManager.openVip and show the toast.
                devLongClick++;
                if (devLongClick >= 3) {
                    VipManager.openVip();
                    ToastUtils.showLong("VIP~");
                }
                return false;
            }
        });
        tv_app_filings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filing link comes from string resource a8, with a fixed site address as the
                // other pickValue candidate, and is opened with an ACTION_VIEW intent through
                // BaseUtils.startIntent.
                String url = MindMapFileChecker.pickValue(getString(R.string.a8), "https://beian.miit.gov.cn");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                BaseUtils.startIntent(intent);
            }
        });

        return view;
    }

    /**
     * VIP项累计长按次数，达到3次时开启VIP
     */
    private int devLongClick = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binding's unbind, which clears the view fields and click listeners; it throws
        // IllegalStateException if the bindings were already cleared.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only mode 1 counts as on; any other value shows the off label. Reading it here updates
        // the label after returning from OldManModeActivity.
        boolean isOldMan = DisplayMode.getMode() == 1;
        tv_old_man_toggle.setText(isOldMan ? "已开启" : "未开启");
    }

    /**
     * The id list must match the case labels below; j2, j3 and iu have no field, but the binding
     * class still attaches a listener to each of them by id.
     */
    @OnClick({R.id.j8, R.id.ix, R.id.iy,
            R.id.is, R.id.j7,
            R.id.j5, R.id.j4, R.id.io, R.id.iq,
            R.id.j2, R.id.j3,
            R.id.iu,
    })
    public void onViewClicked(View view) {
        // Every branch runs inside one try, so an exception in any action is printed and the tap
        // simply has no further effect.
        try {
            switch (view.getId()) {
                case R.id.j8: {
                    //个人资料界面
                    PayUtils.gotoPersonalDataUI(getActivity());
                    break;
                }
                case R.id.ix: {//QQ
                    // Copies whatever defQQ holds after onCreateView, which is still null if the
                    // config lookup threw before it was set.
                    ClipboardHelper.copy(defQQ);
                    ToastUtils.showLong("QQ号已经复制成功，请前往QQ客户端咨询");
                    break;
                }
                case R.id.iy: {//微信
                    ClipboardHelper.copy(myWx);
                    ToastUtils.showLong("微信号已经复制成功，请前往微信客户端咨询");
                    break;
                }
                case R.id.is: {//建议反馈
                    FeedbackUIV2.start(getActivity(), "建议反馈");
                    break;
                }
                case R.id.j7: {//检查升级
                    AutoUpdateUtil.checkUpdate(getActivity(), false);
                    break;
                }
                case R.id.j5: {//分享APP给小伙伴
                    // The share text is the remote value share_config; the same text is logged
                    // with the share_apk event after the chooser is started.
                    String text = AdSwitchUtils.Vs.share_config.value;
                    ShareHelper.ShareBuilder shareBuilder = new ShareHelper.ShareBuilder(getActivity());
                    shareBuilder.setType("text/plain");
                    shareBuilder.setText(text);
                    shareBuilder.setChooserTitle("分享APP给小伙伴");
                    shareBuilder.create().share();
                    XMBEventUtils.logEvent(XMBEventUtils.EventType.share_apk, text);
                    break;
                }
                case R.id.j4: {
                    //隐私政策
                    WebHtmlActivity.openHtml(getActivity(), getString(R.string.ep), getString(R.string.m5));
                    break;
                }
                case R.id.io: {
                    //用户协议
                    WebHtmlActivity.openHtml(getActivity(), getString(R.string.lr), getString(R.string.m6));
                    break;
                }
                case R.id.iq: {
                    //机器码
                    showMachineCodeDialog();
                    break;
                }
                case R.id.j2: {
                    //切换成老人模式
                    changeOldManMode();
                    break;
                }
                case R.id.j3: {
                    //个人信息收集清单
                    WebHtmlActivity.openUrl(getActivity(), true, "个人信息收集清单", "http://vendor.example/privacy_policy/personal_info_list_com.caldebex.siweidaotu.html");

                    break;
                }
                case R.id.iu: {
                    //第三方数据共享明细
                    WebHtmlActivity.openUrl(getActivity(), true, "第三方信息数据共享", "http://vendor.example/privacy_policy/info_share_com.caldebex.siweidaotu.html");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setVisibility sits in its own try, so a failure while setting the VIP row does not stop
     * the share row from being updated.
     */
    public void refresh() {
        try {
            itemVip.setVisibility(AdSwitchUtils.Sws.C6.flag ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The share row is visible only when ThirdPartyChecker.isAvailable is true for this
            // activity and flag C2 is set; if either is false it is gone.
            itemShareApp.setVisibility(
                    //需要有分享的地方
                    ThirdPartyChecker.isAvailable(getActivity())
                            //需要分享按钮的开关式开的
                            && AdSwitchUtils.Sws.C2.flag
                            ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemVip.setVisibility(View.VISIBLE);
    }

    //内部方法
    private void changeOldManMode() {
        // After this activity closes, onResume refreshes the toggle label.
        BaseUtils.openActivity(OldManModeActivity.class);
    }

    private void showMachineCodeDialog() {
        // Cancel only dismisses; confirm copies the machine code through BaseUtils.copyText, shows
        // a toast, then dismisses. The code is read from CacheKeys separately for the text and for
        // the copy.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("机器码")
                .setContentText("联系客服MM时，请复制你的机器码以方便为您服务:" + CacheKeys.getMachineCode())
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmText("复制机器码")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        BaseUtils.copyText(CacheKeys.getMachineCode());
                        ToastUtils.showLong("机器码复制成功");
                        sDialog.dismiss();
                    }
                })
                .show();
    }

}
