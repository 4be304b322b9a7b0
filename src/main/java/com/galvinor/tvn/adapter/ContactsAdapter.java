/*
 * Shows contacts in a RecyclerView, one row each with avatar, name, a badge icon, job title and
 * company. The list comes in through the constructor and a click listener through setListener;
 * clicking a row reports that contact's user ID and member type to the listener. Every bind writes
 * each view of the ContactViewHolder, so recycled rows never keep another contact's data.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ContactsBean;

import java.util.List;

import app.callback2.OnIntStringPairListener;
import app.util.ImageLoadUtils;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
    public Context context;
    public List<ContactsBean.ResponseDataBean.ContactsListBean> contacts;
    /**
     * May stay null; it is checked at click time, so it can be set even after rows are bound.
     */
    public OnIntStringPairListener listener;

    public ContactsAdapter(Context context, List<ContactsBean.ResponseDataBean.ContactsListBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public void setListener(OnIntStringPairListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        ContactsBean.ResponseDataBean.ContactsListBean item = contacts.get(position);
        String memberType = item.getMemberType();
        ImageLoadUtils.loadHead(context, item.getHeadPic(), holder.avatarIv);
        // Empty or null names become empty text rather than leaving the text a reused holder
        // showed before.
        if (!TextUtils.isEmpty(item.getFullName())) {
            holder.titleTv.setText(item.getFullName());
        } else {
            holder.titleTv.setText("");
        }
        Drawable drawable = null;
        // A flag value of 1 wins over any member type. Otherwise the member type string is
        // compared with 300, 250, 280 and 150; calling equals on the constant side tolerates a
        // null member type, and no match leaves drawable null.
        if (item.getIsNioUser() == 1) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_vip_purchase);
        } else if (String.valueOf(300).equals(memberType)) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_purchase);
        } else if (String.valueOf(250).equals(memberType)) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_identify_supply);
        } else if (String.valueOf(280).equals(memberType)) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_technical_staff);
        } else if (String.valueOf(150).equals(memberType)) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_ordinary_purchase);
        }
        if (drawable != null) {
            // setCompoundDrawables draws at the drawable's own bounds, so without setting them the
            // badge would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // A null drawable here also clears a badge left on a recycled holder.
        holder.titleTv.setCompoundDrawables(null, null, drawable, null);
        if (!TextUtils.isEmpty(item.getJobTitle())) {
            holder.jobTitleTv.setText(item.getJobTitle());
        } else {
            holder.jobTitleTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            holder.companyTv.setText(item.getCompanyName());
        } else {
            holder.companyTv.setText("");
        }
        // Rebuilt on each bind around this row's item, so the reported ID and member type follow
        // the data the row shows after recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onIntStringPair(item.getUserID(), item.getMemberType());
                }
            }
        });
    }

    /**
     * Looks up the four row views once per inflated item so binds skip findViewById.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIv;
        public TextView titleTv;
        public TextView jobTitleTv;
        public TextView companyTv;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.item_contacts_avatar_iv);
            titleTv = itemView.findViewById(R.id.item_contacts_title_tv);
            jobTitleTv = itemView.findViewById(R.id.item_contacts_jobTitle_tv);
            companyTv = itemView.findViewById(R.id.item_contacts_company_tv);
        }
    }
}
