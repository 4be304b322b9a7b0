/*
 * Searches enterprises by keyword and returns the chosen one to the calling screen. Typing four or
 * more characters schedules a search 1000 ms later, which each further edit cancels and restarts;
 * the Timer task posts the search to the main thread. The search button or the keyboard's
 * search/Enter action searches at once and appends the typed text as an extra entry with company
 * id 0, so a name missing from the results can still be picked. A searching flag drops new
 * requests while one is in flight. Tapping an entry finishes with result code 1100 and that
 * entry's name, id, province and city ids and street address.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseSelectAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MatchEnterpriseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.net.ApiServiceFactory;
import app.callback2.OnMatchEnterpriseListener;
import app.util.ToastUtils;
import app.error.ErrorInfo;

public class EnterpriseSelectActivity extends BaseActivity {

    @BindView(R.id.activity_enterprise_select_back_iv)
    public ImageView mBackIv;
    @BindView(R.id.activity_enterprise_select_search_et)
    public EditText mSearchEt;
    @BindView(R.id.activity_enterprise_select_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_enterprise_select_start_search_tv)
    public TextView mStartSearchTv;

    /**
     * The pending delayed search; each edit and each explicit search cancels it first.
     */
    public TimerTask searchTask;
    /**
     * Set from the start of a request until onResult or onError; while it is set,
     * searchEnterprises returns at once, so a delayed search that fires during a manual one is
     * dropped.
     */
    public boolean searching;
    public int searchDelay = 1000;
    /**
     * One timer thread serves every delayed search; cancelling a task leaves the timer ready for
     * the next one.
     */
    public Timer searchTimer = new Timer();
    public EnterpriseSelectAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing or filling it and then calling
     * notifyDataSetChanged updates what is shown.
     */
    public List<MatchEnterpriseBean.ResponseDataBean> enterpriseList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_select);
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        init();
        bindListeners();
    }

    private void init() {
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();

        // Shows the soft keyboard 200 ms after focus is requested, using a separate one-shot
        // Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSearchEt, 0);
            }
        }, 200);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new EnterpriseSelectAdapter(this, enterpriseList);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.activity_enterprise_select_back_iv, R.id.activity_enterprise_select_start_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_select_back_iv:
                onBackPressed();
                break;
            case R.id.activity_enterprise_select_start_search_tv:
                startSearch();
                break;
        }
    }


    private void startSearch() {
        if (!isEmpty(mSearchEt)) {
            // Cancels any pending delayed search so it cannot run a second request after this one.
            if (searchTask != null)
                searchTask.cancel();
            enterpriseList.clear();
            hideKeyboard();
            // true makes the callback append the typed text as a selectable entry after the
            // results.
            searchEnterprises(true);
        } else {
            ToastUtils.showMessage("请输入关键字");
            mSearchEt.requestFocus();
        }
    }

    private void searchEnterprises(boolean prompt) {
        if (searching) return;
        searching = true;
        enterpriseList.clear();
        ResultCallback<MatchEnterpriseBean> btn = new ResultCallback<MatchEnterpriseBean>() {
            @Override
            public void onResult(MatchEnterpriseBean result, Object id) {
                // The flag is cleared before anything else so that a later search can run,
                // whatever the response.
                searching = false;
                if (result.getResponseCode() == 1001) {
                    // Null or empty data adds nothing; a code other than 1001 shows the server's
                    // message instead.
                    if (result.getResponseData() != null && !result.getResponseData().isEmpty())
                        enterpriseList.addAll(result.getResponseData());
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
                // Appended after the matches even when the response code was not 1001. For
                // example, searching for abcd lists the matches and then abcd with company id 0.
                if (prompt) {
                    MatchEnterpriseBean.ResponseDataBean bean = new MatchEnterpriseBean.ResponseDataBean();
                    bean.setCompanyId(0);
                    bean.setCompanyName(getTrimmedText(mSearchEt));
                    enterpriseList.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorInfo error, Object id) {
                searching = false;
                ToastUtils.showMessage(error.getMessage());
                // The list was cleared before the request, so after an error it shows empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete(Object id) {

            }
        };
        ApiServiceFactory.getInstance().getCardApi().searchEnterpriseCards
                (getTrimmedText(mSearchEt), 8, btn);
    }


    /**
     * Must run after init, because the adapter has to exist before its click listener is set.
     */
    private void bindListeners() {
        adapter.setClickListener(new OnMatchEnterpriseListener() {
            @Override
            public void onMatchEnterprise(MatchEnterpriseBean.ResponseDataBean bean) {
                Intent intent = new Intent();
                // The name is trimmed. An entry with id 0 is the typed text added by a manual
                // search, so its id, region ids and address are whatever that bean holds by
                // default.
                intent.putExtra("enterprise_name", bean.getCompanyName().trim());
                intent.putExtra("enterprise_id", bean.getCompanyId());
                intent.putExtra("provinceId", bean.getProvince());
                intent.putExtra("cityId", bean.getCity());
                intent.putExtra("address", bean.getStreetAddress());
                setResult(1100, intent);
                /**
                 *  streetAddress 详细地址
                 *  province city 省ID 市ID
                 */
                finish();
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
                // Each edit cancels the previous pending task, so only a pause of searchDelay
                // after the last edit leads to a request.
                if (searchTask != null)
                    searchTask.cancel();
                // Under four characters the results clear at once and nothing is scheduled; for
                // example, deleting from abcd to abc empties the list.
                if (s.toString().length() < 4) {
                    enterpriseList.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                searchTask = new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer thread; the search is posted to the main thread,
                        // which alone touches the list and the adapter.
                        runOnUiThread(() -> searchEnterprises(false));
                    }
                };
                searchTimer.schedule(searchTask, searchDelay);
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what a hardware Enter key reports, and IME_ACTION_SEARCH is the
                // keyboard's search key.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A key event is present only for hardware Enter or an IME action that sends
                    // one; of a hardware key only the down counts, and a plain search action with
                    // a null event searches too. Returning false lets default handling continue.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        startSearch();
                        return false;
                    }
                }
                return false;
            }
        });
    }

}
