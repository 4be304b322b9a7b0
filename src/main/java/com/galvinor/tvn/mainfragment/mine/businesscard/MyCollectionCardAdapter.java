/*
 * Shows the user's collected business cards in a RecyclerView and routes presses on them. Each
 * bind fills a row from one card and attaches a CardLongClickListener that captures the card and
 * its position for the delete chain, which ends in removeItem. Those listeners read the activity
 * and the editMode flag through the static accessors, and editMode also decides which detail
 * screen a tap opens. enableEditMode only turns the flag on; nothing here turns it off.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MyCollectionCardListEntity;

import java.util.List;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class MyCollectionCardAdapter extends RecyclerView.Adapter<MyCollectionCardAdapter.MyViewHolder> {
    /**
     * Starts false; once enableEditMode sets it, long presses are ignored and taps open the
     * read-only detail.
     */
    public boolean editMode = false;
    public MyCollectionCardActivity activity;
    public List<MyCollectionCardListEntity.ResponseDataBean.NewCardListBean> cardList;
    /**
     * Computed once in the constructor; for example, a 1080px screen at density 3.0 gives 1080 −
     * 144×3 = 648px.
     */
    public int contentWidth;

    public MyCollectionCardAdapter(MyCollectionCardActivity activity, List<MyCollectionCardListEntity.ResponseDataBean.NewCardListBean> cardList) {
        this.activity = activity;
        this.cardList = cardList;
        // Screen width minus 144dp reserved for the rest of the item
        contentWidth = DensityUtil.getScreenWidth(activity) - DensityUtil.dp2px(activity, 144);
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public void enableEditMode() {
        editMode = true;
    }

    /**
     * The position must be a current index. notifyItemRemoved animates the removal, and the full
     * notifyDataSetChanged rebinds every row so each CardLongClickListener gets its new position
     * instead of the one captured before.
     */
    public void removeItem(int position) {
        cardList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_colletion_card, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the row keeps whatever a previous
        // bind set.
        MyCollectionCardListEntity.ResponseDataBean.NewCardListBean card = cardList.get(position);
        if (null == card) return;
        int memberType = card.getMemberType();
        holder.nameView.setMaxWidth(contentWidth);
        ImageLoadUtils.load(activity, card.getSendImg(), holder.picView);
        // Empty or null text is set to "" explicitly so a recycled row does not keep the previous
        // card's text; non-empty values are trimmed.
        if (!TextUtils.isEmpty(card.getName())) {
            holder.nameView.setText(card.getName().trim());
        } else {
            holder.nameView.setText("");
        }

        Drawable drawable;
        // isNioUser == 1 wins over memberType: a card with isNioUser 1 and memberType 300 gets
        // ic_identify_vip_purchase, while an unlisted memberType such as 200 gets no icon.
        if (card.getIsNioUser() == 1) {
            drawable = activity.getResources().getDrawable(R.mipmap.ic_identify_vip_purchase);
        } else if (300 == memberType) {
            drawable = activity.getResources().getDrawable(R.mipmap.ic_identify_purchase);
        } else if (250 == memberType) {
            drawable = activity.getResources().getDrawable(R.mipmap.ic_identify_supply);
        } else if (280 == memberType) {
            drawable = activity.getResources().getDrawable(R.mipmap.ic_technical_staff);
        } else if (150 == memberType) {
            drawable = activity.getResources().getDrawable(R.mipmap.ic_ordinary_purchase);
        } else {
            drawable = null;
        }
        if (null != drawable) {
            // setCompoundDrawables draws with the drawable's existing bounds, which are empty
            // until they are set here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A null drawable removes any icon left from a previous bind.
        holder.nameView.setCompoundDrawables(null, null, drawable, null);

        if (!TextUtils.isEmpty(card.getJob())) {
            holder.jobView.setText(card.getJob().trim());
        } else {
            holder.jobView.setText("");
        }

        if (!TextUtils.isEmpty(card.getCompanyName())) {
            holder.companyView.setText(card.getCompanyName().trim());
        } else {
            holder.companyView.setText("");
        }

        if (!TextUtils.isEmpty(card.getSendDate())) {
            String date = card.getSendDate().replaceAll("-", "/");
            // Result is not used
            date.substring(0, date.indexOf("T"));
        }

        // getUnixData must hold a decimal number, because Long.parseLong throws on null or other
        // text; zero or negative values leave the time empty.
        long unixData = Long.parseLong(card.getUnixData());
        if (unixData > 0) {
            holder.timeView.setText(DateUtils.formatTime(unixData));
        } else {
            holder.timeView.setText("");
        }

        // The listener keeps this bind's position, which is why removeItem rebinds all rows.
        holder.itemView.setOnLongClickListener(new CardLongClickListener(this, card, position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the card opens read-only, otherwise with its actions; both by the
                // sender's user id.
                if (isEditMode(MyCollectionCardAdapter.this)) {
                    OtherCardDetailActivity.jumpToOtherCardDetailReadOnly(MyCollectionCardAdapter.getActivity(MyCollectionCardAdapter.this), card.getSendUserId());
                } else {
                    OtherCardDetailActivity.launchWithEmployee(MyCollectionCardAdapter.getActivity(MyCollectionCardAdapter.this), card.getSendUserId());
                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated layout, so later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView picView;
        public TextView nameView;
        public TextView companyView;
        public TextView jobView;
        public TextView timeView;
        public LinearLayout layoutContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item_layout);
            picView = itemView.findViewById(R.id.img_card_pic);
            nameView = itemView.findViewById(R.id.tv_card_name);
            jobView = itemView.findViewById(R.id.tv_card_job);
            timeView = itemView.findViewById(R.id.tv_card_time);
            companyView = itemView.findViewById(R.id.tv_card_company);

        }
    }

    /**
     * Static accessors that the listener classes use to read the flag and the activity of a given
     * adapter.
     */
    public static boolean isEditMode(MyCollectionCardAdapter adapter) {
        return adapter.editMode;
    }

    public static MyCollectionCardActivity getActivity(MyCollectionCardAdapter adapter) {
        return adapter.activity;
    }
}
