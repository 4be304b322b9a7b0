/*
 * Backs a single-choice list of filter options: each row shows a bean's value, and the row at
 * selectedPosition gets blue bold text while the others get grey regular text. When
 * useBackgroundColors is set, the selected row is also white and the others light grey. A tap
 * stores the new position, redraws every row with notifyDataSetChanged, then reports the choice to
 * whichever of the two listeners are set. With showWholeSceneFlag on, rows whose wholeSceneId is
 * above zero get a fixed red title and a flag icon that wrapTextAndPlaceFlag places after the last
 * text line. selectPosition and clearSelection move the highlight from outside.
 */
package com.galvinor.tvn.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.SimpleSiftBean;

import java.util.List;

import app.callback2.OnRangeListener;
import app.callback2.OnSevenValueListener;
import app.util.DensityUtil;

public class SimpleSiftAdapter extends RecyclerView.Adapter<SimpleSiftAdapter.SimpleSiftViewHolder> {
    public List<SimpleSiftBean> data;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until another
     * is chosen.
     */
    public int selectedPosition;
    public Context context;
    public OnRangeListener itemClickListener;
    public OnSevenValueListener sceneClickListener;
    /**
     * When false, this adapter never sets row backgrounds, so rows keep what the layout gives
     * them.
     */
    public boolean useBackgroundColors;
    /**
     * Turns on the red title and flag icon for rows with a positive wholeSceneId; the setter does
     * not refresh rows, so set it before binding or refresh afterwards.
     */
    public boolean showWholeSceneFlag = false;

    public SimpleSiftAdapter(Context context, List<SimpleSiftBean> data, boolean useBackgroundColors) {
        this.context = context;
        this.data = data;
        this.useBackgroundColors = useBackgroundColors;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Positions past the last index are ignored and the highlight stays as it was; a valid one
     * redraws the whole list so both the old and the new row restyle.
     */
    public void selectPosition(int position) {
        if (data == null) return;
        if (position > data.size() - 1) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleSiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_sift, parent, false);
        return new SimpleSiftViewHolder(view);
    }

    public void setItemClickListener(OnRangeListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSceneClickListener(OnSevenValueListener sceneClickListener) {
        this.sceneClickListener = sceneClickListener;
    }

    public void setShowWholeSceneFlag(boolean showWholeSceneFlag) {
        this.showWholeSceneFlag = showWholeSceneFlag;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleSiftViewHolder holder, int position) {
        // Colour and boldness are set on every path because holders are recycled; otherwise a row
        // that was once selected would keep blue bold text.
        holder.titleView.setText(data.get(position).value);
        if (useBackgroundColors) {
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.text_color_f5f6f7));
            }
        }
        if (selectedPosition == position) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_blue));
            // Bold is set on the TextPaint itself, and wrapTextAndPlaceFlag measures with this
            // same paint, so the style must be applied before that call for the measured width to
            // match the drawn text.
            holder.titleView.getPaint().setFakeBoldText(true);

            if (showWholeSceneFlag) {
                if (data.get(position).getWholeSceneId() > 0) {
                    holder.titleView.setTextColor(Color.parseColor("#FFFF0000"));
                    holder.titleView.getPaint().setFakeBoldText(true);
                    // The measuring width is a third of the screen, e.g. a 1080 px wide screen
                    // gives 360 px.
                    wrapTextAndPlaceFlag(data.get(position).value, holder.titleView, DensityUtil.getScreenWidth(context) / 3, holder.flagView);
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                    holder.titleView.getPaint().setFakeBoldText(true);
                    holder.flagView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_666666));
            holder.titleView.getPaint().setFakeBoldText(false);

            if (showWholeSceneFlag) {
                if (data.get(position).getWholeSceneId() > 0) {
                    holder.titleView.setTextColor(Color.parseColor("#FFFF0000"));
                    holder.titleView.getPaint().setFakeBoldText(false);
                    wrapTextAndPlaceFlag(data.get(position).value, holder.titleView, DensityUtil.getScreenWidth(context) / 3, holder.flagView);
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_666666));
                    holder.titleView.getPaint().setFakeBoldText(false);
                    holder.flagView.setVisibility(View.GONE);
                }
            }
        }

        // The lambda keeps the position from this bind; the list is redrawn before any callback
        // runs, and both listeners are called when both are set.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onRange(data.get(position).getValue(), data.get(position).getId(), position);
            }

            if (sceneClickListener != null) {
                sceneClickListener.onSevenValues(data.get(position).getValue(), data.get(position).getId(), position, data.get(position).getWholeSceneId(), data.get(position).getWholeSceneTitle(), data.get(position).getWholeSceneParentId(), data.get(position).getWholeSceneParentTitle());
            }
        });
    }

    /**
     * 最后一行文字超出可用宽度时把最后一个字换到下一行，并把全景标识放在最后一行文字的末尾
     */
    private void wrapTextAndPlaceFlag(String text, TextView titleView, int maxWidth, ImageView flagView) {
        // An empty title returns before anything is posted, so neither the text nor the flag is
        // changed.
        if (TextUtils.isEmpty(text)) {
            return;
        } else {
            // Measures the title off-screen with the view's own paint, spacing and font padding,
            // but at maxWidth rather than the view's real width, to find how wide the last line
            // is.
            StaticLayout layout = new StaticLayout(text, titleView.getPaint(), maxWidth, Layout.Alignment.ALIGN_NORMAL,
                    titleView.getLineSpacingMultiplier(), titleView.getLineSpacingExtra(), titleView.getIncludeFontPadding());
            float content = layout.getLineWidth(layout.getLineCount() - 1);
            //可用宽度为最大宽度减去30dp和文字左padding
            if (maxWidth - DensityUtil.dp2px(context, 30) - titleView.getPaddingLeft() < content) {
                titleView.setText(text.substring(0, text.length() - 1) + "\n" + text.charAt(text.length() - 1));
            }
        }
        // Placement waits for a posted run so the TextView has laid out the possibly rewrapped
        // text; a null layout means it has not, and the flag is left untouched.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = titleView.getLayout();
                if (layout == null) {
                    return;
                }
                int lineCount = layout.getLineCount();
                int lastLineTop = layout.getLineTop(lineCount - 1);
                float textRemainingWidth = layout.getLineWidth(lineCount - 1);
                ViewGroup.MarginLayoutParams labelLayoutParams = (ViewGroup.MarginLayoutParams) flagView.getLayoutParams();
                // The left margin puts the flag just after the last line's text and the top margin
                // on that line's top, both shifted by the title's padding.
                labelLayoutParams.leftMargin = (int) textRemainingWidth + titleView.getPaddingLeft();
                labelLayoutParams.topMargin = lastLineTop + titleView.getPaddingTop();
                flagView.setLayoutParams(labelLayoutParams);
                flagView.setVisibility(View.VISIBLE);
            }
        });
    }

    public class SimpleSiftViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView flagView;

        public SimpleSiftViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_simple_sift_tv);
            flagView = itemView.findViewById(R.id.item_simple_sift_whole_scene_flag_iv);
            // The flag image is loaded once per holder; binding only moves the flag and toggles
            // its visibility.
            Glide.with(itemView.getContext()).load(R.mipmap.ic_wholescene_flag).into(flagView);
        }
    }

    public void clearSelection() {
        // Moves the highlight back to the first row instead of removing it, then redraws the list.
        selectedPosition = 0;
        notifyDataSetChanged();
    }
}
