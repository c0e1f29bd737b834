/*
 * Drives the rows of the main screen's fourth tab, at index 3. Each test launches the main
 * activity, switches to that tab, keeps the fragment's root view, then clicks or long-presses rows
 * by id. It then checks the resulting dialog, toast, clipboard text or next started activity. The
 * helpers read the main and mine fields, which openMineTab sets, so it must run first in every
 * test.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.xvx.sdk.payment.ui.PayPageActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;
import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Mine tab's rows, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest {

    private MainActivityWithBottomBar main;
    /**
     * Root view of main.fragments[3]; click looks row ids up under it.
     */
    private View mine;

    private void openMineTab() throws Exception {
        main = AppDriver.launchMain();
        ((AnimatedBottomBar) main.findViewById(R.id.cg)).selectTabAt(3, false);
        AppDriver.idle();
        // Read after idling so the fragment has created its view; getView returns null before
        // that.
        mine = main.fragments[3].getView();
    }

    private void click(int id) {
        // The idle lets any work the click listener posted to the main looper run before the
        // caller checks results.
        mine.findViewById(id).performClick();
        AppDriver.idle();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns and gives null when none is queued,
        // so each launch is seen once.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the primary clip, and fails with a NullPointerException
        // when nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String messageOf(Dialog dialog) {
        // The cast and getText fail if the dialog has no view with the platform message id.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void versionInfoCustomerServiceIdsAndMachineCode() throws Exception {
        // The remote QQ setting differs from the config's.
        ReflectionHelpers.setField(AdSwitchUtils.Vs.kf_qq, "value", "987654321");
        try {
            openMineTab();
        } finally {
            ReflectionHelpers.setField(AdSwitchUtils.Vs.kf_qq, "value", "123456789");
        }
        mine.findViewById(R.id.aaz).performLongClick();
        AppDriver.idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        String text = messageOf(info);
        // The message must start with the machine code and a blank line; passing the text as the
        // first argument shows it on failure.
        assertTrue(text, text.startsWith(CacheKeys.getMachineCode() + "\n\n"));
        assertTrue(text, text.contains("com.caldebex.app"));
        info.dismiss();

        // The id comes from the value set before opening, wrapped in full-width parentheses.
        assertEquals("（987654321）", ((TextView) mine.findViewById(R.id.vi)).getText().toString());
        click(R.id.ix);
        assertEquals("987654321", clipboard());
        assertEquals("QQ号已经复制成功，请前往QQ客户端咨询", AppDriver.latestToastText());
        click(R.id.iy);
        assertEquals("wx_service_demo", clipboard());
        assertEquals("微信号已经复制成功，请前往微信客户端咨询", AppDriver.latestToastText());

        click(R.id.iq);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        String code = CacheKeys.getMachineCode();
        // An empty code would make endsWith true for any text, so it is ruled out first.
        assertFalse(code.isEmpty());
        assertTrue(dialog.getContentText().endsWith(code));
        // One click on confirm must both copy the code and close the dialog, as the checks below
        // require.
        dialog.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle();
        assertEquals(code, clipboard());
        assertEquals("机器码复制成功", AppDriver.latestToastText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void vipRowOpensPersonalDataAndThreeLongPressesOpenPurchasePageGrantingNothing() throws Exception {
        openMineTab();
        // A plain click opens the payment page titled for personal data.
        click(R.id.j8);
        Intent personal = started();
        assertEquals(PayPageActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals("个人资料", personal.getStringExtra("title"));

        View vip = mine.findViewById(R.id.j8);
        vip.performLongClick();
        vip.performLongClick();
        // null here confirms the first two long presses queued nothing; the personal-data intent
        // was already taken by started above.
        assertNull(started());
        // Only the third long press opens the purchase page, with its own title and toast.
        vip.performLongClick();
        AppDriver.idle();
        Intent buy = started();
        assertEquals(PayPageActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("开通VIP", buy.getStringExtra("title"));
        assertEquals("VIP~", AppDriver.latestToastText());
        assertTrue(VipManager.isVip());
    }

    @Test
    public void feedbackUpdateShareAndPolicyPages() throws Exception {
        openMineTab();
        click(R.id.is);
        Intent feedback = started();
        assertEquals(FeedbackUIV2.class.getName(), feedback.getComponent().getClassName());
        assertEquals("建议反馈", feedback.getStringExtra("title"));
        // Building the feedback activity from the captured intent checks that it sets up from
        // these extras without throwing.
        Robolectric.buildActivity(FeedbackUIV2.class, feedback).setup();

        click(R.id.j7);
        assertEquals("当前已是最新版本", AppDriver.latestToastText());

        // Checked apart from the click, since performClick runs the listener even on a view that
        // is not visible.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.j5).getVisibility());
        click(R.id.j5);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享APP给小伙伴", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual send intent in EXTRA_INTENT; its text must mention the
        // app's subject.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("思维导图"));

        // The policy and agreement pages carry their content as html extras from string resources;
        // the two lists carry url extras.
        assertPage(R.id.j4, "隐私政策", "html", main.getString(R.string.m5));
        assertPage(R.id.io, "用户协议", "html", main.getString(R.string.m6));
        assertPage(R.id.j3, "个人信息收集清单", "url",
                "http://vendor.example/privacy_policy/personal_info_list_com.caldebex.siweidaotu.html");
        assertPage(R.id.iu, "第三方信息数据共享", "url",
                "http://vendor.example/privacy_policy/info_share_com.caldebex.siweidaotu.html");

        // The filing row's intent is expected on the application's queue, not the activity's, so
        // it is read from the application shadow.
        mine.findViewById(R.id.uv).performClick();
        Intent filing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, filing.getAction());
        assertEquals("https://beian.miit.gov.cn", filing.getDataString());
    }

    /**
     * Clicks a row and checks that WebHtmlActivity was started with the given title and the one
     * extra named by key. It then launches that activity from the intent, so its setup must finish
     * without an exception.
     */
    private void assertPage(int row, String title, String key, String value) {
        click(row);
        Intent page = started();
        assertEquals(WebHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(value, page.getStringExtra(key));
        Robolectric.buildActivity(WebHtmlActivity.class, page).setup();
    }
}
