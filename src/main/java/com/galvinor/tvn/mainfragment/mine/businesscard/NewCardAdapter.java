/*
 * Shows a list of received business cards in a RecyclerView, binding each card's avatar, name with
 * a role badge, job, company, expandable remark and a collect button. The owning NewCardActivity
 * does the server work: a long press opens a confirm dialog that calls activity.deleteCard, and
 * tapping collect calls activity.operateCard, with the adapter changing its rows only when the
 * reply status is 1001. Per-card state such as the remark's expand state and the resolve status is
 * kept on the card beans, so recycled holders are rebuilt from the bean on every bind. A plain tap
 * opens OtherCardDetailActivity for the card's sender.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MyCollectionCardListEntity;

import java.util.List;

import app.callback2.OnCodeMessageListener;
import app.callback2.OnIntStringEventListener;
import app.dialog2.QuitLoginDialog;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;

public class NewCardAdapter extends RecyclerView.Adapter<NewCardAdapter.MyViewHolder> {
    public NewCardActivity activity;
    public List<MyCollectionCardListEntity.ResponseDataBean.NewCardListBean> cards;

    /**
     * Width limits are computed once, from the screen width minus a fixed dp margin. For example,
     * a 1080px-wide screen at 3x density gives 1080 - 432 = 648px for the name and 1080 - 339 =
     * 741px for the remark.
     */
    public int nameMaxWidth;
    public int remarkMaxWidth;

    public NewCardAdapter(NewCardActivity activity, List<MyCollectionCardListEntity.ResponseDataBean.NewCardListBean> cards) {
        this.activity = activity;
        this.cards = cards;
        nameMaxWidth = DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(activity, 144.0F);
        remarkMaxWidth = DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(activity, 113.0F);
    }

    /**
     * The list is the same object the constructor received, so removing here also shrinks the
     * caller's list. After notifyItemRemoved, notifyDataSetChanged rebinds every row so the
     * positions of the remaining rows match the list again.
     */
    public void removeItem(int position) {
        cards.remove(position);
        notifyItemRemoved(position);//刷新被删除的地方
        notifyDataSetChanged();//刷新所有
    }

    @Override
    public int getItemCount() {
        // A null list is reported as an empty one.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyCollectionCardListEntity.ResponseDataBean.NewCardListBean card = cards.get(position);
        // A null entry returns early and leaves the holder's views unchanged.
        if (card == null) {
            return;
        }
        int memberType = card.getMemberType();

        // The width limit is set on each bind because holders are recycled between cards.
        holder.cardName.setMaxWidth(nameMaxWidth);
        //头像
        ImageLoadUtils.loadHead(activity, card.getSendImg(), holder.cardPic);
        //名目
        if (!TextUtils.isEmpty(card.getName())) {
            holder.cardName.setText(card.getName().trim());
        } else {
            holder.cardName.setText("");
        }
        //补icon
        Drawable rightDrawable = null;
        // isNioUser == 1 takes priority over memberType; otherwise memberType 300, 250, 280 or 150
        // each selects its own icon, and any other value leaves rightDrawable null, which clears a
        // badge left by a previously bound card.
        if (card.getIsNioUser() == 1) {
            rightDrawable = activity.getResources().getDrawable(R.mipmap.ic_identify_vip_purchase);
        } else if (300 == memberType) {
            rightDrawable = activity.getResources().getDrawable(R.mipmap.ic_identify_purchase);
        } else if (250 == memberType) {
            rightDrawable = activity.getResources().getDrawable(R.mipmap.ic_identify_supply);
        } else if (280 == memberType) {
            rightDrawable = activity.getResources().getDrawable(R.mipmap.ic_technical_staff);
        } else if (150 == memberType) {
            rightDrawable = activity.getResources().getDrawable(R.mipmap.ic_ordinary_purchase);
        }
        if (rightDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is given its own
            // minimum width and height.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        }
        holder.cardName.setCompoundDrawables(null, null, rightDrawable, null);
        //职位
        if (!TextUtils.isEmpty(card.getJob())) {
            holder.cardJob.setText(card.getJob());
        } else {
            holder.cardJob.setText("");
        }
        //公司
        if (!TextUtils.isEmpty(card.getCompanyName())) {
            holder.companyName.setText(card.getCompanyName().trim());
        } else {
            holder.companyName.setText("");
        }

        //备注

        if (TextUtils.isEmpty(card.getSendRemark())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setVisibility(View.VISIBLE);
            // The bean's expand state is passed in so a recycled view reopens or collapses this
            // card's remark as the user left it; the listener below keeps it at 1 for expanded and
            // 0 for shrunk.
            holder.remarkText.updateForRecyclerView(card.getSendRemark(), remarkMaxWidth, card.getExpandState());
        }
        // The listener is replaced on every bind so it writes to the card now shown, not to a card
        // this holder displayed earlier.
        holder.remarkText.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onShrink(ExpandableTextView view) {
                card.setExpandState(0);
            }

            @Override
            public void onExpand(ExpandableTextView view) {
                card.setExpandState(1);
            }
        });

        //收藏
        if (card.getResolveStatus() > 1) {
            holder.collectionText.setText("已收藏");
            holder.collectionText.setTextColor(Color.parseColor("#999999"));
            holder.collectionText.setEnabled(false);
        } else {
            holder.collectionText.setText("收藏");
            holder.collectionText.setTextColor(activity.getResources().getColor(R.color.text_color_blue));
            holder.collectionText.setEnabled(true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, OtherCardDetailActivity.class);
                // The detail screen receives the sender's user id under the key idEmployee.
                intent.putExtra("idEmployee", card.getSendUserId());
                activity.startActivity(intent);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                QuitLoginDialog dialog = new QuitLoginDialog(activity);
                dialog.show();
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed right after the request starts, without waiting
                        // for the reply.
                        activity.deleteCard(card.getId(), new OnIntStringEventListener() {
                            @Override
                            public void onIntStringEvent(int status, String error) {
                                // Only status 1001 removes the row. The position removed is
                                // looked up from the card after the reply arrives.
                                if (status == 1001) {
                                    int index = cards.indexOf(card);
                                    if (index >= 0) {
                                        NewCardAdapter.this.removeItem(index);
                                    }
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                });
                // Returning true consumes the long press so the plain click listener does not also
                // fire.
                return true;
            }
        });

        holder.collectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is checked again at tap time, since it may have changed after this
                // row was bound.
                if (card.getResolveStatus() <= 1) {
                    activity.operateCard(card.getId(), new OnCodeMessageListener() {
                        @Override
                        public void onCodeMessage(int status, String message) {
                            // On success the button is updated in place and the bean set to 2, so
                            // a later rebind also passes the bind-time check (2 > 1) and shows the
                            // card as collected.
                            if (status == 1001) {
                                ToastUtils.showCollectionCard();
                                holder.collectionText.setText("已收藏");
                                holder.collectionText.setTextColor(Color.parseColor("#999999"));
                                holder.collectionText.setEnabled(false);
                                card.setResolveStatus(2);
                            }
                        }
                    });
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_new_card, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView cardPic;
        public TextView cardName;
        public TextView cardJob;
        public TextView collectionText;
        public TextView companyName;
        public RelativeLayout itemLayout;
        public LinearLayout cardLayout;
        public ExpandableTextView remarkText;

        /**
         * Each row view is looked up once here so binding does not repeat findViewById.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardPic = itemView.findViewById(R.id.img_card_pic);
            cardName = itemView.findViewById(R.id.tv_card_name);
            cardJob = itemView.findViewById(R.id.tv_card_job);
            collectionText = itemView.findViewById(R.id.tv_collection);
            companyName = itemView.findViewById(R.id.tv_card_company);
            itemLayout = itemView.findViewById(R.id.rl_item_layout);
            remarkText = itemView.findViewById(R.id.item_new_card_remark_tv);
        }
    }
}
