/*
 * Shows a company's products in a two-column grid, paged by BaseLoadMoreActivity. onCreate reads
 * the sharing user and an optional product id from the extras before it builds the adapter. After
 * each page that handlePage accepts, openRequestedProduct looks through all loaded items for that
 * product. On a match it opens ProductCaseDialog at the product's index and resets productId to
 * -1, so the dialog opens once.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MoreProductAdapter;
import com.galvinor.tvn.bean.MoreProductListEntity;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.dialog.ProductCaseDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BaseLoadMoreActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

/**
 * All products of a company, 20 a page. A product asked for in the "productId" extra opens its
 * case dialog as soon as it is loaded.
 */
public class MoreProductActivity extends BaseLoadMoreActivity<ProductListBean> {
    public int shareUserId;
    /**
     * -1 means no product was requested or its dialog has already been opened.
     */
    public int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the sharing user is 0.
        shareUserId = getIntent().getIntExtra("shareUserId", 0);
        productId = getIntent().getIntExtra("productId", -1);
        MoreProductAdapter adapter = new MoreProductAdapter(this, items);
        // The case dialog takes the company id and the sharing user.
        adapter.setSelection(shareUserId, companyId);
        initList(R.layout.activity_more_product, "产品案例", R.id.activity_more_product_refreshLayout, R.id.activity_more_product_recyclerView,
                new GridLayoutManager(this, 2), adapter);
    }

    @Override
    public void loadPage(final int requestPage) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getProductList(companyId, requestPage, pageSize, new ResultCallback<MoreProductListEntity>() {
            @Override
            public void onResult(MoreProductListEntity entity, Object data) {
                MoreProductListEntity.ResponseDataBean body = entity.getResponseData();
                // The requested product is searched only when handlePage returns true.
                if (handlePage(requestPage, entity.getResponseCode() == 1001 && body != null, body != null ? body.getProductList() : null)) {
                    // The search runs after every accepted page. For example, with the product on
                    // page 2, the scan after page 1 finds nothing and productId stays, and the
                    // scan after page 2 opens it.
                    openRequestedProduct();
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

    private void openRequestedProduct() {
        // Once reset to -1, later pages and refreshes do not open the dialog again; a destroyed
        // activity gets no dialog.
        if (productId == -1 || isDestroyed()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getProductId() == productId) {
                // The id is reset before the dialog is shown, so a page arriving later cannot open
                // a second one.
                productId = -1;
                // The dialog receives the whole loaded list and the match's index, so the user can
                // move to the other products.
                new ProductCaseDialog(this, companyId, shareUserId, items, i).show();
                return;
            }
        }
    }
}
