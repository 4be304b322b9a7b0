/*
 * Shows the results screen for an enterprise keyword search, with filter chips for category,
 * region and custom type, and a share button. Search criteria arrive as intent extras in onCreate
 * and are kept in fields. triggerSearch and doSearch update the header labels from those fields.
 * refreshFragments then passes the fields to every registered SearchFragmentCallback, which the
 * pager's fragment is expected to use to reload. Popup confirm handlers in onClick change the
 * fields and call doSearch again. The share button fetches share data from the server before the
 * platform dialog opens.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.linkedin.LinkedIn;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.DailyRankBean;
import com.galvinor.tvn.bean.EnterpriseListShareEntity;
import com.galvinor.tvn.component.CustomViewPager;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchByWordFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.imageviewer.SearchHistory;
import app.dialog2.MultiDialog;
import h.k.a.k.OnAreaConfirmListener;
import h.k.a.k.OnCategoryInitListener;
import h.k.a.k.OnCategoryConfirmListener;
import h.k.a.k.OnProvinceSelectListener;
import h.k.a.k.OnCategorySelectListener;
import h.k.a.k.OnResetListener;
import h.k.a.k.OnCustomTypeListener;
import h.k.a.k.OnCitySelectListener;
import app.util.ToastUtils;
import app.util.DensityUtil;
import h.k.a.o.ArrowUtils;
import h.k.a.p.AreaPopupWindow;
import h.k.a.p.CategoryPopupWindow;
import h.k.a.p.CustomTypePopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


/**
 * 搜索结果页面
 */
public class SearchKeywordsResultActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call, so initViews
     * and setupSearchListeners must run after it.
     */
    @BindView(R.id.left_back_enterprise)
    public ImageView leftBack;
    @BindView(R.id.search_cancel_tv_enterprise)
    public TextView searchCancelTv;
    @BindView(R.id.tv_all_nation_search_enterprise)
    public TextView tvAllNation;
    @BindView(R.id.img_purchase_type_enterprise)
    public ImageView img_purchase_type_enterprise;
    @BindView(R.id.img_search_share_enterprise)
    public ImageView img_search_share;
    /**
     * Editable keyword box; it alternates with tv_search_words, so at any moment exactly one of
     * the two is set visible by the search and edit handlers.
     */
    @BindView(R.id.search_search_et_enterprise)
    public EditText mSearchEt;
    /**
     * Custom pager whose setScanScroll switches swiping off in initViews and back on in
     * refreshFragments after the first search.
     */
    @BindView(R.id.search_view_pager_enterprise)
    public CustomViewPager mViewPager;
    @BindView(R.id.search_division_line_view_enterprise)
    public View mDivisionLine;
    @BindView(R.id.tv_type_kind_enterprise)
    public TextView tvAutoType;
    @BindView(R.id.ll_type_kind_enterprise)
    public LinearLayout ll_type_kind;
    @BindView(R.id.img_type_kind_enterprise)
    public ImageView img_type_kind_enterprise;
    @BindView(R.id.tv_auto_type_enterprise)
    public TextView tvCustom;
    @BindView(R.id.img_auto_type_enterprise)
    public ImageView img_auto_type_enterprise;
    @BindView(R.id.ll_edit_layout_enterprise)
    public LinearLayout ll_edit_layout;
    @BindView(R.id.ll_search_edit_bg_enterprise)
    public LinearLayout ll_search_edit_bg;
    @BindView(R.id.img_edit_close_enterprise)
    public ImageView img_edit_close;
    /**
     * Read-only keyword label shown after a search; tapping it leaves for
     * SearchEnterpriseActivity, as the close icon does.
     */
    @BindView(R.id.tv_search_words)
    public TextView tv_search_words;
    /**
     * Anchor view under which all three filter popups are shown.
     */
    @BindView(R.id.ll_show_popup_search_enterprise)
    public ImageView ll_show_popup_search_enterprise;
    @BindView(R.id.ll_search_category_enterprise)
    public LinearLayout ll_search_category;
    @BindView(R.id.ll_search_purchase_type_enterprise)
    public LinearLayout ll_search_purchase_type;
    @BindView(R.id.ll_search_auto_type_enterprise)
    public LinearLayout ll_search_auto_type;

    /**
     * Filter popups built in onCreate; their listeners are replaced on every tap of the matching
     * filter chip in onClick.
     */
    public CategoryPopupWindow categoryPopup;
    public AreaPopupWindow purchaseTypePopup;
    public CustomTypePopupWindow autoTypePopup;
    public MultiDialog shareDialog;
    public ClipboardManager clipboardManager;
    public ClipData clipData;

    /**
     * The pager adapter, the keyword last searched for, and the share dialog built once in
     * initViews.
     */
    public SearchPagerAdapter pagerAdapter;
    public String currentKeyword;
    public SearchHistory searchFilter;
    public ArrayList<String> dataList;
    public DailyRankBean.ResponseDataBean rankData;

    public int searchType;
    public String searchKey;
    /**
     * Mirror the area ids chosen in the area popup and are reset to 0 with them; nothing in this
     * class reads them back.
     */
    public int provinceIndex;
    public int cityIndex;

    /**
     * Filter values sent to the callbacks; 0 for an id means no filter, which is why onCreate only
     * searches on ids above zero and the reset handlers write 0.
     */
    public int categoryId;
    public int provinceId;
    public int cityId;
    public String typeClient;

    /**
     * Display names for the filter labels; doSearch only rewrites a label when its name is
     * non-empty, so an empty name keeps whatever text the label already has.
     */
    public String categoryName;
    public String provinceName;
    public String cityName;
    public String customTypeName;
    public int categoryIndex;

    /**
     * Share payload filled by requestShareInfo from the server response and read when a platform
     * is picked.
     */
    public String shareImage;
    public String shareTitle;
    public String shareDescription;
    public String shareUrl;

    public UMShareListener shareListener;

    /**
     * Callbacks notified on focus and search events; ArrayList allows duplicates, so a listener
     * added twice is notified twice.
     */
    public List<SearchFragmentCallback> fragmentListeners = new ArrayList<>();
    /**
     * Set from the intent keyword or the custom type chosen in the popup, and cleared to "" by the
     * custom-type reset.
     */
    public String initialKey;

    /**
     * The back key also launches SearchEnterpriseActivity and finishes, and then the event still
     * goes to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, SearchEnterpriseActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the criteria, builds the popups before initViews, then starts one delayed search for
     * each criterion that is set. With a keyword and provinceId 3, for example, two searches are
     * posted; both run 300 ms later and read the same fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_keywords_result);
        ButterKnife.bind(this);
        setTitleBarVisible(false);

        // Missing int extras default to 0 (no filter); missing string extras are null, which the
        // isEmpty checks treat as absent.
        searchType = getIntent().getIntExtra("searchType", 0);
        searchKey = getIntent().getStringExtra("searchKey");

        provinceId = getIntent().getIntExtra("provinceId", 0);
        cityId = getIntent().getIntExtra("cityId", 0);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        typeClient = getIntent().getStringExtra("typeClient");

        categoryName = getIntent().getStringExtra("categoryName");
        provinceName = getIntent().getStringExtra("province");
        cityName = getIntent().getStringExtra("city");

        // Created here so the onClick handlers normally find them non-null; the second argument is
        // passed as true to all three.
        purchaseTypePopup = new AreaPopupWindow(this, true);
        autoTypePopup = new CustomTypePopupWindow(this, true);
        categoryPopup = new CategoryPopupWindow(this, true);

        initViews();
        setupSearchListeners();

        if (!isEmpty(searchKey)) {
            initialKey = searchKey;
            triggerSearch(); //关键字搜索
        }

        if (!isEmpty(typeClient)) {
            triggerSearch(); //搜索自定义的车型
        }

        if (categoryId > 0) {
            triggerSearch(); //分类搜索
        }

        // The index fields are set after the post is queued; the delayed doSearch does not read
        // them.
        if (provinceId > 0) {
            triggerSearch(); //搜索省份
            provinceIndex = provinceId;
        }

        if (cityId > 0) {
            triggerSearch(); //搜索城市
            cityIndex = cityId;
        }
    }

    /**
     * Passes the result to the UMeng SDK, so share flows that return to this activity can reach
     * shareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the link, title, description and image for sharing the current results, using the
     * category, keyword and area fields. The dialog opens only when the response code is 1001 and
     * the data is non-null; any other response, like an error, just hides the loading indicator.
     */
    private void requestShareInfo() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShareInfo(categoryId, searchKey, -1, provinceId, cityId, null, null, null, null, null, null, null, null, false, new ResultCallback<EnterpriseListShareEntity>() {
            @Override
            public void onComplete(Object o) {
                showLoading();
            }


            @Override
            public void onError(ErrorInfo apiError, Object o) {
                dismissLoading();
            }

            @Override
            public void onResult(final EnterpriseListShareEntity response, Object o) {
                dismissLoading();
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData() != null) {
                        shareUrl = response.getResponseData().getLink();
                        shareDescription = response.getResponseData().getDescription();
                        shareTitle = response.getResponseData().getTitle();
                        shareImage = response.getResponseData().getImage();
                        showShareDialog();
                    }
                }
            }
        });
    }

    /**
     * 搜索结果的监听
     */
    public interface SearchFragmentCallback {
        void onFocusGained();

        void onSearchCancelled();

        void onSearchReset();

        void onSearchRequested(String keyword, int categoryId, int provinceId, int cityId, String typeClient);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setScanScroll(false);

        ll_search_category.setOnClickListener(this);
        ll_search_auto_type.setOnClickListener(this);
        ll_search_purchase_type.setOnClickListener(this);
        img_search_share.setOnClickListener(this);
        leftBack.setOnClickListener(this);
        img_edit_close.setOnClickListener(this);
        ll_edit_layout.setOnClickListener(this);
        searchCancelTv.setOnClickListener(this);
        tv_search_words.setOnClickListener(this);

        shareDialog = new MultiDialog(this, "");
        shareDialog.showNewsShare(this);
    }


    /**
     * No duplicate check; callers should pair this with removeSearchFragmentCallback, which
     * removes one occurrence.
     */
    public void addSearchFragmentCallback(SearchFragmentCallback listener) {
        fragmentListeners.add(listener);
    }


    public void removeSearchFragmentCallback(SearchFragmentCallback listener) {
        fragmentListeners.remove(listener);
    }

    /**
     * 显示搜索结果界面并通知各页面搜索
     */
    private void refreshFragments() {
        img_search_share.setVisibility(View.VISIBLE); //显示分享按钮
        searchCancelTv.setVisibility(View.GONE);
        mViewPager.setScanScroll(true); //允许左右滑动
        //回调监听
        for (SearchFragmentCallback listener : fragmentListeners) {
            if (listener != null) {
                listener.onSearchRequested(currentKeyword, categoryId, provinceId, cityId, typeClient);
            }
        }
    }

    /**
     * 获取当前搜索的关键字
     */
    public String getSearchKeyword() {
        return currentKeyword;
    }

    //设置搜索过程相关事件监听
    private void setupSearchListeners() {
        //编辑框是否获取焦点
        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The visibility swap sits inside the loop, so it only happens when at least one
                // non-null callback is registered.
                if (hasFocus) {
                    for (SearchFragmentCallback listener : fragmentListeners) {
                        if (listener != null) {
                            listener.onFocusGained();
                            listener.onSearchCancelled();
                            listener.onSearchReset();
                            img_search_share.setVisibility(View.GONE);
                            searchCancelTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        //编辑框回车事件结果监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key counts on its own; Enter (IME_NULL) counts only when a key
                // event comes with the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    // Every space is removed, not only the outer ones, so " red car " is searched
                    // as "redcar". An empty box shows a prompt and keeps focus for typing.
                    if (!isEmpty(mSearchEt)) {
                        currentKeyword = getTrimmedText(mSearchEt).replace(" ", "");
                        searchKey = getTrimmedText(mSearchEt).replace(" ", "");
                        doSearch(currentKeyword, categoryId, provinceId, cityId, typeClient);
                    } else {
                        ToastUtils.show("请输入关键字");
                        mSearchEt.requestFocus();
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs after the search.
                return false;
            }
        });
        //编辑框监听
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows searchKey in the read-only label and hides the keyboard at once. The search itself is
     * posted 300 ms later through a Handler, so callbacks registered before it runs are notified;
     * any that register later miss it. Each call posts its own run, and every run reads the fields
     * as they are when it fires.
     */
    private void triggerSearch() {
        //显示搜索文字
        if (!isEmpty(searchKey)) {
            ll_search_edit_bg.setBackgroundResource(R.drawable.search_edit_bg_shape);
            img_edit_close.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.GONE);
            tv_search_words.setVisibility(View.VISIBLE);
            tv_search_words.setText(searchKey);
        }

        hideKeyboard();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.i("BaseSearchFragment", "发起搜索");
                doSearch(searchKey, categoryId, provinceId, cityId, typeClient);
            }
        }, 300);


    }

    /**
     * Puts the word in the box and label, then rewrites the region, category and custom-type
     * labels from the activity's fields. Names longer than five characters are cut to five plus
     * "···": "ABCDEFG" becomes "ABCDE···", while a five-character name is shown whole. An empty
     * searchWord leaves currentKeyword as it was. The search ends by notifying the callbacks.
     */
    private void doSearch(String searchWord, int categoryId, int provinceId, int cityId, String typeClient) {
        //显示搜索文字
        if (!isEmpty(searchWord)) {
            mSearchEt.setText(searchWord);
            mSearchEt.setSelection(searchWord.length());
            mSearchEt.setTextColor(getResources().getColor(R.color.white));
            currentKeyword = searchWord;
            mSearchEt.setHint("");
            ll_search_edit_bg.setBackgroundResource(R.drawable.search_edit_bg_shape);
            img_edit_close.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.GONE);
            tv_search_words.setVisibility(View.VISIBLE);
            tv_search_words.setText(searchWord);
        }
        // Clearing focus here means that tapping the box later fires onFocusChange again, which
        // resets the result pages.
        mSearchEt.clearFocus();

        hideKeyboard();

        //地区
        if (!isEmpty(provinceName) && !provinceName.equals("全国")) {
            if (provinceName.length() > 5) {
                String provinceCutName = String.format("%s···", provinceName.substring(0, 5));
                tvAllNation.setText(provinceCutName);
            } else {
                tvAllNation.setText(provinceName);
            }
            tvAllNation.setTextColor(Color.parseColor("#4993f7"));
        } else if (!isEmpty(cityName) && !cityName.equals("全部")) {
            if (cityName.length() > 5) {
                String cityCutName = String.format("%s···", cityName.substring(0, 5));
                tvAllNation.setText(cityCutName);
            } else {
                tvAllNation.setText(cityName);
            }
            tvAllNation.setTextColor(Color.parseColor("#4993f7"));
        }

        //大类
        if (!isEmpty(categoryName)) {
            if (categoryName.length() > 5) {
                String categoryCutName = String.format("%s···", categoryName.substring(0, 5));
                tvAutoType.setText(categoryCutName);
            } else {
                tvAutoType.setText(categoryName);
            }
            tvAutoType.setTextColor(Color.parseColor("#4993f7"));
        }

        //车型
        if (!isEmpty(this.typeClient)) {
            if (this.typeClient.length() > 5) {
                String typeClientCutName = String.format("%s···", this.typeClient.substring(0, 5));
                tvCustom.setText(typeClientCutName);
                autoTypePopup.setSelectedText(typeClientCutName);
            } else {
                tvCustom.setText(this.typeClient);
                autoTypePopup.setSelectedText(this.typeClient);
            }
            tvCustom.setTextColor(Color.parseColor("#4993f7"));
        }

        refreshFragments();
    }

    /**
     * 显示分享窗口
     */
    private void showShareDialog() {
        shareListener = new ShareResultListener(this);

        //领英
        shareDialog.setLinkedinClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlatform(SHARE_MEDIA.LINKEDIN);
                shareDialog.dismiss();
            }
        });

        //微信
        shareDialog.setWechatClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                shareDialog.dismiss();
            }
        });

        //朋友圈
        shareDialog.setWechatCircleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareDialog.dismiss();
            }
        });

        //QQ
        shareDialog.setQQClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlatform(SHARE_MEDIA.QQ);
                shareDialog.dismiss();
            }
        });

        //微博
        shareDialog.setSinaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlatform(SHARE_MEDIA.SINA);
                shareDialog.dismiss();
            }
        });

        //复制链接
        shareDialog.setCopyUrlNewsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the link fetched for sharing to the system clipboard under the label
                // "复制链接"; the toast is shown before the copy is made.
                shareDialog.dismiss();
                ToastUtils.show("已复制");
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("复制链接", shareUrl);
                clipboardManager.setPrimaryClip(clipData);
            }
        });
        shareDialog.show();
    }

    /**
     * LinkedIn goes through ShareSDK and skips shareListener. Every other platform gets a UMeng
     * web card with the title, the description and a thumbnail built from shareImage, and reports
     * back through shareListener.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.LINKEDIN) {
            shareToLinkedIn(shareUrl, shareTitle, shareDescription);
        } else {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setDescription(shareDescription);
            web.setThumb(new UMImage(this, shareImage));
            new ShareAction(this).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
        }
    }

    /**
     * The parameters shadow the share fields. The URL goes in as the text and the description as
     * the comment.
     */
    public void shareToLinkedIn(String shareUrl, String shareTitle, String shareDescription) {
        Platform linkedin = ShareSDK.getPlatform(LinkedIn.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareTitle);
        shareParams.setText(shareUrl);
        shareParams.setComment(shareDescription);
        shareParams.setShareType(1);
        linkedin.share(shareParams);
    }

    //分享回调
    public class ShareResultListener implements UMShareListener {
        public WeakReference<SearchKeywordsResultActivity> activityRef;

        public ShareResultListener(SearchKeywordsResultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a platform named WEIXIN_FAVORITE produces a success toast; no other success
            // result shows anything.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activityRef.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                        || platform == SHARE_MEDIA.EMAIL
                        || platform == SHARE_MEDIA.FLICKR
                        || platform == SHARE_MEDIA.FOURSQUARE
                        || platform == SHARE_MEDIA.TUMBLR
                        || platform == SHARE_MEDIA.POCKET
                        || platform == SHARE_MEDIA.PINTEREST

                        || platform == SHARE_MEDIA.INSTAGRAM

                        || platform == SHARE_MEDIA.GOOGLEPLUS
                        || platform == SHARE_MEDIA.YNOTE
                        || platform == SHARE_MEDIA.EVERNOTE) {

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // For the listed platforms a failure is silent; for any other platform, such as WEIXIN
            // or QQ, a failure toast is shown.
            if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                    || platform == SHARE_MEDIA.EMAIL
                    || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE
                    || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET
                    || platform == SHARE_MEDIA.PINTEREST

                    || platform == SHARE_MEDIA.INSTAGRAM

                    || platform == SHARE_MEDIA.GOOGLEPLUS
                    || platform == SHARE_MEDIA.YNOTE
                    || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                ToastUtils.show("分享失败啦");
            }
        }

        /**
         * Any cancellation shows a toast, whatever the platform.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消");
        }
    }

    /**
     * Supplies the pager's single page. getCount returns 1, so getItem is only asked for position
     * 0, and that is the only case that returns a fragment rather than null.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new EnterpriseSearchByWordFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 1;
        }

    }

    /**
     * Makes the box focusable before requesting focus, so the request can succeed and the focus
     * listener resets the result pages. The keyboard is then asked for 200 ms later on a Timer
     * thread.
     */
    private void showKeyboard() {
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchEt, 0);
            }
        }, 200);
    }

    /**
     * Each filter case first turns its arrow with rotateArrow(…, false) and turns it back with
     * true in the popup's dismiss listener. Listeners are re-registered on each tap, so the latest
     * registration replaces the earlier ones.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel_tv_enterprise:
                // The cancel label only appears while the box has focus, and it then works as a
                // search button that uses the same space stripping as the keyboard search.
                if (!isEmpty(mSearchEt)) {
                    //搜索
                    currentKeyword = getTrimmedText(mSearchEt).replace(" ", "");
                    searchKey = getTrimmedText(mSearchEt).replace(" ", "");
                    doSearch(currentKeyword, categoryId, provinceId, cityId, typeClient);
                } else {
                    ToastUtils.show("请输入关键字");
                    mSearchEt.requestFocus();
                }
                break;
            case R.id.left_back_enterprise:
                startActivity(new Intent(this, SearchEnterpriseActivity.class));
                finish();
                break;
            case R.id.img_search_share_enterprise:
                requestShareInfo();
                break;
            // Switches from the read-only label back to the editable box with the typing style and
            // opens the keyboard. Gaining focus then resets the result pages through the focus
            // listener.
            case R.id.ll_edit_layout_enterprise:
                //弹起键盘，搜索内容可编辑
                mSearchEt.setVisibility(View.VISIBLE);
                tv_search_words.setVisibility(View.GONE);
                mSearchEt.setTextColor(Color.parseColor("#333333"));
                mSearchEt.setTextSize(13);
                ll_search_edit_bg.setBackgroundResource(0);
                img_edit_close.setVisibility(View.GONE);
                showKeyboard();
                break;
            case R.id.img_edit_close_enterprise:
            case R.id.tv_search_words:
                startActivity(new Intent(this, SearchEnterpriseActivity.class));
                finish();
                break;
            case R.id.ll_search_category_enterprise:
                ArrowUtils.rotateArrow(img_type_kind_enterprise, false);

                if (categoryPopup == null) {
                    categoryPopup = new CategoryPopupWindow(this, true);
                }
                categoryPopup.setSelectedCategory(categoryId, new OnCategoryInitListener() {
                    @Override
                    public void onInit(String text) {
                    }
                });
                // Picking an item changes categoryId at once, before confirm, so confirming "全部"
                // still searches with the id picked last.
                categoryPopup.setOnCategorySelectListener(new OnCategorySelectListener() {
                    @Override
                    public void onCategorySelect(String labelText, int labelId, String labelUid) {
                        categoryId = labelId;
                        categoryIndex = labelId;
                    }
                });
                categoryPopup.setOnConfirmListener(new OnCategoryConfirmListener() {
                    @Override
                    public void onConfirm(String itemCode, int provinceId, String cityIds) {
                        mSearchEt.setVisibility(View.GONE);
                        if (!itemCode.equals("全部")) {
                            if (itemCode.length() > 5) {
                                String cutName = String.format("%s···", itemCode.substring(0, 5));
                                tvAutoType.setText(cutName);
                            } else {
                                tvAutoType.setText(itemCode);
                            }
                            tvAutoType.setTextColor(Color.parseColor("#4993f7"));
                            categoryId = provinceId;
                            categoryIndex = provinceId;
                            categoryName = itemCode;

                            doSearch(currentKeyword, provinceId, SearchKeywordsResultActivity.this.provinceId, SearchKeywordsResultActivity.this.cityId, customTypeName);
                        } else {
                            doSearch(currentKeyword, categoryId, SearchKeywordsResultActivity.this.provinceId, SearchKeywordsResultActivity.this.cityId, customTypeName);
                        }
                    }
                });
                categoryPopup.setOnResetListener(new OnResetListener() {
                    @Override
                    public void onReset(String itemCode) {
                        tvAutoType.setText(itemCode);
                        tvAutoType.setTextColor(Color.parseColor("#666666"));
                        categoryId = 0;
                        categoryName = "";
                        categoryPopup.reset();

                    }
                });
                categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ArrowUtils.rotateArrow(img_type_kind_enterprise, true);
                    }
                });

                categoryPopup.show(ll_show_popup_search_enterprise, DensityUtil.dp2px(SearchKeywordsResultActivity.this, 15));
                break;
            case R.id.ll_search_purchase_type_enterprise:
                ArrowUtils.rotateArrow(img_purchase_type_enterprise, false);
                if (purchaseTypePopup == null) {
                    purchaseTypePopup = new AreaPopupWindow(this, true);
                }
                // As with the category popup, picking a province or city updates the ids straight
                // away, before confirm.
                purchaseTypePopup.setOnProvinceSelectListener(new OnProvinceSelectListener() {
                    @Override
                    public void onProvinceSelect(String text, int id) {
                        provinceId = id;
                        provinceIndex = id;
                    }
                });
                purchaseTypePopup.setOnCitySelectListener(new OnCitySelectListener() {
                    @Override
                    public void onCitySelect(String text, int id) {
                        cityId = id;
                        cityIndex = id;
                    }
                });
                purchaseTypePopup.setOnConfirmListener(new OnAreaConfirmListener() {
                    @Override
                    public void onAreaConfirm(String provinceName, String provinceCityName, String text, int provinceCode, int provinceCityCode, String id) {
                        provinceId = provinceCode;
                        cityId = provinceCityCode;
                        SearchKeywordsResultActivity.this.provinceName = provinceName;
                        SearchKeywordsResultActivity.this.cityName = "";

                        // Only a named province updates the label and the index fields; "全国"
                        // shows the nationwide label.
                        if (!isEmpty(provinceName) && !provinceName.equals("全国")) {
                            if (provinceName.length() > 5) {
                                String cutName = String.format("%s···", provinceName.substring(0, 5));
                                tvAllNation.setText(cutName);
                            } else {
                                tvAllNation.setText(provinceName);
                            }
                            tvAllNation.setTextColor(Color.parseColor("#4993f7"));
                            provinceIndex = provinceCode;
                            cityIndex = provinceCityCode;
                            doSearch(currentKeyword, categoryId, provinceCode, provinceCityCode, typeClient);
                        } else {
                            tvAllNation.setText("全国");
                            tvAllNation.setTextColor(Color.parseColor("#666666"));
                            doSearch(currentKeyword, categoryId, SearchKeywordsResultActivity.this.provinceId, SearchKeywordsResultActivity.this.cityId, typeClient);
                        }
                    }
                });
                purchaseTypePopup.setOnResetListener(new OnResetListener() {
                    @Override
                    public void onReset(String itemCode) {
                        tvAllNation.setText("全国");
                        tvAllNation.setTextColor(Color.parseColor("#666666"));
                        provinceId = 0;
                        cityId = 0;

                        provinceIndex = provinceId;
                        cityIndex = cityId;
                        provinceName = "";
                        cityName = "";
                    }
                });
                purchaseTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ArrowUtils.rotateArrow(img_purchase_type_enterprise, true);
                    }
                });
                purchaseTypePopup.show(ll_show_popup_search_enterprise);
                break;
            case R.id.ll_search_auto_type_enterprise:
                ArrowUtils.rotateArrow(img_auto_type_enterprise, false);

                if (autoTypePopup == null) {
                    autoTypePopup = new CustomTypePopupWindow(this, true);
                }

                // A non-empty sub-type becomes both customTypeName and typeClient before the
                // search, and the chip and popup show the shortened form. A null or empty value
                // searches again with the typeClient already stored.
                autoTypePopup.setOnConfirmListener(new OnCustomTypeListener() {
                    @Override
                    public void onCustomType(String customSubType) {
                        mSearchEt.setVisibility(View.GONE);
                        if (customSubType != null && !customSubType.equals("")) {
                            customTypeName = customSubType;
                            typeClient = customSubType;
                            if (customSubType.length() > 5) {
                                String cutName = String.format("%s···", customSubType.substring(0, 5));
                                tvCustom.setText(cutName);
                                autoTypePopup.setSelectedText(cutName);
                            } else {
                                tvCustom.setText(customSubType);
                                autoTypePopup.setSelectedText(customSubType);
                            }

                            initialKey = customSubType;
                            tvCustom.setTextColor(Color.parseColor("#4993f7"));
                            doSearch(currentKeyword, categoryId, provinceId, cityId, customSubType);
                        } else {
                            doSearch(currentKeyword, categoryId, provinceId, cityId, typeClient);
                        }
                    }
                });
                autoTypePopup.setOnResetListener(new OnResetListener() {
                    @Override
                    public void onReset(String itemCode) {
                        tvCustom.setText(itemCode);
                        tvCustom.setTextColor(Color.parseColor("#666666"));

                        autoTypePopup.setSelectedText("");
                        customTypeName = "";
                        typeClient = "";
                        initialKey = "";

                    }
                });
                // Called after the listeners are set and before show, so the popup opens marked
                // with the type in use, which is the full text rather than the shortened one.
                autoTypePopup.setSelectedText(typeClient);
                autoTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ArrowUtils.rotateArrow(img_auto_type_enterprise, true);
                    }
                });
                autoTypePopup.show(ll_show_popup_search_enterprise);
                break;
            default:
                break;
        }
    }
}
