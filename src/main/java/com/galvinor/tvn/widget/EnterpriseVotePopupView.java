/*
 * Popup panel that lists vote items by question title and offers a button to vote for all of them
 * at once, plus an image to close the panel. setVoteData fills the shared voteList, optionally
 * sets the container height, and restyles the button from each item's isVote value. The allVoted
 * flag it sets decides whether clicks on the button are acted on. Clicks go to an
 * OnVoteAllClickListener, which receives either the joined option ids or a quit event. Tapping a
 * row opens the vote detail screen for that row's vote id.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseVoteListBean;
import com.galvinor.tvn.component.CommonItemDecoration;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.widget.VerticalImageSpan;

public class EnterpriseVotePopupView extends FrameLayout implements View.OnClickListener {

    public VoteAdapter adapter;
    public List<EnterpriseVoteListBean.ResponseDataBean> voteList = new ArrayList<>();
    public OnVoteAllClickListener listener;
    public Context context;
    public TextView voteAllTextView;
    /**
     * Starts as true, so the vote-all button ignores clicks until setVoteData finds an item whose
     * isVote is 1.
     */
    public boolean allVoted = true;
    public RelativeLayout container;

    public EnterpriseVotePopupView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EnterpriseVotePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EnterpriseVotePopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_enterprise_vote_pop, this);
        context = getContext();
        container = findViewById(R.id.view_enterprise_vote_pop_container_rl);
        TextView textView = findViewById(R.id.view_enterprise_vote_pop_title_tv);
        RecyclerView recyclerView = findViewById(R.id.view_enterprise_vote_pop_recyclerview);
        voteAllTextView = findViewById(R.id.view_enterprise_vote_pop_vote_all_tv);
        ImageView imageView = findViewById(R.id.view_enterprise_vote_pop_quit_iv);
        voteAllTextView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonItemDecoration(context, 10, 3));
        // The adapter holds this same list instance, so setVoteData updates it through clear and
        // addAll. Assigning a new list to voteList would leave the adapter showing the old one.
        adapter = new VoteAdapter(voteList);
        recyclerView.setAdapter(adapter);
        // The string starts with two spaces. The span covers only the first character, which the
        // icon replaces, and the second space separates the icon from the text.
        SpannableString dotString = new SpannableString("  我司正在参与以下票选活动请您动动手指投上宝贵的一票！");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_vote_ing);
        // A drawable used in an image span needs explicit bounds; here they are its intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        dotString.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(dotString);
    }

    public void setVoteData(List<EnterpriseVoteListBean.ResponseDataBean> list, int height) {
        // Null or empty input leaves the previous list, the container height and the button state
        // untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        voteList.clear();
        voteList.addAll(list);

        // A height of zero or less keeps the container's current layout height; a positive value
        // is taken as pixels.
        if(height>0){
            container.getLayoutParams().height = height;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateVoteButton();
    }


    public void markAsVoted() {
        // Shows the button as voted and sets allVoted, so further clicks are ignored until data is
        // set again.
        allVoted = true;
        voteAllTextView.setText("已投");
        voteAllTextView.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
        voteAllTextView.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
    }

    private void updateVoteButton() {
        // allVoted becomes false as soon as one item has isVote equal to 1. An empty list would
        // keep it true, though setVoteData never calls this with one.
        allVoted = true;
        for (EnterpriseVoteListBean.ResponseDataBean bean : voteList) {
            if (bean.getIsVote() == 1) {
                allVoted = false;
                break;
            }
        }
        if (allVoted) {
            voteAllTextView.setText("已投");
            voteAllTextView.setTextColor(context.getResources().getColor(R.color.text_color_black_low));
            voteAllTextView.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
        } else {
            voteAllTextView.setText("投票");
            voteAllTextView.setTextColor(context.getResources().getColor(R.color.white));
            voteAllTextView.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_enterprise_vote_pop_vote_all_tv:
                // Ignored while allVoted is true, which includes the state set by markAsVoted.
                if (allVoted) {
                    return;
                }

                // Joins every option id with commas and no trailing separator, so ids 3, 8 and 9
                // give "3,8,9".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < voteList.size(); i++) {
                    stringBuilder.append(voteList.get(i).getOptionId());
                    if (i != voteList.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                if (listener != null) {
                    listener.onVoteAll(stringBuilder.toString());
                }
                break;
            case R.id.view_enterprise_vote_pop_quit_iv:
                if (listener != null) {
                    listener.onQuit();
                }
                break;
        }
    }

    public void setOnVoteAllClickListener(OnVoteAllClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        // Reports only this view's own visibility, not whether it is attached or whether its
        // parents are shown.
        return getVisibility() == View.VISIBLE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_popup_vote_title_tv);
        }
    }

    public static class VoteAdapter extends RecyclerView.Adapter<ViewHolder> {

        public List<EnterpriseVoteListBean.ResponseDataBean> items;

        public VoteAdapter(List<EnterpriseVoteListBean.ResponseDataBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_vote, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.titleView.setText(items.get(position).getQuestionTitle());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to choose the vote id passed to the
                    // detail screen.
                    VoteDetailActivity.start(holder.itemView.getContext(), items.get(position).getVoteId());
                }
            });
        }
    }

    /**
     * onVoteAll receives the comma-joined option ids built in onClick; onQuit is called when the
     * close image is tapped.
     */
    public interface OnVoteAllClickListener {
        void onVoteAll(String ids);

        void onQuit();
    }
}
