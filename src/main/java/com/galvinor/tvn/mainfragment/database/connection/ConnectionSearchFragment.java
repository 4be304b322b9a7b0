/*
 * Contact search page built on the shared search fragment. loadData hides the login panel and
 * calls requestContacts, which sends the keyword, search type, page and area, category and trade
 * filters to the contacts API and passes the reply to onSearchResult. A local "user_login"
 * broadcast is registered in initViews and unregistered in onDestroy; when it arrives, load-more
 * is enabled and the search restarts from page 1. Tapping a contact card opens the card detail
 * screen for that contact's id.
 */
package com.galvinor.tvn.mainfragment.database.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ContactsAdapter;
import com.galvinor.tvn.bean.ContactsBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;

import app.net.ApiServiceFactory;
import app.imageviewer.SearchHistory;
import app.callback2.OnIntStringPairListener;
import app.util.UserInfoUtils;

public class ConnectionSearchFragment extends BaseSearchContactFragment<ContactsBean.ResponseDataBean.ContactsListBean> {

    /**
     * initViews turns load-more off for logged-out users, so after login it is switched back on
     * before the first page is reloaded.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.setEnableLoadMore(true);
            progressBar.setVisibility(View.VISIBLE);
            pageNo = 1;
            loadData();
        }
    };

    private void requestContacts() {
        // A logged-out user with a keyword is sent to login instead of searching. With an empty
        // keyword, the request still goes out.
        if (!UserInfoUtils.isLoggedIn() && !TextUtils.isEmpty(keyword)) {
            progressBar.setVisibility(View.GONE);
            LoginActivity.start(getContext(), false, "");
            return;
        }
        // Requests 20 rows per page when logged in and 40 otherwise.
        ApiServiceFactory.getInstance().getContactsApi().searchContacts(UserInfoUtils.getUserId2(), keyword,
                searchType, pageNo, UserInfoUtils
                .isLoggedIn() ? 20 : 40, areaId, categoryId, tradeId, new ResultCallback<ContactsBean>() {
            @Override
            public void onResult(ContactsBean result, Object param) {
                onSearchResult(result.getResponseCode(), result.getResponseMessage(), result.getResponseData()
                        .getContactsList());
                // Shows the login hint after each reply while the user is logged out.
                loginHintText.setVisibility(UserInfoUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(ErrorInfo error, Object param) {
                onSearchError(error.getMessage());
            }

            @Override
            public void onComplete(Object param) {

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        // Kept in a field so bindCardClick can attach a listener. This works because bindViews
        // calls createAdapter before initViews runs.
        contactsAdapter = new ContactsAdapter(getContext(), items);
        return contactsAdapter;
    }

    public ContactsAdapter contactsAdapter;

    @NonNull
    @Override
    public SearchHistory createSearchHistory() {
        return new SearchHistory("connection");
    }

    @Override
    public void initViews() {
        // The empty string leaves the layout's default no-result text unchanged.
        showEmptyState(R.mipmap.bg_no_result_search_enterprise, "");
        refreshLayout.setEnableLoadMore(UserInfoUtils.isLoggedIn());
        bindCardClick();
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilter);
        }
    }

    @Override
    public void loadData() {
        loginLayout.setVisibility(View.GONE);
        requestContacts();
    }

    private void bindCardClick() {
        contactsAdapter.setListener(new OnIntStringPairListener() {
            @Override
            public void onIntStringPair(int value1, String value2) {
                Intent intent = new Intent(getContext(), OtherCardDetailActivity.class);
                // The int from the adapter is passed as the "idEmployee" extra.
                intent.putExtra("idEmployee", value1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (getContext() != null) {
            // Unregistering here pairs with the registration in initViews, and the base class then
            // removes the search listener.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

}
