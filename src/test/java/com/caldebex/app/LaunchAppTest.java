/*
 * Launches the app under Robolectric with the template server running for the whole class. It
 * checks the application type, the home tab first shown and the tab count, then selects each tab
 * and checks which fragment is current and visible. A second activity built from the same intent
 * is recreated to check that exactly one fragment stays visible. Pictures go through
 * Screenshots.save, and the extra tab picture is taken only when the launch.tab system property is
 * set.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valsavia.mindmap.application.StartApp;
import com.valsavia.mindmap.view.HomeFragment;
import com.valsavia.mindmap.view.ImageListShowFragment;
import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.valsavia.mindmap.view.MineFragment;
import com.valsavia.mindmap.view.ModuleTabsFragment;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import templateserver.TemplateServer;

/**
 * The app's start, and its start command (README): the launcher activity from the manifest opens the main
 * screen, whose bottom bar switches the four tabs. Writes launch_main.png, and launch_tab_N.png for
 * -Dlaunch.tab=N (0 home, 1 templates, 2 gallery, 3 mine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchAppTest {

    /**
     * Runs once before any test so every launch in this class can reach the template server;
     * stopServer shuts it after the last test.
     */
    @BeforeClass
    public static void startServer() {
        TemplateServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TemplateServer.stop();
    }

    @Test
    public void launcherOpensMainScreenAndBottomBarSwitchesFourTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StartApp);
        MainActivityWithBottomBar main = AppDriver.launchMain();
        AnimatedBottomBar bar = main.findViewById(R.id.cg);
        assertEquals(4, bar.getTabCount());
        assertTrue(main.currentFragment instanceof HomeFragment);
        Screenshots.save(main.getWindow().getDecorView(), "launch_main");

        Class<?>[] tabs = {HomeFragment.class, ModuleTabsFragment.class, ImageListShowFragment.class, MineFragment.class};
        // Walks from the last tab down, so every selection moves away from the tab already shown,
        // ending back on home, which starts selected.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.selectTabAt(i, false);
            AppDriver.idle();
            Fragment shown = main.currentFragment;
            // isVisible rules out a fragment that became current but was left hidden.
            assertTrue(tabs[i].isInstance(shown) && shown.isVisible());
        }
        // Recreated (rotation, process restore), the screen shows one tab, not restored ones under new ones.
        ActivityController<MainActivityWithBottomBar> controller =
                Robolectric.buildActivity(MainActivityWithBottomBar.class, main.getIntent()).setup();
        controller.get().bottom_bar.selectTabAt(2, false);
        AppDriver.idle();
        // recreate destroys this activity and builds a new one from its saved state, so
        // controller.get() returns a different instance afterwards.
        controller.recreate();
        AppDriver.idle();
        List<Fragment> visible = new ArrayList<>();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible.add(fragment);
            }
        }
        // Passes only when the visible list holds just the new current fragment; a restored
        // fragment still visible beside it would make the list longer.
        assertEquals(Collections.singletonList(controller.get().currentFragment), visible);
        String tab = System.getProperty("launch.tab", "");
        if (!tab.isEmpty()) {
            // Uses the first activity's bar, not the recreated one; a non-numeric property makes
            // parseInt throw and fails the test.
            bar.selectTabAt(Integer.parseInt(tab), false);
            // Thirty rounds of 100 ms looper time and 50 ms real sleep give about 3 s of clock and
            // 1.5 s for other threads.
            for (int i = 0; i < 30; i++) {
                // Lets animated refreshes and background loads finish before the picture.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            Screenshots.save(main.getWindow().getDecorView(), "launch_tab_" + tab);
        }
    }
}
