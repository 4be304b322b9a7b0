/*
 * Builds one scrollable product-detail page per entry of productList for a ViewPager, first
 * filling each page from the shared productData and then replacing that content once the product
 * is fetched by id. instantiateItem inflates the detail layout into a vertical LinearLayout inside
 * a NestedScrollView. It then fills in the text, the matching table and the image, adds the page
 * to the container, and calls loadProductDetail with that position's product id. The request
 * callback passes the same NestedScrollView to updateItem, which rewrites the page through views
 * looked up inside it. The NestedScrollView is also the page's key object, so isViewFromObject and
 * destroyItem work on it directly.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.ProductListDetailEntity;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;

import app.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


public class ProductPagerAdapter extends PagerAdapter {
    /**
     * Used to inflate layouts, build layout managers and launch the image preview, both while
     * building pages and inside the request callbacks.
     */
    public Context context;
    public int pageType;
    /**
     * Initial content shown on every page until its own detail arrives; instantiateItem reads it
     * the same way whatever the position.
     */
    public ProductListDetailEntity.ResponseDataBean productData;
    /**
     * Each element is one page, and its product id is what loadProductDetail requests for that
     * page.
     */
    public List<ProductListBean> productList;
    public TextView productNameView;
    public TextView categoryNameView;
    public TextView autoApplicationView;
    public TextView availableCapacityView;
    public TextView designedCapacityView;
    public TextView productDescView;
    public RecyclerView matchingTableView;
    /**
     * These view fields hold only the most recently instantiated page; updateItem looks up the
     * views of the page it is given, so a late response lands on its own page.
     */
    public TextView pictureCountView; // 图片计数
    public ImageView productImageView;

    /**
     * Row containers that instantiateItem makes visible only when their value is non-empty; for an
     * empty value their visibility stays as inflated.
     */
    public LinearLayout categoryNameLayout;
    public LinearLayout autoApplicationLayout;
    public LinearLayout availableCapacityLayout;
    public LinearLayout designedCapacityLayout;
    public RelativeLayout productDescLayout;

    /**
     * Label views of the five optional detail rows; instantiateItem greys a label when its value
     * is empty.
     */
    public TextView catalogueView;
    public TextView matchCarTypeView;
    public TextView surplusView;
    public TextView designPowerView;
    public TextView productDescribeView;


    /**
     * Keeps the given references as they are; getCount and instantiateItem read productList
     * directly.
     */
    public ProductPagerAdapter(Context context, int pageType, ProductListDetailEntity.ResponseDataBean productData, List<ProductListBean> productList) {
        this.context = context;
        this.pageType = pageType;
        this.productData = productData;
        this.productList = productList;

    }


    @Override
    public int getCount() {
        // Page count equals the list size, so positions run from 0 to size - 1 and can index
        // productList in instantiateItem.
        return productList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // NestedScrollView accepts only one direct child, so the detail view goes into this
        // vertical LinearLayout rather than straight into the scroll view.
        NestedScrollView nestedScrollView = new NestedScrollView(container.getContext());

        LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        nestedScrollView.addView(linearLayout);

        // Inflated with no root, so layout_ attributes on the item layout's root are dropped and
        // linearLayout supplies default params when the view is added below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_product_detail_item, null);
        productNameView = view.findViewById(R.id.tv_productName);
        categoryNameView = view.findViewById(R.id.tv_categoryName);
        autoApplicationView = view.findViewById(R.id.tv_autoApplication);
        availableCapacityView = view.findViewById(R.id.tv_availableCapacify);
        designedCapacityView = view.findViewById(R.id.tv_designedCapacify);
        productDescView = view.findViewById(R.id.tv_productDesc);
        matchingTableView = view.findViewById(R.id.rc_table);
        pictureCountView = view.findViewById(R.id.tv_pic_num_product);
        productImageView = view.findViewById(R.id.img_product_top_piv);

        categoryNameLayout = view.findViewById(R.id.ll_categoryName);
        autoApplicationLayout = view.findViewById(R.id.ll_autoApplication);
        availableCapacityLayout = view.findViewById(R.id.ll_availableCapacify);
        designedCapacityLayout = view.findViewById(R.id.ll_designedCapacify);
        productDescLayout = view.findViewById(R.id.ll_productDesc);

        catalogueView = view.findViewById(R.id.tv_catalogue);//商品目录
        matchCarTypeView = view.findViewById(R.id.tv_match_car_type);//配套车型
        surplusView = view.findViewById(R.id.tv_surplus);//可用容量
        designPowerView = view.findViewById(R.id.tv_design_power);
        productDescribeView = view.findViewById(R.id.tv_product_describe);

        // The product name has no placeholder: an empty name leaves the text as inflated.
        if (!TextUtils.isEmpty(productData.getProductName())) {
            productNameView.setText(productData.getProductName());
        }

        // Each of the five optional rows follows the same rule: a non-empty value shows its row,
        // while an empty one writes grey placeholder text into the value and greys the label too.
        // For example, an empty category name puts the placeholder in tv_categoryName and turns
        // both tv_categoryName and tv_catalogue #bbbbbb.
        if (!TextUtils.isEmpty(productData.getCategoryName())) {
            categoryNameView.setText(productData.getCategoryName());
            categoryNameLayout.setVisibility(View.VISIBLE);
        } else {
            categoryNameView.setText("未上传");
            categoryNameView.setTextColor(Color.parseColor("#bbbbbb"));
            catalogueView.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productData.getAutoApplication())) {
            autoApplicationView.setText(productData.getAutoApplication());
            autoApplicationLayout.setVisibility(View.VISIBLE);
        } else {
            autoApplicationView.setText("未上传");
            autoApplicationView.setTextColor(Color.parseColor("#bbbbbb"));
            matchCarTypeView.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productData.getAvailableCapacify())) {
            availableCapacityView.setText(productData.getAvailableCapacify());
            availableCapacityLayout.setVisibility(View.VISIBLE);
        } else {
            availableCapacityView.setText("未上传");
            availableCapacityView.setTextColor(Color.parseColor("#bbbbbb"));
            surplusView.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productData.getDesignedCapacify())) {
            designedCapacityView.setText(productData.getDesignedCapacify());
            designedCapacityLayout.setVisibility(View.VISIBLE);
        } else {
            designedCapacityView.setText("未上传");
            designedCapacityView.setTextColor(Color.parseColor("#bbbbbb"));
            designPowerView.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productData.getProductDesc())) {
            productDescView.setText(productData.getProductDesc());
            productDescLayout.setVisibility(View.VISIBLE);
        } else {
            productDescView.setText("未上传");
            productDescView.setTextColor(Color.parseColor("#bbbbbb"));
            productDescribeView.setTextColor(Color.parseColor("#bbbbbb"));
        }


        // The page indicator is 1-based, so position 0 of a three-item list reads 1/3.
        pictureCountView.setText(position + 1 + "/" + productList.size());

        //表格数据
        TableAdapter tableAdapter = new TableAdapter(productData.getProductMatchingList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        matchingTableView.setLayoutManager(linearLayoutManager);
        matchingTableView.setAdapter(tableAdapter);

        // Header and footer are inflated fresh for each page, because a view can have only one
        // parent.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_table_header, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_table_footer, null);
        tableAdapter.addHeaderView(headerView);
        tableAdapter.addFooterView(footerView);

        // Collects at most one URL, the imagePath when it is non-empty; otherwise imgUrls stays
        // empty and the preview is launched with an empty list.
        List<ImageUrlEntity> items = new ArrayList<>();
        ImageUrlEntity item = new ImageUrlEntity();
        if (!TextUtils.isEmpty(productData.getImagePath())) {
            item.setImgUrl(productData.getImagePath());
            items.add(item);
        }
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            imgUrls.add(items.get(i).getImgUrl());
        }
        // A radius of 8 and the big-image placeholder resource are passed to ImageLoadUtils; the
        // call is made whether or not imagePath is empty.
        ImageLoadUtils.loadRoundedWithPlaceholders(context, productData.getImagePath(), productImageView, 8, R.mipmap.ic_placeholder_big_image);
        productImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview at index 0 of the imgUrls list captured for this page.
                PreviewImgActivity.launch(context, 0, imgUrls, true);
            }
        });


        linearLayout.setFocusable(false);
        linearLayout.setFocusableInTouchMode(false);
        //将详情布局添加到容器中
        linearLayout.addView(view);
        // The whole scroll view is attached, and the same object is returned below, which is what
        // destroyItem later removes.
        container.addView(nestedScrollView);

        // The request starts after the page is attached, and its callback updates this particular
        // scroll view rather than the shared view fields.
        loadProductDetail(productList.get(position).getProductId(), nestedScrollView);
        return nestedScrollView;
    }

    /**
     * Rewrites one page from a fetched detail; it is called from the loadProductDetail callback
     * only on a successful response. Values are set as received, with no placeholder text, grey
     * colour or row-visibility changes, so empty fields show as empty. The table adapter with its
     * header and footer, the image and the click listener are all rebuilt from the new data,
     * replacing those set in instantiateItem.
     */
    private void updateItem(NestedScrollView nestedScrollView, ProductListDetailEntity.ResponseDataBean productData) {
        TextView productNameView = nestedScrollView.findViewById(R.id.tv_productName);
        TextView categoryNameView = nestedScrollView.findViewById(R.id.tv_categoryName);
        TextView autoApplicationView = nestedScrollView.findViewById(R.id.tv_autoApplication);
        TextView availableCapacityView = nestedScrollView.findViewById(R.id.tv_availableCapacify);
        TextView designedCapacityView = nestedScrollView.findViewById(R.id.tv_designedCapacify);
        TextView productDescView = nestedScrollView.findViewById(R.id.tv_productDesc);
        RecyclerView matchingTableView = nestedScrollView.findViewById(R.id.rc_table);
        ImageView productImageView = nestedScrollView.findViewById(R.id.img_product_top_piv);
        productNameView.setText(productData.getProductName());
        categoryNameView.setText(productData.getCategoryName());
        autoApplicationView.setText(productData.getAutoApplication());
        availableCapacityView.setText(productData.getAvailableCapacify());
        designedCapacityView.setText(productData.getDesignedCapacify());
        productDescView.setText(productData.getProductDesc());
        Log.e("king==", "updateItem title==" + productData.getProductName());
        //表格数据
        TableAdapter tableAdapter = new TableAdapter(productData.getProductMatchingList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        matchingTableView.setLayoutManager(linearLayoutManager);
        matchingTableView.setAdapter(tableAdapter);

        View headerView = LayoutInflater.from(context).inflate(R.layout.item_table_header, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_table_footer, null);
        tableAdapter.addHeaderView(headerView);
        tableAdapter.addFooterView(footerView);

        List<ImageUrlEntity> items = new ArrayList<>();
        ImageUrlEntity item = new ImageUrlEntity();
        if (!TextUtils.isEmpty(productData.getImagePath())) {
            item.setImgUrl(productData.getImagePath());
            items.add(item);
        }
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            imgUrls.add(items.get(i).getImgUrl());
        }

        // Uses ImageLoadUtils.load here, rather than the rounded call with a placeholder that the
        // first fill uses.
        ImageLoadUtils.load(context, productData.getImagePath(), productImageView);
        productImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this call's imgUrls, so the preview shows the fetched image rather than
                // the initial one.
                PreviewImgActivity.launch(context, 0, imgUrls, true);
            }
        });
        // All content goes through the views found within nestedScrollView, which is then
        // redrawn.
        nestedScrollView.invalidate();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the NestedScrollView returned by instantiateItem.
        container.removeView(((View) object));
    }


    /**
     * Requests one product by id and hands the result to updateItem for the given page whenever
     * the response arrives. onComplete and onError do nothing, so a failed request leaves the page
     * with its initial productData content.
     */
    public void loadProductDetail(int id, NestedScrollView nestedScrollView) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getProductById(id, new ResultCallback<ProductListDetailEntity>() {

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onResult(ProductListDetailEntity result, Object tag) {
                // Only a response code of 1001 with non-null data updates the page; any other
                // result is ignored.
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    updateItem(nestedScrollView, result.getResponseData());
                }
            }

            @Override
            public void onError(ErrorInfo e, Object tag) {

            }
        });
    }
}
