/*
 * Robolectric tests that switch the app's elder display mode on and off from the bottom bar's tab
 * at index 3, then check what the next launch of the main screen looks like. mineTab launches the
 * main screen and selects that tab. toggle follows the tab's row into OldManModeActivity and
 * presses its button, and press answers the dialog that follows. The mode is read back through
 * DisplayMode.getMode() and carries into a second launch within the same test. The first test ends
 * by switching it back off and checking for mode 0.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.widget.Button;
import android.widget.TextView;

import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.valsavia.mindmap.view.OldManModeActivity;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Elder mode, reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ElderModeTest {

    /**
     * Launches a fresh main screen, selects the bottom bar's tab at index 3 with animation off,
     * and idles before callers read the tab's fragment view.
     */
    private static MainActivityWithBottomBar mineTab() throws Exception {
        MainActivityWithBottomBar main = AppDriver.launchMain();
        ((AnimatedBottomBar) main.findViewById(R.id.cg)).selectTabAt(3, false);
        AppDriver.idle();
        return main;
    }

    /**
     * Reads the text of a TextView inside the view of fragments[3], the fragment that mineTab
     * selects.
     */
    private static String text(MainActivityWithBottomBar main, int id) {
        return ((TextView) main.fragments[3].getView().findViewById(id)).getText().toString();
    }

    /** Taps the Mine tab's elder-mode row, opens the screen it starts and taps its button. */
    private static AlertDialog toggle(MainActivityWithBottomBar main, String buttonText) {
        main.fragments[3].getView().findViewById(R.id.j2).performClick();
        AppDriver.idle();
        // Robolectric records the start instead of launching it, so the next started activity is
        // the intent the row fired. It is checked and then used to build the screen by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OldManModeActivity.class.getName(), intent.getComponent().getClassName());
        OldManModeActivity screen = Robolectric.buildActivity(OldManModeActivity.class, intent).setup().get();
        Button button = screen.findViewById(R.id.d_);
        // The button's label shows which way the toggle goes: it offers switching on while the
        // mode is off and switching off while it is on, as the two tests' calls show.
        assertEquals(buttonText, button.getText().toString());
        button.performClick();
        // Pressing the button shows a dialog at once. Its message is the same in both directions,
        // so only the mode value tells them apart.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("模式切换成功，重启APP生效!", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Clicks one of the dialog's buttons, DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and
     * idles so the effects of its handler are visible.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        AppDriver.idle();
    }

    @Test
    public void elderModeTogglesIsKeptAcrossStartsAndEnlargesText() throws Exception {
        MainActivityWithBottomBar main = mineTab();
        // Before any toggle the status label reads 未开启. The item text size and the bottom-bar text
        // size measured here are the baselines for the enlarged launch.
        assertEquals("未开启", text(main, R.id.vr));
        float normalText = ((TextView) main.fragments[3].getView().findViewById(R.id.vx)).getTextSize();
        int normalBar = ((AnimatedBottomBar) main.findViewById(R.id.cg)).getTextSize();

        AlertDialog dialog = toggle(main, "开启长辈模式");
        // The mode is already stored when the dialog appears, before either dialog button is
        // pressed.
        assertEquals(1, DisplayMode.getMode());
        // The negative button only closes the dialog and nothing is started, so the new mode takes
        // effect only at the next launch.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A second launch in the same test reads the stored mode: the label reads 已开启 and the
        // configuration's font scale is exactly 1.6.
        MainActivityWithBottomBar restarted = mineTab();
        assertEquals("已开启", text(restarted, R.id.vr));
        assertEquals(1.6f, restarted.getResources().getConfiguration().fontScale, 0f);
        float elderText = ((TextView) restarted.fragments[3].getView().findViewById(R.id.vx)).getTextSize();
        // At font scale 1.6 the item text must grow by more than a factor of 1.3. The bottom bar's
        // text size must equal 22sp converted to pixels.
        assertTrue(elderText > normalText * 1.3f);
        int elderBar = ((AnimatedBottomBar) restarted.findViewById(R.id.cg)).getTextSize();
        assertEquals(DensityUtil.sp2px(22f), elderBar);
        assertTrue(elderBar > normalBar);

        // Switching off from the restarted screen stores mode 0 again.
        press(toggle(restarted, "关闭长辈模式"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, DisplayMode.getMode());
    }

    @Test
    public void restartButtonReopensTheMainScreenInANewProcess() throws Exception {
        MainActivityWithBottomBar main = mineTab();
        // The positive button restarts the app: it starts the main screen with
        // FLAG_ACTIVITY_NEW_TASK and kills the current process, and the stored mode stays 1.
        press(toggle(main, "开启长辈模式"), DialogInterface.BUTTON_POSITIVE);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivityWithBottomBar.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1, DisplayMode.getMode());
    }
}
