package com.galvinor.tvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvinor.tvn.login.LoginActivity;
import com.lzf.easyfloat.EasyFloat;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import app.net.BaseApi;
import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.DataCache;
import app.util.SpCache;
import net.gartania.OkHttpEngine;
import okhttp3.OkHttpClient;
import server.AppServer;

/**
 * The base of the job tests: each test gets its own server stand-in (AppStart.startServer) and
 * starts and ends with the app-wide singletons dropped, so no test sees the receivers, subscribers,
 * flags or late answers of another. Below, the helpers the tests share to drive screens and read
 * what the stand-in received.
 */
public abstract class JobsTestBase {

    protected AppServer server;
    /** The stand-in on a copy of the stored data, once a test serves a document of its own. */
    private AppServer edited;

    /** Marks a test class whose tests each start signed in, as user 1001 of User/Login. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface SignedIn {
    }

    @Before
    public final void startStandIn() throws Exception {
        reset();
        server = AppStart.startServer();
        if (getClass().isAnnotationPresent(SignedIn.class)) {
            AppStart.signIn();
        }
    }

    @After
    public final void stopStandIn() throws Exception {
        OkHttpClient client = OkHttpEngine.sharedClient;
        if (client != null) {
            client.dispatcher().cancelAll();
            for (int i = 0; i < 100 && client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        }
        server.stop();
        if (edited != null) {
            edited.stop();
        }
        reset();
    }

    /** Drops what outlives a test in static fields: library singletons and the app's own flags and caches. */
    private static void reset() throws Exception {
        set(LocalBroadcastManager.class, "mInstance", null);
        set(EventBus.class, "defaultInstance", null);
        Glide.tearDown();
        // FileProvider keeps the first test's app folders by authority; each test has new ones.
        ((Map<?, ?>) get(FileProvider.class, "sCache")).clear();
        enableClicks();
        set(ClickUtils.class, "lastClickTime", 0L);
        set(ClickUtils.class, "lastViewId", -1);
        set(SpCache.class, "instance", null);
        ((Map<?, ?>) get(EasyFloat.class, "FLOATS")).clear();
        BaseApi.lastLoginJumpTime = 1000L;
        ActivityStack.activities = new ArrayList<>();
        MainActivity.currentTabIndex = 0;
    }

    /** ButterKnife drops clicks until a posted task sets this flag again; a test's reset looper never runs it. */
    private static void enableClicks() {
        try {
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // The stand-in: what it received, and documents of a test's own.

    private List<String> received(String path) {
        List<String> found = new ArrayList<>();
        for (AppServer each : new AppServer[]{server, edited}) {
            if (each != null) {
                for (String request : each.requests) {
                    if (request.equals(path) || request.startsWith(path + "?")) {
                        found.add(URLDecoder.decode(request, StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return found;
    }

    /** The last request (path and query, decoded) made for path, e.g. "/api/Card/Info", or null. */
    protected String asked(String path) {
        List<String> found = received(path);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Every request made for path (path and query, decoded), one a line. */
    protected String requests(String path) {
        StringBuilder all = new StringBuilder();
        for (String request : received(path)) {
            all.append(request).append('\n');
        }
        return all.toString();
    }

    /** The body last posted to path, or null. */
    protected String posted(String path) {
        if (edited != null && edited.posted.containsKey(path)) {
            return edited.posted.get(path);
        }
        return server.posted.get(path);
    }

    /** The document served now for path, e.g. "api/Card/Info". */
    protected String stored(String path) throws Exception {
        Path data = edited != null ? edited.data : server.data;
        return new String(Files.readAllBytes(data.resolve(path + ".json")), StandardCharsets.UTF_8);
    }

    /** From now on the app talks to a copy of the stand-in whose document for path (e.g. "api/Card/Info") is json. */
    protected void serve(String path, String json) throws Exception {
        if (edited == null) {
            Path dir = Files.createTempDirectory("data");
            try (Stream<Path> files = Files.walk(server.data)) {
                for (Path from : (Iterable<Path>) files::iterator) {
                    Path to = dir.resolve(server.data.relativize(from).toString());
                    if (Files.isDirectory(from)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(from, to);
                    }
                }
            }
            edited = new AppServer(0, dir);
            DataCache.putString("current_environment", edited.apiBase());
        }
        Path file = edited.data.resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /** As serve, with the document served for path edited: text replaced by with. */
    protected void serve(String path, String text, String with) throws Exception {
        String stored = stored(path);
        if (!stored.contains(text)) {
            throw new AssertionError(path + " has no " + text);
        }
        serve(path, stored.replace(text, with));
    }

    // Screens.

    /** Opens a screen with the given extras (name, value pairs) and lets its requests answer. */
    protected static <T extends Activity> T open(Class<T> screen, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        return open(screen, intent);
    }

    /** Opens a screen with the given intent and lets its requests answer. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that an intent names, as the system opens a started one. */
    protected static Activity open(Intent intent) throws Exception {
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Opens the screen that the given one started last, laid out. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        T activity = (T) AppStart.next(from);
        frames();
        return activity;
    }

    /** The activity started last, by any screen. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A plain screen to start others from, as their callers do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** MainActivity reached from the launcher (consent, intro), on bottom tab i. */
    protected static MainActivity tab(int i) throws Exception {
        MainActivity main = AppStart.launchToMain(new StringBuilder());
        AppStart.openTab(main, i);
        return main;
    }

    /** MainActivity on tab 1 (DataBaseFragment) turned to the given page; returns that page. */
    protected static <T extends Fragment> T dataBasePage(int page, Class<T> type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.settle();
        AppStart.openTab(main, 1);
        main.dataBaseFragment.showPage(page);
        settle();
        T found = fragment(main, type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " on tab 1");
        }
        return found;
    }

    /** The first fragment of this type under the activity, searched through child managers. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Signs in as user 1001 through the login screen that the given intent opens. */
    protected static void signInFrom(Intent login) throws Exception {
        Activity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        tap(screen.findViewById(R.id.tv_account_login));
        Activity account = AppStart.next(screen);
        ((TextView) account.findViewById(R.id.edit_account)).setText("li.wei@example.com");
        ((TextView) account.findViewById(R.id.edit_pwd)).setText("secret");
        tap(account.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
    }

    // The main looper.

    /** Runs what is due on the main looper, such as the layout of a dialog just shown. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper through the next frames and delayed posts, so lists lay out their rows. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Turns a flipper by its own 3 s clock: Robolectric's windows report GONE, so it is handed a shown window's visibility. */
    protected static void turn(View flipper) {
        flipper.dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
    }

    /** AppStart.settle between frames: requests sent after a delay go out, answer, and the screen lays out. */
    protected static void settle() throws InterruptedException {
        frames();
        AppStart.settle();
        frames();
    }

    // Views.

    /** All text shown under root, joined with " | ". */
    protected static String text(View root) {
        StringBuilder text = new StringBuilder();
        AppStart.collect(root, text);
        return text.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The text of the TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown TextView with exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Like find, but first lets the main looper run (up to ~5 s) until the text is shown. */
    protected static TextView await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 5 && find(root, text) == null; i++) {
            AppStart.settle();
        }
        return find(root, text);
    }

    /** The URL the WebView with this id loaded last. */
    protected static String loaded(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * Taps the view, or its nearest parent that takes taps, as a finger would: only a shown view
     * with a width and a height above 0 can be hit. Runs what the tap posts.
     */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        enableClicks();
        AppStart.tap(view);
        idle();
    }

    /** Taps the shown view whose text is label (or its nearest parent that takes taps). */
    protected static void tap(View root, String label) {
        View view = find(root, label);
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" in " + text(root));
        }
        tap(view);
    }

    /** Taps the view with this id under root and lets what it asks for answer. */
    protected static void tap(View root, int id) throws InterruptedException {
        tap(root.findViewById(id));
        AppStart.settle();
    }

    protected static void tap(Activity screen, int id) throws InterruptedException {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** Taps row i of the list or group with this id and lets what it asks for answer. */
    protected static void tapChild(View root, int id, int i) throws InterruptedException {
        tap(((ViewGroup) root.findViewById(id)).getChildAt(i));
        AppStart.settle();
    }

    protected static void tapChild(Activity screen, int id, int i) throws InterruptedException {
        tapChild(screen.getWindow().getDecorView(), id, i);
    }

    /** Taps the list row (the child of a RecyclerView) that shows this text. */
    protected static void tapRow(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Row index of a list, laid out. */
    protected static View row(RecyclerView list, int index) {
        frames();
        return list.getChildAt(index);
    }

    /** Scrolls a list to position and lays out the rows there. */
    protected static void scrollTo(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle();
    }
}
