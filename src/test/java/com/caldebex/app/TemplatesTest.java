/*
 * Tests the template library screens against a local HTTP server on one fixed port: the template
 * server, or a JDK HttpServer from serve that answers fixed bodies. Tests open the templates tab
 * or ModuleActivity and poll with waitFor, which advances the main looper and sleeps so background
 * answers can land. Results are read back from views by id through small helpers. Each test that
 * replaces or stops the server restarts TemplateServer in finally, so later tests find it running.
 * NetClient is also driven directly through fetch.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.net.HttpBaseCallBack;
import com.valsavia.mindmap.net.NetClient;
import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.valsavia.mindmap.view.ModuleActivity;
import com.valsavia.mindmap.view.ModuleFragment;
import com.valsavia.mindmap.view.ModuleTabsFragment;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import templateserver.TemplateServer;

/** The template library, from the templates tab and from ModuleActivity (a template in the editor is in EditorTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemplatesTest {

    /**
     * Used both for group links inside served JSON and for fetch; it names the same port serve
     * binds, so either server answers it.
     */
    private static final String BASE = "http://127.0.0.1:" + TemplateServer.PORT + "/";

    @BeforeClass
    public static void startServer() {
        TemplateServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TemplateServer.stop();
    }

    @Test
    public void templatesTabShowsGroupsAndTheirTemplates() throws Exception {
        MainActivityWithBottomBar main = AppDriver.launchMain();
        TabLayout tabs = openTemplatesTab(main).mTablayout;
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(Arrays.asList("学习", "工作", "生活"), tabTexts(tabs));

        RecyclerView grid = page(main, "学习").recyclerView;
        // Waits for the covers as well, since the images can arrive after the names are bound.
        waitFor(() -> names(grid).size() == 3 && covers(grid) == 3);
        assertEquals(Arrays.asList("读书笔记", "课程复习", "英语单词"), names(grid));
        assertEquals(3, covers(grid));
        assertEquals(3, badges(grid));
        // Background colours in cell order, compared as packed ARGB ints.
        assertEquals(Arrays.asList(-722691, -527107, -787723), colours(grid));

        // Clicking the tab view switches pages; page then waits for the matching resumed fragment.
        tabs.getTabAt(1).view.performClick();
        RecyclerView work = page(main, "工作").recyclerView;
        waitFor(() -> names(work).size() == 2);
        assertEquals(Arrays.asList("项目计划", "会议纪要"), names(work));
    }

    @Test
    public void secondVisitComesFromCache() throws Exception {
        MainActivityWithBottomBar first = AppDriver.launchMain();
        TabLayout tabs = openTemplatesTab(first).mTablayout;
        waitFor(() -> tabs.getTabCount() == 3);
        RecyclerView grid = page(first, "学习").recyclerView;
        waitFor(() -> names(grid).size() == 3);

        // With the server stopped, the second activity can only show the groups and names from
        // what the first visit kept.
        TemplateServer.stop();
        try {
            MainActivityWithBottomBar second = AppDriver.launchMain();
            TabLayout again = openTemplatesTab(second).mTablayout;
            waitFor(() -> again.getTabCount() == 3);
            assertEquals(Arrays.asList("学习", "工作", "生活"), tabTexts(again));
            RecyclerView cached = page(second, "学习").recyclerView;
            waitFor(() -> names(cached).size() == 3);
            assertEquals(Arrays.asList("读书笔记", "课程复习", "英语单词"), names(cached));
        } finally {
            // Restarted in finally so later tests and the class teardown find a running server
            // even when an assertion fails.
            TemplateServer.start();
        }
    }

    @Test
    public void emptyAnswersSayNoDataAndPullToRefreshReloads() throws Exception {
        // serve looks the map up on every request, so bodies put here later change the next answer
        // without restarting the server.
        Map<String, String> answers = new HashMap<>();
        answers.put("/ae_list.json", "[]");
        answers.put("/g.json", "[]");
        HttpServer server = serve(answers);
        try {
            MainActivityWithBottomBar main = AppDriver.launchMain();
            AnimatedBottomBar bar = main.findViewById(R.id.cg);
            ModuleTabsFragment tabsFragment = openTemplatesTab(main);
            waitFor(() -> "暂无数据".equals(AppDriver.latestToastText()));
            assertEquals("暂无数据", AppDriver.latestToastText());
            assertEquals(0, tabsFragment.mTablayout.getTabCount());

            // Now one group, whose list URL points back at this server's /g.json, which still
            // answers an empty array.
            answers.put("/ae_list.json", "[{\"group_name\":\"新组\",\"group_url\":\"" + BASE + "g.json\"}]");
            // Leaving the tab and selecting it again makes it request the group list anew; the tab
            // count then reaches 1.
            bar.selectTabAt(0, false);
            AppDriver.idle();
            bar.selectTabAt(1, false);
            waitFor(() -> tabsFragment.mTablayout.getTabCount() == 1);
            ModuleFragment page = page(main, "新组");
            waitFor(() -> emptyText(page.recyclerView) != null);
            assertEquals("暂无数据", emptyText(page.recyclerView));

            // Serves the work group's file from the template server's data directory, so the
            // pulled page must show its two entries.
            answers.put("/g.json", new String(Files.readAllBytes(new File(TemplateServer.ROOT, "work.json").toPath()), StandardCharsets.UTF_8));
            pull(page.refreshLayout);
            waitFor(() -> names(page.recyclerView).size() == 2);
            assertEquals(Arrays.asList("项目计划", "会议纪要"), names(page.recyclerView));
        } finally {
            server.stop(0);
            TemplateServer.start();
        }
    }

    @Test
    public void anAnswerThatComesAfterLeavingIsDropped() throws Exception {
        // asked opens once the server thread reaches /g.json; left holds that answer until the
        // activity is destroyed, so the response arrives after the screen is gone.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // get blocks the server's handler thread, because serve calls answers.get for every
        // request.
        Map<String, String> answers = new HashMap<String, String>() {
            @Override
            public String get(Object path) {
                if ("/g.json".equals(path)) {
                    asked.countDown();
                    try {
                        left.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return super.get(path);
            }
        };
        answers.put("/ae_list.json", "[{\"group_name\":\"新组\",\"group_url\":\"" + BASE + "g.json\"}]");
        answers.put("/g.json", "[]");
        HttpServer server = serve(answers);
        try {
            ActivityController<MainActivityWithBottomBar> controller = Robolectric.buildActivity(MainActivityWithBottomBar.class).setup();
            openTemplatesTab(controller.get());
            waitFor(() -> asked.getCount() == 0);
            controller.pause().stop().destroy();
            left.countDown();
            // The real sleep gives the released answer time to come back; the idle then runs
            // whatever it posted, and the test passes if that throws nothing.
            Thread.sleep(300);
            AppDriver.idle();
        } finally {
            // Counted down again in finally so a failed wait never leaves the handler thread
            // blocked; countDown at zero does nothing.
            left.countDown();
            server.stop(0);
            TemplateServer.start();
        }
    }

    @Test
    public void withServerDownTheTabSaysTheRequestFailedAndRetriesWhenShownAgain() throws Exception {
        TemplateServer.stop();
        try {
            MainActivityWithBottomBar main = AppDriver.launchMain();
            ModuleTabsFragment tabsFragment = openTemplatesTab(main);
            // With no server the tab shows the request-failed toast and builds no tabs; after the
            // server starts, reselecting the tab must load the three default groups.
            waitFor(() -> "请求出错".equals(AppDriver.latestToastText()));
            assertEquals("请求出错", AppDriver.latestToastText());
            assertEquals(0, tabsFragment.mTablayout.getTabCount());

            TemplateServer.start();
            AnimatedBottomBar bar = main.findViewById(R.id.cg);
            bar.selectTabAt(0, false);
            AppDriver.idle();
            bar.selectTabAt(1, false);
            waitFor(() -> tabsFragment.mTablayout.getTabCount() == 3);
            assertEquals(Arrays.asList("学习", "工作", "生活"), tabTexts(tabsFragment.mTablayout));
        } finally {
            TemplateServer.start();
        }
    }

    @Test
    public void moduleActivityListsTemplatesAndSearchSavesThem() throws Exception {
        ModuleActivity activity = Robolectric.buildActivity(ModuleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.q7);
        waitFor(() -> names(grid).size() == 3);
        assertEquals(Arrays.asList("年度目标", "时间管理", "SWOT分析"), names(grid));
        // No cell in this list shows the badge view.
        assertEquals(0, badges(grid));

        // After the search button, every listed name must exist as name.mindmap in
        // StoragePaths.STORE_DIR, with a root node value equal to the name.
        activity.findViewById(R.id.kr).performClick();
        waitFor(() -> AppDriver.latestToastText() != null);
        assertEquals("成功！", AppDriver.latestToastText());
        // The latest dialog must be closed by the time the result toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (String name : names(grid)) {
            MindMapEntity saved = JsonUtil.fromJson(
                    FileIoUtil.readString(new File(StoragePaths.STORE_DIR, name + ".mindmap"), "UTF-8"), MindMapEntity.class);
            assertEquals(name, saved.getTreeModel().getRootNode().getValue());
        }
    }

    @Test
    public void moduleActivitySaysSearchFailedWhenNothingIsListed() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/module_list.json", "[]");
        HttpServer server = serve(answers);
        try {
            ModuleActivity activity = Robolectric.buildActivity(ModuleActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class)).setup().get();
            RecyclerView grid = activity.findViewById(R.id.q7);
            // An empty list shows one cell with an info text in place of templates.
            waitFor(() -> emptyText(grid) != null);
            assertEquals("暂无数据", emptyText(grid));
            activity.findViewById(R.id.kr).performClick();
            waitFor(() -> AppDriver.latestToastText() != null);
            assertEquals("失败！", AppDriver.latestToastText());
        } finally {
            server.stop(0);
            TemplateServer.start();
        }
    }

    @Test
    public void netClientReportsFailuresAndEmptyAnswers() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/list.json", "[{\"name\":\"a\"},{\"name\":\"b\"}]");
        answers.put("/null.json", "null");
        answers.put("/bad.json", "{not json");
        HttpServer server = serve(answers);
        try {
            // A two-item array gives a list of two, and a JSON null gives an empty list rather
            // than a failure. Malformed JSON, a 404 and a refused connection after stopping the
            // server all come back as failures.
            assertEquals(2, fetch(BASE + "list.json").size());
            assertEquals(0, fetch(BASE + "null.json").size());
            assertNull(fetch(BASE + "bad.json"));
            assertNull(fetch(BASE + "missing.json"));
            server.stop(0);
            assertNull(fetch(BASE + "list.json"));
        } finally {
            server.stop(0);
            TemplateServer.start();
        }
    }

    /** Lets time pass (animations, delayed posts) and background answers arrive until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, about 10 s of looper time and 2 s of real sleep. It returns without
        // failing when the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A last idle runs whatever the final answer posted.
        AppDriver.idle();
    }

    private static ModuleTabsFragment openTemplatesTab(MainActivityWithBottomBar main) {
        ((AnimatedBottomBar) main.findViewById(R.id.cg)).selectTabAt(1, false);
        AppDriver.idle();
        // The cast assumes tab index 1 shows ModuleTabsFragment, as LaunchAppTest checks.
        return (ModuleTabsFragment) main.currentFragment;
    }

    /** The resumed page of the templates tab for the group. */
    private static ModuleFragment page(MainActivityWithBottomBar main, String group) throws InterruptedException {
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        ModuleFragment[] found = new ModuleFragment[1];
        waitFor(() -> {
            for (Fragment f : main.fragments[1].getChildFragmentManager().getFragments()) {
                // Only a resumed page counts, so child fragments of the same group that are not
                // resumed are skipped.
                if (f instanceof ModuleFragment && f.isResumed() && group.equals(((ModuleFragment) f).homeType.getGroup_name())) {
                    found[0] = (ModuleFragment) f;
                }
            }
            return found[0] != null;
        });
        // Fails here when no such page appeared within waitFor's limit.
        assertNotNull(found[0]);
        return found[0];
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into the string null rather than throwing.
            texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return texts;
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Only the children the RecyclerView currently holds are seen, and cells without the name
        // view, such as an empty-state cell, are skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.vo);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Each cell's background colour. */
    private static List<Integer> colours(RecyclerView grid) {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.vo) != null) {
                // Assumes every named cell's background is a GradientDrawable, and uses the
                // default colour of its ColorStateList.
                colours.add(((GradientDrawable) grid.getChildAt(i).getBackground()).getColor().getDefaultColor());
            }
        }
        return colours;
    }

    private static int covers(RecyclerView grid) {
        // A cover counts once its image view holds any drawable.
        return count(grid, R.id.k1, v -> ((ImageView) v).getDrawable() != null);
    }

    private static int badges(RecyclerView grid) {
        return count(grid, R.id.ky, v -> v.getVisibility() == View.VISIBLE);
    }

    private static int count(RecyclerView grid, int id, java.util.function.Predicate<View> test) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i).findViewById(id);
            if (v != null && test.test(v)) {
                n++;
            }
        }
        return n;
    }

    private static String emptyText(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Returns the first info text found, or null while no cell has one, which callers use
            // as the not-ready signal in waitFor.
            TextView info = grid.getChildAt(i).findViewById(R.id.info);
            if (info != null) {
                return info.getText().toString();
            }
        }
        return null;
    }

    /** Drags the finger down the list, as a pull to refresh does. */
    private static void pull(View layout) {
        // Down at y 50, then twenty moves of 40 px each 16 ms apart reach y 850. The up comes at
        // 21 × 16 = 336 ms, giving an 800 px downward drag.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 50 + i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 21 * 16, MotionEvent.ACTION_UP, x, 850, 0));
    }

    /** Stops the stand-in and answers the given paths on its port (404 for others). */
    private static HttpServer serve(Map<String, String> answers) throws Exception {
        // TemplateServer is stopped first because both servers bind the same loopback port; a
        // backlog of 0 asks for the system default.
        TemplateServer.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TemplateServer.PORT), 0);
        server.createContext("/", exchange -> {
            String body = answers.get(exchange.getRequestURI().getPath());
            if (body == null) {
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count, so bodies with
                // multi-byte characters are framed correctly.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** NetClient's answer on the main thread: the list, or null on failure. */
    private static ArrayList<MindMapEntity> fetch(String url) throws InterruptedException {
        // The slot holds the list, a marker string on failure, or null while waiting, so a failure
        // also ends the wait but is returned as null.
        Object[] result = new Object[1];
        NetClient.get(url, new HttpBaseCallBack() {
            @Override
            public void onGetFailure() {
                // NetClient must deliver callbacks on the main looper, which is why waitFor has to
                // idle it for any answer to arrive.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result[0] = "failed";
            }

            @Override
            public void onGetSuccess(ArrayList<MindMapEntity> data) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result[0] = data;
            }
        });
        waitFor(() -> result[0] != null);
        assertNotNull(result[0]);
        return result[0] instanceof ArrayList ? (ArrayList<MindMapEntity>) result[0] : null;
    }
}
