/*
 * Runs a connection search screen: a keyword field above a one-page pager holding a
 * ConnectionSearchFragment, plus three filter popups for member type, category, and province and
 * city. onCreate reads the starting keyword and filter ids from intent extras, and any non-empty
 * keyword or positive id schedules a first search. The editor action, the search text button and
 * each popup's confirm or pick all end in search(). search() copies the chosen ids into the shared
 * fields, updates the labels and calls resetSearch, which hands the keyword and filters to every
 * registered SearchListener. searchText, categoryId, memberType, provinceId and cityId are shared
 * by all these paths, so a filter pick reuses the last keyword and a new keyword reuses the
 * current filters.
 */
package com.galvinor.tvn.mainfragment.database.connection;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.component.CustomViewPager;
import com.galvinor.tvn.widget.AutoConnectionCategoryPopupWindow;
import com.galvinor.tvn.widget.AutoConnectionIdentityPopupWindow;
import com.galvinor.tvn.widget.AutoConnectionProvinceCityPopupWindow;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.callback2.OnIndexListener;
import app.callback2.OnSixValueListener;
import app.callback2.OnValueListener;
import app.callback2.OnTripleListener;
import app.callback2.OnStringCountListener;
import app.callback2.OnStringIntPairListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;
import app.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class SearchConnectionActivity extends BaseActivity {

    @BindView(R.id.img_edit_close)
    public ImageView img_edit_close;
    @BindView(R.id.left_back_connection)
    public ImageView left_back_connection;
    @BindView(R.id.search_division_line_view_connection)
    public View mDivisionLine;
    @BindView(R.id.search_search_et_connection)
    public EditText mSearchEt;
    @BindView(R.id.search_cancel_tv_connection)
    public TextView activitySearchCancelTv;
    @BindView(R.id.search_view_pager_connection)
    public CustomViewPager mViewPager;
    @BindView(R.id.ll_edit_layout)
    public LinearLayout ll_edit_layout;
    @BindView(R.id.tv_search_words_connection)
    public TextView tv_search_words;
    @BindView(R.id.ll_search_edit_bg)
    public LinearLayout ll_search_edit_bg;

    @BindView(R.id.img_auto_type_connection)
    public ImageView img_auto_type_connection;
    @BindView(R.id.img_type_kind_connection)
    public ImageView img_type_kind_connection;
    @BindView(R.id.img_purchase_type_connection)
    public ImageView img_purchase_type_connection;

    @BindView(R.id.ll_search_auto_type_connection)
    public LinearLayout ll_search_auto_type;
    @BindView(R.id.ll_search_category_connection)
    public LinearLayout ll_search_category;
    @BindView(R.id.ll_type_kind_connection)
    public LinearLayout ll_type_kind;
    @BindView(R.id.ll_search_purchase_type_connection)
    public LinearLayout ll_search_purchase_type;

    @BindView(R.id.tv_type_kind_connection)
    public TextView tv_type_kind;
    @BindView(R.id.tv_auto_type_connection)
    public TextView tv_auto_type;
    @BindView(R.id.tv_all_nation_search_connection)
    public TextView tv_all_nation;

    /**
     * Pager adapter with a single page; it is set on mViewPager in init, and paging is turned off.
     */
    public ViewPagerAdapter pagerAdapter;

    /**
     * Taken from the "type" extra, default 0; only the value 1 opens the keyboard when the screen
     * starts.
     */
    public int searchType;
    /**
     * Keyword from the intent. When it is non-empty it is shown on the read-only chip and used for
     * the first search.
     */
    public String searchKey;
    /**
     * Member-type filter, where 0 means none. The values 250 and 300 get fixed labels in search()
     * and preselect a radio button when the identity popup is first built.
     */
    public int memberType;
    /**
     * Region ids, where 0 means no region filter. They are set from extras, from popup taps and
     * confirms, and reset to 0 by the region popup's clear action.
     */
    public int provinceId;
    public int cityId;
    public String categoryValue;
    public int categoryId;
    public String province;
    public String city;
    /**
     * Last keyword searched, with spaces removed. It is null until a non-empty keyword is
     * searched, and resetSearch sends it to listeners even when only a filter changed.
     */
    public String searchText;
    public String categoryName;


    /**
     * The three popups are built lazily on their first opening and kept. Their listeners are
     * attached once, and every later opening shows the same instance.
     */
    public AutoConnectionCategoryPopupWindow typePopup;
    public AutoConnectionIdentityPopupWindow identityPopup;
    public AutoConnectionProvinceCityPopupWindow provincePopup;

    /**
     * Receivers of focus and search events. Null entries are skipped during dispatch, and nothing
     * prevents one listener from being added, and so notified, more than once.
     */
    public List<SearchListener> listeners = new ArrayList<>();


    /**
     * Order matters here: extras are read before init(), which paints the region and category
     * labels from them. findViews() attaches the field listeners before the focus request below,
     * so that focus change reaches the focus handler.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局内容
        setContentView(R.layout.activity_search_connection);
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        searchType = getIntent().getIntExtra("type", 0);
        searchKey = getIntent().getStringExtra("searchKey");
        memberType= getIntent().getIntExtra("memberType",0);
        provinceId = getIntent().getIntExtra("provinceId", 0);
        cityId = getIntent().getIntExtra("cityId", 0);
        categoryValue = getIntent().getStringExtra("categoryValue");
        categoryId = getIntent().getIntExtra("categoryId", 0);
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        categoryName = getIntent().getStringExtra("categoryName");
        init();
        findViews();
        // With type 1 the field takes focus at once, and the keyboard is requested 200 ms later
        // from a Timer thread.
        if (searchType == 1) {
            //自动弹出键盘
            mSearchEt.setFocusable(true);
            mSearchEt.setFocusableInTouchMode(true);
            mSearchEt.requestFocus();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mSearchEt, 0);
                }
            }, 200);
        }
        // Each check below that holds calls applyInitialSearch again. An intent with both a
        // keyword and a province therefore schedules two delayed searches, each reading the same
        // fields when it runs.
        if (!isEmpty(searchKey)){//通过关键词搜索
            applyInitialSearch();
        }

        if (memberType>0){//通过会员类型搜索
            applyInitialSearch();
        }
        if (provinceId>0){//通过省搜索
            applyInitialSearch();
        }
        if (cityId>0){//通过市搜索
            applyInitialSearch();
        }
        if (categoryId>0){//通过品类搜索
            applyInitialSearch();
        }
    }

    /**
     * Installs the pager with swiping off, then shows the starting region and category in blue.
     * The city wins over the province: when both extras are non-empty, only the city name is
     * shown; with neither, the labels keep their layout text.
     */
    private void init() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setScanScroll(false);

        if (!isEmpty(city)){
            tv_all_nation.setText(city);
            tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
        }else if (!isEmpty(province)){
            tv_all_nation.setText(province);
            tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
        }

        if (!isEmpty(categoryName)){
            tv_type_kind.setText(categoryName);
            tv_type_kind.setTextColor(getResources().getColor(R.color.text_color_blue));
        }

    }

    /**
     * Same focus steps and 200 ms delayed keyboard request as in onCreate. It runs when the
     * keyword chip area is tapped back into an editable field.
     */
    private void showKeyboard() {
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSearchEt, 0);
            }
        }, 200);
    }

    /**
     * With a keyword, swaps the edit field for the chip showing it. It then hides the keyboard and
     * posts search() 300 ms later on the creating thread's looper; the runnable reads the fields
     * when it runs, not when it is posted.
     */
    private void applyInitialSearch() {
        if (!isEmpty(searchKey)){
            ll_search_edit_bg.setBackgroundResource(R.drawable.search_edit_bg_shape);
            img_edit_close.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.GONE);
            tv_search_words.setVisibility(View.VISIBLE);
            tv_search_words.setText(searchKey);
        }
        hideKeyboard();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("BaseSearchFragment", "发起搜索");
                search(searchKey,categoryId,memberType,provinceId,cityId);
            }
        }, 300);
    }

    /**
     * Last step of every search: hides the search button, keeps paging off and dispatches to each
     * non-null listener. The keyword passed is the searchText field, so a null keyword reaches the
     * listeners as null.
     */
    private void resetSearch() {
        activitySearchCancelTv.setVisibility(View.GONE);
        mViewPager.setScanScroll(false);
        hideKeyboard();
        for (SearchListener listener : listeners) {
            if (listener != null) {
                listener.onSearch(searchText,categoryId,memberType,provinceId,cityId);
            }
        }
    }

    /**
     * One handler for all the bound clicks. The back arrow, the clear icon and the keyword chip
     * all leave the screen through onBackPressed.
     */
    @OnClick({R.id.left_back_connection,R.id.ll_edit_layout,R.id.search_cancel_tv_connection,R.id.tv_search_words_connection,R.id.img_edit_close,
              R.id.ll_search_auto_type_connection,R.id.ll_search_category_connection,R.id.ll_search_purchase_type_connection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_connection:
            case R.id.img_edit_close:
            case R.id.tv_search_words_connection:
                onBackPressed();
                break;
            // Turns the chip back into the editable field, with dark 13 sp text and no background,
            // then asks for the keyboard.
            case R.id.ll_edit_layout:
                mSearchEt.setVisibility(View.VISIBLE);
                tv_search_words.setVisibility(View.GONE);
                mSearchEt.setTextColor(Color.parseColor("#333333"));
                mSearchEt.setTextSize(13);
                ll_search_edit_bg.setBackgroundResource(0);
                img_edit_close.setVisibility(View.GONE);
                showKeyboard();
                break;

            // The auto-type row opens the identity popup, and further down the purchase-type row
            // opens the region popup; the ids are paired with the popups as written.
            case R.id.ll_search_auto_type_connection:
                showIdentityPopup();
                break;

            case R.id.ll_search_category_connection:
                showCategoryPopup();
                break;

            case R.id.ll_search_purchase_type_connection:
                showProvinceCityPopup();
                break;

            // This text acts as the search button. Non-empty input, taken through getTrimmedText,
            // loses every space, so "a b c" searches "abc"; empty input shows a toast and puts
            // focus back on the field.
            case R.id.search_cancel_tv_connection:
                if (!isEmpty(mSearchEt)) {
                    mSearchEt.clearFocus();
                    searchText = getTrimmedText(mSearchEt).replace(" ","");
                    search(searchText,categoryId,memberType,provinceId,cityId);
                } else {
                    ToastUtils.showMessage("请输入关键字");
                    mSearchEt.requestFocus();
                }
                break;
        }
    }

    //省市区弹窗
    private void showProvinceCityPopup() {
        // Built once and anchored at ll_type_kind. The purchase-type arrow shows the up icon while
        // the popup is open and the grey icon after it closes.
        if (provincePopup == null) {
            provincePopup = (AutoConnectionProvinceCityPopupWindow) new XPopup.Builder(this)
                    .atView(ll_type_kind)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback(){
                        @Override
                        public void onShow(BasePopupView base) {
                            img_purchase_type_connection.setImageResource(R.mipmap.ic_blue_arrow_up);
                        }
                        @Override
                        public void onDismiss(BasePopupView base) {
                            img_purchase_type_connection.setImageResource(R.mipmap.icon_sift_gray);
                        }
                    })
                    .asCustom(new AutoConnectionProvinceCityPopupWindow(this));



            // A city tap writes the tapped id into the shared cityId field at once, before any
            // confirm.
            provincePopup.setOnCityClickListener(new OnStringCountListener() {
                @Override
                public void onStringCount(String cityName, int cityId) {
                    // Nothing is searched until the confirm listener fires.
                    SearchConnectionActivity.this.cityId = cityId;
                }
            });

            // A province tap likewise stores its id directly in provinceId, before any confirm.
            provincePopup.setOnProvinceClickListener(new OnStringIntPairListener() {
                @Override
                public void onStringIntPair(String s, int id) {
                    provinceId = id;
                }
            });

            // Stores the confirmed ids and names. The row shows the city, or the province when the
            // city is empty or "全部"; if the province is also empty or "全国", the label keeps its
            // old text. It then searches with the last keyword.
            provincePopup.setConfirmListener(new OnSixValueListener() {
                @Override
                public void onSixValues(String allStr, String provinceStr, String cityStr, int newProvinceId, int newCityId, String extra) {
                    String provinceName = provinceStr;
                    String cityName = cityStr;
                    provinceId = newProvinceId;
                    cityId = newCityId;
                    province = provinceName;
                    city = cityName;
                    if (!isEmpty(cityName) && !cityName.equals("全部")){
                        tv_all_nation.setText(cityName);
                        tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
                    }else {
                        if (!isEmpty(provinceName) && !provinceName.equals("全国")){
                            tv_all_nation.setText(provinceName);
                            tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
                        }
                    }
                    search(searchText,categoryId,memberType,newProvinceId,newCityId);
                }
            });

            // Resets the region to none and restores the grey "全国" label, then closes the popup.
            // No search runs, so the listeners keep the last results until the next search.
            provincePopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String text) {
                    tv_all_nation.setText("全国");
                    tv_all_nation.setTextColor(Color.parseColor("#666666"));
                    provinceId = 0;
                    province = "";
                    cityId = 0;
                    city = "";
                    provincePopup.smartDismiss();
                }
            });
        }
        provincePopup.show();
    }

    //品类弹窗
    private void showCategoryPopup() {
        // Built once and anchored at ll_type_kind like the others. The category arrow icon flips
        // on show and on dismiss.
        if (typePopup == null) {
            typePopup = (AutoConnectionCategoryPopupWindow) new XPopup.Builder(this)
                    .atView(ll_type_kind)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {

                        @Override
                        public void onShow(BasePopupView base) {
                            super.onShow(base);
                            img_type_kind_connection.setImageResource(R.mipmap.ic_blue_arrow_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView base) {
                            super.onDismiss(base);
                            img_type_kind_connection.setImageResource(R.mipmap.icon_sift_gray);

                        }
                    })
                    .asCustom(new AutoConnectionCategoryPopupWindow(this));




            // Runs only when the popup is built, so the popup is told the category id once; the
            // value handed to the callback is ignored.
            typePopup.selectCategoryById(categoryId, new OnValueListener() {
                @Override
                public void onValue(String value) {
                }
            });

            // A tap stores the id and code and then searches. "全部" leaves the label untouched.
            // Other names longer than 5 characters are cut to the first 5 plus "···", so a
            // 7-character name shows its first 5 characters.
            typePopup.setOnCategoryDialogClickListener( new OnTripleListener() {
                @Override
                public void onTriple(String categoryName, int id, String code) {
                    categoryId = id;
                    categoryValue = code;
                    if (categoryName.equals("全部")){
                        search(searchText,categoryId,memberType,provinceId,cityId);
                    }else {
                        if (categoryName.length()>5){
                            tv_type_kind.setText(String.format("%s···",categoryName.substring(0,5)));
                        }else {
                            tv_type_kind.setText(categoryName);
                        }
                        tv_type_kind.setTextColor(getResources().getColor(R.color.text_color_blue));
                        search(searchText,categoryId,memberType,provinceId,cityId);
                    }

                }
            });

            // Clears the category to id 0 and shows the given text in grey. No search runs here,
            // and the popup is not dismissed by this code.
            typePopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String text) {
                    tv_type_kind.setText(text);
                    tv_type_kind.setTextColor(Color.parseColor("#666666"));
                    categoryId = 0;
                    categoryValue = "";
                }
            });
        }
        typePopup.show();
    }


    //采购类型弹窗
    private void showIdentityPopup() {
        // Built once and anchored at ll_type_kind. The auto-type arrow icon flips on show and on
        // dismiss.
        if (identityPopup == null) {
            identityPopup = (AutoConnectionIdentityPopupWindow) new XPopup.Builder(this)
                    .atView(ll_type_kind)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {

                        @Override
                        public void onShow(BasePopupView base) {
                            img_auto_type_connection.setImageResource(R.mipmap.ic_blue_arrow_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView base) {
                            img_auto_type_connection.setImageResource(R.mipmap.icon_sift_gray);
                        }
                    })
                    .asCustom(new AutoConnectionIdentityPopupWindow(this));
            // The radio index is stored directly as memberType as soon as it is picked, before any
            // confirm.
            identityPopup.setOnRadioButtonListener(new OnIndexListener() {
                @Override
                public void onIndex(int index) {
                    memberType = index;
                }
            });

            // A non-empty value longer than 7 characters becomes its first 7 plus "···", so a
            // 9-character value shows 7. An empty value searches with member type 0, which
            // search() then copies into memberType.
            identityPopup.setConfirmListener(new OnStringUpdateListener() {
                @Override
                public void onStringUpdate(String value) {
                    if (!isEmpty(value)){
                        if (value.length()>7){
                            tv_auto_type.setText(String.format("%s···",value.substring(0,7)));
                        }else {
                            tv_auto_type.setText(value);
                        }
                        tv_auto_type.setTextColor(getResources().getColor(R.color.text_color_blue));
                        search(searchText,categoryId,memberType,provinceId,cityId);
                    }else {
                        search(searchText,categoryId,0,provinceId,cityId);
                    }

                }
            });
            // Preselects a radio label only for 300 or 250, and only when the popup is first
            // built; any other value preselects nothing.
            if (memberType==300){
             identityPopup.setRadioBtnSelect("认证配套采购商");
            }else if (memberType==250){
             identityPopup.setRadioBtnSelect("认证配套供应商");
            }
            // Restores the given label in grey, sets memberType to 0 and closes the popup, without
            // starting a search.
            identityPopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String text) {
                    tv_auto_type.setText(text);
                    tv_auto_type.setTextColor(Color.parseColor("#666666"));
                    memberType = 0;
                    identityPopup.smartDismiss();
                }
            });
        }
        identityPopup.show();
    }



    /**
     * Attaches the field's focus, editor-action and text-watcher listeners. It is called once,
     * from onCreate, after init.
     */
    private void findViews() {
        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search button becomes visible only if at least one non-null listener is
                // registered, because it is set inside the loop.
                if (hasFocus) {
                    for (SearchListener listener : listeners) {
                        if (listener != null) {
                            listener.onSearchFocused();
                            activitySearchCancelTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An IME action may come without a key event; a hardware key reports down and
                    // up, so only the down counts and one press does not search twice.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Non-empty input hides the keyboard and searches with every space
                        // removed; empty input shows a toast and keeps the focus on the field.
                        if (!isEmpty(mSearchEt)) {
                            hideKeyboard();
                            searchText = getTrimmedText(mSearchEt).replace(" ","");
                            search(searchText,categoryId,memberType,provinceId,cityId);
                        } else {
                            ToastUtils.showMessage("请输入关键字");
                            mSearchEt.requestFocus();
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the input method's default
                // handling still runs.
                return false;
            }
        });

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
     * Null until the first search with a non-empty keyword; after that it holds the last such
     * keyword.
     */
    public String getSearchText() {
        return searchText;
    }

    /**
     * Adds without a duplicate check, so a listener added twice is notified twice.
     */
    public void addListener(SearchListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeListener(SearchListener listener) {
        listeners.remove(listener);
    }

    /**
     * Central search step. A non-empty text is written into the field and shown on the chip, and
     * it replaces searchText; with an empty text the earlier searchText stays. The four ids are
     * always copied into the fields, even when unchanged, before the labels are set.
     */
    private void search(String text,int newCategoryId,int newMemberType,int newProvinceId,int newCityId){
        if (!isEmpty(text)) {
            mSearchEt.setText(text);
            mSearchEt.setSelection(text.length());
            mSearchEt.setTextColor(getResources().getColor(R.color.white));
            searchText = text;
            mSearchEt.setHint("");
            ll_search_edit_bg.setBackgroundResource(R.drawable.search_edit_bg_shape);
            img_edit_close.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.GONE);
            tv_search_words.setVisibility(View.VISIBLE);
            tv_search_words.setText(text);
            hideKeyboard();
        }
        memberType = newMemberType;
        provinceId = newProvinceId;
        cityId = newCityId;
        categoryId = newCategoryId;
        mSearchEt.clearFocus();
        hideKeyboard();
        // Only 250 and 300 change the member row, using fixed labels already cut short. Any other
        // value, 0 included, leaves the label as it was.
        if (newMemberType == 250){
            tv_auto_type.setText("认证配套供···");
            tv_auto_type.setTextColor(getResources().getColor(R.color.text_color_blue));
        }else if (newMemberType == 300){
            tv_auto_type.setText("认证配套采···");
            tv_auto_type.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
        // Must run last: resetSearch hands listeners the fields set above. searchText keeps the
        // keyword, so a later filter pick searches with it too.
        resetSearch();
    }

    /**
     * Single-page adapter: getCount returns 1, and getItem builds a new ConnectionSearchFragment
     * whenever the adapter asks for a page.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
                return new ConnectionSearchFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * Contract between this screen and its page. onSearchFocused fires when the field gains focus,
     * and onSearch carries the keyword, which may be null, with the filter ids, where 0 means no
     * filter.
     */
    public interface SearchListener {
        void onSearchFocused();
        void onSearch(String text, int categoryId, int memberType, int provinceId, int cityId);
    }

}
