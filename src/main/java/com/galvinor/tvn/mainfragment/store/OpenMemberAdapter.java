/*
 * Shows the store's membership list as a RecyclerView whose rows come in three layouts: a
 * two-column grid of commodities, a vertical list of activities, or a vertical list of voices.
 * getItemViewType picks the layout from which of an entry's three lists is non-empty.
 * onCreateViewHolder inflates the matching row, and onBindViewHolder fills the header texts and
 * hands the entry's list to the holder's nested adapter. Each holder owns one list that its inner
 * adapter reads, and every bind refills that list in place. Tapping a row's "more" area opens
 * either the public course screen or the purchase page.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.InnerVoiceAdapter;
import com.galvinor.tvn.bean.ActivitiesBean;
import com.galvinor.tvn.bean.MemberCenterBean;
import com.galvinor.tvn.component.OpenMemberInnerOrdinaryItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions double as indexes into the gaibang_title string array, so that array needs at
 * least as many entries as there are items.
 */
public class OpenMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three codes pick the layout in onCreateViewHolder and the holder cast in
     * onBindViewHolder, so they must stay distinct from each other and from -1.
     */
    public static final int TYPE_ORDINARY = 0; // 普通课程
    public static final int TYPE_ACTIVITY = 1; // 活动课程
    public static final int TYPE_VOICE = 2;    // 听课专用
    public Context context;
    /**
     * The caller's list is kept by reference, so later changes to it need a notify call on this
     * adapter before they show.
     */
    public List<MemberCenterBean.ResponseDataBean> items;

    public OpenMemberAdapter(Context context, List<MemberCenterBean.ResponseDataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and then no other callback reads items.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order, so an entry with both commodities and activities shows
        // as an ordinary row and its activities are not shown.
        MemberCenterBean.ResponseDataBean entity = items.get(position);
        if (entity.getCommodities() != null && !entity.getCommodities().isEmpty()) return TYPE_ORDINARY;
        if (entity.getActivities() != null && !entity.getActivities().isEmpty()) return TYPE_ACTIVITY;
        if (entity.getVoices() != null && !entity.getVoices().isEmpty()) return TYPE_VOICE;
        // An entry with all three lists null or empty yields -1, for which onCreateViewHolder
        // returns an empty placeholder holder.
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same rules run on the same entry, so they yield the code this holder was created
        // for, and the casts below rely on that.
        int itemViewType = getItemViewType(position);
        MemberCenterBean.ResponseDataBean entity = items.get(position);
        // The array is indexed by adapter position, so position 2 takes the third title.
        String[] gaibangTitles = context.getResources().getStringArray(R.array.gaibang_title);
        // 普通课程
        if (itemViewType == TYPE_ORDINARY) {
            OrdinaryViewHolder ordinaryViewHolder = (OrdinaryViewHolder) holder;
            ordinaryViewHolder.titleView.setText(gaibangTitles[position]);
            ordinaryViewHolder.describe1View.setText(entity.getSubTitle());
            ordinaryViewHolder.describe2View.setText(entity.getDescribe());

            // The savings row shows only when saveMoney is non-empty and not exactly the string
            // "0". For example, "12" shows as ¥12, while "0.00" does not equal "0" and is also
            // shown.
            if (!TextUtils.isEmpty(entity.getSaveMoney()) && !"0".equals(entity.getSaveMoney())) {
                ordinaryViewHolder.economizeContainer.setVisibility(View.VISIBLE);
                ordinaryViewHolder.economizeView.setText("¥" + entity.getSaveMoney());
            } else {
                ordinaryViewHolder.economizeContainer.setVisibility(View.GONE);
            }

            // 公开课复用此容器，需要标记类型，CommoditiesBean type：100
            if ("盖世大学堂".equals(entity.getCategoryName()) && entity.getCommodities() != null) {
                // The type is set on the bean objects themselves, which are the ones held in
                // items, so the mark stays on them for later binds and the inner adapter sees it.
                for (int i = 0; i < entity.getCommodities().size(); i++) {
                    entity.getCommodities().get(i).setType(100);
                }
            }

            // This runs after the marking loop, so the notify inside setCommodities redraws with
            // type 100 already in place.
            ordinaryViewHolder.setCommodities(entity.getCommodities());

            // Each bind sets a new listener that replaces the one left by the row's previous
            // entry, so a click always acts on the entry currently shown.
            ordinaryViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same category literal as above sends the click to the public course
                    // screen. Every other category opens the purchase page with type 0.
                    if ("盖世大学堂".equals(entity.getCategoryName())) {
                        Intent intent = new Intent(getContext(OpenMemberAdapter.this), UnApplyPublicCourseActivity.class);
                        getContext(OpenMemberAdapter.this).startActivity(intent);
                    } else {
                        OpenMemberAndRenewActivity.startFromContext(getContext(OpenMemberAdapter.this));
                    }
                }
            });
        }

        // 活动课程
        if (itemViewType == TYPE_ACTIVITY) {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            activityViewHolder.titleView.setText(gaibangTitles[position]);
            activityViewHolder.describe1View.setText(entity.getSubTitle());
            activityViewHolder.describe2View.setText(entity.getDescribe());

            if (!TextUtils.isEmpty(entity.getSaveMoney()) && !"0".equals(entity.getSaveMoney())) {
                activityViewHolder.economizeContainer.setVisibility(View.VISIBLE);
                activityViewHolder.economizeView.setText("¥" + entity.getSaveMoney());
            } else {
                activityViewHolder.economizeContainer.setVisibility(View.GONE);
            }
            // The view type guarantees this list is non-null and non-empty, which setActivities
            // needs for its addAll.
            activityViewHolder.setActivities(entity.getActivities());

            activityViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenMemberAndRenewActivity.startFromContext(getContext(OpenMemberAdapter.this));
                }
            });
        }

        // 听课专用
        if (itemViewType == TYPE_VOICE) {
            VoiceViewHolder voiceViewHolder = (VoiceViewHolder) holder;
            voiceViewHolder.titleView.setText(gaibangTitles[position]);
            voiceViewHolder.describe1View.setText(entity.getSubTitle());
            voiceViewHolder.describe2View.setText(entity.getDescribe());
            if (!TextUtils.isEmpty(entity.getSaveMoney()) && !"0".equals(entity.getSaveMoney())) {
                voiceViewHolder.economizeContainer.setVisibility(View.VISIBLE);
                voiceViewHolder.economizeView.setText("¥" + entity.getSaveMoney());
            } else {
                voiceViewHolder.economizeContainer.setVisibility(View.GONE);
            }
            // The view type guarantees this list is non-null and non-empty, which setVoices needs
            // for its addAll.
            voiceViewHolder.setVoices(entity.getVoices());
            voiceViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenMemberAndRenewActivity.startFromContext(getContext(OpenMemberAdapter.this));
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while each holder gets the adapter's context for
        // its inner layout manager and adapter.
        if (viewType == TYPE_ORDINARY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_member_ordinary, parent, false);
            return new OrdinaryViewHolder(view, context);
        }

        if (viewType == TYPE_ACTIVITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_member_activity, parent, false);
            return new ActivityViewHolder(view, context);
        }

        if (viewType == TYPE_VOICE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_member_voice, parent, false);
            return new VoiceViewHolder(view, context);
        }

        // ViewHolder is abstract, so an empty anonymous subclass wraps a blank View. No branch in
        // onBindViewHolder matches its -1 type, so nothing is written to it.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * The click listeners use this static accessor to reach the adapter's context and start
     * activities from it.
     */
    public static Context getContext(OpenMemberAdapter adapter) {
        return adapter.context;
    }

    /**
     * Holder for rows with commodities: a header with title, two descriptions and an optional
     * savings amount, above a nested two-column grid.
     */
    public static class OrdinaryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, describe1View, describe2View, economizeView;
        public RecyclerView recyclerView;
        public LinearLayout moreLayout, economizeContainer;

        public InnerOrdinaryAdapter adapter;
        /**
         * This list is handed once to the inner adapter and is then refilled in place but never
         * replaced, so the inner adapter always reads current data.
         */
        public List<MemberCenterBean.ResponseDataBean.CommoditiesBean> commodities = new ArrayList<>();

        public OrdinaryViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_open_member_ordinary_title_tv);
            describe1View = itemView.findViewById(R.id.item_open_member_ordinary_ds1_tv);
            describe2View = itemView.findViewById(R.id.item_open_member_ordinary_ds2_tv);
            economizeView = itemView.findViewById(R.id.item_open_member_ordinary_economize_tv);
            recyclerView = itemView.findViewById(R.id.item_open_member_ordinary_recyclerview);
            moreLayout = itemView.findViewById(R.id.item_open_member_ordinary_more_ll);
            economizeContainer = itemView.findViewById(R.id.item_open_member_ordinary_economize_container_ll);

            // Two columns. The decoration is added only here, because each addItemDecoration call
            // stacks one more decoration on the same RecyclerView.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new OpenMemberInnerOrdinaryItemDecoration(context));
            adapter = new InnerOrdinaryAdapter(context, commodities);
            recyclerView.setAdapter(adapter);
            // The nested list does not take part in nested scrolling, which leaves scrolling to
            // the enclosing list.
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * The method clears the shared list, copies the given entries into it, and then redraws
         * the whole inner grid. A null argument would fail at addAll, but onBindViewHolder only
         * passes lists it has checked to be non-empty.
         */
        public void setCommodities(List<MemberCenterBean.ResponseDataBean.CommoditiesBean> commodities) {
            this.commodities.clear();
            this.commodities.addAll(commodities);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holder for rows with activities: the same header fields as the ordinary row, above a
     * vertical list of ActivitiesBean entries.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, describe1View, describe2View, economizeView;
        public RecyclerView recyclerView;
        public LinearLayout moreLayout, economizeContainer;

        public InnerActivityAdapter adapter;
        /**
         * This list is owned by the holder and read by InnerActivityAdapter; it is refilled in
         * place on each bind.
         */
        public List<ActivitiesBean> activities = new ArrayList<>();

        public ActivityViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_open_member_activity_title_tv);
            describe1View = itemView.findViewById(R.id.item_open_member_activity_ds1_tv);
            describe2View = itemView.findViewById(R.id.item_open_member_activity_ds2_tv);
            economizeView = itemView.findViewById(R.id.item_open_member_activity_economize_tv);
            recyclerView = itemView.findViewById(R.id.item_open_member_activity_recyclerview);
            moreLayout = itemView.findViewById(R.id.item_open_member_activity_more_ll);
            economizeContainer = itemView.findViewById(R.id.item_open_member_activity_economize_container_ll);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new InnerActivityAdapter(context, activities);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * The list is cleared and then refilled, so repeated binds replace the entries instead of
         * adding to them.
         */
        public void setActivities(List<ActivitiesBean> activities) {
            this.activities.clear();
            this.activities.addAll(activities);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holder for rows with voices: the same header fields, above a vertical list driven by
     * InnerVoiceAdapter.
     */
    public static class VoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, describe1View, describe2View, economizeView;
        public RecyclerView recyclerView;
        public LinearLayout moreLayout, economizeContainer;

        public InnerVoiceAdapter adapter;
        /**
         * This list is owned by the holder and read by InnerVoiceAdapter, which is built with the
         * list alone and no context.
         */
        public List<MemberCenterBean.ResponseDataBean.VoicesBean> voices = new ArrayList<>();

        public VoiceViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_open_member_voice_title_tv);
            describe1View = itemView.findViewById(R.id.item_open_member_voice_ds1_tv);
            describe2View = itemView.findViewById(R.id.item_open_member_voice_ds2_tv);
            economizeView = itemView.findViewById(R.id.item_open_member_voice_economize_tv);
            recyclerView = itemView.findViewById(R.id.item_open_member_voice_recyclerview);
            moreLayout = itemView.findViewById(R.id.item_open_member_voice_more_ll);
            economizeContainer = itemView.findViewById(R.id.item_open_member_voice_economize_container_ll);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new InnerVoiceAdapter(voices);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * The list is cleared and then refilled in place, so InnerVoiceAdapter keeps its
         * reference, and notifyDataSetChanged redraws every voice row.
         */
        public void setVoices(List<MemberCenterBean.ResponseDataBean.VoicesBean> voices) {
            this.voices.clear();
            this.voices.addAll(voices);
            adapter.notifyDataSetChanged();
        }
    }
}
