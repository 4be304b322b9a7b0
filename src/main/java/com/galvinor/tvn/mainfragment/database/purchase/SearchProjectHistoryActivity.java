/*
 * Lets the user start a project search by typing a keyword or by tapping an earlier search or a
 * hot keyword, and hands the chosen word to SearchProjectActivity through the "searchKey" extra.
 * onCreate inflates the layout and runs init, then focuses the text field and shows the soft
 * keyboard after a short delay. init finds the views, fills the history labels from SearchHistory,
 * requests hot keywords from the purchase API and wires the remaining listeners. Every path ends
 * in openSearch, and the keyword field holds the last word sent.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.ApiServiceFactory;
import app.callback2.OnTapListener;
import app.imageviewer.SearchHistory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.PurchaseProjectEntity;
import com.galvinor.tvn.widget.FlowLayout;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener itself, so the cancel text and the back image, both registered
 * in init, share the onClick switch below.
 */
public class SearchProjectHistoryActivity extends BaseActivity implements View.OnClickListener {

        public EditText mSearchEt;
        public TextView mSearchCancelTv;
        public LinearLayout mHistoryLayout;
        public LabelsView mLabelsView;
        public ImageView mDeleteImageView;
        public RelativeLayout mDeleteLayout;
        public ImageView mBackImage;
        public ArrayList<String> mHistoryList;
        public SearchHistory mSearchHistory;
        /**
         * Last keyword passed to openSearch, written both by a typed search and by a hot keyword
         * tap.
         */
        public String keyword;
        public FlowLayout flowLayout;
        public LinearLayout ll_all_search;

    /**
     * Views are looked up with findViewById here, so the order matters: loadHistory and
     * bindListeners both use views assigned above them.
     */
    private void init() {
        mSearchEt = findViewById(R.id.search_et_project_history);
        mSearchCancelTv = findViewById(R.id.search_cancel_tv_project);
        mHistoryLayout = findViewById(R.id.search_history_ll_project);
        mLabelsView = findViewById(R.id.search_history_labelsView_project);
        mDeleteImageView = findViewById(R.id.search_delete_history_iv_project);
        mDeleteLayout = findViewById(R.id.search_delete_history_rl_project);
        mBackImage = findViewById(R.id.left_back_project_search);
        flowLayout = findViewById(R.id.flowLayout_project_search);
        flowLayout.setAlignByCenter(1);
        ll_all_search = findViewById(R.id.ll_all_search);
        mSearchCancelTv.setOnClickListener(this);
        mBackImage.setOnClickListener(this);
        // mSearchHistory must exist before loadHistory and the delete listener set in
        // bindListeners use it.
        mSearchHistory = new SearchHistory("project");
        loadHistory();
        // The hot keyword request is asynchronous; its result arrives after init returns, and only
        // then does it toggle ll_all_search.
        loadHotKeywords();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This view runs the same search as the keyboard search action; with an empty field it
            // shows a toast and refocuses the field instead.
            case R.id.search_cancel_tv_project://取消
                if (!isEmpty(mSearchEt)) {
                    hideKeyboard();
                    // Spaces are removed everywhere, not just at the ends, so " steel  pipe "
                    // becomes "steelpipe".
                    keyword = getTrimmedText(mSearchEt).replace(" ", "");
                    openSearch(keyword);
                } else {
                    ToastUtils.showMessage("请输入关键字");
                    mSearchEt.requestFocus();
                }

                break;
            case R.id.left_back_project_search://返回
                finish();
                break;
        }
    }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_search_project_history);
            ButterKnife.bind(this);
            setTitleBarVisible(false);
            init();
            // The field is made focusable and focused before the timer fires, so showSoftInput has
            // a focused target when it runs.
            mSearchEt.setFocusable(true);
            mSearchEt.setFocusableInTouchMode(true);
            mSearchEt.requestFocus();
            // The keyboard request runs once, 200 ms after onCreate, after the focus request
            // above.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) SearchProjectHistoryActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.showSoftInput(mSearchEt, 0);
                }
            }, 200);


        }

    /**
     * Every search path goes through here; the word is sent only as the "searchKey" extra, and
     * this screen is not finished, so it stays beneath the results.
     */
    private void openSearch(String keyword) {
            Intent intent = new Intent();
            intent.setClass(this, SearchProjectActivity.class);
            intent.putExtra("searchKey", keyword);
            startActivity(intent);
        }

    private void loadHotKeywords() {
        // Only getHotKeyWord is read from the response; the user id and the fixed arguments are
        // passed as given.
        ApiServiceFactory.getInstance().getPurchaseApi().getAllPurchaseInfo(UserInfoUtils.getUserId2(), 1, 5, "", new ResultCallback<PurchaseProjectEntity>() {
            @Override
            public void onResult(PurchaseProjectEntity entity, Object id) {
                // A code other than 1001 shows the server's message; with code 1001 but null
                // response data, ll_all_search keeps its current visibility.
                if (entity.getResponseCode() == 1001) {
                    if (entity.getResponseData() != null) {
                        if (entity.getResponseData().getHotKeyWord() != null && entity.getResponseData().getHotKeyWord().size() > 0) {
                            ll_all_search.setVisibility(View.VISIBLE);
                            // Each hot keyword becomes one item_flow_layout chip showing
                            // item.toString(); tapping it stores that text in keyword and opens
                            // the search directly, without touching the text field.
                            flowLayout.setItems(entity.getResponseData().getHotKeyWord(), R.layout.item_flow_layout, new FlowLayout.ItemBinder() {
                                @Override
                                public void bind(Object item, FlowLayout.ItemHolder holder, View view, int position) {
                                    holder.setText(R.id.tv_label_name, item.toString());
                                    holder.setOnTapListener(new OnTapListener() {
                                        @Override
                                        public void onClick() {
                                            keyword = item.toString();
                                            openSearch(keyword);
                                        }
                                    });
                                }
                            });
                        } else {
                            ll_all_search.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ToastUtils.showMessage(entity.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object id) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object id) {

            }
        });
    }

    private void bindListeners() {
            mDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the stored history hides the delete row and the labels but leaves
                    // mHistoryLayout visible, which matches the empty branch of loadHistory.
                    mSearchHistory.clear();
                    mDeleteLayout.setVisibility(View.GONE);
                    mLabelsView.setVisibility(View.GONE);
                }
            });

            mLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // The label data is cast to String because loadHistory set the labels from a
                    // list of strings.
                    openSearch((String) data);
                }
            });
            mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // The search is triggered by an action with no key event or on key down.
                    if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // A hardware Enter press sends ACTION_DOWN and then ACTION_UP with the
                        // same action id; only the down event passes, so one press opens the
                        // search once.
                        if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (!isEmpty(mSearchEt)) {
                                hideKeyboard();
                                keyword = getTrimmedText(mSearchEt).replace(" ", "");
                                openSearch(keyword);
                            } else {
                                ToastUtils.showMessage("请输入关键字");
                                mSearchEt.requestFocus();
                            }
                        }
                    }
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling of it also runs.
                    return false;
                }
            });
        }

    private void loadHistory() {
        // The history container is always shown; only the delete row and the labels depend on
        // there being history, so a null or empty list hides both.
        mHistoryLayout.setVisibility(View.VISIBLE);
        mHistoryList = mSearchHistory.getHistory();
        if (mHistoryList != null && !mHistoryList.isEmpty()) {
            mDeleteLayout.setVisibility(View.VISIBLE);
            mLabelsView.setVisibility(View.VISIBLE);
            mLabelsView.setLabels(mHistoryList);
        } else {
            mDeleteLayout.setVisibility(View.GONE);
            mLabelsView.setVisibility(View.GONE);
        }
    }

    }
