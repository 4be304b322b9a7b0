/*
 * Lists product cases as cells with an image and a name. Tapping a cell opens a ProductCaseDialog
 * over the whole case list, starting at the tapped position. caseIndex and caseTotal are not used
 * for display; they are only passed to that dialog. They are read at tap time, so setCaseIndex and
 * setCaseTotal affect later taps without a rebind.
 */
package com.galvinor.tvn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.dialog.ProductCaseDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseHomePageFragment;

import java.util.List;

import app.util.ClickUtils;
import app.util.ImageLoadUtils;

/**
 * 展厅详情Example适配器
 */
public class EnterpriseExampleAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {
    private EnterpriseHomePageFragment fragment;
    /**
     * The same list reference given to BaseQuickAdapter, handed whole to the dialog.
     */
    private List<ProductListBean> cases;
    private int caseIndex;
    /**
     * Stays 0 until setCaseTotal is called.
     */
    private int caseTotal;

    public EnterpriseExampleAdapter(EnterpriseHomePageFragment fragment, List<ProductListBean> cases, int caseIndex) {
        super(R.layout.enterprise_example_item, cases);
        this.fragment = fragment;
        this.cases = cases;
        this.caseIndex = caseIndex;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductListBean item) {
        ImageView img = helper.getView(R.id.img_product_pic);
        ImageLoadUtils.loadDefaultSize(fragment.getContext(), item.getImagePath(), img, R.mipmap.ic_placeholder_big_image);
        if (!TextUtils.isEmpty(item.getProductName())) {
            helper.setText(R.id.tv_product_name, item.getProductName());
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The dialog gets the adapter position at tap time as its starting case.
                ProductCaseDialog productCaseDialog =
                        new ProductCaseDialog(fragment.getContext(), caseIndex, caseTotal, cases, helper.getAdapterPosition());
                productCaseDialog.show();
            }
        });
    }

    public void setCaseIndex(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    public void setCaseTotal(int caseTotal) {
        this.caseTotal = caseTotal;
    }

}
