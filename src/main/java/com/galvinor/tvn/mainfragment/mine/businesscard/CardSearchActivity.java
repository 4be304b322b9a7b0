/*
 * Lets the user type a term and search their cards, showing the matches in a vertical list.
 * onCreate runs initView, which finds the views, focuses the field, schedules the soft keyboard
 * and sets up MineCardSearchAdapter over resultList. It then runs bindListeners, which wires the
 * back, search and tag controls. Both the keyboard action and startSearchTv call performSearch,
 * which shows the term as a tag, clears old results and calls searchMyCards. That call's callback
 * fills resultList, or shows the empty view or a toast. The field's focus decides whether
 * startSearchTv or the tag is visible.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MineCardSearchAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MineCardSearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CardSearchActivity extends BaseActivity {

    public ImageView backIv;
public TextView startSearchTv;
    public RecyclerView recyclerView;
    public TextView searchTagTv;
    public EditText searchEt;
    public LinearLayout emptyViewLl;

    /**
     * The list handed to the adapter. performSearch clears it before each request and the callback
     * appends to it, with notifyDataSetChanged after each change.
     */
    public List<MineCardSearchBean.ResponseDataBean.ListBean> resultList = new ArrayList<>();
    public MineCardSearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_search);
        setTitleBarVisible(false);
        setTouchDisabled(true);
        // initView must run before bindListeners, because bindListeners uses the views that
        // initView finds.
        initView();
        bindListeners();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the close uses no enter animation and no_feel_out
        // for the exit.
        overridePendingTransition(0, R.anim.no_feel_out);
    }


    private void initView() {
        backIv = findViewById(R.id.activity_card_search_back_iv);
        searchEt = findViewById(R.id.activity_card_search_search_et);
        startSearchTv = findViewById(R.id.activity_card_search_start_search_tv);
        recyclerView = findViewById(R.id.activity_card_search_recyclerview);
        searchTagTv = findViewById(R.id.activity_card_search_search_tag_tv);
        emptyViewLl = findViewById(R.id.activity_card_search_empty_view_ll);
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        // Shows the soft keyboard for searchEt once, 200 ms after this line. The task runs on the
        // Timer's own thread, not the UI thread.
        Timer timer = new Timer(); //设置定时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);
            } //弹出软键盘的代码
        }, 200);

        //init adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MineCardSearchAdapter(this, resultList);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CardSearchActivity.class);
        context.startActivity(intent);
    }

    private void bindListeners() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search fires for a bare action with a null event, or on the key-down of an
                // action that comes with a key event.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
performSearch();
                        return true;
                    }
                }
                return false;
            }
        });

        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // startSearchTv is visible only while the field has focus. Gaining focus also
                // hides the tag, so the start button and the tag are not shown together after a
                // tap into the field.
                startSearchTv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) searchTagTv.setVisibility(View.GONE);
            }
        });

        startSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        searchTagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tag clears both the tag and the field, then refocuses the field. The
                // focus listener then hides the tag and shows the start button, and the keyboard
                // is shown again.
                searchTagTv.setText("");
                searchEt.setText("");
                searchEt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);
            }
        });

    }

    private void performSearch() {
        // When isEmpty reports the field empty, only a toast is shown and no request is sent.
        if (isEmpty(searchEt)) {
            ToastUtils.showMessage("请输入搜索词");
            return;
        }
        hideKeyboard();
        // Clearing focus hides startSearchTv through the focus listener, and the tag then shows
        // the trimmed term. The tag replaces the start button until the user taps it or the field
        // again.
        searchEt.clearFocus();
        searchTagTv.setText(getTrimmedText(searchEt));
        searchTagTv.setVisibility(View.VISIBLE);
        // Old results are removed and the list is redrawn before the request. A failed or empty
        // reply therefore leaves an empty list, not the previous term's results.
        resultList.clear();
        adapter.notifyDataSetChanged();

        ApiServiceFactory.getInstance()
                .getCardApi()
                .searchMyCards(getTrimmedText(searchEt),
                        new ResultCallback<MineCardSearchBean>() {
                            @Override
                            public void onResult(MineCardSearchBean o, Object tag) {
                                dismissLoading();
                                // Only responseCode 1001 reads the list. A non-empty list is
                                // appended and hides the empty view, while a null or empty one
                                // shows it. Any other code hides the empty view and toasts the
                                // server's message.
                                if (o.getResponseCode() == 1001) {
                                    if (o.getResponseData() != null && o.getResponseData().getList() != null && !o.getResponseData().getList().isEmpty()) {
                                        resultList.addAll(o.getResponseData().getList());
                                        adapter.notifyDataSetChanged();
                                        emptyViewLl.setVisibility(View.GONE);
                                    } else {
                                        emptyViewLl.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    emptyViewLl.setVisibility(View.GONE);
                                    ToastUtils.showMessage(o.getResponseMessage());
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {
                                // On error the empty view is hidden, the loading indicator is
                                // dismissed and the error's message is toasted.
                                emptyViewLl.setVisibility(View.GONE);
                                dismissLoading();
                                ToastUtils.showMessage(error.getMessage());
                            }

                            @Override
                            public void onComplete(Object tag) {
                                // onComplete hides the empty view and calls showLoading;
                                // dismissLoading is called only from onResult and onError.
                                emptyViewLl.setVisibility(View.GONE);
                                showLoading();
                            }
                        });
    }
}
