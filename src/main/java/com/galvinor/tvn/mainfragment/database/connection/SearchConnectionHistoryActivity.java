/*
 * Runs the search entry screen for connections. It shows saved keywords as clickable labels, reads
 * a keyword from the edit box, and opens SearchConnectionActivity with that keyword in the
 * "searchKey" extra. Three paths reach startSearch: a label click, the keyboard's search action,
 * and the search text view. When no user is logged in, the keyword is parked in pendingKeyword and
 * login is started. The receiver registered in init then resumes the search on a matching
 * "user_login" broadcast; onDestroy unregisters that receiver.
 */
package com.galvinor.tvn.mainfragment.database.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.login.LoginActivity;

import app.imageviewer.SearchHistory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SearchConnectionHistoryActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout historyLayout;
    public LabelsView labelsView;
    public ImageView deleteHistoryIcon;
    public RelativeLayout deleteHistoryLayout;
    public EditText searchEt;
    public TextView searchTv;
    public ImageView leftBackIcon;
    /**
     * History store opened under the name "connection". The delete icon calls its clear(), and
     * loadHistory reads it once during init.
     */
    public SearchHistory historyManager;
    public ArrayList<String> historyList;
    /**
     * The last typed keyword with every space removed, not only the outer ones.
     */
    public String keyword;
    /**
     * The keyword waiting for login. A null or empty value means nothing is waiting, and only the
     * latest keyword is kept.
     */
    public String pendingKeyword;
    // Resumes the search that was postponed until the user logged in
    public BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logins started by this screen's startSearch carry this entrance type, so a
            // login begun from elsewhere does not reopen a search here.
            if (intent != null && "supply_chain_home_contacts_search".equals(intent.getStringExtra("entranceType"))) {
                if (!TextUtils.isEmpty(pendingKeyword)) {
                    Intent searchIntent = new Intent();
                    searchIntent.setClass(SearchConnectionHistoryActivity.this, SearchConnectionActivity.class);
                    searchIntent.putExtra("searchKey", pendingKeyword);
                    startActivity(searchIntent);
                    // Emptied so that a later login broadcast does not open the same search a
                    // second time.
                    pendingKeyword = "";
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before init, because init relies on findViewById.
        setContentView(R.layout.activity_search_connection_history);
        setTitleBarVisible(false);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the receiver does not keep reaching this activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
    }

    private void init() {
        historyLayout = findViewById(R.id.search_history_ll_connection);
        labelsView = findViewById(R.id.search_history_labelsview_connection);
        deleteHistoryIcon = findViewById(R.id.search_delete_history_iv_connection);
        deleteHistoryLayout = findViewById(R.id.search_delete_history_rl_connection);
        searchEt = findViewById(R.id.search_search_et_connection);
        searchTv = findViewById(R.id.search_tv_connection);
        leftBackIcon = findViewById(R.id.left_back_connection);
        leftBackIcon.setOnClickListener(this);
        searchTv.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, intentFilter);

        // Created before loadHistory, which reads from it straight away.
        historyManager = new SearchHistory("connection");
        loadHistory();

        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, only the delete row and the labels are hidden; historyLayout
                // stays visible but empty.
                historyManager.clear();
                deleteHistoryLayout.setVisibility(View.GONE);
                labelsView.setVisibility(View.GONE);
            }
        });
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object data, int i) {
                // The label data is a stored history string. It is passed on unchanged, without
                // the trimming and space removal applied to typed input.
                startSearch((String) data);
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted as well as SEARCH, which covers editors that
                // send no specific action, such as the Enter key.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Editor actions can fire without a key event; a hardware key reports down and
                    // up, so only the down counts and one press does not search twice.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!isEmpty(searchEt)) {
                            hideKeyboard();
                            // For example, typed "ab c" becomes "abc" before the search starts.
                            keyword = getTrimmedText(searchEt).replace(" ", "");
                            startSearch(keyword);
                        } else {
                            ToastUtils.showMessage("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                            searchEt.requestFocus();
                        }
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        // The request for the soft keyboard runs on a Timer thread 200 ms after init, not straight
        // away.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_connection:
                finish();
                break;
            case R.id.search_tv_connection:
                // Applies the same empty check and space removal as the keyboard search action.
                if (!isEmpty(searchEt)) {
                    hideKeyboard();
                    keyword = getTrimmedText(searchEt).replace(" ", "");
                    startSearch(keyword);
                } else {
                    ToastUtils.showMessage("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                    searchEt.requestFocus();
                }
                break;
        }
    }

    private void loadHistory() {
        historyLayout.setVisibility(View.VISIBLE);
        historyList = historyManager.getHistory();
        // A null or empty history hides both the delete row and the labels, while the section
        // itself stays visible.
        if (historyList == null || historyList.isEmpty()) {
            deleteHistoryLayout.setVisibility(View.GONE);
            labelsView.setVisibility(View.GONE);
        } else {
            deleteHistoryLayout.setVisibility(View.VISIBLE);
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(historyList);
        }
    }

    private void startSearch(String keyword) {
        // A logged-out user's keyword replaces any earlier pending one, and the receiver later
        // sends it with the same "searchKey" extra.
        if (!UserInfoUtils.isLoggedIn()) {
            pendingKeyword = keyword;
            LoginActivity.start(this, false, "supply_chain_home_contacts_search");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, SearchConnectionActivity.class);
        intent.putExtra("searchKey", keyword);
        startActivity(intent);
    }

}
