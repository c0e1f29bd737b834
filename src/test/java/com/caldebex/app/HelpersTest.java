/*
 * Robolectric checks for two plain layout activities and for standalone helpers that are exercised
 * directly rather than through screens. The layout activities are launched against their layouts.
 * Their declared methods are also run by reflection through call(), which captures System.out,
 * unwraps thrown exceptions, and matches each method to an expectation by name prefix. The other
 * tests each build one helper, often with anonymous DataFetcher, ModelLoader, DecodePath or
 * observer implementations, and assert worked values. Two places temporarily replace process-wide
 * state, System.out and the thread's uncaught-exception handler, and restore it in finally blocks.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.m.u.g;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.pool.FactoryPools;
import com.caldebex.siweidaotu.xcore.filler.TsLayoutActivity;
import com.caldebex.siweidaotu.xcore.filler.TtLayoutActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.valsavia.mindmap.entity.AppConfigVO;

import io.reactivex.internal.operators.observable.ObservableWindowBoundarySupplier;
import kotlinx.coroutines.channels.TickerMode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/** TsLayoutActivity, TtLayoutActivity and the public helpers no screen calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpersTest {

    /**
     * Index-matched with the layouts array in the first test: TsLayoutActivity goes with
     * R.layout.ts and TtLayoutActivity with R.layout.tt.
     */
    private static final List<Class<? extends Activity>> LAYOUT_ACTIVITIES =
            Arrays.asList(TsLayoutActivity.class, TtLayoutActivity.class);

    @Test
    public void tsAndTtLayoutActivitiesOpenOnTheirLayouts() {
        Application app = RuntimeEnvironment.getApplication();
        int[] layouts = {R.layout.ts, R.layout.tt};
        for (int i = 0; i < layouts.length; i++) {
            Intent intent = new Intent(app, LAYOUT_ACTIVITIES.get(i));
            // resolveActivity must find each class, so both activities must be declared in the
            // manifest.
            assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
            Activity activity = Robolectric.buildActivity(LAYOUT_ACTIVITIES.get(i), intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            View root = content.getChildAt(0);
            assertEquals(layouts[i], shadowOf(root).getSourceLayoutResId());
            // The inflated root must fill the whole content frame's height.
            assertEquals(content.getHeight(), root.getHeight());
        }
    }

    @Test
    public void layoutActivityHelperMethodsDoWhatTheirBodiesSay() throws Exception {
        List<String> clockLines = Arrays.asList("Time stood still!", "Ok, time still moving forward");
        for (Class<? extends Activity> cls : LAYOUT_ACTIVITIES) {
            // The activity is only constructed, not created, because its helpers are called
            // directly.
            Activity activity = Robolectric.buildActivity(cls).get();
            for (Method m : cls.getDeclaredMethods()) {
                String name = m.getName();
                // Synthetic methods and onCreate are skipped. Every other declared method needs a
                // matching branch below, or the final fail() names it.
                if (m.isSynthetic() || name.equals("onCreate")) {
                    continue;
                }
                long before = System.currentTimeMillis();
                // Static helpers get a null receiver, and instance helpers run on the uncreated
                // activity.
                Object[] call = call(m, Modifier.isStatic(m.getModifiers()) ? null : activity);
                String printed = ((String) call[1]).trim();
                if (name.startsWith("getCurrentDate")) {
                    long time = ((Date) call[0]).getTime();
                    assertTrue(name, time >= before && time <= System.currentTimeMillis());
                    // The Date lies between the timestamps taken around the call, and a second
                    // call returns a different object.
                    assertNotSame(name, call[0], call(m, activity)[0]);
                } else if (name.startsWith("throwFailure")) {
                    // The exception lands in call[0] whether it was thrown or returned. It must be
                    // exactly a RuntimeException whose cause has the message Failed.
                    assertEquals(name, RuntimeException.class, call[0].getClass());
                    assertEquals(name, "Failed", ((Throwable) call[0]).getCause().getMessage());
                } else if (name.startsWith("printHello")) {
                    assertEquals(name, "Hello", printed);
                } else if (name.startsWith("checkClock")) {
                    // Either of the two lines is accepted, as long as exactly one of them was
                    // printed.
                    assertTrue(name + ": " + printed, clockLines.contains(printed));
                } else if (name.startsWith("spinLoop")) {
                    // The loop helper prints nothing, so its captured output is empty after trim.
                    assertEquals(name, "", printed);
                } else {
                    fail("untested helper " + cls.getSimpleName() + "." + name);
                }
            }
        }
    }

    /** Calls m with a null argument if it takes one; gives {result or thrown exception, printed text}. */
    private static Object[] call(Method m, Object target) throws IllegalAccessException {
        // System.out is process-wide. It is swapped for a buffer only around invoke and restored
        // in finally, even if invoke throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Object result;
        try {
            // A method with one parameter receives null, and any other method receives no
            // arguments.
            result = m.invoke(target, m.getParameterCount() == 1 ? new Object[] {null} : new Object[0]);
        } catch (InvocationTargetException e) {
            // The InvocationTargetException is unwrapped, so call[0] holds the helper's own
            // exception in the same slot a return value would use.
            result = e.getCause();
        } finally {
            System.setOut(out);
        }
        return new Object[] {result, printed.toString()};
    }

    @Test
    public void powerOfTwoRoundsUp() {
        // Rounds up to a power of two and keeps exact powers: 5 -> 8, 8 -> 8, 1000 -> 1024. Beyond
        // 1 << 30 the next step is 1 << 31, which overflows int to Integer.MIN_VALUE.
        assertEquals(1, PowerOfTwoUtils.nextPowerOfTwo(1));
        assertEquals(8, PowerOfTwoUtils.nextPowerOfTwo(5));
        assertEquals(8, PowerOfTwoUtils.nextPowerOfTwo(8));
        assertEquals(1024, PowerOfTwoUtils.nextPowerOfTwo(1000));
        assertEquals(1 << 30, PowerOfTwoUtils.nextPowerOfTwo((1 << 29) + 1));
        assertEquals(Integer.MIN_VALUE, PowerOfTwoUtils.nextPowerOfTwo((1 << 30) + 1));
    }

    @Test
    public void titleValidatorMatchesTrimmedNameIgnoringCase() {
        Validator validator = new TitleValidator.Factory().create();
        // The third and fourth arguments are compared after trimming and ignoring case. "  My Map
        // " against "my map" gives 1, and "My Maps" gives 3. With a null third argument, only an
        // empty fourth argument gives 1.
        assertEquals(1, validator.validate("old", null, "  My Map ", "my map"));
        assertEquals(3, validator.validate("old", null, "My Maps", "my map"));
        assertEquals(1, validator.validate("old", null, null, ""));
        assertEquals(3, validator.validate("old", null, null, "my map"));
    }

    @Test
    public void ringDrawableDrawsAStrokedCircleOfHalfTheShorterSide() {
        RingDrawable ring = new RingDrawable();
        // The bounds are 120x96 and the shorter side is 96, so the circle has radius 48 around
        // (60, 48). Pixels on it at (60,1), (108,48) and (60,94) are opaque. The centre, (60,3)
        // two pixels inside, and (118,48) outside stay clear, so the stroke is only a few pixels
        // wide.
        ring.setBounds(0, 0, 120, 96);
        Bitmap bitmap = Bitmap.createBitmap(120, 96, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        assertEquals(255, Color.alpha(bitmap.getPixel(60, 1)));
        assertEquals(255, Color.alpha(bitmap.getPixel(108, 48)));
        assertEquals(255, Color.alpha(bitmap.getPixel(60, 94)));
        assertEquals(0, Color.alpha(bitmap.getPixel(60, 48)));
        assertEquals(0, Color.alpha(bitmap.getPixel(60, 3)));
        assertEquals(0, Color.alpha(bitmap.getPixel(118, 48)));
    }

    static class Node {
        String name;

        Node(String name) {
            this.name = name;
        }
    }

    /**
     * Adds a field that the List<Node> adapter must still write, which shows that elements are
     * serialized by their runtime class.
     */
    static class SizedNode extends Node {
        int size;

        SizedNode(String name, int size) {
            super(name);
            this.size = size;
        }
    }

    @Test
    public void collectionAdapterReadsAndWritesJsonArrays() throws IOException {
        Gson gson = new Gson();
        // Built with no instance creators and no reflection filters, so the list instance comes
        // from Gson's default constructors.
        CollectionTypeAdapterFactory factory = new CollectionTypeAdapterFactory(
                new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));
        TypeAdapter<List<Node>> nodes = factory.transform(gson, new TypeToken<List<Node>>() {});

        // A SizedNode inside a List<Node> keeps its size field, and a null element is written as
        // JSON null.
        String json = nodes.toJson(Arrays.asList(new Node("root"), new SizedNode("leaf", 2), null));
        assertEquals(JsonParser.parseString("[{\"name\":\"root\"},{\"name\":\"leaf\",\"size\":2},null]"),
                JsonParser.parseString(json));
        List<Node> read = nodes.fromJson("[{\"name\":\"a\"},null,{\"name\":\"b\"}]");
        // The declared List is read back as an ArrayList, and null items keep their position. A
        // top-level null gives null in both directions.
        assertEquals(ArrayList.class, read.getClass());
        assertEquals("a", read.get(0).name);
        assertNull(read.get(1));
        assertEquals("b", read.get(2).name);
        assertNull(nodes.fromJson("null"));
        assertEquals("null", nodes.toJson(null));

        // A non-collection type is declined with null, which leaves Gson to choose another
        // factory.
        assertNull(factory.transform(gson, TypeToken.get(String.class)));
    }

    /**
     * Each fetcher logs its name on load and "cleanup name" on cleanup, so the log shows the
     * order. Without an error it reports its data, which may be null.
     */
    private static DataFetcher<String> fetcher(String name, List<String> log, String data, Exception error) {
        return new DataFetcher<String>() {
            @Override
            public void loadData(Priority priority, DataFetcherCallback<? super String> callback) {
                log.add(name);
                if (error != null) {
                    callback.onLoadFailed(error);
                } else {
                    callback.onDataReady(data);
                }
            }

            @Override public void cleanup() { log.add("cleanup " + name); }
            @Override public void cancel() {}
            @Override public Class<String> getDataClass() { return String.class; }
            @Override public com.bumptech.glide.load.DataSource getDataSource() {
                return com.bumptech.glide.load.DataSource.LOCAL;
            }
        };
    }

    /** A loader that handles every model when it has a fetcher, and none when it has not. */
    private static ModelLoader<String, String> loader(DataFetcher<String> fetcher) {
        return new ModelLoader<String, String>() {
            @Override public boolean handles(String model) { return fetcher != null; }
            @Override public LoadData<String> buildLoadData(String model, int w, int h, Options options) {
                return new LoadData<>(new ObjectKey(model), fetcher);
            }
        };
    }

    /** Loads "m" through the loader; gives the data or the failure. */
    private static Object fetch(MultiModelLoader<String, String> loader) {
        // These fetchers call back inside loadData, so result[0] is set before cleanup() runs and
        // the value is returned.
        Object[] result = new Object[1];
        DataFetcher<String> fetcher = loader.buildLoadData("m", 1, 1, new Options()).fetcher;
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataFetcherCallback<String>() {
            @Override public void onDataReady(String data) { result[0] = data; }
            @Override public void onLoadFailed(Exception e) { result[0] = e; }
        });
        fetcher.cleanup();
        return result[0];
    }

    @Test
    public void multiModelLoaderFallsBackToItsNextFetcher() {
        List<String> log = new ArrayList<>();
        IOException boom = new IOException("boom");
        // Five loaders: the first handles nothing and is skipped, a fails with boom, b reports
        // null data, c delivers "data", and d only ever gets cleaned up. A null result counts as a
        // miss, so loading moves on to the next fetcher.
        MultiModelLoader<String, String> loader = new MultiModelLoader<>(Arrays.asList(loader(null),
                loader(fetcher("a", log, null, boom)), loader(fetcher("b", log, null, null)),
                loader(fetcher("c", log, "data", null)), loader(fetcher("d", log, "late", null))),
                FactoryPools.threadSafeList());
        assertTrue(loader.handles("m"));
        assertEquals("data", fetch(loader));
        // Loads run a, b and c in order and stop at the first data. cleanup() then reaches all
        // four built fetchers in list order, d included.
        assertEquals(Arrays.asList("a", "b", "c", "cleanup a", "cleanup b", "cleanup c", "cleanup d"), log);

        MultiModelLoader<String, String> failing = new MultiModelLoader<>(Arrays.asList(
                loader(fetcher("b", log, null, null)), loader(fetcher("a", log, null, boom))),
                FactoryPools.threadSafeList());
        // When every fetcher misses, the GlideException lists only real exceptions. b's null data
        // adds nothing, so the only cause is boom.
        GlideException failure = (GlideException) fetch(failing);
        assertTrue(failure.getMessage().startsWith("Fetch failed"));
        assertEquals(Collections.singletonList(boom), failure.getCauses());

        MultiModelLoader<String, String> none = new MultiModelLoader<>(
                Collections.singletonList(loader(null)), FactoryPools.threadSafeList());
        // With no loader that handles the model, handles is false and buildLoadData returns null.
        assertFalse(none.handles("m"));
        assertNull(none.buildLoadData("m", 1, 1, new Options()));
    }

    @Test
    public void loadPathTriesItsDecodePathsInOrder() throws GlideException {
        GlideException bad = new GlideException("bad data");
        // Three decode paths: one throws, one returns null, and one returns a resource naming the
        // width and height it received.
        DecodePath<String, String, String> fails = (rewinder, w, h, options, callback) -> {
            throw bad;
        };
        DecodePath<String, String, String> nothing = (rewinder, w, h, options, callback) -> null;
        DecodePath<String, String, String> decodes =
                (rewinder, w, h, options, callback) -> new SimpleResource<>("decoded " + w + "x" + h);

        LoadPath<String, String, String> path = new LoadPath<>(String.class, String.class, String.class,
                Arrays.asList(fails, nothing, decodes, nothing), FactoryPools.threadSafeList());
        // Paths are tried in list order. fails and nothing are passed over, and decodes answers
        // with its 4x3 size.
        assertEquals("decoded 4x3", path.load(null, new Options(), 4, 3, null).get());

        LoadPath<String, String, String> failing = new LoadPath<>(String.class, String.class, String.class,
                Arrays.asList(fails, nothing, fails), FactoryPools.threadSafeList());
        // Each of two repeated loads reports exactly the two thrown exceptions. The null result
        // adds none, and the second load carries no causes over from the first.
        for (int i = 0; i < 2; i++) {
            GlideException e = assertThrows(GlideException.class, () -> failing.load(null, new Options(), 4, 3, null));
            assertTrue(e.getMessage().startsWith("Failed LoadPath{String->String->String}"));
            assertEquals(Arrays.asList(bad, bad), e.getCauses());
        }
        // An empty decode-path list is rejected by the constructor.
        assertThrows(IllegalArgumentException.class, () -> new LoadPath<String, String, String>(String.class,
                String.class, String.class, Collections.emptyList(), FactoryPools.threadSafeList()));
    }

    @Test
    public void keyboardWatcherReportsHeightChangesAbove200Pixels() {
        Activity activity = Robolectric.buildActivity(TsLayoutActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        KeyboardWatcher.watch(activity, new KeyboardWatcher.KeyboardVisibilityListener() {
            @Override public void onKeyboardShown(int height) { events.add("shown " + height); }
            @Override public void onKeyboardHidden(int height) { events.add("hidden " + height); }
        });
        int full = ShadowDisplay.getDefaultDisplay().getHeight();
        // The display shrinks by 0, 200, 201, 101 and 0 pixels. A drop of exactly 200 reports
        // nothing, and 201 reports shown 201. Going back to 101 reports hidden with the last shown
        // height, 201. The final full height adds nothing, since the keyboard already counts as
        // hidden.
        for (int visible : new int[] {full, full - 200, full - 201, full - 101, full}) {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visible);
            activity.getWindow().getDecorView().requestLayout();
            AppDriver.idle();
        }
        assertEquals(Arrays.asList("shown 201", "hidden 201"), events);
    }

    @Test
    public void drawableDecoderScalesARealImageFrom480Dpi() {
        Bitmap image = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        String text = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        Context app = RuntimeEnvironment.getApplication();

        // The Base64 PNG is treated as 480 dpi and scaled to this xhdpi (320 dpi) configuration,
        // so 48x24 times 320/480 is 32x16, and the pixels stay red.
        Bitmap decoded = ((BitmapDrawable) DrawableDecoder.decodeDrawable(text, app)).getBitmap();
        assertEquals(32, decoded.getWidth());
        assertEquals(16, decoded.getHeight());
        assertEquals(Color.RED, decoded.getPixel(5, 5));
        // Passing density 0 yields a bitmap 64 pixels wide. Text that is not valid Base64 yields
        // null instead of an exception.
        assertEquals(64, ((BitmapDrawable) DrawableDecoder.decodeDrawableAtDensity(text, app, 0)).getBitmap().getWidth());
        assertNull(DrawableDecoder.decodeDrawable("=bad", app));
    }

    /**
     * Installs a connected active network with the given type and subtype, then returns what
     * DeviceInfo.getNetworkType reports for it.
     */
    private static g networkType(int type, int subtype) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        return DeviceInfo.getNetworkType(app);
    }

    /**
     * A minimal service, so that startService and ServiceUtils have a declared component to start
     * and stop.
     */
    public static class QuietService extends Service {
        @Override public IBinder onBind(Intent intent) { return null; }
    }

    @Test
    public void androidHelpersWorkOnTheApp() {
        Application app = RuntimeEnvironment.getApplication();

        AnimationDrawable spinner = new AnimationDrawable();
        spinner.addFrame(new ColorDrawable(Color.RED), 100);
        spinner.addFrame(new ColorDrawable(Color.BLUE), 100);
        AnimationDrawable idle = new AnimationDrawable();
        // With no arguments anyRunning is false. After startAll the two-frame drawable runs, so
        // anyRunning is true when any argument is running, and stopAll stops every argument.
        assertFalse(AnimatorUtils.anyRunning());
        AnimatorUtils.startAll(spinner);
        assertTrue(AnimatorUtils.anyRunning(idle, spinner));
        AnimatorUtils.stopAll(spinner, idle);
        assertFalse(AnimatorUtils.anyRunning(idle, spinner));

        ValueAnimator delayed = ValueAnimator.ofInt(0, 1);
        delayed.setStartDelay(10_000);
        // The 10 s start delay separates two states: after the start the animator counts as
        // started but not running. null is ignored by startIfNotStarted and reads as neither
        // running nor started.
        AnimatorUtils.startIfNotStarted(delayed);
        AnimatorUtils.startIfNotStarted(null);
        assertTrue(AnimatorUtils.isAnimatorStarted(delayed));
        assertFalse(AnimatorUtils.isAnimatorRunning(delayed));
        assertFalse(AnimatorUtils.isAnimatorRunning(null) || AnimatorUtils.isAnimatorStarted(null));
        delayed.cancel();

        int[] target = {0};
        IntProperty<int[]> value = new IntProperty<int[]>("value") {
            @Override public void setValue(int[] object, int v) { object[0] = v; }
            @Override public Integer get(int[] object) { return object[0]; }
        };
        // ObjectAnimator drives the property's setValue, so ending the animation leaves the end
        // value 7 in target[0].
        ObjectAnimator animator = ObjectAnimator.ofInt(target, value, 0, 7);
        animator.start();
        animator.end();
        assertEquals(7, target[0]);
        assertThrows(NullPointerException.class, () -> value.set(target, null));

        // LTE mobile, Wi-Fi and Ethernet give the asserted constants. Ethernet gets the same
        // result as having no active network.
        assertEquals(g.MOBILE_4G, networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(g.WIFI, networkType(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(g.NONE, networkType(ConnectivityManager.TYPE_ETHERNET, 0));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(g.NONE, DeviceInfo.getNetworkType(app));
        // The locale is en_US, Robolectric's default, and a null context gives the empty string.
        assertEquals("en_US", DeviceInfo.getLocale(app));
        assertEquals("", DeviceInfo.getLocale(null));
        // getInstance keeps one instance, so the later call with null returns the instance created
        // with the app.
        assertSame(DeviceInfo.getInstance(app), DeviceInfo.getInstance(null));

        // ISO-8859-1 maps each byte to one char, so the resource's leading byte comes back as the
        // first character. A null charset still decodes, and an unknown charset name gives an
        // empty string.
        assertTrue(RawResourceReader.readRawResource(R.mipmap.a, "ISO-8859-1").startsWith("\u0089PNG"));
        assertTrue(RawResourceReader.readRawResource(R.mipmap.a, null).contains("PNG"));
        assertEquals("", RawResourceReader.readRawResource(R.mipmap.a, "no-such-charset"));

        app.startService(new Intent(app, QuietService.class));
        // Stopping by class finds the started QuietService and returns true. Stopping an intent
        // that matches no started service returns false.
        assertTrue(ServiceUtils.stopServiceByClass(QuietService.class));
        assertEquals(QuietService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(ServiceUtils.stopService(new Intent("never.started")));

        AppConfigVO config = new AppConfigVO();
        config.setPaySwitch(false);
        assertTrue(config.isPaySwitch());
    }

    @Test
    public void smallHelpersDoWhatTheirBodiesSay() throws Exception {
        JSONObject cashier = new CashierRequest().buildJson();
        assertEquals("cashier", cashier.getString("namespace"));
        assertEquals("main", cashier.getString("api_name"));
        assertFalse(new CashierRequest().isEnabled());

        Set<FileTypeEntry> types = new EmptyFileTypes().get();
        assertTrue(types.isEmpty());
        // EmptyFileTypes hands out an unmodifiable set, so callers cannot add types to it.
        assertThrows(UnsupportedOperationException.class, () -> types.add(new FileTypeEntry() {}));

        // The switch map is indexed by ordinal: FIXED_PERIOD maps to case 1 and FIXED_DELAY to
        // case 2.
        assertEquals(1, TickerModeSwitch.$SwitchMap$kotlinx$coroutines$channels$TickerMode[TickerMode.FIXED_PERIOD.ordinal()]);
        assertEquals(2, TickerModeSwitch.$SwitchMap$kotlinx$coroutines$channels$TickerMode[TickerMode.FIXED_DELAY.ordinal()]);

        ResettableByteBuffer buffer = new ResettableByteBuffer();
        buffer.position = 5;
        buffer.buffer = new byte[8];
        // resetBuffer sets position back to 0 and swaps the 8-byte array for a zero-length one.
        buffer.resetBuffer();
        assertEquals(0, buffer.position);
        assertEquals(0, buffer.buffer.length);

        boolean[] started = {false};
        // onAttach runs the given callback before it returns.
        new LifecycleObserver().onAttach(() -> started[0] = true);
        assertTrue(started[0]);
    }

    @Test
    public void windowBoundarySubscriberPassesOnlyTheFirstSignal() {
        List<Object> seen = new ArrayList<>();
        ObservableWindowBoundarySupplier.WindowBoundaryMainObserver<String, String> main =
                new ObservableWindowBoundarySupplier.WindowBoundaryMainObserver<String, String>() {
                    @Override public void innerNext(Object sender) { seen.add(sender); }
                    @Override public void innerError(Throwable e) { seen.add(e); }
                    @Override public void innerComplete() { seen.add("complete"); }
                };
        // Only the first signal reaches the main observer. innerNext receives the subscriber
        // itself, and the subscriber then disposes, so the later onNext and onComplete are
        // dropped.
        WindowBoundarySubscriber<String, String> boundary = new WindowBoundarySubscriber<>(main);
        boundary.onNext("first");
        boundary.onNext("second");
        boundary.onComplete();
        assertEquals(Collections.singletonList(boundary), seen);
        assertTrue(boundary.disposed);

        IllegalStateException late = new IllegalStateException("late");
        List<Throwable> undeliverable = new ArrayList<>();
        Thread thread = Thread.currentThread();
        // An onError after the subscriber is done cannot reach the observer, so it goes to the
        // thread's uncaught-exception handler, which collects it in a list here.
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> undeliverable.add(e));
        try {
            boundary.onError(late);
        } finally {
            // getUncaughtExceptionHandler returns the ThreadGroup when no handler was set.
            // Restoring null puts back that default rather than installing the group explicitly.
            thread.setUncaughtExceptionHandler(handler instanceof ThreadGroup ? null : handler);
        }
        assertEquals(Collections.singletonList(late), undeliverable);

        // A fresh subscriber passes its first onError to innerError and then ignores onComplete.
        // Another passes onComplete to innerComplete and ignores a later onNext.
        WindowBoundarySubscriber<String, String> failing = new WindowBoundarySubscriber<>(main);
        failing.onError(late);
        failing.onComplete();
        WindowBoundarySubscriber<String, String> completing = new WindowBoundarySubscriber<>(main);
        completing.onComplete();
        completing.onNext("after");
        // Each of the three subscribers delivered exactly one signal to the observer: the first
        // subscriber itself, the error, and the completion.
        assertEquals(Arrays.asList(boundary, late, "complete"), seen);
    }
}
