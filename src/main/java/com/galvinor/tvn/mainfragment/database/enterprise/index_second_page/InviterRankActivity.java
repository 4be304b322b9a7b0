/*
 * Pages through a company's share ranking on top of the base load-more list. Each successful page
 * also resets the title to include the ranking's total count, taken from the same response.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.InviterRankAdapter;
import com.galvinor.tvn.bean.EnterpriseShareListBean;
import com.galvinor.tvn.bean.ShowRoomShareRankBean;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * The whole share ranking of a company's page (who brought in the most visitors), 20 a page.
 */
public class InviterRankActivity extends BaseLoadMoreActivity<EnterpriseShareListBean> {

    /**
     * The "companyId" extra is the one BaseLoadMoreActivity reads in onCreate.
     */
    public static void start(Context context, int companyId) {
        Intent intent = new Intent(context, InviterRankActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.layout.activity_inviter_rank, "邀请排行", R.id.activity_inviter_rank_refreshLayout, R.id.activity_inviter_rank_recyclerView,
                new LinearLayoutManager(this), new InviterRankAdapter(this, items));
    }

    @Override
    public void loadPage(final int requestPage) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShowRoomShareRank(companyId, requestPage, pageSize, new ResultCallback<ShowRoomShareRankBean>() {
            @Override
            public void onResult(ShowRoomShareRankBean bean, Object data) {
                ShowRoomShareRankBean.ResponseDataBean body = bean.getResponseData();
                // A page counts as ok only with code 1001 and a non-null body, and its rows come
                // from body.getList().
                if (handlePage(requestPage, bean.getResponseCode() == 1001 && body != null, body != null ? body.getList() : null)) {
                    // Reached only when handlePage returned true, which needs a non-null body; a
                    // total of 35 shows as 邀请排行(35).
                    setTitleText(String.format("邀请排行(%d)", body.getTotal()));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                handleError(errorInfo);
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }
}
