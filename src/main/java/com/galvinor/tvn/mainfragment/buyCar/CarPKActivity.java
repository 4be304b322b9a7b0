/*
 * Builds a fixed car comparison screen: two flexboxes get the same advantage tags, blue on the
 * left and orange on the right, and a vertical list is filled by CarPkAdapter. A horizontal
 * indicator of section titles is tied to that list in both directions through the single
 * layoutManager. Tapping title i scrolls list row i to the top. When scrolling stops, the first
 * visible row index selects the indicator item, so the link works only while titles and list rows
 * keep the same order.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CarConfigIndicatorAdapter;
import com.galvinor.tvn.adapter.CarPkAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;

public class CarPKActivity extends BaseActivity {

    public List<String> advantageItems = Arrays.asList("摄像头更多", "空间更大", "动力更强", "续航更强");
    public List<String> indicatorTitles = Arrays.asList("车身参数", "市场表现", "动力系统", "续航里程", "安全配置", "智能驾驶", "智能座舱");

    /**
     * No extras are put on the intent, so the screen looks the same whoever opens it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarPKActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pkactivity);

        setTitleBarVisible(false);

        FlexboxLayout leftAdvFlexbox = findViewById(R.id.activity_car_pk_advantage_left_flexbox);
        FlexboxLayout rightAdvFlexbox = findViewById(R.id.activity_car_pk_advantage_right_flexbox);
        RecyclerView recyclerView = findViewById(R.id.activity_car_pk_recyclerView);

        // left add
        for (int i = 0; i < advantageItems.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(advantageItems.get(i));
            // Padding is given in dp and converted to pixels: 5 left, 2 top, 5 right and 3 bottom.
            textView.setPadding(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 3));
            // The int overload of setTextSize takes scaled pixels, so this is 10sp.
            textView.setTextSize(10);
            textView.setTextColor(this.getResources().getColor(R.color.text_color_blue));
            textView.setBackgroundResource(R.drawable.shape_rectangle_2_blue_percent10_round);
            // The left tags use only a left margin of 10dp plus a 6dp top margin, which spaces
            // each tag from its neighbour and from the box edge.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dip2px(this, 6);
            layoutParams.leftMargin = DensityUtil.dip2px(this, 10);
            textView.setLayoutParams(layoutParams);

            leftAdvFlexbox.addView(textView);
        }

        // This second pass adds the same tag texts to the right box. It differs only in the orange
        // colour and background and in using a right margin instead of a left one, which mirrors
        // the left box.
        for (int i = 0; i < advantageItems.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(advantageItems.get(i));
            textView.setPadding(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 3));
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#FD840B"));
            textView.setBackgroundResource(R.drawable.shape_rectangle_2_fd840b_percent10_round);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dip2px(this, 6);
            layoutParams.rightMargin = DensityUtil.dip2px(this, 10);
            textView.setLayoutParams(layoutParams);

            rightAdvFlexbox.addView(textView);
        }

        // This manager is kept in a local so that both listeners below use it for the jump and for
        // the read-back.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        CarPkAdapter carPkAdapter = new CarPkAdapter();
        recyclerView.setAdapter(carPkAdapter);

        ScrollIndicatorView indicatorView = findViewById(R.id.activity_car_pk_indicator);
        // The indicator's first item is inset 17dp, converted to pixels.
        indicatorView.setLeftPadding(DensityUtil.dip2px(this, 17));
        CarConfigIndicatorAdapter configIndicatorAdapter = new CarConfigIndicatorAdapter(this, indicatorTitles);
        configIndicatorAdapter.setListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String item, int position) {
                // With offset 0, the row at the tapped index is placed flush at the top without
                // smooth scrolling. For example, tapping the third title puts list row 2 at the
                // top.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        indicatorView.setAdapter(configIndicatorAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The indicator is updated only when the list comes to rest, not on every scrolled
                // frame, so one fling gives one selection change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns RecyclerView.NO_POSITION (-1) when no row is visible, and the
                    // value is passed on as is.
                    int selectPosition = layoutManager.findFirstVisibleItemPosition();
                    indicatorView.setSelectedItem(selectPosition);
                }
            }

        });

    }

}
