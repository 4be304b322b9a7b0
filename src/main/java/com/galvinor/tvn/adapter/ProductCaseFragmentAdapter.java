/*
 * Supplies a ViewPager2 with one product-case fragment per entry of productList, passing each
 * product's id as the fragment's "productId" argument. The item count is zero while the list is
 * null.
 */
package com.galvinor.tvn.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.dialog.ProductCaseDialog;

import java.util.List;

public class ProductCaseFragmentAdapter extends FragmentStateAdapter {
    public List<ProductListBean> productList;

    public ProductCaseFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<ProductListBean> productList) {
        super(fragmentActivity);
        this.productList = productList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment is built for each call; FragmentStateAdapter decides when to call this
        // and keeps or restores the fragments it creates.
        Fragment caseFragment = new ProductCaseDialog.PageProductCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productList.get(position).getProductId());
        caseFragment.setArguments(bundle);
        return caseFragment;
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

}
