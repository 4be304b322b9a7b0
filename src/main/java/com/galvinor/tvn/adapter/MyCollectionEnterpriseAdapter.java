/*
 * Binds a RecyclerView list of collected enterprises, one row per entry, showing the logo, name,
 * main products, client text and a gold icon for one member type. MyViewHolder looks up the row
 * views once, and onBindViewHolder fills them. A tap on a row is dropped if ClickUtils reports a
 * fast click; otherwise it goes through UserInfoUtils.requestVisitPermission. A logged-in user
 * then gets EnterpriseIndexActivity with the company id, and anyone else gets an
 * EnterpriseBottomDialog.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.MyCollectionEnterpriseActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;

import com.bumptech.glide.request.RequestOptions;
import app.callback2.OnToggleTextListener;
import app.util.UserInfoUtils;
import app.util.DensityUtil;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;

import java.util.List;

/**
 * 收藏-收藏企业adapter
 */
public class MyCollectionEnterpriseAdapter extends RecyclerView.Adapter<MyCollectionEnterpriseAdapter.MyViewHolder> {

    /**
     * Holds the most recent dialog; each tap made without login creates and shows a new one.
     */
    private EnterpriseBottomDialog enterpriseDialog;
    private Context context;
    private List<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> enterprises;
    /**
     * The maximum width for the company name, computed once in the constructor from the screen
     * width.
     */
    private int itemWidth;

    public MyCollectionEnterpriseAdapter(MyCollectionEnterpriseActivity activity, List<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> enterprises) {
        this.context = activity;
        this.enterprises = enterprises;
        int screenWidth = DensityUtil.getScreenWidth(activity);
        // Screen width minus dp2px(144). For example, if the screen width is 1080 and dp2px
        // returns 432, names are capped at 648.
        itemWidth = screenWidth - DensityUtil.dp2px(activity, 144f);
    }

    @Override
    public MyCollectionEnterpriseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_collection_enterprise_item_enterprise, parent, false);
        return new MyCollectionEnterpriseAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCollectionEnterpriseAdapter.MyViewHolder holder, int position) {
        final MyCollectionEnterpriseEntity.ResponseDataBean.ListBean enterprise = enterprises.get(position);
        // The options are built again on every bind: rounded corners of dp2px(8) on all sides with
        // no margin, a placeholder while loading, and a default image on error.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(this.context,8), 0, RoundedCornersTransformation.CornerType.ALL)).placeholder(R.mipmap.ic_company_placeholder).error(R.mipmap.ic_company_default);
        ImageLoadUtils.loadWithOptions(this.context, enterprise.getLogoImagePath(), holder.logoImage, options);
        holder.companyName.setMaxWidth(itemWidth);
        if (!TextUtils.isEmpty(enterprise.getCompanyName())) {
            holder.companyName.setText(enterprise.getCompanyName());
        }
        // These prefixes are written even when there is no value, so a reused row never keeps the
        // previous entry's text in these views.
        if (!TextUtils.isEmpty(enterprise.getMainProduct())) {
            holder.mainProduct.setText("主营产品：" + enterprise.getMainProduct());
        } else {
            holder.mainProduct.setText("主营产品：");
        }
        if (!TextUtils.isEmpty(enterprise.getMainTypicClient())) {
            holder.mainTypicClient.setText("配套客户：" + enterprise.getMainTypicClient());
        } else {
            holder.mainTypicClient.setText("配套客户：");
        }
        // The gold icon is set in both branches because holders are reused across rows.
        if (enterprise.getMemberType() == 32) {
            holder.goldIcon.setVisibility(View.VISIBLE);
        } else {
            holder.goldIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick reports as repeated are dropped before the
                // permission check.
                if (ClickUtils.isFastClick()) return;
                UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                    @Override
                    public void onToggleText(boolean isLogin, String type) {
                        if (isLogin) {
                            // 已登录
                            Intent intent = new Intent();
                            intent.setClass(context, EnterpriseIndexActivity.class);
                            // The company id is passed under the extra key companyId.
                            intent.putExtra("companyId", enterprise.getCompanyID());
                            context.startActivity(intent);
                        } else {
                            // 未登录
                            enterpriseDialog = new EnterpriseBottomDialog(context);
                            enterpriseDialog.showOpenSeniorAccountDialog(context, 1);
                            enterpriseDialog.show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor; the adapter keeps a reference
        // to that list rather than a copy.
        return enterprises.size();
    }

    /**
     * Caches the row views, which are found once for each inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoImage;
        private TextView companyName;
        private TextView mainProduct;
        private TextView mainTypicClient;
        private ImageView goldIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.img_company_icon_logo);
            companyName = itemView.findViewById(R.id.tv_company_name);
            mainProduct = itemView.findViewById(R.id.tv_mainProduct);
            mainTypicClient = itemView.findViewById(R.id.tv_mainTypicClient);
            goldIcon = itemView.findViewById(R.id.img_gold);
        }
    }
}
