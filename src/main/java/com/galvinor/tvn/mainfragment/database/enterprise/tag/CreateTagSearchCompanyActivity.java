/*
 * Lets the user type a keyword, queries the remote company list with it, and hands the tapped
 * company back to the caller with result code 9998. onCreate binds the views and then calls init,
 * which focuses the field and shows the keyboard after a delay. init also attaches an adapter over
 * the shared companies list and starts runSearch on the search action. The callback in runSearch
 * adds the results to that same list and refreshes the adapter, or shows a status view for an
 * empty result or a network error.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseBean.ResponseDataBean.CompanyListBean;
import com.galvinor.tvn.widget.StatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CreateTagSearchCompanyActivity extends BaseActivity {

  @BindView(R.id.activity_create_tag_search_cancel_tv)
  public TextView mCancelTv;
  @BindView(R.id.activity_create_tag_search_recyclerview)
  public RecyclerView mRecyclerView;
  @BindView(R.id.activity_create_tag_search_statusview)
  public StatusView mStatusView;
  @BindView(R.id.activity_create_tag_search_search_et)
  public EditText mSearchEt;

  /**
   * The adapter is given this same list instance, so clearing it or adding to it and then calling
   * notifyDataSetChanged is how the screen's contents change.
   */
  public List<CompanyListBean> companies = new ArrayList<>();
  public EnterpriseAdapter adapter;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_tag_search_company);
    // Binding must follow setContentView, because the binder searches the view hierarchy that call
    // creates.
    ButterKnife.bind(this);
    setTitleBarVisible(false);
    init();
  }

  private void init() {
    mSearchEt.setFocusable(true);
    mSearchEt.setFocusableInTouchMode(true);
    mSearchEt.requestFocus();

    // The keyboard request is delayed 200 ms, and the task runs on the Timer's own thread rather
    // than the main thread.
    new Timer().schedule(new TimerTask() {
      @Override
      public void run() {
        //①这个方法用来显示键盘
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
            Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mSearchEt, 0);
      }
    }, 200);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    adapter = new EnterpriseAdapter(this, companies);
    mRecyclerView.setAdapter(adapter);
    adapter.setListener(new OnItemPositionListener<CompanyListBean>() {
      @Override
      public void onItemAt(CompanyListBean mResponseDatabean, int positon) {
        Intent intent = new Intent();
        // putExtra only accepts an object through its Serializable or Parcelable overloads, so
        // CompanyListBean is one of those; the caller reads it under the key "bean".
        intent.putExtra("bean", mResponseDatabean);
        setResult(9998, intent);
        finish();
      }
    });
    mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL comes from a hardware Enter key and IME_ACTION_SEARCH from the soft keyboard's
        // search button; any other action is ignored.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Search runs on key down, or when the action arrives with no key event.
          if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            // On an empty field a toast asks for a keyword and focus returns to the field; no
            // request is sent.
            if (!isEmpty(mSearchEt)) {
              // The list is emptied before each search so the new response replaces earlier
              // results instead of appending to them.
              companies.clear();
              hideKeyboard();
              runSearch();
            } else {
              ToastUtils.showMessage("请输入关键字");
              mSearchEt.requestFocus();
            }
          }
        }
        // Returning false leaves the event unconsumed, so the system's default handling for the
        // action still runs.
        return false;
      }
    });

  }

  private void runSearch() {
    ResultCallback<EnterpriseBean> callback = new ResultCallback<EnterpriseBean>() {
      @Override
      public void onResult(EnterpriseBean resultJson, Object tag) {
        dismissLoading();
        mStatusView.setVisibility(View.GONE);
        // Only 1001 counts as success here; any other code shows the server's own response message
        // as a toast.
        if (resultJson.getResponseCode() == 1001) {
          // A null data object, a null list and an empty list all lead to the same NO_DATA status
          // view.
          if (resultJson.getResponseData() == null || resultJson
              .getResponseData().getCompanyList()
              == null || resultJson.getResponseData()
              .getCompanyList().isEmpty()) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setType(StatusView.StatusTypeEnum.NO_DATA);
          } else {
            companies.addAll(resultJson.getResponseData()
                .getCompanyList());
          }
        } else {
          ToastUtils.showMessage(resultJson.getResponseMessage());
        }
        // Called in both branches so the list redraws for a success or an error code alike.
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(ErrorInfo error, Object tag) {
        dismissLoading();
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
      }

      @Override
      public void onComplete(Object tag) {
        showLoading();
      }
    };
    // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
    // integer; the keyword is sent trimmed.
    ApiServiceFactory.getInstance().getShowRoomSupplierApi()
        .getNewCompanyList(Integer.parseInt(UserInfoUtils.getUserIdString()),
            getTrimmedText(mSearchEt), -1, -1, -1, "", 1,
            9, callback);
  }

  /**
   * Finishes without setResult, so the caller receives RESULT_CANCELED and no bean.
   */
  @OnClick(R.id.activity_create_tag_search_cancel_tv)
  public void onViewClicked() {
    finish();
  }
}
