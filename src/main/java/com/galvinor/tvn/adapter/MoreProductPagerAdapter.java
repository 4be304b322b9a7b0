/*
 * Pages a ViewPager through a list of products, with one detail page per list entry. Each page is
 * built in instantiateItem as a scroll view that wraps the inflated detail layout. It is first
 * filled from the single productDetail passed to the constructor, so every page starts with the
 * same content. Once the page is added, loadProductDetail asks the showroom supplier API for that
 * entry's product id, and a successful reply goes to updateItem, which rewrites that page's views.
 * destroyItem and isViewFromObject both rely on the scroll view being the page view and also the
 * key object that instantiateItem returns.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.ProductCaseBean;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.bean.ProductListDetailEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;

import app.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


/**
 * @Description PagerAdapter
 */

public class MoreProductPagerAdapter extends PagerAdapter {
    /**
     * These view fields are reassigned on every instantiateItem call, so once several pages exist
     * they point at the views of the page created last. For that reason updateItem looks views up
     * inside its own page instead of using these fields.
     */
    private TextView productName;
    private TextView picNum;
    private TextView categoryName;
    private TextView autoApplication;
    private TextView availableCapacify;
    private TextView designedCapacify;
    private TextView productDesc;
    private RecyclerView productTable;
    private ImageView topImage;
    private LinearLayout categoryLayout;
    private LinearLayout autoApplicationLayout;
    private LinearLayout availableCapacifyLayout;
    private LinearLayout designedCapacifyLayout;
    private RelativeLayout productDescLayout;

    /**
     * Label views that sit beside each value; each one turns grey together with its value when
     * that value is empty.
     */
    private TextView catalogue;
    private TextView matchCarType;
    private TextView surplus;
    private TextView designPower;
    private TextView productDescribe;

    private Context context;
    private int position;
    /**
     * The shared detail that fills every page until that page's own request returns.
     */
    private ProductListDetailEntity.ResponseDataBean productDetail;
    /**
     * The entries that set the page count and supply the product id requested for each page.
     */
    private List<ProductListBean> productList;

    public MoreProductPagerAdapter(Context context, int position,
                                   ProductListDetailEntity.ResponseDataBean productDetail,
                                   List<ProductListBean> productList) {
        this.context = context;
        this.position = position;
        this.productDetail = productDetail;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        // One page per product list entry; an empty list gives no pages.
        return productList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Each page gets a fresh scroll view holding a vertical layout, and the scroll view is the
        // object returned as the page key.
        NestedScrollView nestedScrollView = new NestedScrollView(viewGroup.getContext());
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        nestedScrollView.addView(linearLayout);

        // Inflated without a parent, then added to the vertical layout further down.
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_product_detail_item, null);

        productName = itemView.findViewById(R.id.tv_productName);
        categoryName = itemView.findViewById(R.id.tv_categoryName);
        autoApplication = itemView.findViewById(R.id.tv_autoApplication);
        availableCapacify = itemView.findViewById(R.id.tv_availableCapacify);
        designedCapacify = itemView.findViewById(R.id.tv_designedCapacify);
        productDesc = itemView.findViewById(R.id.tv_productDesc);
        productTable = itemView.findViewById(R.id.rc_table);
        picNum = itemView.findViewById(R.id.tv_pic_num_product);
        topImage = itemView.findViewById(R.id.img_product_top_piv);
        categoryLayout = itemView.findViewById(R.id.ll_categoryName);
        autoApplicationLayout = itemView.findViewById(R.id.ll_autoApplication);
        availableCapacifyLayout = itemView.findViewById(R.id.ll_availableCapacify);
        designedCapacifyLayout = itemView.findViewById(R.id.ll_designedCapacify);
        productDescLayout = itemView.findViewById(R.id.ll_productDesc);
        catalogue = itemView.findViewById(R.id.tv_catalogue);
        matchCarType = itemView.findViewById(R.id.tv_match_car_type);
        surplus = itemView.findViewById(R.id.tv_surplus);
        designPower = itemView.findViewById(R.id.tv_design_power);
        productDescribe = itemView.findViewById(R.id.tv_product_describe);

        // The name is set only when it is non-empty; otherwise the text from the layout stays.
        if (!TextUtils.isEmpty(productDetail.getProductName())) {
            productName.setText(productDetail.getProductName());
        }
        // The optional fields follow one pattern: a value makes its row visible, while an empty
        // value shows the placeholder text in grey on both value and label. In the empty case the
        // row's visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(productDetail.getCategoryName())) {
            categoryName.setText(productDetail.getCategoryName());
            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            categoryName.setText("未上传");
            categoryName.setTextColor(Color.parseColor("#bbbbbb"));
            catalogue.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productDetail.getAutoApplication())) {
            autoApplication.setText(productDetail.getAutoApplication());
            autoApplicationLayout.setVisibility(View.VISIBLE);
        } else {
            autoApplication.setText("未上传");
            autoApplication.setTextColor(Color.parseColor("#bbbbbb"));
            matchCarType.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productDetail.getAvailableCapacify())) {
            availableCapacify.setText(productDetail.getAvailableCapacify());
            availableCapacifyLayout.setVisibility(View.VISIBLE);
        } else {
            availableCapacify.setText("未上传");
            availableCapacify.setTextColor(Color.parseColor("#bbbbbb"));
            surplus.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productDetail.getDesignedCapacify())) {
            designedCapacify.setText(productDetail.getDesignedCapacify());
            designedCapacifyLayout.setVisibility(View.VISIBLE);
        } else {
            designedCapacify.setText("未上传");
            designedCapacify.setTextColor(Color.parseColor("#bbbbbb"));
            designPower.setTextColor(Color.parseColor("#bbbbbb"));
        }
        if (!TextUtils.isEmpty(productDetail.getProductDesc())) {
            productDesc.setText(productDetail.getProductDesc());
            productDescLayout.setVisibility(View.VISIBLE);
        } else {
            productDesc.setText("未上传");
            productDesc.setTextColor(Color.parseColor("#bbbbbb"));
            productDescribe.setTextColor(Color.parseColor("#bbbbbb"));
        }
        // The page counter is one-based, so the third page of five (position 2) shows 3/5.
        picNum.setText((position + 1) + "/" + productList.size());

        // The matching table is a vertical list with a header row and a footer row around the
        // entries of productDetail's matching list.
        BaseQuickAdapter<ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean, BaseViewHolder> tableAdapter = new TableAdapter(productDetail.getProductMatchingList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        productTable.setLayoutManager(linearLayoutManager);
        productTable.setAdapter(tableAdapter);
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_table_header, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_table_footer, null);
        tableAdapter.addHeaderView(headerView);
        tableAdapter.addFooterView(footerView);

        // The preview list holds the single image path when that path is non-empty and is empty
        // otherwise. The click listener captures this list and opens PreviewImgActivity at index
        // 0.
        List<ImageUrlEntity> imgList = new ArrayList<>();
        ImageUrlEntity entity = new ImageUrlEntity();
        if (!TextUtils.isEmpty(productDetail.getImagePath())) {
            entity.setImgUrl(productDetail.getImagePath());
            imgList.add(entity);
        }

        List<String> imgListUrl = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            imgListUrl.add(imgList.get(i).getImgUrl());
        }
        // Loads the top image rounded, with a placeholder drawable; updateItem later reloads it
        // through the plain load call without these options.
        ImageLoadUtils.loadRoundedWithPlaceholders(context, productDetail.getImagePath(), topImage, 8, R.mipmap.ic_placeholder_big_image);
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreviewImgActivity.launch(context, 0, imgListUrl, true);
            }
        });

        linearLayout.setFocusable(false);
        linearLayout.setFocusableInTouchMode(false);
        linearLayout.addView(itemView);
        // The page has to be in the container before it is returned, because PagerAdapter expects
        // instantiateItem to add its own view.
        viewGroup.addView(nestedScrollView);
        // The detail request starts after the page is attached. Its result is written to the views
        // found inside this page's scroll view.
        loadProductDetail(productList.get(position).getProductId(),nestedScrollView);
        return nestedScrollView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the scroll view that instantiateItem returned. A detail reply that arrives later
        // still writes into this detached view.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check, which works because instantiateItem returns the page view itself as
        // the key.
        return view == object;
    }


    /**
     * Applies fetched detail to the views of the given page. Unlike instantiateItem it sets text
     * without empty checks and does not change colours or visibility, so a page that showed
     * placeholders keeps grey text.
     */
    private void updateItem(NestedScrollView nestedScrollView,ProductListDetailEntity.ResponseDataBean bean) {
        // Views are found by id inside this page, so the reply updates the page it was requested
        // for rather than the page held in the fields.
        TextView productName = nestedScrollView.findViewById(R.id.tv_productName);
        TextView categoryName = nestedScrollView.findViewById(R.id.tv_categoryName);
        TextView autoApplication = nestedScrollView.findViewById(R.id.tv_autoApplication);
        TextView availableCapacify = nestedScrollView.findViewById(R.id.tv_availableCapacify);
        TextView designedCapacify = nestedScrollView.findViewById(R.id.tv_designedCapacify);
        TextView productDesc = nestedScrollView.findViewById(R.id.tv_productDesc);
        RecyclerView productTable = nestedScrollView.findViewById(R.id.rc_table);
        ImageView topImage = nestedScrollView.findViewById(R.id.img_product_top_piv);
        productName.setText(bean.getProductName());
        categoryName.setText(bean.getCategoryName());
        autoApplication.setText(bean.getAutoApplication());
        availableCapacify.setText(bean.getAvailableCapacify());
        designedCapacify.setText(bean.getDesignedCapacify());
        productDesc.setText(bean.getProductDesc());

        Log.e("debug==","updateItem title=="+bean.getProductName());
        // A new table adapter, with new header and footer views, replaces the one set in
        // instantiateItem, so the rows now come from the fetched matching list.
        BaseQuickAdapter<ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean, BaseViewHolder> tableAdapter = new TableAdapter(bean.getProductMatchingList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        productTable.setLayoutManager(linearLayoutManager);
        productTable.setAdapter(tableAdapter);
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_table_header, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_table_footer, null);
        tableAdapter.addHeaderView(headerView);
        tableAdapter.addFooterView(footerView);

        // Rebuilds the preview list from the fetched image path and replaces the click listener,
        // so a tap previews the new image.
        List<ImageUrlEntity> imgList = new ArrayList<>();
        ImageUrlEntity entity = new ImageUrlEntity();
        if (!TextUtils.isEmpty(bean.getImagePath())) {
            entity.setImgUrl(bean.getImagePath());
            imgList.add(entity);
        }

        List<String> imgListUrl = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            imgListUrl.add(imgList.get(i).getImgUrl());
        }
        ImageLoadUtils.load(context, bean.getImagePath(), topImage);
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreviewImgActivity.launch(context, 0, imgListUrl, true);
            }
        });

        // Asks for a redraw of the page after its views have changed.
        nestedScrollView.invalidate();
    }

    public void loadProductDetail(int productId, NestedScrollView nestedScrollView) {
        // The callback is bound to this page's scroll view. onComplete and onError do nothing, so
        // a failed request leaves the page with the content set in instantiateItem.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getProductById(productId, new ResultCallback<ProductListDetailEntity>() {
            @Override
            public void onResult(ProductListDetailEntity result, Object object) {
                // The page is updated only when the response code is 1001 and the data is
                // non-null; any other code is ignored.
                if (result.getResponseCode() != 1001) {
                } else {
                    if(result.getResponseData() != null){
                        updateItem(nestedScrollView,result.getResponseData());
                    }

                }
            }

            @Override
            public void onComplete(Object object) { }

            @Override
            public void onError(ErrorInfo error, Object object) { }
            });
    }
}
