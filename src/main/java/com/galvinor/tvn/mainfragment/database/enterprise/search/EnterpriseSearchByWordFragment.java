/*
 * Keyword search over enterprises, built on the paged base fragment. loadData first checks login.
 * When the user is logged out it shows the login layout and opens a login screen; when a VIP
 * requirement has been seen it stops; otherwise requestSearch calls the enterprise API with the
 * current keyword, filters and page. The reply is routed by response code to onSearchResult, to
 * the open-VIP layout with a delayed upgrade dialog, or to onSearchError. A local "user_login"
 * broadcast, registered in initListeners and unregistered in onDestroy, retries the load.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import androidx.annotation.NonNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseSiftListBean;
import com.galvinor.tvn.login.AccountLoginActivity;
import com.galvinor.tvn.login.LoginActivity;

import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.bean.EnterpriseBean;
import java.util.List;
import h.k.a.f.ApiManager;
import app.imageviewer.SearchHistory;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import app.util.DataCache;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import n.a.ApiCallback;
import n.d.ApiError;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EnterpriseSearchByWordFragment extends BaseSearchEnterpriseFragment<EnterpriseSiftListBean.ResponseDataBean.CompanyListBean> {
  /**
   * Set when the API answers 14003; this class never clears it, so later loadData calls return
   * without a request.
   */
  public boolean vipRequired;
  
  /**
   * Created by whichever path shows it first and reused afterwards.
   */
  public EnterpriseBottomDialog dialog;
  
  /**
   * Reloads the current page when a login broadcast arrives, so the pending search runs after the
   * user signs in.
   */
  public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        EnterpriseSearchByWordFragment.this.progressBar.setVisibility(0);
        EnterpriseSearchByWordFragment.this.loadData();
      }
    };
  
  private void requestSearch() {
    // The page size passed is 20, the same value as the base's pageSize.
    ApiManager.getInstance().getEnterpriseApi().searchEnterprise(UserInfoUtils.getUserIdString(), this.keyword, this.areaId, this.industryId, this.typeId, this.sortKey, 
        this.page, 20, new ApiCallback<EnterpriseSiftListBean>() {
          @Override
          public void onSuccess(EnterpriseSiftListBean bean, Object tag) {
            // Codes other than 1001 and 14003 end in onSearchError with the server's message.
            if (bean.getResponseCode() == 1001) {
              EnterpriseSearchByWordFragment.this.onSearchResult(bean.getResponseCode(), bean.getResponseMessage(), bean.getResponseData().getCompanyList());
            } else if (bean.getResponseCode() == 14003) {
              // Hide the results and show the open-VIP layout, then the dialog after a delay
              ToastUtils.show(bean.getResponseMessage());
              EnterpriseSearchByWordFragment.this.progressBar.setVisibility(8);
              EnterpriseSearchByWordFragment.this.noResultLayout.setVisibility(8);
              EnterpriseSearchByWordFragment.this.vipRequired = true;
              EnterpriseSearchByWordFragment.this.openVipLayout.setVisibility(0);
              (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      // The 1800 ms delay can outlast the fragment's attachment, so the dialog is
                      // shown only while the fragment is still added.
                      if (!EnterpriseSearchByWordFragment.this.isAdded())
                        return;
                      if (EnterpriseSearchByWordFragment.this.dialog == null) {
                        EnterpriseSearchByWordFragment.this.dialog = new EnterpriseBottomDialog(EnterpriseSearchByWordFragment.this.getContext());
                        // showOpenSeniorAccountDialog runs only when the dialog is first built;
                        // later shows reuse that instance as it is.
                        EnterpriseSearchByWordFragment.this.dialog.showOpenSeniorAccountDialog(EnterpriseSearchByWordFragment.this.getContext(), 1);
                      } 
                      EnterpriseSearchByWordFragment.this.dialog.show();
                    }
                  },  1800L);
            } else {
              EnterpriseSearchByWordFragment.this.onSearchError(bean.getResponseMessage());
            } 
          }
          
          @Override
          public void onError(ApiError error, Object tag) {
            // API errors keep items and page, so a later load requests the same page again.
            EnterpriseSearchByWordFragment.this.onSearchError(error.getMessage());
          }
          
          @Override
          public void onFinish(Object tag) {}
        });
  }
  
  @Override
  @NonNull
  public RecyclerView.Adapter createAdapter() {
    // The sift list's companies are EnterpriseBean companies, so the list is shared as one.
    return new EnterpriseAdapter(getContext(), (List<EnterpriseBean.ResponseDataBean.CompanyListBean>) (List<?>) this.items);
  }

  @Override
  public void initListeners() {
    // Sets the no-result image; the empty text leaves the layout's own message in place.
    showEmptyState(R.mipmap.bg_no_result_search_enterprise, "");
    this.openVipText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (EnterpriseSearchByWordFragment.this.dialog == null) {
              EnterpriseSearchByWordFragment.this.dialog = new EnterpriseBottomDialog(EnterpriseSearchByWordFragment.this.getContext());
              EnterpriseSearchByWordFragment.this.dialog.showOpenSeniorAccountDialog(EnterpriseSearchByWordFragment.this.getContext(), 1);
            } 
            EnterpriseSearchByWordFragment.this.dialog.show();
          }
        });
    this.loginText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(EnterpriseSearchByWordFragment.this.getContext(), LoginActivity.class);
            EnterpriseSearchByWordFragment.this.startActivity(intent);
          }
        });
    // Runs each time the view is built, since initListeners is called from onCreateView.
    IntentFilter intentFilter = new IntentFilter("user_login");
    if (getContext() != null)
      LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.loginReceiver, intentFilter); 
  }
  
  @Override
  public void loadData() {
    // Login routing by the cached login_type: "2" opens AccountLoginActivity; "1", "3" or an
    // absent value open LoginActivity; any other value only shows the login layout.
    if (!UserInfoUtils.isLoggedIn()) {
      this.progressBar.setVisibility(8);
      this.noResultLayout.setVisibility(8);
      this.openVipLayout.setVisibility(8);
      this.loginLayout.setVisibility(0);
      Intent intent = null;
      if (!TextUtils.isEmpty(DataCache.getString2("login_type"))) {
        if (DataCache.getString2("login_type").equals("1")) {
          intent = new Intent(getContext(), LoginActivity.class);
        } else if (DataCache.getString2("login_type").equals("2")) {
          intent = new Intent(getContext(), AccountLoginActivity.class);
        } else if (DataCache.getString2("login_type").equals("3")) {
          intent = new Intent(getContext(), LoginActivity.class);
        } 
      } else {
        intent = new Intent(getContext(), LoginActivity.class);
      } 
      if (intent != null)
        startActivity(intent); 
      return;
    } 
    // Once the user is logged in, the login prompt is hidden before the VIP check and the request.
    this.loginLayout.setVisibility(8);
    if (this.vipRequired) {
      this.progressBar.setVisibility(8);
      return;
    } 
    requestSearch();
  }
  
  @Override
  @NonNull
  public SearchHistory createHistoryAdapter() {
    // The base records successful keywords through this store in onSearchResult.
    return new SearchHistory("enterprise");
  }
  
  @Override
  public void onDestroy() {
    // This pairs with the registration in initListeners, so no broadcast reaches the fragment
    // after it is destroyed.
    if (getContext() != null)
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.loginReceiver); 
    super.onDestroy();
  }
}
