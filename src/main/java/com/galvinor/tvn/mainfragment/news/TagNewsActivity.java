/*
 * Shows the news feed for a single tag, with a two-page pager (article list and chat room) under a
 * collapsing header with share and back buttons. onCreate binds the views, then reads the tag id
 * and language from the intent and wires listeners, then requests the tag info, in that order
 * because each step uses what the previous one set. The tag info response supplies the header
 * name, the share data and the view count that is inserted into the second tab title, and only
 * then is the tab strip built. A bottom comment box is shown on the chat page; its send button
 * posts an EventBus message, and a matching success message clears it. A global-layout listener
 * measures the soft keyboard and resizes a spacer view so the box stays above it.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.NewsTagInfoBean;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.share.CommonShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.core.api.ApiManager;
import app.share.ShareResultListener;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.WindowUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import network.callback.RequestCallback;
import network.error.RequestError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class TagNewsActivity extends BaseActivity {

    /**
     * Read from the intent in init and passed both to the tag info request and to every pager
     * fragment's arguments.
     */
    public int tagId;
    public boolean isEn;

    public AppBarLayout appBarLayout;
    public Toolbar toolBar;

    public ImageView backImage;
    public ImageView shareImage;
    public TextView sloganText;
    public TextView nameText;

    public MagicIndicator indicator;

    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Titles of the two pages; the second is a format string whose placeholder is replaced in
     * place with the view count once tag info loads, and the array length also sets the page count
     * of both the pager and the tab strip.
     */
    public String[] tabTitles = new String[]{"最新", "%s人在讨论"};

    public ViewPager viewPager;

    public ShareInfoBean shareInfo;

    public TextView titleText;

    public CommonShareDialog shareDialog;
    public RelativeLayout inputContainer;
    public EditText editText;
    public TextView sendText;
    public View spaceView;
    /**
     * Last measured keyboard height in pixels, kept so the spacer is only resized when the value
     * changes.
     */
    public int keyboardHeight;
    /**
     * Stays true until the first layout pass that sees no height gap; that pass marks the device
     * as having no navigation bar.
     */
    public boolean keyboardCheckPending = true;
    /**
     * Assumed true until a zero height gap is seen; while true, the navigation bar height is
     * subtracted from every measured gap.
     */
    public boolean hasNavigationBar = true;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public View transView;

    /**
     * 登录广播
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A login broadcast hides the overlay that init shows to logged-out users.
            transView.setVisibility(View.GONE);
        }
    };

    /**
     * Puts no language extra, so init reads the default false and the page uses Chinese text.
     */
    public static void launch(Context context, int tagId) {
        Intent intent = new Intent(context, TagNewsActivity.class);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    public static void launchWithLanguage(Context context, int tagId, boolean isEn) {
        Intent intent = new Intent(context, TagNewsActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("isEn", isEn);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before init, which writes to the views, and init before loadTagInfo,
        // which sends the tagId and isEn that init reads.
        setContentView(R.layout.activity_tag_news);
        isShowStatusBarAndTitleBar(false);
        setTranslucentStatusBar(true);

        initView();
        init();
        loadTagInfo();
    }

    private void init() {
        tagId = getIntent().getIntExtra("tagId", 0);
        isEn = getIntent().getBooleanExtra("isEn", false);
        sloganText.setText(isEn ? "China Automotive News" : "环宇车讯");
        // Logged-out users get an overlay whose click opens the login screen; a login broadcast
        // hides it again.
        transView.setVisibility(UserInfoUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The comment box is only for the chat page at index 1, so it is hidden on the
                // article page at index 0.
                inputContainer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The gap between the root view's bottom and the visible frame's bottom covers the
                // keyboard plus any navigation bar, and is zero when neither is present.
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // A zero gap can only occur with no navigation bar, so this clears the flag that
                // would otherwise subtract a bar height. Once cleared, it is never set back.
                if (keyboardCheckPending && heightDiff == 0) {
                    // 说明无导航栏
                    keyboardCheckPending = false;
                    hasNavigationBar = false;
                }
                if (hasNavigationBar) {
                    // Example: root height 2000, visible bottom 1100, navigation bar 100 gives a
                    // gap of 900 and a keyboard height of 800; with the keyboard closed, a bottom
                    // of 1900 gives 0.
                    heightDiff = heightDiff - getNavigationBarHeight();
                }
                if (heightDiff != keyboardHeight) {
                    keyboardHeight = heightDiff;
                    ViewGroup.LayoutParams params = spaceView.getLayoutParams();
                    // The spacer takes the keyboard height, pushing the comment box up by that
                    // amount, or back down to zero when the keyboard closes.
                    params.height = keyboardHeight;
                    spaceView.setLayoutParams(params);
                }
            }
        };

        // Registered on sendText's observer and removed from the same view in onDestroy.
        sendText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        EventBus.getDefault().register(this);
        // 注册登录广播
        IntentFilter intentFilter = new IntentFilter("user_login");
        // Local broadcast for the "user_login" action, unregistered in onDestroy.
        LocalBroadcastManager.getInstance(TagNewsActivity.this).registerReceiver(loginReceiver, intentFilter);
    }

    private void initView() {
        appBarLayout = findViewById(R.id.activity_tag_news_appBarLayout);
        toolBar = findViewById(R.id.activity_tag_news_toolBar);
        backImage = findViewById(R.id.activity_tag_news_titleBar_back_iv);
        shareImage = findViewById(R.id.activity_tag_news_titleBar_share_iv);
        nameText = findViewById(R.id.activity_tag_news_name_tv);
        sloganText = findViewById(R.id.activity_tag_news_slogan_tv);
        indicator = findViewById(R.id.activity_tag_news_indicator);
        viewPager = findViewById(R.id.activity_tag_news_viewpager);
        ImageView topImage = findViewById(R.id.activity_tag_news_top_iv);
        titleText = findViewById(R.id.activity_tag_news_titleBar_title_tv);
        inputContainer = findViewById(R.id.activity_tag_news_input_container_ll);
        editText = findViewById(R.id.activity_tag_news_et);
        sendText = findViewById(R.id.activity_tag_news_send_tv);
        spaceView = findViewById(R.id.spaceView);
        transView = findViewById(R.id.activity_tag_news_trans_view);

        // The header collapses over the distance from the top image height down to the status bar
        // plus 48dp toolbar.
        final int imageHeight = topImage.getLayoutParams().height;
        final int collapsedHeight = DensityUtil.getStatusBarHeight(this) + DensityUtil.dp2px(this, 48);
        // Top padding moves the toolbar content below the translucent status bar.
        toolBar.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Once the header has scrolled at least half its collapsible range, it switches to
                // dark icons, a light status bar and a visible title. Example: image 600px,
                // collapsed height 200px, range 400px, so an offset of -200 gives 0.5 and the
                // collapsed style.
                if ((float) Math.abs(verticalOffset) / (imageHeight - collapsedHeight) >= 0.5f) {
                    backImage.setImageResource(R.mipmap.ic_title_back);
                    shareImage.setImageResource(R.mipmap.icon_share_new);
                    WindowUtil.setLightStatusBar(getWindow(), true);

                    titleText.setVisibility(View.VISIBLE);
                } else {
                    backImage.setImageResource(R.mipmap.icon_enterprise_back);
                    shareImage.setImageResource(R.mipmap.icon_enterprise_share);
                    WindowUtil.setLightStatusBar(getWindow(), false);

                    titleText.setVisibility(View.GONE);
                }
            }
        });

        transView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay stays clickable after login until the broadcast hides it, so the
                // login screen only opens while logged out.
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(TagNewsActivity.this, false, "");
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button appears only when the text has non-whitespace characters.
                sendText.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastClick suppresses rapid repeat taps so the same comment is not
                // posted twice.
                if (!ClickUtils.isFastClick()) {
                    // The event carries the trimmed text under the name "tag_news_comment"; the
                    // same name is checked in onReceiveMessage to clear the box on success.
                    MessageEvent messageEvent = new MessageEvent("tag_news_comment");
                    messageEvent.setSendValue(editText.getText().toString().trim());
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void loadTagInfo() {
        // Callbacks do nothing on start or error, so on failure the header stays unnamed,
        // shareInfo stays null and the tab strip is never built.
        ApiManager.getInstance().getNewsApi().getTagInfo(tagId, isEn, new RequestCallback<NewsTagInfoBean>() {
            @Override
            public void onSuccess(NewsTagInfoBean newsTagInfoBean, Object tag) {
                // All updates happen only when the response code equals 1001 and the data is
                // non-null.
                if (newsTagInfoBean.getResponseCode() == 1001) {
                    if (newsTagInfoBean.getResponseData() != null) {
                        // Stored for share(), which shows a toast instead of a dialog while this
                        // is still null.
                        shareInfo = newsTagInfoBean.getResponseData().getShareInfo();

                        if (newsTagInfoBean.getResponseData().getTagName() != null) {
                            nameText.setText(newsTagInfoBean.getResponseData().getTagName());
                            titleText.setText(newsTagInfoBean.getResponseData().getTagName());
                        }

                        String showHitText = String.valueOf(newsTagInfoBean.getResponseData().getShowHits());
                        // Counts of up to four digits are shown as they are. Longer ones are cut,
                        // not rounded, into units of 万: 12345 becomes "1.2万", 123456 "12万",
                        // 1234567 "123万", and 12345678 keeps length minus four digits, giving
                        // "1234万".
                        if (showHitText.length() > 4) {
                            if (showHitText.length() < 6) {
                                showHitText = showHitText.charAt(0) + "." + showHitText.charAt(1) + "万";
                            } else if (showHitText.length() < 7) {
                                showHitText = showHitText.substring(0, 2) + "万";
                            } else if (showHitText.length() < 8) {
                                showHitText = showHitText.substring(0, 3) + "万";
                            } else {
                                showHitText = showHitText.substring(0, showHitText.length() + 4 - 8) + "万";
                            }
                        }

                        // This overwrites the template, so the array then holds final text for the
                        // tab strip built next.
                        tabTitles[1] = String.format(tabTitles[1], showHitText);
                        // The tab strip is built only here, after the title is final, so it stays
                        // empty until tag info arrives.
                        setupNavigator();
                    }
                }
            }

            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onError(RequestError error, Object tag) {

            }
        });
    }

    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setLeftPadding(DensityUtil.dp2px(this, 10));
        // A pivot of 0.25 makes the strip scroll so the selected tab sits about a quarter of the
        // way across.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));

        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setMinScale(0.89f);
                pagerTitleView.setText(tabTitles[position]);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black_low));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                pagerTitleView.setTextSize(17);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager; ViewPagerHelper.bind at the end of this
                        // method carries pager scrolls back to the indicator.
                        viewPager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below, not at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 5));
                linePagerIndicator.setColors(getResources().getColor(R.color.text_color_blue));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return linePagerIndicator;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set, whose only effect is its overridden intrinsic width,
        // which puts 12dp gaps between the tab titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TagNewsActivity.this, 12);
            }
        });
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to EasyPermissions with the share dialog as the receiver, and only
        // once a dialog has been created.
        if (shareDialog != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    private void share() {
        if (shareInfo == null) {
            ToastUtils.showToast("获取分享信息失败");
            return;
        }
        // English pages use a dialog with its own set of share targets, built in shareEn.
        if (isEn) {
            shareEn();
            return;
        }

        // The dialog is built once from the shareInfo present on the first tap and reused after
        // that.
        if (shareDialog == null) {
            shareDialog = new CommonShareDialog(TagNewsActivity.this
                    , shareInfo.getTitle()
                    , shareInfo.getDescription()
                    , shareInfo.getLink()
                    , shareInfo.getImage());
        }
        shareDialog.show();
    }

    private void shareEn() {
        if (shareDialog == null) {
            // Shares the shareDialog field with share(); because isEn is fixed for the activity's
            // life, only one of the two builders ever fills it.
            shareDialog = new CommonShareDialog(this, shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
            shareDialog.setUninstalledTip(getResources().getString(R.string.apk_un_exist_en));
            List<ShareItemBean> shareItemBeanList = new ArrayList<>();
            // Each item takes an icon, a label and an integer passed to ShareItemBean, in display
            // order.
            shareItemBeanList.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "WeChat", 0));
            shareItemBeanList.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "Moments", 1));
            shareItemBeanList.add(new ShareItemBean(R.mipmap.umeng_socialize_facebook, "Facebook", 6));
            shareItemBeanList.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "Copy link", 5));
            shareDialog.setShareItems(shareItemBeanList);
            // Successful results are ignored; only failures show a toast.
            shareDialog.setShareResultListener(new ShareResultListener() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showToast("Send failed");
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so shares that return through another app can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMeng share instance and undoes every registration made in init: EventBus,
        // the layout listener and the login receiver.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        sendText.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

        // 取消登录广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard after the default back handling.
        hideSoftInput();
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Only the comment message name is handled; on success the box is emptied and the keyboard
        // hidden, while a failed result leaves the text for another try.
        if ("tag_news_comment".equals(message)) {
            if (messageEvent.isSuccess()) {
                editText.setText("");
                hideSoftInput();
            }
        }
    }

    public int getNavigationBarHeight() {
        Resources resources = this.getResources();
        // Looks up the system "navigation_bar_height" dimension by name in the android package and
        // returns its size in pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Builds a fresh fragment for each page; page 0 is the article list and page 1 the chat room,
     * both given tagId and isEn as arguments.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are mapped, matching the two entries in tabTitles.
            Fragment fragment = null;
            if (position == 0) {
                fragment = new TagNewsArticleFragment();
            } else if (position == 1) {
                fragment = new TagNewsChatRoomFragment();
            }
            Bundle arguments = new Bundle();
            arguments.putInt("tagId", tagId);
            arguments.putBoolean("isEn", isEn);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed, so it rebuilds them
            // through getItem whenever the adapter is notified.
            return POSITION_NONE;
        }
    }
}
