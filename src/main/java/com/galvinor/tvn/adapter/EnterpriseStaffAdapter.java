/*
 * Shows enterprise employees in a RecyclerView, one row each with head image, name, department and
 * job title. The constructor supplies the context and the list. onBindViewHolder reads the entry
 * at each position, fills the row, and adds a badge after the name based on the employee's flags.
 * A listener set through setItemClickListener gets the tapped employee's user id and member type;
 * with no listener, taps do nothing.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseEmployeeEntity;

import java.util.List;

import app.callback2.OnIntPairListener;
import app.util.ImageLoadUtils;

public class EnterpriseStaffAdapter extends RecyclerView.Adapter<EnterpriseStaffAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes show up once the caller notifies
     * the adapter.
     */
    public List<EnterpriseEmployeeEntity.ResponseDataBean.EmployeeListBean> employeeList;
    public Context context;
    public OnIntPairListener itemClickListener;

    public EnterpriseStaffAdapter(Context context, List<EnterpriseEmployeeEntity.ResponseDataBean.EmployeeListBean> employeeList) {
        this.context = context;
        this.employeeList = employeeList;
    }

    public void setItemClickListener(OnIntPairListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so the list given to the constructor has to be non-null.
        return employeeList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_enterprise_staff, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final EnterpriseEmployeeEntity.ResponseDataBean.EmployeeListBean userBean = employeeList.get(position);
        if (userBean == null) {
            return;
        }
        int type = userBean.getMemberType();
        ImageLoadUtils.loadHead(context, userBean.getHeadImage(), holder.headImageView);
        // Both branches set text, so a recycled row never keeps an earlier employee's name; null
        // or empty names become an empty string.
        if (!TextUtils.isEmpty(userBean.getFullName())) {
            holder.nameTextView.setText(userBean.getFullName());
        } else {
            holder.nameTextView.setText("");
        }
        Drawable drawable = null;
        // isNioUser equal to 1 wins over the member type and picks the VIP badge. Otherwise types
        // 300, 250, 280 and 150 each pick their own badge, and any other type leaves the drawable
        // null. Example: isNioUser 0 with type 250 gives ic_identify_supply.
        if (userBean.getIsNioUser() == 1) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_vip_purchase);
        } else if (300 == type) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_purchase);
        } else if (250 == type) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_supply);
        } else if (280 == type) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_technical_staff);
        } else if (150 == type) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_ordinary_purchase);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing null when no badge applies clears any badge left on this holder by an earlier
        // binding.
        holder.nameTextView.setCompoundDrawables(null, null, drawable, null);

        holder.departmentTextView.setText(userBean.getDepartment() == null ? "" : userBean.getDepartment());
        holder.jobTitleTextView.setText(userBean.getJobTitle() == null ? "" : userBean.getJobTitle());
        // Set again on every bind and captures this row's employee. itemClickListener is read at
        // click time, so a listener set after binding still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onIntPair(userBean.getUserId(), userBean.getMemberType());
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImageView;
        public TextView nameTextView;
        public TextView departmentTextView;
        public TextView jobTitleTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.img_staff_head);
            nameTextView = itemView.findViewById(R.id.tv_staff_name);
            departmentTextView = itemView.findViewById(R.id.tv_staff_department_tv);
            jobTitleTextView = itemView.findViewById(R.id.tv_staff_jobTitle_tv);
        }
    }
}
