package com.galvinor.tvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galvinor.tvn.login.AccountLoginActivity;
import com.galvinor.tvn.login.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import app.util.DataCache;
import net.gartania.OkHttpEngine;
import server.AppServer;

/**
 * The host's part of the README's start command (mvn test -Dtest=AppStart): starts the server
 * stand-in, points the app at it through the stored API base, and opens the launcher as a new user
 * would: the privacy consent, the intro, then MainActivity and its five tabs. Prints the text each
 * screen shows and saves a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts the server stand-in and stores its base as the app's API base. */
    public static AppServer startServer() throws Exception {
        // Port 0 takes any free port; the data path is relative to the working directory of the
        // test run.
        AppServer server = new AppServer(0, Paths.get("stubs/server/data").toAbsolutePath());
        DataCache.putString("current_environment", server.apiBase());
        return server;
    }

    /** Runs the main looper until the requests in flight have answered. */
    public static void settle() throws InterruptedException {
        // At least 40 rounds of 25ms (1 second), then up to 400 rounds (10 seconds) while the
        // shared OkHttp client still has calls running.
        for (int i = 0; i < 40 || i < 400 && OkHttpEngine.sharedClient != null
                && OkHttpEngine.sharedClient.dispatcher().runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle delivers callbacks posted by a call that finished during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the given one started last. */
    public static Activity next(Activity from) throws Exception {
        // The intent is passed on so its extras reach the new screen; if nothing was started, this
        // fails with a null pointer.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** From the launcher through the privacy consent and the intro to MainActivity. */
    public static MainActivity launchToMain(StringBuilder log) throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        Dialog consent = ShadowDialog.getLatestDialog();
        show(log, "privacy consent", consent.getWindow().getDecorView());
        // The left button is the one that proceeds to the intro.
        tap(consent.findViewById(R.id.dialog_left_button_tv));
        Activity guide = next(launch);
        show(log, "intro", guide.getWindow().getDecorView());
        // the start button shows on the intro's last page, which the user swipes to
        ((ViewPager2) guide.findViewById(R.id.activity_guide_viewPager2)).setCurrentItem(3, false);
        settle();
        tap(guide.findViewById(R.id.activity_guide_start_tv));
        return (MainActivity) next(guide);
    }

    /** Signs in through the account login screen, with the user the stand-in stores for /User/Login. */
    public static void signIn() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edit_account)).setText("li.wei@example.com");
        ((TextView) login.findViewById(R.id.edit_pwd)).setText("secret");
        // The login request starts on this tap; settle() waits for its answer.
        tap(login.findViewById(R.id.ll_send_msg_code));
        settle();
    }

    /** Taps bottom tab i, as the user does. */
    public static void openTab(MainActivity main, int tab) throws InterruptedException {
        ViewGroup tabs = main.findViewById(R.id.view_bottom_navigation_recyclerview);
        tap(tabs.getChildAt(tab));
        settle();
    }

    /** Taps a view as a finger would. */
    public static void tap(View view) {
        // performClick() skips touch dispatch, so views drawn above don't block it; reach() checks
        // only that the view is shown and has a size.
        reach(view).performClick();
    }

    /** The view, where a finger can hit it: only a shown view with a width and a height above 0. */
    public static View reach(View view) {
        // isShown() also needs every ancestor visible; a 0-sized view isn't laid out or is
        // collapsed.
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("a finger can't hit " + name + ": " + (view.isShown() ? "" : "not shown, ")
                    + view.getWidth() + "x" + view.getHeight());
        }
        return view;
    }

    public static void show(StringBuilder log, String screen, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        log.append("== ").append(screen).append('\n').append(text).append('\n');
        // An unmeasured root has no size for a bitmap, so only its text is logged.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // Spaces become dashes in the file name: "privacy consent" saves as
            // privacy-consent.png.
            try (FileOutputStream out = new FileOutputStream(new File(dir, screen.replace(' ', '-') + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                log.append("(no screenshot: ").append(e).append(")\n");
            }
        }
    }

    static void collect(View view, StringBuilder text) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void start() throws Exception {
        AppServer server = startServer();
        StringBuilder log = new StringBuilder();
        // The log is printed and the server stopped even when a step fails.
        try {
            MainActivity main = launchToMain(log);
            for (int tab = 0; tab < 5; tab++) {
                openTab(main, tab);
                show(log, "tab " + tab + " " + main.tabTitles[tab], main.getWindow().getDecorView());
            }
        } finally {
            System.out.println(log);
            server.stop();
        }
    }
}
