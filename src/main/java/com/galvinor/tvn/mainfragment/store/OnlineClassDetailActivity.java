/*
 * Shows one online course in the web screen of its base class. It replaces initData, so the base's
 * URL and type handling does not run. The course is fetched first, and then its name becomes the
 * title, its share data turns on the share button, and the page loads only after the response
 * arrives.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;

import com.galvinor.tvn.bean.OnlineCommodityEntity;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;

/**
 * An online course ("commodityId", sent as text or number): its landing page, with the course's
 * share data.
 */
public class OnlineClassDetailActivity extends BaseWebViewActivity {

    public static void start(Context context, String commodityId) {
        Intent intent = new Intent(context, OnlineClassDetailActivity.class);
        intent.putExtra("commodityId", commodityId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The extra is read with Bundle.get so that both a String and a numeric id work.
        // String.valueOf turns either into text, and a missing extra becomes the text "null".
        Object commodityId = getIntent().getExtras() != null ? getIntent().getExtras().get("commodityId") : null;
        ApiServiceFactory.getInstance().getShopApi().getCommodity(UserInfoUtils.getUserIdString(), String.valueOf(commodityId), new ResultCallback<OnlineCommodityEntity>() {
            @Override
            public void onResult(OnlineCommodityEntity entity, Object data) {
                // On failure the server message is shown and the page stays blank.
                if (entity.getResponseCode() != 1001 || entity.getResponseData() == null) {
                    ToastUtils.showMessage(entity.getResponseMessage());
                    return;
                }
                OnlineCommodityEntity.ResponseDataBean course = entity.getResponseData();
                setTitleText(course.getCommodityName());
                // The share button appears only when the course carries share data with a
                // non-empty link.
                if (course.getShare() != null) {
                    setShareInfo(course.getShare().getTitle(), course.getShare().getDescription(), course.getShare().getLink(), course.getShare().getImage());
                }
                String url = getIntent().getStringExtra("URL");
                // A "URL" extra overrides the course's landing page. Otherwise the landing page is
                // loaded.
                loadPage(isEmpty(url) ? course.getLandingPage() : url);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                // Transport errors only show a toast, and nothing is loaded.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }
}
