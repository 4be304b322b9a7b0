/*
 * Hosts five bottom-navigation tabs as fragments in one frame layout and sends incoming links and
 * action intents on to detail screens, or to login first. A fresh start adds only the news
 * fragment. `switchFragment` then hides the current fragment and adds or shows the target, while
 * tracking `currentFragment` and the static `currentTabIndex`. That index is saved to the
 * instance-state bundle, and after a restore the fragments are found again by their `tabTags`. Ids
 * taken from a link are kept in fields so the local "user_login" receiver can finish the pending
 * navigation. EventBus messages drive tab changes, guide steps and the stored location.
 */
package com.galvinor.tvn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.BottomItemBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.login.TransparentGuideActivity;
import com.galvinor.tvn.mainfragment.BuyCarFragment;
import com.galvinor.tvn.mainfragment.DataBaseFragment;
import com.galvinor.tvn.mainfragment.FindFragment;
import com.galvinor.tvn.mainfragment.MineFragment;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.CanvassActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.tag.TagDetailActivity;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;
import com.galvinor.tvn.mainfragment.find.ActivityScheduleActivity;
import com.galvinor.tvn.mainfragment.mine.activity.VisitorHistoryActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.MyCollectionCardActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.NewCardActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.mainfragment.news.AuthorHomePageActivity;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.LiveActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.RelatedNewsActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicNativeActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.mainfragment.news.newsTag.TagNewsActivity;
import com.galvinor.tvn.mainfragment.news.search.SearchActivity;
import com.galvinor.tvn.mainfragment.store.MemberCenterActivity;
import com.galvinor.tvn.mainfragment.store.OpenMemberActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;
import com.galvinor.tvn.update.UpdateManager;
import com.galvinor.tvn.widget.HBottomNavigationView;
import com.umeng.socialize.UMShareAPI;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.analytics.Analytics;
import app.callback2.OnConditionCheck;
import app.dialog2.CommonAlertWithTitleDialog;
import app.dialog2.SwitchEnvironmentDialog;
import app.net.ApiServiceFactory;
import app.util.Logger;
import common.app.base.util.NotificationUtil;
import app.util.SpCache;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.InetAddress;
import java.net.UnknownHostException;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;


public class MainActivity extends BaseActivity {
    /**
     * Starts at 1000 ms after the epoch, so the first back press is always more than 2000 ms later
     * and only shows the toast.
     */
    public Long lastBackPressTime = 1000L;
    /**
     * The fragment now shown. `switchFragment` hides it before showing another, so `initFragments`
     * or `restoreFragments` must set it first.
     */
    public Fragment currentFragment;
    public NewsFragment newsFragment;
    public DataBaseFragment dataBaseFragment;
    public MineFragment mineFragment;
    public FindFragment findFragment;
    public BuyCarFragment buyCarFragment;
    public HBottomNavigationView bottomNavigationView;
    /**
     * Holds the last transaction that was begun. A committed transaction cannot be reused, so
     * `switchFragment` begins a new one for each switch.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Static, so it is shared by every instance of this activity. `switchFragment` writes it,
     * `onSaveInstanceState` stores it under "integerValue", and `restoreFragments` reads it back.
     */
    public static int currentTabIndex;
    /**
     * Registered on the local broadcast manager in `initListeners` and unregistered in
     * `onDestroy`.
     */
    public BroadcastReceiver userLoginReceiver;
    /**
     * When set and its `check()` returns true, `onBackPressed` consumes the press and skips the
     * exit logic.
     */
    public OnConditionCheck backInterceptor;
    public UpdateManager updateManager;
    /**
     * Fragment tags indexed by tab position: 0 news, 1 dataBase, 2 find, 3 buyCar, 4 mine.
     * `switchFragment` tags added fragments with `tabTags[index]` and `restoreFragments` looks
     * them up by the same tags, so this order must match the positions used in every
     * `switchFragment` call.
     */
    public String[] tabTags = {"news", "enterprise", "find", "message", "mine"};
    /**
     * Appended to "HomeTab" in `reportTabClick`. Its length of five bounds the positions that
     * method accepts.
     */
    public String[] tabTitles = {"资讯", "供应链", "活动", "消息", "我的"};
    /**
     * The three sensor fields are read only in `onResume` and `onPause`. Registration happens only
     * when all three are non-null.
     */
    public SensorManager sensorManager;
    public Sensor sensor;
    public SensorEventListener sensorListener;
    /**
     * Set from the query of a VIEW link in `handleDeepLink`. `reportId`, `cardInfoId` and
     * `liveOnId` are read again by the login receiver, and the last two can also come from
     * `handleActionIntent`.
     */
    public String articleId;
    public String companyId;
    public String reportId;
    public String topicId;
    public String articleEnId;
    public String inApp;
    public String purchaseId;
    public String cardInfoId;
    public String liveOnId;
    /**
     * Read from the "welcomeAd" extra, defaulting to 0. A value of 5 opens tab 1, 6 opens tab 2,
     * and anything else leaves the current tab.
     */
    public int welcomeAdType;
    /**
     * Filled by the "location_info" event. `updateCompanyLocation` treats 0.0 in either coordinate
     * as not yet known.
     */
    public double longitude;
    public double latitude;
    /**
     * Set on a fresh start whose intent asks for the user guide. The notification dialog is then
     * held back until the "guide_step6_request" event.
     */
    public boolean pendingUserGuide = false;
    /**
     * Created on first use and reused afterwards.
     */
    public SwitchEnvironmentDialog switchEnvironmentDialog;

    /**
     * Must run before `restoreFragments` and `initListeners`, since both use
     * `bottomNavigationView`.
     */
    private void initView() {
        bottomNavigationView = findViewById(R.id.activity_main_bottom_navigation_view);
    }

    private void initListeners() {
        bottomNavigationView
                .setOnBottomNavigationClickListener(new HBottomNavigationView.OnNavigationClickListener() {
                    @Override
                    public void onItemClick(BottomItemBean clickBottomItemBean, int position, boolean
                            isIntercept) {
                        // An intercepted click does nothing at all: no log, no fragment switch and
                        // no status-bar change.
                        if (isIntercept) {
                            return;
                        }
                        // Every non-intercepted click with a position from 0 to 4 is logged before
                        // the switch, whether or not the tab actually changes.
                        reportTabClick(position);
                        if (position == 0) {
                            switchFragment(newsFragment, 0);
                            Analytics.onEvent(MainActivity.this, "tabbar_infomation");
                        }
                        if (position == 1) {
                            switchFragment(dataBaseFragment, 1);
                            Analytics.onEvent(MainActivity.this,
                                    "tabbar_enterpriseLibrary");
                            // The enterprise tab sends one more log entry, and that method sends
                            // it only for a logged-in user.
                            reportEnterpriseTabSwitch();
                        }
                        if (position == 2) {
                            switchFragment(findFragment, 2);
                            Analytics.onEvent(MainActivity.this, "tabbar_activity");
                        }
                        // Position 3 switches fragments but records no analytics event.
                        if (position == 3) {
                            switchFragment(buyCarFragment, 3);
                        }
                        if (position == 4) {
                            switchFragment(mineFragment, 4);
                            Analytics.onEvent(MainActivity.this, "tabbar_userCenter");
                        }
                        // `setStatusBarDark` gets true for every position except 1, which gets
                        // false.
                        if (position != 1) {
                            WindowUtil.setStatusBarDark(getWindow(), true);
                        } else {
                            WindowUtil.setStatusBarDark(getWindow(), false);
                        }
                    }
                });
        // The receiver is registered on `LocalBroadcastManager`, so it only sees "user_login"
        // broadcasts sent inside this process.
        IntentFilter intentFilter = new IntentFilter("user_login");
        userLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Runs on every broadcast, before and regardless of the entranceType checks below.
                updateCompanyLocation();
                if (intent != null) {
                    // Each entranceType matches the third argument given to `LoginActivity.start`
                    // by `handleDeepLink` or `handleActionIntent`. The stored id fields supply the
                    // target, and `Integer.parseInt` throws `NumberFormatException` on an id that
                    // is not numeric.
                    if ("main_report".equals(intent.getStringExtra("entranceType"))) {
                        if (reportId != null) {
                            ReportDetailActivity.start(MainActivity.this, Integer.parseInt(reportId));
                        }
                    }
                }
                if (intent != null) {
                    if ("main_cardInfo".equals(intent.getStringExtra("entranceType"))) {
                        if (cardInfoId != null) {
                            // A card id equal to the current user's id opens the user's own card
                            // screen. Any other id opens that employee's card.
                            if (cardInfoId.equals(UserInfoUtils.getUserIdString())) {
                                BusinessCardInfoActivity.startCardInfo(MainActivity.this);
                            } else {
                                OtherCardDetailActivity.launchWithEmployee(MainActivity.this, Integer.parseInt(cardInfoId));
                            }
                        }
                    }
                }
                if (intent != null) {
                    if ("main_liveOn".equals(intent.getStringExtra("entranceType"))) {
                        if (liveOnId != null) {
                            LiveActivity.start(MainActivity.this, Integer.parseInt(liveOnId));
                        }
                    }
                }
                if (intent != null) {
                    if ("main_visitor_history".equals(intent.getStringExtra("entranceType"))) {
                        VisitorHistoryActivity.start(MainActivity.this);
                    }
                }
                if (intent != null) {
                    // "dbcl" needs no stored id and always opens the collected-cards screen.
                    if ("dbcl".equals(intent.getStringExtra("entranceType"))) {
                        Intent collectionIntent = new Intent(MainActivity.this, MyCollectionCardActivity.class);
                        startActivity(collectionIntent);
                    }
                }
                if (intent != null) {
                    if ("OpenGasPowerPage".equals(intent.getStringExtra("entranceType"))) {
                        // A valid card opens the member center; otherwise the open-membership
                        // screen opens.
                        if (UserInfoUtils.isCardValid()) {
                            MemberCenterActivity.start(MainActivity.this);
                        } else {
                            OpenMemberActivity.launch(MainActivity.this);
                        }
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(userLoginReceiver, intentFilter);
    }

    private void showSwitchEnvironmentDialog() {
        // Created lazily and not shown a second time while already visible, so repeated calls
        // never stack dialogs.
        if (switchEnvironmentDialog == null) {
            switchEnvironmentDialog = new SwitchEnvironmentDialog(this);
        }
        if (switchEnvironmentDialog.isShowing()) {
            return;
        }
        switchEnvironmentDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to `UMShareAPI` so activity results meant for that SDK reach it.
        com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The interceptor gets the first say. Returning true keeps the activity open and leaves
        // `lastBackPressTime` untouched.
        if (backInterceptor != null) {
            boolean result = backInterceptor.check();
            if (result) {
                return;
            }
        }
        // A double press within 2000 ms exits. For example, a press at t=10000 shows the toast and
        // stores 10000. A press at 11500 (gap 1500) finishes and calls `System.exit(0)`, which
        // ends the whole process. A press at 12500 instead (gap 2500) shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showMessage("再按一次退出应用！");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // `initView` runs before the fragment setup because `restoreFragments` calls
        // `bottomNavigationView.setCurrentItem`.
        isShowStatusBarAndTitleBar(false);
        WindowUtil.setStatusBarDark(getWindow(), true);
        initView();
        if (savedInstanceState == null) {
            initFragments();
        } else {
            restoreFragments(savedInstanceState);
            EventBus.getDefault().register(this);
        }
        // Runs before both intent handlers, so the "user_login" receiver is already registered
        // when either of them starts `LoginActivity`.
        initListeners();

        // `handleDeepLink` runs before `handleActionIntent`. Both may fill the shared `cardInfoId`
        // and `liveOnId` fields, so a value from the second can replace one from the first.
        handleDeepLink(getIntent());
        handleActionIntent(getIntent());
        // Must exist before any permission result arrives, since `onRequestPermissionsResult`
        // passes it to EasyPermissions as the callback.
        updateManager = new UpdateManager(this);
        updateManager.checkForUpdate();
        welcomeAdType = getIntent().getIntExtra("welcomeAd", 0);
        // The fragment is switched first and the navigation item is then set to match, so the bar
        // and the shown fragment agree.
        if (welcomeAdType == 5) {
            switchFragment(dataBaseFragment, 1);
            bottomNavigationView.setCurrentItem(1);
        } else if (welcomeAdType == 6) {
            switchFragment(findFragment, 2);
            bottomNavigationView.setCurrentItem(2);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The matching EventBus registration happens in `initFragments` on a fresh start, or in
        // `onCreate` after a restore.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
        // This unregisters the receiver created in `initListeners`, so no broadcast can reach a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume-up unmutes each of the five tagged players that `VideoViewManager` holds and is
        // muted, and sets its `R.id.tag_video_mute` view tag to false. Volume-down only logs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                Logger.info("音量增加");
                // `get` can return null for a tag with no registered player, so each lookup is
                // checked before use.
                VideoView channelVideoView = VideoViewManager.instance().get("tag_video_channel");
                if (channelVideoView != null && channelVideoView.isMute()) {
                    channelVideoView.setMute(false);
                    channelVideoView.setTag(R.id.tag_video_mute, false);
                }
                VideoView headLineVideoView = VideoViewManager.instance().get("tag_video_headLine");
                if (headLineVideoView != null && headLineVideoView.isMute()) {
                    headLineVideoView.setMute(false);
                    headLineVideoView.setTag(R.id.tag_video_mute, false);
                }
                VideoView focusVideoView = VideoViewManager.instance().get("tag_video_focus");
                if (focusVideoView != null && focusVideoView.isMute()) {
                    focusVideoView.setMute(false);
                    focusVideoView.setTag(R.id.tag_video_mute, false);
                }
                VideoView dataVideoView = VideoViewManager.instance().get("tag_video_data");
                if (dataVideoView != null && dataVideoView.isMute()) {
                    dataVideoView.setMute(false);
                    dataVideoView.setTag(R.id.tag_video_mute, false);
                }
                VideoView ordinaryVideoView = VideoViewManager.instance().get("tag_video_ordinary");
                if (ordinaryVideoView != null && ordinaryVideoView.isMute()) {
                    ordinaryVideoView.setMute(false);
                    ordinaryVideoView.setTag(R.id.tag_video_mute, false);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Logger.info("音量减小");
                break;
        }

        // Every key, volume keys included, is still passed to `super`, so this method never
        // consumes the event itself.
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventReceive(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            // `commit()` runs asynchronously, so a fragment added just now may not have its views
            // yet. `showPage` is therefore posted 300 ms later on the main thread. "project" shows
            // page 0 and "purchase" shows page 1.
            case "project":
                bottomNavigationView.setCurrentItem(1);
                switchFragment(dataBaseFragment, 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataBaseFragment.showPage(0);
                    }
                }, 300);
                break;
            case "purchase":
                bottomNavigationView.setCurrentItem(1);
                switchFragment(dataBaseFragment, 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataBaseFragment.showPage(1);
                    }
                }, 300);
                break;
            case "activity":
                bottomNavigationView.setCurrentItem(2);
                switchFragment(findFragment, 2);
                break;
            // Matched on purpose but handled with no action.
            case "quitLogin":
                break;
            // The guide asks for a tab's on-screen rectangle. The tab is selected first, then
            // measured, and the Rect goes back in a "guide_step2_reply" event. If the tab view
            // cannot be found, the method returns and no reply is posted.
            case "guide_step2_request":
                bottomNavigationView.setCurrentItem(1);
                switchFragment(dataBaseFragment, 1);
                Rect tabRect1 = getTabRect(1);
                if (tabRect1 == null) {
                    return;
                }
                MessageEvent step2Reply = new MessageEvent("guide_step2_reply");
                step2Reply.setParcelable(tabRect1);
                EventBus.getDefault().post(step2Reply);
                break;
            // Same exchange as step 2, but for tab 2, with the reply posted as
            // "guide_step5_reply".
            case "guide_step5_request":
                bottomNavigationView.setCurrentItem(2);
                switchFragment(findFragment, 2);
                Rect tabRect2 = getTabRect(2);
                if (tabRect2 == null) {
                    return;
                }
                MessageEvent step5Reply = new MessageEvent("guide_step5_reply");
                step5Reply.setParcelable(tabRect2);
                EventBus.getDefault().post(step5Reply);
                break;
            case "guide_step6_request":
                // Switches back to news only when another tab is showing, then shows the
                // notification dialog that `initFragments` held back.
                if (currentFragment != newsFragment) {
                    bottomNavigationView.setCurrentItem(0);
                    switchFragment(newsFragment, 0);
                }
                if (pendingUserGuide) {
                    showNotificationDialog();
                }
                break;
            case "location_info":
                // These coordinates are later used by `updateCompanyLocation` when a login
                // broadcast arrives.
                latitude = messageEvent.getLat();
                longitude = messageEvent.getLng();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` is not called here, so `getIntent()` still returns the launching intent.
        // That means `showUserGuideIfRequested` keeps reading the original extras.
        handleDeepLink(intent);
        handleActionIntent(intent);
        // Opens the news tab and asks `newsFragment` to select channel 1.
        if (intent.getBooleanExtra("exchange_to_headline", false)) {
            switchFragment(newsFragment, 0);
            bottomNavigationView.setCurrentItem(0);
            newsFragment.selectChannel(1);
        }
        // Same welcomeAd handling as in `onCreate`, applied to the new intent.
        welcomeAdType = intent.getIntExtra("welcomeAd", 0);
        if (welcomeAdType == 5) {
            switchFragment(dataBaseFragment, 1);
            bottomNavigationView.setCurrentItem(1);
        } else if (welcomeAdType == 6) {
            switchFragment(findFragment, 2);
            bottomNavigationView.setCurrentItem(2);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // 停用传感器，释放资源
        if (sensorManager != null) {
            // This balances the registration made in `onResume`.
            sensorManager.unregisterListener(sensorListener, sensor);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions gets the results with `updateManager` as the receiving callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, updateManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered again on each resume, at `SENSOR_DELAY_GAME` rate, and
        // removed in `onPause`.
        if (sensorManager != null && sensorListener != null && sensor != null) {
            // 重新注册传感器
            sensorManager.registerListener(sensorListener, sensor, SensorManager
                    .SENSOR_DELAY_GAME);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the static tab index under "integerValue", the key `restoreFragments` reads back.
        int integerValue = currentTabIndex;
        // 将变量存入Bundle对象
        outState.putInt("integerValue", integerValue);
        // 调用父类方法保存其他状态
        super.onSaveInstanceState(outState);
    }


    /**
     * Sticky delivery lets this handler receive "bottom_tab_already" even if it was posted before
     * this activity registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyMessageEventReceive(MessageEvent messageEvent) {
        if ("bottom_tab_already".equals(messageEvent.getMessage())) {
            showUserGuideIfRequested();
            // Removing the sticky event keeps a later registration, such as a recreated activity,
            // from showing the guide again.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    /**
     * Acts only when an "actionType" extra is present, and at most one branch runs. The card and
     * live actions store the String "actionId" and always go through login. The entranceType given
     * there matches a branch of the login receiver, which then opens the target.
     */
    private void handleActionIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getStringExtra("actionType") == null) {
            return;
        }
        String actionType = intent.getStringExtra("actionType");
        if ("wx_cardInfo".equals(actionType)) {
            cardInfoId = intent.getStringExtra("actionId");
            LoginActivity.start(MainActivity.this, false, "main_cardInfo");
            return;
        }
        if ("wx_liveOn".equals(actionType)) {
            liveOnId = intent.getStringExtra("actionId");
            LoginActivity.start(MainActivity.this, false, "main_liveOn");
            return;
        }
        // Here "actionId" is read as an int, giving -1 when absent. The event is posted sticky so
        // the news fragment receives it even if it subscribes after this point.
        if ("switch_channel".equals(actionType)) {
            switchFragment(newsFragment, 0);
            MessageEvent msg = new MessageEvent("switch_channel");
            msg.setFlagValue(intent.getIntExtra("actionId", -1));
            EventBus.getDefault().postSticky(msg);
            return;
        }
        // Only starts login. The login receiver then picks the member center or the
        // open-membership screen.
        if ("OpenGasPowerPage".equals(actionType)) {
            LoginActivity.start(MainActivity.this, false, "OpenGasPowerPage");
        }
    }

    /**
     * Resolves the domain on a new thread, since Android forbids network lookups on the main
     * thread. It logs the address, or an error message if the host cannot be resolved.
     */
    public static void showIpAddress(final String domain) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.info("现在的IP地址---->" + java.net.InetAddress.getByName(domain).getHostAddress());
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    Logger.info("获取IP地址出错---->");
                }
            }
        }).start();
    }

    /**
     * Walks a fixed view tree: the navigation view's first child must be a `RelativeLayout` whose
     * first child is a `RecyclerView`. The tab is that list's attached child at `position`. Any
     * other structure, or a tab not laid out, returns null. For example, a tab at screen (216,
     * 1800) of size 216×120 gives Rect(216, 1800, 432, 1920).
     */
    private Rect getTabRect(int position) {
        View tabLayout = bottomNavigationView.getChildAt(0);
        View tabs = null;
        if (tabLayout instanceof RelativeLayout) {
            tabs = ((RelativeLayout) tabLayout).getChildAt(0);
            if (tabs instanceof RecyclerView) {
                tabs = ((RecyclerView) tabs).getChildAt(position);
            } else {
                return null;
            }
        } else {
            return null;
        }
        if (tabs == null) {
            return null;
        }
        int[] location = new int[2];
        tabs.getLocationOnScreen(location);
        Rect tabRect = new Rect(location[0], location[1], location[0] + tabs.getWidth(),
                location[1] + tabs.getHeight());
        return tabRect;
    }

    private void reportEnterpriseTabSwitch() {
        // Logged-out users send nothing. The request's results and errors are all ignored.
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        ApiServiceFactory.getInstance().getAppLogApi().addAppUserOpenActionLog(UserInfoUtils.getUserIdString(), "ShowRoomIndexList", "AppSwitchTab", new ResultCallback<MyJson>() {
            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onResult(MyJson myJson, Object o) {

            }
        });
    }

    private void showUserGuideIfRequested() {
        // Runs only for an intent carrying `showUserGuide=true`, and only when tab 0 can be
        // measured. It opens the guide with that rectangle and a custom enter transition.
        if (getIntent() != null && getIntent().getBooleanExtra("showUserGuide", false)) {
            Rect rect = getTabRect(0);
            if (rect != null) {
                TransparentGuideActivity.start(this, rect);
                overridePendingTransition(R.anim.transparent_guide_in, R.anim.login_out);
            }
        }
    }

    private void updateCompanyLocation() {
        // Skips when either coordinate is exactly 0.0, when there is no stored user info, or when
        // the user already has a company address. Only then are the coordinates sent, and the
        // response is ignored.
        if (latitude == 0.0 || longitude == 0.0) {
            return;
        }
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getCompanyAddress())) {
            return;
        }
        ApiServiceFactory
                .getInstance()
                .getUserApi()
                .updateLocation(longitude, latitude, new ResultCallback<MyJson>() {
                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {

                    }

                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onResult(MyJson myJson, Object o) {

                    }
                });
    }

    private void showNotificationDialog() {
        // Shows nothing when notifications are already enabled or the shown-flag is still stored.
        if (NotificationUtil.isNotificationEnabled(this)) {
            return;
        }
        if (SpCache.getInstance(this).getBoolean("hadShowNotificationDialog", false)) {
            return;
        }
        CommonAlertWithTitleDialog dialog = new CommonAlertWithTitleDialog(this, "“示例应用”想给您发送通知"
                , "忽略", "去设置", "“通知”可能包括提醒、声音和图标标记。可在“设置-通知管理”中开启。");
        dialog.setListener(new CommonAlertWithTitleDialog.CommonAlertWithTitleListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                NotificationUtil.openNotificationSettings(MainActivity.this);
            }
        });
        // The flag is written right after showing, whichever button is pressed. The dialog
        // therefore stays hidden until the flag expires.
        dialog.show();
        // 432000 秒即五天
        SpCache.getInstance(this).saveBooleanWithExpiry("hadShowNotificationDialog", true, 432000);
    }

    private void openYzStore() {
        // Response code 1001 is the only one treated as success, and a missing `yzConfig` is
        // ignored. A flag of "0" shows a toast; any other value opens the store with the
        // configured URL in the "shop_url" extra.
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity homeEntity, Object tag) {
                if (homeEntity.getResponseCode() != 1001) {
                    return;
                }
                if (homeEntity.getResponseData().getYzConfig() == null) {
                    return;
                }
                if (homeEntity.getResponseData().getYzConfig().getIsShowYZShop().equals("0")) {
                    ToastUtils.showMessage("商城装修中，敬请期待！");
                    return;
                }
                String shopUrl = homeEntity.getResponseData().getYzConfig().getYzShopUrl();
                Intent storeIntent = new Intent(MainActivity.this, YZStoreActivity.class);
                storeIntent.putExtra("shop_url", shopUrl);
                startActivity(storeIntent);
                overridePendingTransition(R.anim.right_to_left_in, R.anim.login_out);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    /**
     * Creates all five fragments but adds only news, tagged `tabTags[0]`. The rest are added the
     * first time `switchFragment` reaches them.
     */
    private void initFragments() {
        newsFragment = (NewsFragment) Fragment.instantiate(this, NewsFragment.class.getName());
        dataBaseFragment = (DataBaseFragment) Fragment.instantiate(this, DataBaseFragment.class.getName());
        buyCarFragment = (BuyCarFragment) Fragment.instantiate(this, BuyCarFragment.class.getName());
        findFragment = (FindFragment) Fragment.instantiate(this, FindFragment.class.getName());
        mineFragment = (MineFragment) Fragment.instantiate(this, MineFragment.class.getName());
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.activity_main_frame_layout, newsFragment, tabTags[0]).commit();
        currentFragment = newsFragment;
        // The EventBus subscription is made here on a fresh start; onCreate makes it after a
        // restore. onDestroy removes it.
        EventBus.getDefault().register(this);
        // When the guide is requested, the notification dialog waits for guide step 6; otherwise
        // it may appear at once.
        if (getIntent() != null && getIntent().getBooleanExtra("showUserGuide", false)) {
            pendingUserGuide = true;
        } else {
            showNotificationDialog();
        }
    }

    /**
     * Acts only on `ACTION_VIEW` intents. All query parameters are read first, then the first
     * non-empty one in the fixed order below decides the single target. For example, a link with
     * ArticleId=12 and CompanyId=5 opens only the news detail, with articleId 12.
     */
    private void handleDeepLink(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            Logger.info("uri--->" + uri.toString());
            // `getQueryParameter` returns null for an absent key. Writing straight into the fields
            // therefore clears any id a previous link had left pending.
            articleId = uri.getQueryParameter("ArticleId");
            companyId = uri.getQueryParameter("CompanyId");
            String shareId = uri.getQueryParameter("ShareUserId");
            String loginId = uri.getQueryParameter("LoginUserId");
            reportId = uri.getQueryParameter("ReportId");
            topicId = uri.getQueryParameter("TopicId");
            articleEnId = uri.getQueryParameter("ArticleEnId");
            inApp = uri.getQueryParameter("inApp");
            purchaseId = uri.getQueryParameter("PurchaseId");
            String voteId = uri.getQueryParameter("VoteId");
            String optionId = uri.getQueryParameter("OptionId");
            cardInfoId = uri.getQueryParameter("CardInfo");
            liveOnId = uri.getQueryParameter("LiveOnId");
            String supplierSearch = uri.getQueryParameter("SupplierSearch");
            String tagId = uri.getQueryParameter("tagId");
            String sharedId = uri.getQueryParameter("shareId");
            String articleTagId = uri.getQueryParameter("ArticleTagId");
            String articleEnTagId = uri.getQueryParameter("ArticleEnTagId");
            String articleEnClass = uri.getQueryParameter("ArticleEnClass");
            String activityReview = uri.getQueryParameter("ActivityReview");
            String authorNewsId = uri.getQueryParameter("AuthorNewsId");
            String pbomCompanyList = uri.getQueryParameter("PbomCompanyList");
            String companyRankId = uri.getQueryParameter("CompanyRankId");
            String companyConfigRankId = uri.getQueryParameter("CompanyConfigRankId");
            String activitySetId = uri.getQueryParameter("SetId");
            String searchKeyWords = uri.getQueryParameter("SearchKeyWords");
            String articleCompanyId = uri.getQueryParameter("ArticleCompanyId");

            if (!isEmpty(articleId)) {
                // Some branches redirect this same intent with `setClass`, so the target activity
                // also receives the link's data URI and any extras it carried. `Integer.parseInt`
                // throws on a non-numeric id.
                intent.setClass(this, NewsDetailActivity.class);
                intent.putExtra("articleId", Integer.parseInt(articleId));
                startActivity(intent);
            } else if (!isEmpty(companyId)) {
                intent.setClass(this, EnterpriseIndexActivity.class);
                intent.putExtra("companyId", Integer.parseInt(companyId));
                // The optional share and login user ids are added only when present.
                if (!TextUtils.isEmpty(shareId)) {
                    intent.putExtra("shareUserId", Integer.parseInt(shareId));
                }
                if (!TextUtils.isEmpty(loginId)) {
                    intent.putExtra("loginUserId", Integer.parseInt(loginId));
                }
                startActivity(intent);
            } else if (!isEmpty(reportId)) {
                // Reports require login. Otherwise login starts with "main_report", and the
                // receiver opens the report using the stored `reportId`.
                if (UserInfoUtils.isLoggedIn()) {
                    intent.setClass(this, ReportDetailActivity.class);
                    intent.putExtra("reportId", Integer.parseInt(reportId));
                    startActivity(intent);
                } else {
                    LoginActivity.start(this, false, "main_report");
                }
            } else if (!isEmpty(topicId)) {
                SpecialTopicNativeActivity.start(this, Integer.parseInt(topicId));
            } else if (!isEmpty(articleEnId)) {
                intent.setClass(this, AutoNewsDetailActivity.class);
                intent.putExtra("articleId", Integer.parseInt(articleEnId));
                startActivity(intent);
            } else if (!isEmpty(inApp)) {
                // `inApp` names an in-app destination. A value matching no branch does nothing.
                if ("userCenter".equals(inApp)) {
                    switchFragment(mineFragment, 4);
                    bottomNavigationView.setCurrentItem(4);
                } else if ("contactsList".equals(inApp)) {
                    switchFragment(dataBaseFragment, 1);
                    bottomNavigationView.setCurrentItem(1);
                    // Page 2 of the database fragment is shown after the same 300 ms delay used
                    // for the event-driven page switches.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataBaseFragment.showPage(2);
                        }
                    }, 300);
                } else if ("dbcl".equals(inApp)) {
                    if (UserInfoUtils.isLoggedIn()) {
                        Intent collectionIntent = new Intent(MainActivity.this, MyCollectionCardActivity.class);
                        startActivity(collectionIntent);
                    } else {
                        LoginActivity.start(this, false, "dbcl");
                    }
                } else if ("dataBaseCardList".equals(inApp)) {
                    switchFragment(dataBaseFragment, 1);
                    bottomNavigationView.setCurrentItem(1);
                    // After switching to page 2, a logged-in user is also sent to create a new
                    // card; otherwise login starts with its own entrance name.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataBaseFragment.showPage(2);
                            if (UserInfoUtils.isLoggedIn()) {
                                Intent intent = new Intent(MainActivity.this, NewCardActivity.class);
                                startActivity(intent);
                            } else {
                                LoginActivity.start(MainActivity.this, false, "dataBaseCardList_open_card");
                            }
                        }
                    }, 300);
                } else if ("userCenterVisitors".equals(inApp)) {
                    if (UserInfoUtils.isLoggedIn()) {
                        VisitorHistoryActivity.start(this);
                    } else {
                        LoginActivity.start(this, false, "main_visitor_history");
                    }
                } else if ("OpenGasPowerPage".equals(inApp)) {
                    if (UserInfoUtils.isLoggedIn()) {
                        if (UserInfoUtils.isCardValid()) {
                            MemberCenterActivity.start(this);
                        } else {
                            OpenMemberActivity.launch(this);
                        }
                    } else {
                        LoginActivity.start(this, false, "OpenGasPowerPage");
                    }

                } else if ("ActivitySchedule".equals(inApp)) {
                    // An empty SetId passes 0 instead of parsing.
                    ActivityScheduleActivity.launch(this,
                            TextUtils.isEmpty(activitySetId) ? 0 : Integer.parseInt(activitySetId));
                } else if ("CompanyRankMore".equals(inApp)) {
                    AllEnterpriseRankActivity.launch(this);
                }
            } else if (!isEmpty(purchaseId)) {
                intent.setClass(this, ProjectDetailActivity.class);
                intent.putExtra("purchaseId", Integer.parseInt(purchaseId));
                startActivity(intent);
            } else if (!isEmpty(tagId)) {
                // A tag opens its detail screen, with `tagId` as an int, only when the link's
                // userId equals the logged-in user's id. Otherwise the selection screen receives
                // `tagId` as a String.
                String userIdTag = uri.getQueryParameter("userId");
                Intent tagIntent;
                if (UserInfoUtils.isLoggedIn() && UserInfoUtils.getUserIdString().equals(userIdTag)) {
                    tagIntent = new Intent(this, TagDetailActivity.class);
                    tagIntent.putExtra("tagId", Integer.parseInt(tagId));
                } else {
                    tagIntent = new Intent(this, SelectEnterpriseFinishActivity.class);
                    tagIntent.putExtra("tagId", tagId);
                }
                startActivity(tagIntent);
            } else if (!isEmpty(sharedId)) {
                Intent shareIntent = new Intent(this, SelectEnterpriseFinishActivity.class);
                shareIntent.putExtra("shareId", sharedId);
                startActivity(shareIntent);
            } else if (!isEmpty(voteId)) {
                VoteDetailActivity.start(this, Integer.parseInt(voteId));
            } else if (!isEmpty(optionId)) {
                CanvassActivity.launch(this, Integer.parseInt(optionId));
            } else if (!isEmpty(cardInfoId)) {
                if (UserInfoUtils.isLoggedIn()) {
                    if (cardInfoId.equals(UserInfoUtils.getUserIdString())) {
                        BusinessCardInfoActivity.startCardInfo(this);
                    } else {
                        OtherCardDetailActivity.launchWithEmployee(this, Integer.parseInt(cardInfoId));
                    }
                } else {
                    LoginActivity.start(this, false, "main_cardInfo");
                }
            } else if (!isEmpty(liveOnId)) {
                if (UserInfoUtils.isLoggedIn()) {
                    LiveActivity.start(this, Integer.parseInt(liveOnId));
                } else {
                    LoginActivity.start(this, false, "main_liveOn");
                }
            } else if (!isEmpty(articleTagId)) {
                TagNewsActivity.launch(MainActivity.this, Integer.parseInt(articleTagId));
            } else if (!isEmpty(articleEnTagId)) {
                TagNewsActivity.launchEn(MainActivity.this, Integer.parseInt(articleEnTagId), true);
            } else if ("ArticleEnClass".equals(articleEnClass)) {
                switchFragment(newsFragment, 0);
                MessageEvent msg = new MessageEvent("switch_channel");
                msg.setFlagValue(57);
                EventBus.getDefault().postSticky(msg);
            } else if (!TextUtils.isEmpty(supplierSearch)) {
                EnterpriseSearchActivity.launch(this, supplierSearch);
            } else if (!TextUtils.isEmpty(activityReview)) {
                SpecialTopicReviewActivity.startTopicReview(this, Integer.parseInt(activityReview));
            } else if (!TextUtils.isEmpty(authorNewsId)) {
                AuthorHomePageActivity.launch(this, Integer.parseInt(authorNewsId));
            } else if (!TextUtils.isEmpty(pbomCompanyList)) {
                WholeSceneSearchActivity.startWithShareJson(this, pbomCompanyList);
            } else if (!TextUtils.isEmpty(companyRankId)) {
                // Both rank parameters open the same rank detail screen.
                EnterpriseRankDetailActivity.launch(this, Integer.parseInt(companyRankId));
            } else if (!TextUtils.isEmpty(companyConfigRankId)) {
                EnterpriseRankDetailActivity.launch(this, Integer.parseInt(companyConfigRankId));
            } else if (!TextUtils.isEmpty(searchKeyWords)) {
                Intent intentSearch = new Intent(this, SearchActivity.class);
                intentSearch.putExtra("searchKey", searchKeyWords);
                startActivity(intentSearch);
            } else if (!TextUtils.isEmpty(articleCompanyId)) {
                // A non-numeric id is ignored rather than parsed.
                if (StringUtils.isNumeric(articleCompanyId)) {
                    RelatedNewsActivity.start(this, 0, "", Integer.parseInt(articleCompanyId));
                }
            }
        }

    }

    private void reportTabClick(int position) {
        // Positions outside 0..4 are ignored. For example, position 2 logs the action "HomeTab活动".
        if (position < 0 || position >= tabTitles.length) {
            return;
        }
        ApiServiceFactory.getInstance().getAppLogApi().addAppUserOpenActionLog(UserInfoUtils.getUserIdString(), "0", "HomeTab" + tabTitles[position], new ResultCallback<MyJson>() {
            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onResult(MyJson myJson, Object o) {

            }
        });
    }

    /**
     * The fragment manager recreates fragments that were added before, and these lookups find them
     * by tag. Any fragment never added before is instantiated fresh and will be added on its first
     * switch.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentByTag(tabTags[0]);
        dataBaseFragment = (DataBaseFragment) getSupportFragmentManager().findFragmentByTag
                (tabTags[1]);
        findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag(tabTags[2]);
        buyCarFragment = (BuyCarFragment) getSupportFragmentManager().findFragmentByTag
                (tabTags[3]);
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(tabTags[4]);
        if (null == newsFragment) {
            newsFragment = (NewsFragment) Fragment.instantiate(this, NewsFragment.class.getName());
        }
        if (null == dataBaseFragment) {
            dataBaseFragment = (DataBaseFragment) Fragment.instantiate(this, DataBaseFragment
                    .class.getName());
        }
        if (null == buyCarFragment) {
            buyCarFragment = (BuyCarFragment) Fragment.instantiate(this, BuyCarFragment
                    .class.getName());
        }
        if (null == findFragment) {
            findFragment = (FindFragment) Fragment.instantiate(this, FindFragment.class.getName());
        }
        if (null == mineFragment) {
            mineFragment = (MineFragment) Fragment.instantiate(this, MineFragment.class.getName());
        }

        // 获取存储的变量值
        currentTabIndex = savedInstanceState.getInt("integerValue");// 如果没有，返回0
        if (currentTabIndex == 0) {
            currentFragment = newsFragment;
        } else if (currentTabIndex == 1) {
            currentFragment = dataBaseFragment;
        } else if (currentTabIndex == 2) {
            currentFragment = findFragment;
        } else if (currentTabIndex == 3) {
            currentFragment = buyCarFragment;
        } else if (currentTabIndex == 4) {
            currentFragment = mineFragment;
        }
        // Brings the bar's selection in line with the restored fragment.
        bottomNavigationView.setCurrentItem(currentTabIndex);
    }

    /**
     * `index` must be the fragment's tab position, because it becomes both `currentTabIndex` and
     * the tag for a first add. The index is stored even when the fragment is already current, in
     * which case no transaction is made.
     */
    public void switchFragment(Fragment fragment, int index) {
        currentTabIndex = index;
        if (currentFragment != fragment) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment not yet added is added under its tag while the current one is hidden. One
            // added earlier is just shown, so fragments keep their state across tab switches.
            if (!fragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.activity_main_frame_layout,
                        fragment, tabTags[index]).commit();
            } else {
                fragmentTransaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Only one interceptor is held. A new one replaces the old, and null turns interception off.
     */
    public void setBackInterceptor(OnConditionCheck backInterceptor) {
        this.backInterceptor = backInterceptor;
    }
}
