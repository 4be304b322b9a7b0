/*
 * Shows a news tag page: a collapsing header with the tag name, slogan and banner, a title
 * indicator over a ViewPager, a comment input bar and a share button. onCreate binds the views,
 * reads the intent extras and registers listeners, then requests the tag info; its callback fills
 * the header and builds the indicator before the pager adapter. Without isEn the pager holds a
 * chat room fragment at 0 and a SynthesisFragment at 1; with isEn it holds only the
 * SynthesisFragment. A sent comment leaves as an EventBus event, and its outcome comes back
 * through onReceiveMessage.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galvinor.tvn.adapter.NewsTagIndicatorAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.NewsTagBean;
import com.galvinor.tvn.bean.NewsTagInfoBean;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.share.ShareDialog2;
import app.share.EmptyShareListener;
import app.util.UserInfoUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.error.ErrorInfo;
import net.melsatia.ResultCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * 新闻标签详情
 */
public class TagNewsActivity extends BaseActivity {
    /**
     * Passed to getTagShareInfoV2 along with the tag id and language flag.
     */
    public static final int PAGE_SIZE = 5;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public ImageView backIcon;
    public ImageView shareIcon;
    public TextView nameTextView;
    public TextView titleTextView;
    public TextView sloganTextView;
    public ImageView topImage;
    public ScrollIndicatorView indicatorView;
    public ViewPager viewPager;
    public NewsTagIndicatorAdapter indicatorAdapter;
    public ShareDialog2 shareDialog;
    public ShareInfoBean shareInfo;
    /**
     * Read from the intent, 0 when the extra is absent; also copied into every page's arguments
     * and into the share statistics ids.
     */
    public int tagId;

    public RelativeLayout inputContainer;
    public EditText inputEditText;
    public TextView sendTextView;
    public View spaceView;
    /**
     * Last applied space height in px; spaceView is resized only when a new measurement differs
     * from it.
     */
    public int keyboardHeight;
    /**
     * Stays true until a layout pass measures a height difference of 0.
     */
    public boolean firstLayoutPending = true;
    /**
     * Cleared on that first zero-difference pass, after which the navigation bar height is no
     * longer subtracted from measurements.
     */
    public boolean adjustPadding = true;
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    public String tagName;
    /**
     * Overlay that is visible while logged out; clicking it opens login, and the login broadcast
     * hides it.
     */
    public View transView;
    public CommonNavigatorAdapter titleHelper;
    public List<NewsTagInfoBean.ResponseDataBean.TabsBean> tabs;

    /**
     * When true, the page has a single pager page and no discussion title, and it uses the English
     * share dialog.
     */
    public boolean isEn;
    /**
     * Set in both getItem and instantiateItem, so it points at the fragment instance actually held
     * by the pager.
     */
    public SynthesisFragment synthesisFragment;
    public CollapsingToolbarLayout collapsingToolbar;
    /**
     * Receives the local "user_login" broadcast registered in init and unregistered in onDestroy.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            transView.setVisibility(View.GONE);
        }
    };

    /**
     * Sends no isEn extra, so init reads false.
     */
    public static void launch(Context context, int tagId) {
        Intent intent = new Intent(context, TagNewsActivity.class);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    public static void launchEn(Context context, int tagId, boolean isEn) {
        Intent intent = new Intent(context, TagNewsActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("isEn", isEn);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run first because init uses transView and sendTextView; loadTagInfo runs
        // last because it needs tagId and isEn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_news);
        isShowStatusBarAndTitleBar(false);
        setTouchDisabled(true);
        initView();
        init();
        loadTagInfo();
    }

    private void init() {
        tagId = getIntent().getIntExtra("tagId", 0);
        isEn = getIntent().getBooleanExtra("isEn", false);
        // Login is checked once here; later logins reach the overlay only through loginReceiver.
        transView.setVisibility(UserInfoUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The difference between the root height and the bottom of the visible frame is
                // the area hidden below it, such as the keyboard and possibly the navigation bar.
                Rect visibleFrame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDiff = screenHeight - (visibleFrame.bottom);
                // A zero difference on the first measured pass means the navigation bar is not
                // counted in the difference, so subtracting it from later measurements is turned
                // off.
                if (firstLayoutPending && heightDiff == 0) {
                    firstLayoutPending = false;
                    adjustPadding = false;
                }
                // Example: root 2000 px, visible bottom 1200 px and navigation bar 100 px give 800
                // - 100 = 700 px.
                if (adjustPadding) {
                    heightDiff -= getNavigationBarHeight();
                }
                // The resulting spacer height lifts the input bar by the measured amount; a closed
                // keyboard measures 0 and collapses it.
                if (heightDiff != keyboardHeight) {
                    keyboardHeight = heightDiff;
                    ViewGroup.LayoutParams paramsSpace = spaceView.getLayoutParams();
                    paramsSpace.height = keyboardHeight;
                    spaceView.setLayoutParams(paramsSpace);
                }
            }
        };
        // Removed again in onDestroy through the same view's observer.
        sendTextView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        // Both registrations are balanced by unregistering in onDestroy.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
    }

    private void initView() {
        appBarLayout = findViewById(R.id.activity_tag_news_appBarLayout);
        toolbar = findViewById(R.id.activity_tag_news_toolBar);
        backIcon = findViewById(R.id.activity_tag_news_titleBar_back_iv);
        shareIcon = findViewById(R.id.activity_tag_news_titleBar_share_iv);
        nameTextView = findViewById(R.id.activity_tag_news_name_tv);
        sloganTextView = findViewById(R.id.activity_tag_news_slogan_tv);
        viewPager = findViewById(R.id.activity_tag_news_viewpager);
        topImage = findViewById(R.id.activity_tag_news_top_iv);
        titleTextView = findViewById(R.id.activity_tag_news_titleBar_title_tv);
        inputContainer = findViewById(R.id.activity_tag_news_input_container_ll);
        inputEditText = findViewById(R.id.activity_tag_news_et);
        sendTextView = findViewById(R.id.activity_tag_news_send_tv);
        spaceView = findViewById(R.id.spaceView);
        transView = findViewById(R.id.activity_tag_news_trans_view);
        collapsingToolbar = findViewById(R.id.activity_tag_news_img_container);
        indicatorView = findViewById(R.id.activity_tag_news_indicator_view);

        // Status bar height plus 48 dp marks where the header text starts and where the collapsed
        // bar ends. For example, 72 px plus 144 px at density 3 gives 216 px.
        int topMargin = DensityUtil.getStatusBarHeight(this) + DensityUtil.dp2px(this, 48.0F);
        // The toolbar content is pushed below the status bar, because the activity hides its own
        // status and title bars.
        toolbar.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        ViewGroup.MarginLayoutParams nameLayoutParams = (ViewGroup.MarginLayoutParams) nameTextView.getLayoutParams();
        nameLayoutParams.topMargin = topMargin;
        nameTextView.setLayoutParams(nameLayoutParams);
        ViewGroup.MarginLayoutParams sloganLayoutParams = (ViewGroup.MarginLayoutParams) sloganTextView.getLayoutParams();
        // The slogan sits 28 dp below the top of the name.
        sloganLayoutParams.topMargin = DensityUtil.dp2px(this, 28.0F) + topMargin;
        sloganTextView.setLayoutParams(sloganLayoutParams);
        // Posted on the view so the offset listener is attached later on the main thread, carrying
        // topMargin as the collapsed inset.
        sloganTextView.post(new AppBarSetupRunnable(this, topMargin));

        transView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is re-checked on click, since the overlay may still be visible when a
                // click arrives.
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(TagNewsActivity.this, false, "news_chatroom_comment");
                }
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is shown only for text that is not blank after trimming.
                sendTextView.setVisibility(editable.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated quick taps are dropped, so one comment is not posted several times.
                if (ClickUtils.isFastDoubleClick()) return;
                // The trimmed text travels in the event; the same "tag_news_comment" key
                // identifies the reply handled in onReceiveMessage.
                MessageEvent stringMessageEvent = new MessageEvent("tag_news_comment");
                stringMessageEvent.setSendValue(inputEditText.getText().toString().trim());
                EventBus.getDefault().post(stringMessageEvent);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
    }

    private void loadTagInfo() {
        ApiServiceFactory.getInstance().getArticleApi().getTagShareInfoV2(tagId, isEn, PAGE_SIZE, new ResultCallback<NewsTagBean>() {
            @Override
            public void onResult(NewsTagBean newsTagBean, Object o) {
                // The callback can arrive after the activity is gone, so it is ignored then.
                if (isDestroyed()) return;
                String hit;
                // The page is filled only for response code 1001 with data present; any other
                // result, and onError, leave the header and pager empty.
                if (newsTagBean.getResponseCode() == 1001 && newsTagBean.getResponseData() != null) {
                    // This may be null, in which case showShareDialog shows a toast instead of a
                    // dialog.
                    shareInfo = newsTagBean.getResponseData().getShareInfo();
                    // tagName is set before setupViewPager, so the fragments receive it in their
                    // arguments.
                    if (newsTagBean.getResponseData().getTagName() != null) {
                        tagName = newsTagBean.getResponseData().getTagName();
                        nameTextView.setText(newsTagBean.getResponseData().getTagName());
                        titleTextView.setText(newsTagBean.getResponseData().getTagName());
                    }

                    // A slogan with a linked news item opens that article on click; otherwise a
                    // fixed slogan is shown with no click action.
                    if (newsTagBean.getResponseData().getNews() != null && !TextUtils.isEmpty(newsTagBean.getResponseData().getNews().getDescribe())) {
                        sloganTextView.setText(newsTagBean.getResponseData().getNews().getDescribe());
                        sloganTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NewsDetailActivity.start(TagNewsActivity.this, newsTagBean.getResponseData().getNews().getSourceId(), false);
                            }
                        });
                    } else {
                        sloganTextView.setText(isEn ? "China Automotive News" : "示例资讯");
                    }
                    ImageLoadUtils.loadRoundedSized(TagNewsActivity.this, newsTagBean.getResponseData().getBanner(), topImage, R.color.white, R.mipmap.news_tag_bg);
                    // Counts of 5 or more digits are shortened to units of ten thousand,
                    // truncating. 12345 becomes "1.2万", 123456 becomes "12万", 1234567 becomes
                    // "123万", and 12345678 takes length 8 + 4 - 8 = 4 digits and becomes "1234万".
                    hit = String.valueOf(newsTagBean.getResponseData().getShowHits());
                    if (hit.length() > 4) {
                        if (hit.length() < 6) {
                            hit = hit.charAt(0) + "." + hit.charAt(1) + "万";
                        } else if (hit.length() < 7) {
                            hit = hit.substring(0, 2) + "万";
                        } else if (hit.length() < 8) {
                            hit = hit.substring(0, 3) + "万";
                        } else {
                            hit = hit.substring(0, hit.length() + 4 - 8) + "万";
                        }
                    }
                    // The indicator must exist before setupViewPager, which selects index 1 on it.
                    setupIndicator(newsTagBean.getResponseData().getTabs(), hit);
                    setupViewPager();
                }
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
     * The initial jump to page 1 happens before the page listener is added, so that jump does not
     * change the input bar's visibility.
     */
    private void setupViewPager() {

        TagNewsActivity.ViewPagerAdapter viewPagerAdapter = new TagNewsActivity.ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Without isEn, the pager opens on the SynthesisFragment, and indicator index 1, its first
        // category, is highlighted.
        if (!isEn) {
            viewPager.setCurrentItem(1);
            selectIndicator(1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (isEn) {
                    return;
                }
                // The comment input bar is shown only on the chat room page.
                inputContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                if (position == 0) {
                    selectIndicator(0);
                } else {
                    // The fragment may not exist yet, hence the null check.
                    if (synthesisFragment != null) {
                        synthesisFragment.updateCurrentTab();
                    }
                }
            }
        });
    }

    private void setupIndicator(List<NewsTagBean.ResponseDataBean.TabsBean> tabs, String hint) {
        // With no tabs, no indicator is built and indicatorAdapter stays null.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        List<String> cateTitleList = new ArrayList<>();
        if (!isEn) {
            // Without isEn, an extra first title built from the shortened hit count shifts every
            // category title by one index.
            cateTitleList.add(String.format("%s人在讨论", hint));
        }
        for (NewsTagBean.ResponseDataBean.TabsBean tabsBean : tabs) {
            cateTitleList.add(tabsBean.getCategoryName());
        }
        indicatorAdapter = new NewsTagIndicatorAdapter(this, cateTitleList);
        indicatorAdapter.setOnTagClickListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String s, int position) {
                // With isEn, the indices match the fragment's tabs directly.
                if (isEn) {
                    if (synthesisFragment != null) {
                        synthesisFragment.scrollToTab(position);
                    }
                    return;
                }
                if (position == 0) {
                    viewPager.setCurrentItem(0);
                    return;
                }
                // Without isEn, index n > 0 opens page 1 and scrolls its fragment to tab n - 1.
                viewPager.setCurrentItem(1);
                if (synthesisFragment != null) {
                    synthesisFragment.scrollToTab(position - 1);
                }
            }
        });

        indicatorView.setLeftPadding(DensityUtil.dp2px(this, 7.5f));
        indicatorView.setAdapter(indicatorAdapter);
    }

    /**
     * The dialog is built once from the shareInfo at that time and reused on later taps.
     */
    private void showShareDialog() {
        if (shareInfo == null) {
            ToastUtils.showMessage("获取分享信息失败");
            return;
        }

        if (isEn) {
            showEnShareDialog();
            return;
        }

        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
            shareDialog.setStatIds("ArticleTagDetail", tagId + "");
        }
        shareDialog.show();
    }

    /**
     * The default targets are replaced by four items, each given an image, a label and an id; send
     * errors show a toast and successes do nothing.
     */
    private void showEnShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
            shareDialog.setErrorMessage(getResources().getString(R.string.apk_un_exist_en));
            shareDialog.setStatIds("ArticleTagDetail", tagId + "");
            List<ShareItemBean> list = new ArrayList<>();
            list.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "WeChat", 0));
            list.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "Moments", 1));
            list.add(new ShareItemBean(R.mipmap.umeng_socialize_facebook, "Facebook", 6));
            list.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "Copy link", 5));
            shareDialog.setShareItems(list);
            shareDialog.setResultListener(new EmptyShareListener() {
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.showMessage("Send failed");
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Safe to call before the indicator exists, because it does nothing when the view is null.
     */
    public void selectIndicator(int position) {
        if (indicatorView != null) {
            indicatorView.setSelectedItem(position);
        }
    }

    /**
     * Reads the platform's "navigation_bar_height" dimension by name and returns it in pixels.
     */
    public int getNavigationBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has run.
        hideKeyboard();
    }

    /**
     * Delivered on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
        if (!"tag_news_comment".equals(event.getMessage())) {
            return;
        }
        // Only a successful send clears the input and hides the keyboard; a failed send keeps the
        // text for another try.
        if (event.isSuccess()) {
            inputEditText.setText("");
            hideKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK tied to this activity and removes every listener and receiver
        // registered in init.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // The null check covers the case where init never created the listener.
        if (keyboardLayoutListener != null) {
            sendTextView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareDialog != null) {
            // Permission results are passed to EasyPermissions with the share dialog as the
            // receiver, only once that dialog exists.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share SDK can finish flows that returned from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds two pages without isEn (chat room, then synthesis) or one page with it.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // With isEn, position 0 is the SynthesisFragment.
            if (position == 0 && !isEn) {
                fragment = new TagNewsChatRoomFragment();
            } else {
                synthesisFragment = new SynthesisFragment();
                fragment = synthesisFragment;
            }
            // Both page types get the same tagId, isEn and tagName arguments.
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", tagId);
            bundle.putBoolean("isEn", isEn);
            bundle.putString("tagName", tagName);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return isEn ? 1 : 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentStatePagerAdapter can restore a saved fragment without calling getItem, so
            // the reference is re-captured here as well.
            Object item = super.instantiateItem(container, position);
            if (item instanceof SynthesisFragment) {
                synthesisFragment = (SynthesisFragment) item;
            }
            return item;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager recreate every page whenever the adapter is
            // notified of a change.
            return POSITION_NONE;
        }
    }

}
