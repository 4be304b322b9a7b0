/*
 * Settings screen reached from the Mine tab. onCreate creates one UpdateManager, which serves both
 * the version label and the update check. It shows the logout row only for a logged-in user and
 * routes all three rows to the single onClick switch. Logging out goes through a confirmation
 * dialog whose confirm button calls quitLogin. quitLogin clears the cached user data and the web
 * state, posts a "quitLogin" event and closes the screen.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.update.UpdateManager;

import org.greenrobot.eventbus.EventBus;

import app.dialog2.QuitLoginDialog;
import app.util.DataCache;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

/**
 * Settings from the Mine tab: play settings, the version (a tap checks for an update) and, when
 * logged in, logging out.
 */
public class MineSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field so that a tap on the version row reuses the same instance that supplied the
     * version name.
     */
    public UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        setTitleText("设置");
        updateManager = new UpdateManager(this);
        TextView versionView = findViewById(R.id.activity_mine_setting_version_tv);
        versionView.setText("V" + updateManager.getVersionName());
        View quitLoginView = findViewById(R.id.activity_mine_setting_quit_login_tv);
        // Visibility is decided once, on creation. quitLogin finishes the screen, so the row never
        // has to be hidden again while the screen is open.
        quitLoginView.setVisibility(UserInfoUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
        quitLoginView.setOnClickListener(this);
        findViewById(R.id.activity_mine_setting_play_rl).setOnClickListener(this);
        findViewById(R.id.activity_mine_setting_version_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mine_setting_play_rl:
                PlaySettingActivity.start(this);
                break;
            case R.id.activity_mine_setting_version_rl:
                updateManager.checkForUpdate();
                break;
            case R.id.activity_mine_setting_quit_login_tv:
                // Declared final so that the anonymous confirm listener can dismiss this same
                // dialog.
                final QuitLoginDialog dialog = new QuitLoginDialog(this);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before quitLogin runs, because quitLogin
                        // finishes the activity that hosts it.
                        dialog.dismiss();
                        quitLogin();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the stored user and the web session, as an expired login does, and tells the tabs.
     */
    private void quitLogin() {
        // The sign-in time is stored per user under the id string followed by "signSuccessTime";
        // storing null clears the current user's entry.
        DataCache.putDataObject(UserInfoUtils.getUserIdString() + "signSuccessTime", null);
        DataCache.putDataObject("userInfo", null);
        // Passing null means no callback is asked for when the cookie removal completes.
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        // Screens subscribed to EventBus learn of the logout through this "quitLogin" message;
        // this screen does not wait for them.
        EventBus.getDefault().post(new MessageEvent("quitLogin"));
        ToastUtils.showMessage("已退出登录");
        finish();
    }
}
