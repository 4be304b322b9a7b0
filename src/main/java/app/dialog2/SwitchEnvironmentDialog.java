/*
 * Lets the user pick one of three fixed API base URLs and stores the choice under the
 * "current_environment" cache key. It then wipes cached user data, web cookies and web storage,
 * and shuts the app down. The constructor wires the three options to onClick and shows the stored
 * value; onClick maps the tapped view to a URL, and switchEnvironment performs the reset and the
 * shutdown.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.GalvinorApplication;
import com.galvinor.tvn.R;

import app.api.ApiUrls;
import app.dialog.FullWidthDialog;
import app.util.DataCache;
import app.util.UserInfoUtils;

public class SwitchEnvironmentDialog extends FullWidthDialog implements View.OnClickListener {
    public final TextView currentTv;
    /**
     * These three URLs are what the options map to, and the stored choice is compared against them
     * by plain string equality.
     */
    public final String testBaseUrl = "https://apidevtest.service.example/api";
    public final String devBaseUrl = "https://apidev.service.example/api";
    public final String apixBaseUrl = "https://apix.service.example/api";
    public String currentEnvironment;

    public SwitchEnvironmentDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_switch_environment);

        currentTv = findViewById(R.id.dialog_switch_environment_current_tv);
        TextView testTv = findViewById(R.id.dialog_switch_environment_test_tv);
        TextView devTv = findViewById(R.id.dialog_switch_environment_dev_tv);
        TextView apixTv = findViewById(R.id.dialog_switch_environment_apix_tv);
        testTv.setOnClickListener(this);
        devTv.setOnClickListener(this);
        apixTv.setOnClickListener(this);
        updateCurrentText();
    }

    private void updateCurrentText() {
        currentEnvironment = DataCache.getString("current_environment");
        // With nothing stored, the built-in ApiUrls.ApiBaseUrl is shown instead, in red.
        if (!TextUtils.isEmpty(currentEnvironment)) {
            currentTv.setText(currentEnvironment);
        } else {
            currentTv.setText(ApiUrls.ApiBaseUrl);
            currentTv.setTextColor(Color.RED);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on any view other than the three options fall through without effect.
        switch (v.getId()) {
            case R.id.dialog_switch_environment_test_tv:
                switchEnvironment(testBaseUrl);
                break;
            case R.id.dialog_switch_environment_dev_tv:
                switchEnvironment(devBaseUrl);
                break;
            case R.id.dialog_switch_environment_apix_tv:
                switchEnvironment(apixBaseUrl);
                break;
        }
    }

    private void switchEnvironment(String baseUrl) {
        // Tapping the option that is already stored does nothing; with nothing stored,
        // currentEnvironment is null or empty, so every option goes on to the reset.
        if (baseUrl.equals(currentEnvironment))
            return;
        // Clear cached user state and web data, then restart the process
        DataCache.putString("current_environment", baseUrl);
        // The per-user keys are built from the current user id before the userInfo entry is
        // cleared.
        DataCache.putDataObject(UserInfoUtils.getUserIdString() + "signSuccessTime", null);
        DataCache.clearFile("improveInfo" + UserInfoUtils.getUserIdString());
        DataCache.putDataObject("userInfo", null);
        // Both the legacy CookieSyncManager and CookieManager are used: session and persistent
        // cookies are removed, the changes are flushed and synced, and WebStorage then deletes all
        // web storage data.
        CookieSyncManager.createInstance(getContext().getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        cookieManager.flush();
        CookieSyncManager.getInstance().sync();
        android.webkit.WebStorage.getInstance().deleteAllData();
        dismiss();

        // The shutdown runs on the main looper 1000 ms later, after this click handler has
        // returned; open activities are finished first, the process is killed, and System.exit
        // follows.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                GalvinorApplication.getInstance().finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 1000);
    }
}
