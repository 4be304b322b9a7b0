/*
 * Lists candidate companies for the user to pick, where a bean with companyId 0 is drawn as a
 * "create new company" row instead. getItemViewType maps each bean to one of two layouts,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts to that holder
 * before filling it. A tap on either kind of row hands the bean to the optional
 * OnMatchEnterpriseListener.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MatchEnterpriseBean;

import java.util.List;

import app.callback2.OnMatchEnterpriseListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;

/**
 * Description：选择所属企业
 */
public class EnterpriseSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MatchEnterpriseBean.ResponseDataBean> companies;
    private OnMatchEnterpriseListener clickListener;
    /**
     * View type ids returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int viewTypeCompany = 0;
    private final int viewTypeCreate = 1;

    public EnterpriseSelectAdapter(Context context, List<MatchEnterpriseBean.ResponseDataBean> list) {
        this.context = context;
        this.companies = list;
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A companyId of 0 marks the create row. For example, a bean with id 0 and name "ABC"
        // becomes the create row with "ABC" in its prompt.
        if (companies.get(position).getCompanyId() == 0) {
            // 创建新公司
            return viewTypeCreate;
        }

        // 选择已有公司
        return viewTypeCompany;
    }

    public void setClickListener(OnMatchEnterpriseListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on getItemViewType returning the same type here as when the holder was
        // created, which holds while the bean's companyId is unchanged.
        if (getItemViewType(position) == viewTypeCompany) {
            SelectViewHolder companyHolder = (SelectViewHolder) holder;
            // getCompanyName must be non-null, as trim is called on it in both branches.
            companyHolder.nameText.setText(companies.get(position).getCompanyName().trim());
            ImageLoadUtils.loadRoundedWithSize(context, companies.get(position).getLogoImagePath(), companyHolder.icon,
                DensityUtil.dpToPx(context, 4), R.mipmap.ic_company_default);
        } else {
            CreateViewHolder createHolder = (CreateViewHolder) holder;
            // The \n puts the prompt and the company name on two lines.
            createHolder.nameText.setText(String.format("没有找到想要的公司？\n创建新公司：%s", companies.get(position).getCompanyName().trim()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The listener receives the bean itself, whose companyId of 0 sets the create
                    // row apart from an existing company.
                    clickListener.onMatchEnterprise(companies.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeCompany) {
            View view = View.inflate(context, R.layout.item_enterprise_select, null);
            return new SelectViewHolder(view);
        } else if (viewType == viewTypeCreate) {
            View view = View.inflate(context, R.layout.item_enterprise_create, null);
            return new CreateViewHolder(view);
        }
        // Reached only for a type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    // 没有找到想要的公司？建立新公司
    public static class CreateViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public CreateViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_enterprise_create_name_tv);
        }
    }

    // 选择所属企业
    public static class SelectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView icon;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_enterprise_select_iv);
            nameText = itemView.findViewById(R.id.item_enterprise_select_name_tv);
        }
    }
}
