/*
 * Shows a paged list of news items for one company inside the shared second-level list screen, and
 * opens the detail screen for a tapped item. start stores the company name and id in the Intent.
 * initPage reads them, sets the title and installs the click handler on the base adapter.
 * requestData loads pages by company id, and bindItem shows each title.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseSupplierNewsEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BaseSecondActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * News about one company ("相关新闻动态"); a tap opens the article.
 */
public class RelatedNewsActivity extends BaseSecondActivity<EnterpriseSupplierNewsEntity.ResponseDataBean.ListBean> {
    /**
     * Company whose news is requested. It is 0 when the extra is absent.
     */
    public int companyId;

    /**
     * @param type 0, the company news; callers pass no other value
     */
    public static void start(Context context, int type, String companyName, int companyId) {
        Intent intent = new Intent(context, RelatedNewsActivity.class);
        intent.putExtra("companyName", companyName);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        String companyName = getIntent().getStringExtra("companyName");
        // An empty or missing company name falls back to the generic heading.
        setTitleText(TextUtils.isEmpty(companyName) ? "相关新闻动态" : companyName);
        // Attached once to the base adapter in initPage, rather than once per row in bindItem.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(RelatedNewsActivity.this, NewsDetailActivity.class);
                // position indexes items from the base class, and only the article id is passed to
                // NewsDetailActivity.
                intent.putExtra("articleId", items.get(position).getArticleId());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_related_news;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        // The base supplies page and pageSize, and the company id scopes the result.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSupplierNews(companyId, page, pageSize, new ResultCallback<EnterpriseSupplierNewsEntity>() {
            @Override
            public void onResult(EnterpriseSupplierNewsEntity data, Object extra) {
                // A null responseData is reported as a null list instead of throwing.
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

    @Override
    public void bindItem(BaseViewHolder helper, EnterpriseSupplierNewsEntity.ResponseDataBean.ListBean item) {
        // A null title shows as empty text.
        helper.setText(R.id.item_related_news_title_tv, item.getTitle() != null ? item.getTitle() : "");
    }
}
