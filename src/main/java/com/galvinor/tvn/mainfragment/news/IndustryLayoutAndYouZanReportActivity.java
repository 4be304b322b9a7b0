/*
 * Loads a report's web page by first asking the article API for the report's details. It uses the
 * "reportId" and "reportType" extras, which fall back to 0 and 1 when they are missing. On a
 * response code of 1001 with data, the title, the share info and the page all come from the
 * returned report. Otherwise only the server message is shown and no page is loaded.
 */
package com.galvinor.tvn.mainfragment.news;

import com.galvinor.tvn.bean.ReportDetailBean;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * Web page of a paid report (industry layout or shop report), found by the "reportId" and
 * "reportType" extras; the report's own link is what gets shared.
 */
public class IndustryLayoutAndYouZanReportActivity extends BaseWebViewActivity {

    @Override
    public void initData() {
        int reportId = getIntent().getIntExtra("reportId", 0);
        int reportType = getIntent().getIntExtra("reportType", 1);
        ApiServiceFactory.getInstance().getArticleApi().getReportDetail(reportId, reportType, new ResultCallback<ReportDetailBean>() {
            @Override
            public void onResult(ReportDetailBean bean, Object data) {
                if (bean.getResponseCode() == 1001 && bean.getResponseData() != null) {
                    ReportDetailBean.ResponseDataBean report = bean.getResponseData();
                    setTitleText(report.getTitle());
                    // Share info is set before loadPage. The report's url serves as both the
                    // shared link and the page that is loaded.
                    setShareInfo(report.getTitle(), report.getCorePrompt(), report.getUrl(), report.getLogo());
                    loadPage(report.getUrl());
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
}
