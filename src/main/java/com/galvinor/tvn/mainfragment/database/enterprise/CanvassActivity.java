/*
 * Shows the canvassing web page for one vote option. launch stores the option id. initData exposes
 * this activity to the page as the JavaScript object "android", then fetches the canvass info. On
 * success with a page URL it sets the title and share info and loads the URL after
 * appendTokenSign; otherwise it shows the server's message. The page calls deliver to open a
 * company and login to open the login screen.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.galvinor.tvn.bean.VoteBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * Canvassing page of one vote option: the H5 page from the canvass info, signed like the vote
 * detail page, with the same "android" bridge for login and opening the company.
 */
public class CanvassActivity extends BaseWebViewActivity {

    public static void launch(Context context, int optionId) {
        Intent intent = new Intent(context, CanvassActivity.class);
        intent.putExtra("optionId", optionId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // A JavaScript interface takes effect on the next page load, so it is added before the
        // page is requested.
        webView.addJavascriptInterface(this, "android");
        // A missing extra sends option id 0.
        ApiServiceFactory.getInstance().getArticleApi().getCanvassInfo(getIntent().getIntExtra("optionId", 0), new ResultCallback<VoteBean>() {
            @Override
            public void onResult(VoteBean bean, Object data) {
                // Code 1001, response data and a non-null URL are all required; otherwise only a
                // toast appears.
                if (bean.getResponseCode() == 1001 && bean.getResponseData() != null && bean.getResponseData().getPageUrl() != null) {
                    VoteBean.ResponseDataBean vote = bean.getResponseData();
                    setTitleText(vote.getVoteName());
                    setShareInfo(vote.getShareTitle(), vote.getShareDescription(), vote.getShareLink(), vote.getShareImage());
                    loadPage(appendTokenSign(vote.getPageUrl()));
                } else {
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    /**
     * WebView calls bridge methods on its own background thread, not the main thread.
     */
    @JavascriptInterface
    public void deliver(int companyId) {
        // The company id comes straight from the page script.
        EnterpriseIndexActivity.launchCompany(this, companyId);
    }

    @JavascriptInterface
    public void login() {
        // Opens the login screen with the fixed arguments false and "vote_canvass_h5_bridge".
        LoginActivity.start(this, false, "vote_canvass_h5_bridge");
    }
}
