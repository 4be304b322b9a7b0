/*
 * Opens a configured web page with the user's signed parameters. launch stores the page id.
 * initData asks getShareBase for that page; with code 1001 and a non-empty URL it sets the share
 * info and loads the URL after appendTokenSign, and otherwise it shows the server's message. No
 * JavaScript bridge is added and no title is set here.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;

import com.galvinor.tvn.bean.EnterpriseJoinH5Bean;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * The company join application page. The page configured under the id is opened with the signed
 * user parameters, so it knows who applies.
 */
public class EnterpriseJoinWebActivity extends BaseWebViewActivity {

    public static void launch(Context context, int htmlId) {
        Intent intent = new Intent(context, EnterpriseJoinWebActivity.class);
        intent.putExtra("htmlId", htmlId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // A missing extra requests page id 0.
        ApiServiceFactory.getInstance().getConfigApi().getShareBase(getIntent().getIntExtra("htmlId", 0), new ResultCallback<EnterpriseJoinH5Bean>() {
            @Override
            public void onResult(EnterpriseJoinH5Bean bean, Object data) {
                // A null or empty URL leads to the server's message instead of a blank page.
                if (bean.getResponseCode() == 1001 && bean.getResponseData() != null && !isEmpty(bean.getResponseData().getPageUrl())) {
                    EnterpriseJoinH5Bean.ResponseDataBean page = bean.getResponseData();
                    setShareInfo(page.getShareTitle(), page.getShareDescription(), page.getShareLink(), page.getShareImage());
                    loadPage(appendTokenSign(page.getPageUrl()));
                } else {
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                // On a request error only a toast appears and the web view stays empty.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }
}
