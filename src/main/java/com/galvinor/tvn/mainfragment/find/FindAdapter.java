/*
 * Binds a list of activity entries into RecyclerView cards, each showing a cover image sized to a
 * 16:9 box, a status text and an optional enroll button. The width used for sizing is captured
 * from the parent when a holder is created and reused on every bind, so cover height depends on
 * onCreateViewHolder having run first. Both the whole card and the enroll button hand the entry to
 * openDetail, which passes the entry's routing fields and the source string to LinkRouter. The
 * button also logs an analytics event.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.FindActivityEntity;

import java.util.List;

import app.analytics.Analytics;
import app.util.LinkRouter;
import app.util.ImageLoadUtils;

public class FindAdapter extends RecyclerView.Adapter<FindAdapter.MyViewHolder> {

    public Context context;
    public List<FindActivityEntity.ResponseDataBean.ListBean> items;
    /**
     * Width of the RecyclerView in pixels, written in onCreateViewHolder and read by every later
     * onBindViewHolder; it is 0 until a holder has been created.
     */
    public int parentWidth;
    /**
     * Passed through unchanged as the first argument of every LinkRouter.route call.
     */
    public String source;

    public FindAdapter(Context context, List<FindActivityEntity.ResponseDataBean.ListBean> items, String source) {
        this.context = context;
        this.items = items;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_list, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(view);
        parentWidth = parent.getWidth();

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final FindActivityEntity.ResponseDataBean.ListBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        // Holders are recycled, so clearing to an empty string keeps a reused card from showing
        // the previous entry's status.
        if (!TextUtils.isEmpty(bean.getTimeText())) {
            holder.stateText.setText(bean.getTimeText());
        } else {
            holder.stateText.setText("");
        }
        if (!TextUtils.isEmpty(bean.getBtnText())) {
            holder.enrollText.setText(bean.getBtnText());
            holder.enrollText.setVisibility(View.VISIBLE);
        } else {
            holder.enrollText.setVisibility(View.GONE);
        }
        // Cover width is the parent width minus 40 dp of margin, and height keeps 16:9: with
        // parentWidth 1080 and density 3 the margin is 120 px, width 960 and height 960*9/16 =
        // 540.
        int marginPixel = dpToPx(context, 40);
        int imgWidth = parentWidth - marginPixel;
        int imgHight = imgWidth * 9 / 16;
        ViewGroup.LayoutParams layoutParams = holder.cover.getLayoutParams();
        layoutParams.height = imgHight;
        holder.cover.setLayoutParams(layoutParams);

        ImageLoadUtils.loadBannerTop(context, bean.getLogo(), holder.cover, 8, R.mipmap.bg_activity_placeholder);

        // Only these two exact status texts change the color; any other text keeps whatever color
        // the view already had.
        if ("进行中".equals(bean.getTimeText())) {
            holder.stateText.setTextColor(Color.parseColor("#fd4246"));
        } else if ("已结束".equals(bean.getTimeText())) {
            holder.stateText.setTextColor(Color.parseColor("#999999"));
        }

        // isEnroll 1 enables the button with the active background and 0 disables it with the grey
        // one; other values leave the holder's previous state.
        if (bean.getIsEnroll() == 1) {
            holder.enrollText.setEnabled(true);
            holder.enrollText.setTextColor(Color.parseColor("#ffffff"));
            holder.enrollText.setBackgroundResource(R.drawable.find_list_btn_bg_shape);
        } else if (bean.getIsEnroll() == 0) {
            holder.enrollText.setEnabled(false);
            holder.enrollText.setTextColor(Color.parseColor("#BBBBBB"));
            holder.enrollText.setBackgroundResource(R.drawable.find_adapter_bg_shape);
        }
        holder.enrollText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(bean);
                Analytics.onEvent(context, "activity_signUp");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(bean);
            }
        });
    }

    private void openDetail(final FindActivityEntity.ResponseDataBean.ListBean bean) {
        LinkRouter.route(source, context,
                bean.getSourceType(),
                bean.getSourceId(), bean.getLinkUrl(), bean.getActivityId(),
                bean.getIsRegistration(), bean.getTitle(), bean.getStartTimeStamp(), bean.getAddress(),
                bean.getShareInfo());
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 1.5 gives 7.5 +
     * 0.5 = 8.0, cast to 8.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView stateText, enrollText;

        public MyViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img_bg_pic);
            stateText = itemView.findViewById(R.id.tv_exercise_state);
            enrollText = itemView.findViewById(R.id.tv_enroll_state);
        }
    }
}
