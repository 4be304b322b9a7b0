/*
 * Shows a company's court case documents as a paged list on BaseSecondActivity. start puts the
 * company id and a count into the Intent, and initPage reads them back, keeping the id for
 * requests and showing the count in the title. requestData asks the supplier API for one page and
 * hands the response code and list, or the error message, to the base class along with the refresh
 * flag. bindItem fills one row with case name, file number and court.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.JudgeDocBean;

import app.net.ApiServiceFactory;

public class JudgeDocumentActivity extends BaseSecondActivity<JudgeDocBean.ResponseDataBean.ListBean> {
    /**
     * Read from the Intent in initPage and sent with every page request, so it must be set before
     * requestData runs; 0 when the extra is missing.
     */
    public int companyId;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_judge_document;
    }

    @Override
    public void requestData(final boolean isRefresh, final int requestPage, final int pageSize) {
        // Page number and size are passed through unchanged; the refresh flag is only carried into
        // handleResult or handleError.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getJudgementDocument(companyId, requestPage, pageSize, new ResultCallback<JudgeDocBean>() {
            @Override
            public void onResult(JudgeDocBean judgeDocBean, Object target) {
                // Absent response data is passed on as a null list, the same as an absent list.
                handleResult(isRefresh, judgeDocBean.getResponseCode(), judgeDocBean.getResponseData() != null ? judgeDocBean.getResponseData().getList() : null);
            }

            @Override
            public void onError(ErrorInfo error, Object target) {
                handleError(isRefresh, error.getMessage());
            }

            @Override
            public void onComplete(Object target) {

            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder helper, JudgeDocBean.ResponseDataBean.ListBean item) {
        // A null field still sets its text, to empty or to the bare label, so a recycled row never
        // keeps the previous item's value.
        if (null != item.getCaseName()) {
            helper.setText(R.id.item_judge_doc_title_tv, item.getCaseName());
        } else {
            helper.setText(R.id.item_judge_doc_title_tv, "");
        }
        if (null != item.getCaseNo()) {
            helper.setText(R.id.item_judge_doc_content1_tv, "文件编号：" + item.getCaseNo());
        } else {
            helper.setText(R.id.item_judge_doc_content1_tv, "文件编号：");
        }
        if (null != item.getCourt()) {
            helper.setText(R.id.item_judge_doc_content2_tv, "执行法院：" + item.getCourt());
        } else {
            helper.setText(R.id.item_judge_doc_content2_tv, "执行法院：");
        }
    }

    /**
     * count is used only for the title text, not for paging.
     */
    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, JudgeDocumentActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        // Both extras default to 0, so a launch without start() titles the page 裁判文书(0) and
        // requests company 0.
        companyId = getIntent().getIntExtra("companyId", 0);
        int count = getIntent().getIntExtra("count", 0);
        setTitleText(String.format("裁判文书(%d)", count));
    }
}
