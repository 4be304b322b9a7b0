/*
 * Shows a company's patents as a paged list on BaseSecondActivity and opens a bottom sheet dialog
 * when a row is tapped. start puts the company id and count into the Intent; initPage reads them,
 * sets the title and installs the click listener. requestData fetches one page using the base
 * class's pageSize field and hands the patent list, or the error message, to handleResult or
 * handleError. On a tap, the ids of every loaded item are collected in order and passed with the
 * tapped position, so the dialog gets the whole loaded list and where to start in it.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterprisePatentListEntity;
import com.galvinor.tvn.bean.PatentListBean;
import com.galvinor.tvn.dialog.patentDialog.PatentBottomSheetDialog;

import java.util.ArrayList;

import app.net.ApiServiceFactory;
import app.util.DateUtils;

public class PatentInfoActivity extends BaseSecondActivity<PatentListBean> {

    /**
     * Set in initPage from the Intent and sent with each patent page request; 0 if the extra is
     * absent.
     */
    public int companyId;

    public static void start(Context context, int companyId, int count) {

        Intent intent = new Intent(context, PatentInfoActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        int count = getIntent().getIntExtra("count", 0);
        setTitleText(String.format("专利信息(%d)", count));
        // The listener reads items at tap time, so it sees every page loaded so far rather than
        // what existed when initPage ran.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ids are added in the order of items, so with rows matching items one to one,
                // tapping the third of five rows sends index 2 into a five-id list.
                ArrayList<Integer> list = new ArrayList<>();
                for (PatentListBean bean : items) {
                    list.add(bean.getPatentId());
                }
                PatentBottomSheetDialog bottomSheetDialog = new PatentBottomSheetDialog();
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("patentIds", list);
                bundle.putInt("index", position);
                bottomSheetDialog.setArguments(bundle);
                bottomSheetDialog.show(getSupportFragmentManager(), "patentInfo");
            }
        });
    }

    @Override
    public void requestData(final boolean isFresh, int requestPage, int pageSize) {
        // Uses the page size kept by the base class, not the passed one
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPatentList(companyId, requestPage, this.pageSize, new ResultCallback<EnterprisePatentListEntity>() {
            @Override
            public void onResult(EnterprisePatentListEntity enterprisePatentListEntity, Object target) {
                // Absent response data is passed on as a null list, the same as an absent list.
                handleResult(isFresh, enterprisePatentListEntity.getResponseCode(),
                        enterprisePatentListEntity.getResponseData() != null ? enterprisePatentListEntity.getResponseData().getPatentList() : null);
            }

            @Override
            public void onError(ErrorInfo error, Object target) {
                handleError(isFresh, error.getMessage());
            }

            @Override
            public void onComplete(Object target) {

            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder helper, PatentListBean item) {
        // Empty fields clear the view, so a recycled row does not show the previous item's text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.activity_patent_info_title_tv, item.getTitle());
        } else {
            helper.setText(R.id.activity_patent_info_title_tv, "");
        }
        // Unlike a fixed label with an empty value, the labelled rows drop the label too when the
        // field is empty, leaving the line blank.
        if (!TextUtils.isEmpty(item.getKindCode())) {
            helper.setText(R.id.activity_patent_info_content1_tv, "专利类型：" + item.getKindCode());
        } else {
            helper.setText(R.id.activity_patent_info_content1_tv, "");
        }
        if (!TextUtils.isEmpty(item.getPublicationNumber())) {
            helper.setText(R.id.activity_patent_info_content2_tv, "公开号：" + item.getPublicationNumber());
        } else {
            helper.setText(R.id.activity_patent_info_content2_tv, "");
        }
        // The date row is always set, even when the other fields are empty.
        helper.setText(R.id.activity_patent_info_content3_tv, "公开日期：".concat(
                DateUtils.formatDay(item.getPublicationDateTimeInt())));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_patent_info;
    }
}
