/*
 * Runs a purchase-project search screen: a keyword box plus three filter popups (category,
 * purchase type, suitable model) whose choices are kept in fields and passed to registered
 * SearchListener objects. Searches start from the IME search action, the text-view button, filter
 * confirmations and a delayed start from launch extras, and all of them call searchWith, which
 * forwards to performSearch. performSearch stores the filters, relabels the filter bar and calls
 * onSearch on each listener. One ProjectSearchFragment lives in the pager, and a listener receives
 * only the searches that run after it is added with addListener. Static helpers read and write the
 * same fields from outside without touching the views.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.component.CustomViewPager;
import com.galvinor.tvn.widget.PurchaseProjectCategoryPopupWindow;
import com.galvinor.tvn.widget.PurchaseProjectTypePopupWindow;
import com.galvinor.tvn.widget.SuitableModelPopupWindow;
import com.lxj.xpopup.core.BasePopupView;

import app.callback2.OnNamedValueListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;
import app.callback2.OnTextListener;
import app.callback2.OnTripleListener;
import app.callback2.OnTripleMixedListener;
import app.callback2.OnValueListener;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;


public class SearchProjectActivity extends BaseActivity {
    @BindView(R.id.left_back)
    public ImageView left_back;
    @BindView(R.id.search_view_pager)
    public CustomViewPager mViewPager;
    @BindView(R.id.search_search_et)
    public EditText mSearchEt;
    @BindView(R.id.search_cancel_tv)
    public TextView activitySearchCancelTv;
    @BindView(R.id.search_division_line_view)
    public View mDivisionLine;
    @BindView(R.id.tv_search_words_project)
    public TextView tv_search_words;
    @BindView(R.id.ll_edit_layout_project)
    public LinearLayout ll_edit_layout;
    @BindView(R.id.ll_search_edit_bg_project)
    public LinearLayout ll_search_edit_bg;
    @BindView(R.id.img_edit_close_project)
    public ImageView img_edit_close;
    @BindView(R.id.tv_all_nation_search)
    public TextView tv_all_nation;
    @BindView(R.id.img_purchase_type)
    public ImageView img_purchase_type;
    @BindView(R.id.ll_search_purchase_type)
    public LinearLayout ll_search_purchase_type;
    @BindView(R.id.ll_type_kind)
    public LinearLayout ll_type_kind;
    @BindView(R.id.tv_type_kind)
    public TextView tv_type_kind;
    @BindView(R.id.img_type_kind)
    public ImageView img_type_kind;
    @BindView(R.id.ll_search_category)
    public LinearLayout ll_search_category;
    @BindView(R.id.tv_auto_type)
    public TextView tv_auto_type;
    @BindView(R.id.img_auto_type)
    public ImageView img_auto_type;
    @BindView(R.id.ll_search_auto_type)
    public LinearLayout ll_search_auto_type;
    /**
     * Keyword of typed searches. performSearch overwrites it only with a non-empty value, so an
     * empty-keyword search still reports the previous keyword to listeners.
     */
    public String keyword;
    /**
     * Category filter; 0 means no category. It comes from the launch extra and is later set by the
     * category popup or reset by its clear action.
     */
    public int categoryId;
    /**
     * Suitable-model filter; null or empty means none. The clear action sets it to "" rather than
     * null.
     */
    public String autoModel;
    /**
     * Purchase type filter; 0 means none. performSearch gives 1, 2 and 3 their own labels, and any
     * other value leaves the label as it was.
     */
    public int purchaseType;
    /**
     * Keyword from the launch intent. Only startSearch reads it, so typed searches never change
     * it.
     */
    public String searchKey;
    /**
     * Display name for the category label. performSearch shows it whenever it is non-empty, so a
     * name kept from an earlier pick is shown again on later searches.
     */
    public String categoryName;

    /**
     * The three popups are built on first use and then reused, so selections inside them persist
     * between openings.
     */
    public PurchaseProjectCategoryPopupWindow categoryPopup;
    public SuitableModelPopupWindow autoModelPopup;
    public PurchaseProjectTypePopupWindow typePopup;
    /**
     * Receives onSearchFocus and onSearch. Null entries are skipped when notifying.
     */
    public List<SearchListener> listeners = new ArrayList<>();
    public ViewPagerAdapter pagerAdapter;


    /**
     * Makes the hidden EditText editable again and asks for the soft keyboard. The keyboard
     * request runs on a Timer thread 200 ms after the focus request, not synchronously.
     */
    private void focusSearchInput() {
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSearchEt, 0);
            }
        }, 200);
    }

    /**
     * One-page pager. Paging starts disabled and is switched on by the first search.
     */
    private void init() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setScanScroll(false);
    }


    /**
     * Launch-time search. When an intent keyword exists, the edit box is swapped for the read-only
     * keyword chip. The search itself is posted 300 ms later on this thread's Handler, so
     * listeners added to the list before it runs (for example after onCreate returns) still get
     * onSearch. The values used are those held at run time, e.g. searchKey "pump", categoryId 4
     * gives searchWith(this, "pump", 4, autoModel, purchaseType).
     */
    private void startSearch() {
        if (!isEmpty(searchKey)) {
            ll_search_edit_bg.setBackgroundResource(R.drawable.search_edit_bg_shape);
            img_edit_close.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.GONE);
            tv_search_words.setVisibility(View.VISIBLE);
            tv_search_words.setText(searchKey);
            hideKeyboard();
        }
        hideKeyboard();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("BaseSearchFragment", "发起搜索");

                searchWith(SearchProjectActivity.this, searchKey, categoryId, autoModel, purchaseType);
            }
        }, 300);


    }

    /**
     * Suitable-model popup, anchored under ll_type_kind like the other two popups. The arrow icon
     * flips while it is shown.
     */
    private void showAutoModelPopup() {
        if (autoModelPopup == null) {
            autoModelPopup = (SuitableModelPopupWindow) new XPopup.Builder(this).atView(ll_type_kind).autoOpenSoftInput(false).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView basePopupView) {
                    img_auto_type.setImageResource(R.mipmap.ic_blue_arrow_up);
                }

                @Override
                public void onDismiss(BasePopupView basePopupView) {
                    img_auto_type.setImageResource(R.mipmap.icon_sift_gray);
                }
            }).asCustom(new SuitableModelPopupWindow(this));
            // Item taps only record the model. No search runs until the confirm callback fires.
            autoModelPopup.setOnAutoTypeItemListener(new OnTextListener() {
                @Override
                public void onText(String text) {

                    autoModel = text;

                }
            });


            // On confirm, a non-empty text becomes the filter and the label. For example "ABCDEFG"
            // shows as "ABCDE···" in blue. Both branches then search with the current keyword,
            // category and type. An empty text keeps whatever autoModel an item tap or an earlier
            // pick left.
            autoModelPopup.setConfirmListener(new OnStringUpdateListener() {
                @Override
                public void onStringUpdate(String text) {

                    if (!(text == null || text.equals(""))) {
                        autoModel = text;
                        if (text.length() > 5) {
                            tv_auto_type.setText(String.format("%s···", text.substring(0, 5)));
                        } else {
                            tv_auto_type.setText(text);
                        }
                        tv_auto_type.setTextColor(getResources().getColor(R.color.text_color_blue));

                        searchWith(SearchProjectActivity.this, keyword, categoryId, autoModel, purchaseType);
                    } else {
                        searchWith(SearchProjectActivity.this, keyword, categoryId, autoModel, purchaseType);
                    }
                }
            });

            // The preselected model is applied only when the popup is built, from the autoModel
            // value at that moment.
            autoModelPopup.setTextSelect(autoModel);
            // Clear resets the label to the text the popup supplies, greys it, closes the popup
            // and empties the filter without running a search.
            autoModelPopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String event) {
                    tv_auto_type.setText(event);
                    tv_auto_type.setTextColor(Color.parseColor("#666666"));


                    autoModelPopup.smartDismiss();
                    autoModel = "";
                }
            });

        }
        autoModelPopup.show();
    }


    /**
     * Binds the views, then reads four filters and the category name from the intent (ints default
     * to 0, strings to null). Each condition that holds calls startSearch, so launching with any
     * filter set triggers the delayed search.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_project);
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        searchKey = getIntent().getStringExtra("searchKey");
        categoryId = getIntent().getIntExtra("categoryId", 0);
        purchaseType = getIntent().getIntExtra("purchaseType", 0);
        autoModel = getIntent().getStringExtra("autoModel");
        categoryName = getIntent().getStringExtra("categoryName");

        init();
        bindListeners();
        if (!isEmpty(searchKey)) {
            startSearch();
        }

        if (categoryId > 0) {
            startSearch();
        }
        if (purchaseType > 0) {
            startSearch();
        }
        if (!isEmpty(autoModel)) {
            startSearch();
        }


    }

    /**
     * Back arrow, keyword chip and its close icon all leave the screen through onBackPressed.
     */
    @OnClick({R.id.left_back, R.id.tv_search_words_project, R.id.ll_edit_layout_project, R.id.img_edit_close_project, R.id.search_cancel_tv
            , R.id.ll_search_category, R.id.ll_search_purchase_type, R.id.ll_type_kind, R.id.ll_search_auto_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
            case R.id.tv_search_words_project:
            case R.id.img_edit_close_project:
                onBackPressed();
                break;
            // Tapping the search area turns the chip back into an editable box with dark 13sp text
            // and no background, then requests focus and the keyboard.
            case R.id.ll_edit_layout_project:
                mSearchEt.setVisibility(View.VISIBLE);
                tv_search_words.setVisibility(View.GONE);
                mSearchEt.setTextColor(Color.parseColor("#333333"));

                mSearchEt.setTextSize(13);
                ll_search_edit_bg.setBackgroundResource(0);
                img_edit_close.setVisibility(View.GONE);
                focusSearchInput();
                break;
            case R.id.ll_search_purchase_type:
                showTypePopup();
                break;
            // Intentionally handled as a no-op: this view is bound for clicks but does nothing.
            case R.id.ll_type_kind:
                break;
            case R.id.ll_search_category:
                showCategoryPopup();
                break;
            case R.id.ll_search_auto_type:
                showAutoModelPopup();
                break;
            // Runs a search from the typed text with all spaces removed, e.g. " a b " becomes
            // "ab". Empty input shows a toast and refocuses the box instead.
            case R.id.search_cancel_tv:
                if (!isEmpty(mSearchEt)) {
                    hideKeyboard();
                    keyword = getTrimmedText(mSearchEt).replace(" ", "");
                    performSearch(keyword, categoryId, autoModel, purchaseType);
                } else {
                    ToastUtils.showMessage("请输入关键字");
                    mSearchEt.requestFocus();
                }

                break;
        }

    }

    /**
     * Wires the edit box. Gaining focus notifies listeners, and the IME action runs a search.
     */
    private void bindListeners() {
        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cancel text is shown only if at least one non-null listener exists.
                // notifyListenersAndReset hides it again.
                if (hasFocus) {
                    for (SearchListener listener : listeners) {
                        if (listener != null) {
                            listener.onSearchFocus();
                            activitySearchCancelTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for IME_ACTION_SEARCH, and for IME_NULL when it carries a KeyEvent.
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    if (!isEmpty(mSearchEt)) {
                        hideKeyboard();
                        // Same normalisation as the cancel button: trimmed, then every space
                        // removed, before the search runs with the current filters.
                        keyword = getTrimmedText(mSearchEt).replace(" ", "");

                        searchWith(SearchProjectActivity.this, keyword, categoryId, autoModel, purchaseType);
                    } else {
                        ToastUtils.showMessage("请输入关键字");
                        mSearchEt.requestFocus();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Category popup. Its arrow icon flips on show and dismiss, and the current categoryId is
     * preselected when the popup is first built.
     */
    private void showCategoryPopup() {
        if (categoryPopup == null) {
            categoryPopup = (PurchaseProjectCategoryPopupWindow) new XPopup.Builder(this).atView(ll_type_kind).autoOpenSoftInput(false).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView basePopupView) {
                    img_type_kind.setImageResource(R.mipmap.ic_blue_arrow_up);
                }

                @Override
                public void onDismiss(BasePopupView basePopupView) {
                    img_type_kind.setImageResource(R.mipmap.icon_sift_gray);
                }
            }).asCustom(new PurchaseProjectCategoryPopupWindow(this));

            categoryPopup.selectCategory(categoryId, new OnValueListener() {
                @Override
                public void onValue(String data) {

                }
            });

            // Tapping an item only records its id. The dialog-click callback below performs the
            // search.
            categoryPopup.setOnPurchaseCategoryListener(new OnTripleMixedListener() {
                @Override
                public void onTripleMixed(String three, int value, String from) {
                    categoryId = value;
                }
            });


            // For a real category the name is stored and shown, cut to five characters plus "···"
            // when longer, and the search uses the new id. For "全部" the label and categoryName
            // stay unchanged and the search uses categoryId, which was just set to the same id.
            categoryPopup.setOnCategoryDialogClickListener(new OnTripleListener() {
                @Override
                public void onTriple(String name, int id, String tag) {
                    categoryId = id;
                    if (!name.equals("全部")) {
                        categoryName = name;
                        if (name.length() > 5) {
                            tv_type_kind.setText(String.format("%s···", name.substring(0, 5)));
                        } else {
                            tv_type_kind.setText(name);
                        }
                        tv_type_kind.setTextColor(getResources().getColor(R.color.text_color_blue));
                        searchWith(SearchProjectActivity.this, keyword, id, autoModel, purchaseType);
                    } else {
                        searchWith(SearchProjectActivity.this, keyword, categoryId, autoModel, purchaseType);
                    }

                }
            });
            // Clear resets the label text and grey colour, closes the popup and zeroes categoryId
            // and categoryName without searching.
            categoryPopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String event) {
                    tv_type_kind.setText(event);
                    tv_type_kind.setTextColor(Color.parseColor("#666666"));

                    categoryPopup.smartDismiss();
                    categoryId = 0;
                    categoryName = "";
                }
            });

        }
        categoryPopup.show();
    }

    /**
     * Purchase-type popup. The type id comes from item taps, while the confirm callback receives
     * display text.
     */
    private void showTypePopup() {
        if (typePopup == null) {
            typePopup = (PurchaseProjectTypePopupWindow) new XPopup.Builder(this).atView(ll_type_kind).autoOpenSoftInput(false).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView basePopupView) {
                    img_purchase_type.setImageResource(R.mipmap.ic_blue_arrow_up);
                }

                @Override
                public void onDismiss(BasePopupView basePopupView) {
                    img_purchase_type.setImageResource(R.mipmap.icon_sift_gray);
                }
            }).asCustom(new PurchaseProjectTypePopupWindow(this));
            // Records the tapped type id. It only takes effect when confirm triggers a search.
            typePopup.setOnPurchaseItemListener(new OnNamedValueListener() {
                @Override
                public void onNamedValue(String text, int id) {

                    purchaseType = id;
                }
            });


            // Non-empty text relabels the type filter in blue (five characters plus "···" when
            // longer) and searches with the recorded type. Empty text searches with type 0, which
            // performSearch then stores, so the filter is cleared.
            typePopup.setConfirmListener(new OnStringUpdateListener() {
                @Override
                public void onStringUpdate(String id) {
                    if (!isEmpty(id)) {

                        if (id.length() > 5) {
                            tv_all_nation.setText(String.format("%s···", id.substring(0, 5)));
                        } else {
                            tv_all_nation.setText(id);
                        }
                        tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
                        searchWith(SearchProjectActivity.this, keyword, categoryId, autoModel, purchaseType);
                    } else {
                        searchWith(SearchProjectActivity.this, keyword, categoryId, autoModel, 0);

                    }


                }
            });

            // The radio state is seeded only once, from purchaseType at the time of first
            // construction.
            typePopup.setRadioButtonState(purchaseType);
            // Clear resets the label and zeroes purchaseType but does not dismiss the popup or
            // search.
            typePopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String event) {
                    tv_all_nation.setText(event);
                    tv_all_nation.setTextColor(Color.parseColor("#666666"));

                    purchaseType = 0;
                }
            });

        }
        typePopup.show();

    }

    /**
     * Returns the current keyword, that of the last search made with one.
     */
    public String currentKeyword() {
        return keyword;
    }

    /**
     * Central search routine. A non-empty keyword is written into the box with the caret at its
     * end, then the box is hidden behind the chip showing that keyword. Focus is always cleared
     * and the three filters always stored. Labels are refreshed only for set filters, so a filter
     * reset to 0 or empty keeps its old label here. Listeners are notified last.
     */
    private void performSearch(String keyword, int category, String autoModel, int purchaseType) {
        if (!isEmpty(keyword)) {
            mSearchEt.setText(keyword);
            mSearchEt.setSelection(keyword.length());


            mSearchEt.setTextColor(getResources().getColor(R.color.white));
            mSearchEt.setHint("");
            ll_search_edit_bg.setBackgroundResource(R.drawable.search_edit_bg_shape);
            img_edit_close.setVisibility(View.VISIBLE);
            this.keyword = keyword;
            mSearchEt.setHint("");
            ll_search_edit_bg.setBackgroundResource(R.drawable.search_edit_bg_shape);
            img_edit_close.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.GONE);
            tv_search_words.setVisibility(View.VISIBLE);
            tv_search_words.setText(keyword);
            hideKeyboard();
        }
        mSearchEt.clearFocus();
        hideKeyboard();

        this.categoryId = category;
        this.autoModel = autoModel;
        this.purchaseType = purchaseType;
        // Maps the known type codes to fixed labels. For example purchaseType 2 shows "储备采购" in
        // blue.
        if (purchaseType == 1) {
            tv_all_nation.setText("近期采购");
            tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
        } else if (purchaseType == 2) {
            tv_all_nation.setText("储备采购");
            tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
        } else if (purchaseType == 3) {
            tv_all_nation.setText("紧急采购");
            tv_all_nation.setTextColor(getResources().getColor(R.color.text_color_blue));
        }

        // Long model names are cut to five characters, e.g. "ABCDEFG" becomes "ABCDE···".
        if (!isEmpty(this.autoModel)) {
            if (this.autoModel.length() > 5) {
                tv_auto_type.setText(this.autoModel.substring(0, 5) + "···");

            } else {
                tv_auto_type.setText(this.autoModel);
            }
            tv_auto_type.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
        if (!isEmpty(categoryName)) {
            if (categoryName.length() > 5) {
                tv_type_kind.setText(String.format("%s···", categoryName.substring(0, 5)));
            } else {
                tv_type_kind.setText(categoryName);
            }
            tv_type_kind.setTextColor(getResources().getColor(R.color.text_color_blue));
        }

        notifyListenersAndReset();
    }

    /**
     * Listeners are kept in insertion order and duplicates are allowed. Removal drops the first
     * equal entry.
     */
    public void addListener(SearchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SearchListener listener) {
        listeners.remove(listener);
    }

    /**
     * Every search goes through this point. Paging is switched on here, since init() disables it,
     * so swiping only works after the first search. The keyword is kept, so later filter
     * confirmations search with it too.
     */
    private void notifyListenersAndReset() {
        activitySearchCancelTv.setVisibility(View.GONE);
        mViewPager.setScanScroll(true);
        // 搜索关键字通知和重置
        for (SearchListener listener : listeners) {
            if (listener != null) {
                listener.onSearch(keyword, categoryId, autoModel, purchaseType);

            }
        }
    }


    /**
     * Holds exactly one page. FragmentPagerAdapter asks getItem only when that page's fragment is
     * not already in the FragmentManager, so a new ProjectSearchFragment is not created on every
     * call.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new ProjectSearchFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * 搜索事件监听器
     */
    public interface SearchListener {
        void onSearchFocus();

        void onSearch(String text, int category, String autoModel, int purchaseType);
    }

    /**
     * Static accessors read or write the activity's fields directly. Setters return the stored
     * value and neither relabel the filter bar nor start a search.
     */
    public static String getSearchKey(SearchProjectActivity activity) {
        return activity.searchKey;
    }

    public static String getAutoModel(SearchProjectActivity activity) {
        return activity.autoModel;
    }

    public static int getCategoryId(SearchProjectActivity activity) {
        return activity.categoryId;
    }

    public static int getPurchaseType(SearchProjectActivity activity) {
        return activity.purchaseType;
    }

    public static int setCategoryId(SearchProjectActivity activity, int categoryId) {
        activity.categoryId = categoryId;
        return activity.categoryId;
    }

    public static int setPurchaseType(SearchProjectActivity activity, int purchaseType) {
        activity.purchaseType = purchaseType;
        return activity.purchaseType;
    }

    /**
     * Returns the live listener list as a raw List, so changes through it affect who gets
     * notified.
     */
    public static List getListeners(SearchProjectActivity activity) {
        return activity.listeners;
    }

    public static String getKeyword(SearchProjectActivity activity) {
        return activity.keyword;
    }

    public static String setAutoModel(SearchProjectActivity activity, String autoModel) {
        activity.autoModel = autoModel;
        return activity.autoModel;
    }

    public static PurchaseProjectCategoryPopupWindow getCategoryPopup(SearchProjectActivity activity) {
        return activity.categoryPopup;
    }

    public static String setCategoryName(SearchProjectActivity activity, String categoryName) {
        activity.categoryName = categoryName;
        return activity.categoryName;
    }

    /**
     * Entry point used by every internal search. It simply forwards to performSearch on the given
     * activity, so it must run on the UI thread.
     */
    public static void searchWith(SearchProjectActivity activity, String text, int category, String autoModel, int purchaseType) {
        activity.performSearch(text, category, autoModel, purchaseType);
    }

    public static String setKeyword(SearchProjectActivity activity, String keyword) {
        activity.keyword = keyword;
        return activity.keyword;
    }

    public static SuitableModelPopupWindow getAutoModelPopup(SearchProjectActivity activity) {
        return activity.autoModelPopup;
    }


}
