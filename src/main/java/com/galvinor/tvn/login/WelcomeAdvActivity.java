/*
 * Shows a full-screen launch ad from an image file and ad data passed in the starting Intent, then
 * moves on to MainActivity. A Timer fires once a second and posts to a main-thread Handler, which
 * counts down from the ad's show time and opens MainActivity when it reaches zero. Tapping the
 * skip label (when the ad allows it) or the ad itself stops the countdown; the handler is set to
 * null to mark it stopped. A tapped ad opens a screen chosen by its source type on top of
 * MainActivity. Targets that need a login record a pending flag and start login; a local
 * "user_login" broadcast from that login then opens the waiting target.
 */
package com.galvinor.tvn.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AdvertisementEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.purchase.PublishPurchaseNeedsActivity;
import com.galvinor.tvn.mainfragment.news.AdActivity;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.LiveActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicNativeActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.mainfragment.store.MemberCenterActivity;
import com.galvinor.tvn.mainfragment.store.OpenMemberActivity;
import com.galvinor.tvn.mainfragment.store.PublicCourseActivity;
import com.galvinor.tvn.mainfragment.store.UnApplyPublicCourseActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import com.bumptech.glide.Glide;
import app.analytics.Analytics;
import app.util.Logger;
import app.util.UserInfoUtils;
import app.web.WebNavigator;

/**
 * Implements OnClickListener only for taps on the ad layout; the skip label has its own anonymous
 * listener.
 */
public class WelcomeAdvActivity extends BaseActivity implements View.OnClickListener {
    private ImageView welcomeImage;
    /**
     * Seconds left before MainActivity opens on its own; 5 is used unless the ad gives a positive
     * show time.
     */
    private int countdown = 5;
    private TextView skipTimeView;
    private RelativeLayout advLayout;
    /**
     * Copied from adData on each ad tap and used only to pick and fill in the target screen.
     */
    private int sourceType;
    private int sourceId;
    /**
     * Taken from the "ad_entity" Intent extra and read by every ad-tap and login path; the code
     * assumes it is non-null after loadAdFromIntent.
     */
    private AdvertisementEntity.ResponseDataBean adData;
    /**
     * Created in startCountdownAndBindClicks; each stop path cancels it together with clearing the
     * handler so no more ticks are posted.
     */
    private Timer countdownTimer;
    /**
     * Pending-login targets: -1 or false means nothing is waiting, and each is set only on the
     * matching not-logged-in tap branch.
     */
    private int pendingLiveId = -1;
    private boolean pendingMember = false;
    private boolean pendingPublicCourse = false;
    private int pendingReportId = -1;

    // Opens the ad target that was waiting for a login started from this screen
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logins started from this screen carry entranceType "welcomeAd"; logins from
            // other screens are ignored here.
            if (intent.getStringExtra("entranceType") != null && "welcomeAd".equals(intent.getStringExtra("entranceType"))) {
                if (pendingLiveId != -1) {
                    // MainActivity is started before the target so the target is stacked above the
                    // main screen, and this screen then finishes.
                    startMainActivity();
                    LiveActivity.start(WelcomeAdvActivity.this, pendingLiveId);
                    finish();
                }
                if (pendingMember) {
                    startMainActivity();
                    // The same membership-card check as the logged-in tap path chooses between the
                    // member center and the open-membership screen.
                    if (UserInfoUtils.isCardValid()) {
                        MemberCenterActivity.start(WelcomeAdvActivity.this);
                    } else {
                        OpenMemberActivity.launch(WelcomeAdvActivity.this);
                    }
                    finish();
                }
                if (pendingPublicCourse) {
                    startMainActivity();
                    if (UserInfoUtils.isCardValid()) {
                        PublicCourseActivity.start(WelcomeAdvActivity.this);
                    } else {
                        UnApplyPublicCourseActivity.launch(WelcomeAdvActivity.this);
                    }
                    finish();
                }
                if (pendingReportId != -1) {
                    startMainActivity();
                    ReportDetailActivity.start(WelcomeAdvActivity.this, pendingReportId);
                    finish();
                }
            }
        }
    };

    /**
     * Set from the ad's isSkip value (1 means skippable); it controls both the label text and
     * whether tapping the label does anything.
     */
    private boolean skippable = true;
    /**
     * Runs each Timer tick on the main thread, because the TimerTask runs on the Timer's own
     * thread and cannot touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                countdown--;
                // With a show time of 3 the label reads "跳过3", then "跳过2" after one second and
                // "跳过1" after two; on the third tick countdown hits 0, the timer is cancelled and
                // MainActivity opens, about 3 seconds in all.
                if (countdown == 0) {
                    countdownTimer.cancel();
                    startMainWithEnterType();
                } else {
                    // Non-skippable ads show only the bare number, with no skip prefix.
                    if (skippable) {
                        skipTimeView.setText("跳过" + countdown);
                    } else {
                        skipTimeView.setText(String.valueOf(countdown));
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        isShowStatusBarAndTitleBar(false);
        // Views must be found before loadAdFromIntent, which loads the image into welcomeImage and
        // writes the label text.
        initView();
        loadAdFromIntent();
        // Runs after the ad data is loaded so the countdown starts from the ad's show time.
        startCountdownAndBindClicks();
        IntentFilter filter = new IntentFilter("user_login");
        // The receiver is registered for the whole life of the screen so a login finished
        // elsewhere can still reach it; onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // Pressing back stops the ticks and cancels the timer so MainActivity will not
                // open later on its own; the key is then passed on to the superclass.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    countdownTimer.cancel();
                    handler = null;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Plain MainActivity launch with no extras, used under a target screen; it does not finish
     * this screen.
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setClass(WelcomeAdvActivity.this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Opens MainActivity with enterType "enter" and finishes this screen; used when the countdown
     * ends and when skip is tapped.
     */
    private void startMainWithEnterType() {
        Intent intent = new Intent();
        intent.setClass(WelcomeAdvActivity.this, MainActivity.class);
        intent.putExtra("enterType","enter");
        WelcomeAdvActivity.this.startActivity(intent);
        WelcomeAdvActivity.this.finish();
    }

    public void initView() {
        welcomeImage = findViewById(R.id.img_bg_pic_welcome);
        skipTimeView = findViewById(R.id.tv_skip_time);
        advLayout = findViewById(R.id.rl_adv_layout);
    }

    /**
     * Reads the ad entity and the cached image path; the image is loaded only when the path is
     * non-empty, and the countdown keeps its default unless showTime is above 0.
     */
    public void loadAdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            adData = (AdvertisementEntity.ResponseDataBean) intent.getSerializableExtra("ad_entity");
            String imgPath = intent.getStringExtra("imgFilePath");
            if (!TextUtils.isEmpty(imgPath)) {
                Logger.info("imgFilePath---->" + imgPath);
                Glide.with(WelcomeAdvActivity.this)
                        .load(new File(imgPath)).into(welcomeImage);
            }
            skippable = adData.getIsSkip() == 1;
        }
        if (adData.getShowTime() > 0) {
            countdown = adData.getShowTime();
        }
        if (skippable) {
            skipTimeView.setText("跳过" + countdown);
        } else {
            skipTimeView.setText(String.valueOf(countdown));
        }
    }

    public void startCountdownAndBindClicks() {
        countdownTimer = new Timer();
        // The first tick comes after a 1000 ms delay and then one every 1000 ms, so each tick
        // stands for one second of countdown.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);

            }
        }, 1000, 1000);

        skipTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the label of a non-skippable ad does nothing; the countdown keeps
                // running until it reaches zero.
                if (!skippable) {
                    return;
                }
                // The null check skips stopping when the countdown was already stopped, but
                // MainActivity still opens.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    countdownTimer.cancel();
                    handler = null;
                }
                startMainWithEnterType();
            }
        });
        advLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ad layout is registered with this listener, so this check matches every call
        // made by this code.
        if (v.getId() == R.id.rl_adv_layout) {
            sourceType = adData.getSourceType();
            sourceId = adData.getSourceId();
            Intent intent = new Intent();
            // isShowModule 0 sends the tap to a specific screen by sourceType; 1 opens a
            // main-screen module instead.
            if (adData.getIsShowModule() == 0) {
                // A null handler means an earlier tap or back press already stopped the countdown,
                // so later taps open nothing but are still logged below.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    countdownTimer.cancel();
                    handler = null;
                    skipTimeView.setText("跳过");
                    // Every branch starts MainActivity first and then the target; a sourceType not
                    // listed here stops the countdown and opens nothing.
                    if (sourceType == 1) {
                        startMainActivity();
                        intent.setClass(WelcomeAdvActivity.this, NewsDetailActivity.class);
                        intent.putExtra("articleId", sourceId);
                        startActivity(intent);
                        finish();
                    } else if (sourceType == 2) {
                        startMainActivity();
                        intent.setClass(WelcomeAdvActivity.this, AutoNewsDetailActivity.class);
                        intent.putExtra("articleId", sourceId);
                        startActivity(intent);
                        finish();
                    } else if (sourceType == 3) {
                        startMainActivity();
                        // A sourceId of 0 opens the topic from the ad's title, URL and share info;
                        // any other id opens the native topic screen for that id.
                        if (sourceId == 0) {
                            SpecialTopicActivity.launchWithShareInfo(WelcomeAdvActivity.this, sourceId, adData.getTitle(), adData.getUrl(), adData.getShareInfo());
                        } else {
                            SpecialTopicNativeActivity.start(WelcomeAdvActivity.this, sourceId);
                        }
                        finish();
                    } else if (sourceType == 4) {
                        // When not logged in, the report id is saved and login is started with
                        // "welcomeAd", so loginReceiver can open the report after login; this
                        // screen stays open meanwhile.
                        if (UserInfoUtils.isLoggedIn()) {
                            startMainActivity();
                            ReportDetailActivity.start(this, sourceId);
                            finish();
                        } else {
                            pendingReportId = sourceId;
                            LoginActivity.start(this, false, "welcomeAd");
                        }
                    } else if (sourceType == 5) {
                        startMainActivity();
                        intent.setClass(WelcomeAdvActivity.this, EnterpriseIndexActivity.class);
                        intent.putExtra("companyId", sourceId);
                        startActivity(intent);
                        finish();
                    } else if (sourceType == 6) {
                        startMainActivity();
                        intent.setClass(WelcomeAdvActivity.this, AdActivity.class);
                        intent.putExtra("title", adData.getTitle());
                        intent.putExtra("URL", adData.getUrl());
                        intent.putExtra("ad_flag", true);
                        intent.putExtra("ad_entity", adData);
                        intent.putExtra("shareSourceType", "LaunchAdvert");
                        startActivity(intent);
                        finish();
                    } else if (sourceType == 7) {
                        startMainActivity();
                        ProductionSalesActivity.start(WelcomeAdvActivity.this, adData.getUrl());
                        finish();
                    } else if (sourceType == 8 && adData.getModuleVaule() == 8) {
                        if (UserInfoUtils.isLoggedIn()) {
                            startMainActivity();
                            LiveActivity.start(this, sourceId);
                            finish();
                        } else {
                            pendingLiveId = sourceId;
                            LoginActivity.start(this, false, "welcomeAd");
                        }
                    } else if (sourceType == 9) {
                        startMainActivity();
                        SelectEnterpriseFinishActivity.launch(this, null, String.valueOf(sourceId));
                        finish();
                    } else if (sourceType == 10) {
                        // Member and public-course ads keep only a boolean while waiting for
                        // login, since their targets take no id.
                        if (UserInfoUtils.isLoggedIn()) {
                            startMainActivity();
                            if (UserInfoUtils.isCardValid()) {
                                MemberCenterActivity.start(WelcomeAdvActivity.this);
                            } else {
                                OpenMemberActivity.launch(WelcomeAdvActivity.this);
                            }
                            finish();
                        } else {
                            pendingMember = true;
                            LoginActivity.start(this, false, "welcomeAd");
                        }
                    } else if (sourceType == 11) {
                        if (UserInfoUtils.isLoggedIn()) {
                            startMainActivity();
                            if (UserInfoUtils.isCardValid()) {
                                PublicCourseActivity.start(WelcomeAdvActivity.this);
                            } else {
                                UnApplyPublicCourseActivity.launch(WelcomeAdvActivity.this);
                            }
                            finish();
                        } else {
                            pendingPublicCourse = true;
                            LoginActivity.start(this, false, "welcomeAd");
                        }
                    } else if (sourceType == 12) {
                        startMainActivity();
                        YZStoreActivity.start(WelcomeAdvActivity.this, null, adData.getUrl());
                        finish();
                    } else if (sourceType == 13) {
                        startMainActivity();
                        EnterpriseRankDetailActivity.launch(this, sourceId);
                        finish();
                    } else if (sourceType == 14) {
                        startMainActivity();
                        AllEnterpriseRankActivity.launch(this);
                        finish();
                    } else if (sourceType == 15) {
                        startMainActivity();
                        VoteDetailActivity.start(this, sourceId);
                        finish();
                    }else if(sourceType == 17) {
                        startMainActivity();
                        PublishPurchaseNeedsActivity.launch(this);
                        finish();
                    }else if(sourceType == 18) {
                        startMainActivity();
                        SpecialTopicReviewActivity.startTopicReview(this, sourceId);
                        finish();
                    }else if(sourceType == 19) {
                        startMainActivity();
                        WholeSceneActivity.start(this);
                        finish();
                    }else if(sourceType == 22) {
                        startMainActivity();
                        WebNavigator.open(this, adData.getUrl());
                        finish();
                    }
                }
            } else if (adData.getIsShowModule() == 1) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    countdownTimer.cancel();
                    handler = null;
                    if (adData.getModuleVaule() == 5) {
                        Intent intents = new Intent();
                        intents.setClass(WelcomeAdvActivity.this, MainActivity.class);
                        intents.putExtra("welcomeAd", 5);
                        startActivity(intents);
                        finish();
                    } else if (adData.getModuleVaule() == 6) {
                        Intent intents = new Intent();
                        intents.setClass(WelcomeAdvActivity.this, MainActivity.class);
                        intents.putExtra("welcomeAd", 6);
                        startActivity(intents);
                        finish();
                    } else {
                        Intent intents = new Intent();
                        intents.setClass(WelcomeAdvActivity.this, MainActivity.class);
                        startActivity(intents);
                        finish();
                    }
                }
            }
            // Logged on every tap of the ad layout, including taps made after the countdown was
            // already stopped.
            Analytics.onEvent(this, "advertising_appStart");
        }
    }

}
