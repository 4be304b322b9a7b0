/*
 * Shows one company's court-session announcements as a paged list by filling in four
 * BaseSecondActivity overrides. launch packs the company id and a total count into the intent.
 * initPage stores the id and puts the count in the title, and requestData sends that id with each
 * page request. Each response goes to handleResult or handleError, and bindItem fills one row from
 * a ListBean. initPage must have run before requestData, or the request carries the field's
 * default id of 0.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CourtBean;

/***
 * 开庭公告
 */
public class CourtActivity extends BaseSecondActivity<CourtBean.ResponseDataBean.ListBean> {

    /**
     * Set only in initPage from the "companyId" extra. It is 0 when the extra is missing, and that
     * 0 is sent to the request unchanged.
     */
    public int companyId;

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        int totalCount = getIntent().getIntExtra("count", 0);
        // The count comes from the caller, not from the loaded rows, so the title does not change
        // as pages arrive; for example, count 12 gives "开庭公告(12)".
        setTitleText(String.format("开庭公告(%d)", totalCount));
    }

    /**
     * Callers must pass both extras here, because initPage reads exactly these two keys.
     */
    public static void launch(Context context, int companyId, int count) {
        Intent intent = new Intent(context, CourtActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_court;
    }

    @Override
    public void requestData(boolean refresh, int page, int pageSize) {
        // page and pageSize are passed through as given, and refresh is handed back unchanged to
        // handleResult or handleError, so the base class receives the same flag it sent.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getAnnouncementOfCourtSession(companyId, page, pageSize, new ResultCallback<CourtBean>() {
                    @Override
                    public void onResult(CourtBean data, Object extra) {
                        // Absent response data is passed on as a null list, the same as an absent
                        // list.
                        handleResult(refresh, data.getResponseCode(), data.getResponseData() != null ? data.getResponseData().getList() : null);
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        handleError(refresh, error.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {
                    }
                });
    }

    /**
     * Views are recycled, so a field that is null here is cleared rather than keeping whatever text
     * a previous row put in that view.
     */
    @Override
    public void bindItem(BaseViewHolder helper, CourtBean.ResponseDataBean.ListBean item) {
        if (item.getCaseReason() != null) {
            String title = item.getCaseReason();
            // The case number is appended directly after the reason with no separator, so reason
            // "A" and number "B" give "AB". A case number without a reason is not shown at all.
            if (item.getCaseNo() != null) {
                title += item.getCaseNo();
            }
            helper.setText(R.id.item_court_title_tv, title);
        } else {
            helper.setText(R.id.item_court_title_tv, "");
        }
        if (item.getProsecutorList() != null && !item.getProsecutorList().isEmpty()) {
            String content1 = "";
            // Names are joined with a newline between entries and none after the last, so ["X",
            // "Y"] gives "X\nY".
            for (int i = 0; i < item.getProsecutorList().size(); i++) {
                content1 += item.getProsecutorList().get(i);
                if (i != item.getProsecutorList().size() - 1) {
                    content1 += "\n";
                }
            }
            helper.setText(R.id.item_court_content1_tv, content1);
        } else {
            helper.setText(R.id.item_court_content1_tv, "");
        }
        if (item.getDefendantList() != null && !item.getDefendantList().isEmpty()) {
            String content2 = "";
            // Defendants are joined the same way as prosecutors and go into the second content
            // view.
            for (int i = 0; i < item.getDefendantList().size(); i++) {
                content2 += item.getDefendantList().get(i);
                if (i != item.getDefendantList().size() - 1) {
                    content2 += "\n";
                }
            }
            helper.setText(R.id.item_court_content2_tv, content2);
        } else {
            helper.setText(R.id.item_court_content2_tv, "");
        }
    }
}
