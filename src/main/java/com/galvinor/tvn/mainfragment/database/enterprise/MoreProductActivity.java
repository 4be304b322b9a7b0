package com.galvinor.tvn.mainfragment.database.enterprise;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MoreProductAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MoreProductListEntity;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.dialog.ProductCaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * All products of a company, 20 a page. A product asked for in the "productId" extra opens its
 * case dialog as soon as it is loaded.
 */
public class MoreProductActivity extends BaseActivity {
    public int companyId;
    public int shareUserId;
    public int productId;
    public int page = 1;
    public final int pageSize = 20;
    public List<ProductListBean> products = new ArrayList<>();
    public MoreProductAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_product);
        setTitleText("产品案例");
        companyId = getIntent().getIntExtra("companyId", 0);
        shareUserId = getIntent().getIntExtra("shareUserId", 0);
        productId = getIntent().getIntExtra("productId", -1);
        refreshLayout = findViewById(R.id.activity_more_product_refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.activity_more_product_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MoreProductAdapter(this, products);
        // The case dialog takes the company id and the sharing user.
        adapter.setSelection(shareUserId, companyId);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadProducts(page + 1);
            }
        });
        loadProducts(1);
    }

    private void loadProducts(final int requestPage) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getProductList(companyId, requestPage, pageSize, new ResultCallback<MoreProductListEntity>() {
            @Override
            public void onResult(MoreProductListEntity entity, Object data) {
                refreshLayout.finishLoadMore();
                if (entity.getResponseCode() != 1001 || entity.getResponseData() == null) {
                    return;
                }
                page = requestPage;
                List<ProductListBean> list = entity.getResponseData().getProductList();
                if (list != null) {
                    products.addAll(list);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(list == null || list.size() < pageSize);
                openRequestedProduct();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                refreshLayout.finishLoadMore();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void openRequestedProduct() {
        if (productId == -1 || isDestroyed()) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductId() == productId) {
                productId = -1;
                new ProductCaseDialog(this, companyId, shareUserId, products, i).show();
                return;
            }
        }
    }
}
