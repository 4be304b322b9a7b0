/*
 * Shows an onboarding pager with a row of four grey dots and a separate highlight dot that slides
 * across them as the user swipes. buildIndicator must run before paging starts, so that
 * indicatorSize, indicatorMargin and indicatorView exist when onPageScrolled calls moveIndicator.
 * The start button appears with a fade only on the page at index 3. Tapping it opens MainActivity
 * with showUserGuide set and finishes this screen.
 */
package com.galvinor.tvn.login;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.util.DensityUtil;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.GuideAdapter;
import com.galvinor.tvn.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    /**
     * Dot side and gap in pixels, converted from 8dp and 10dp in buildIndicator. Their sum is the
     * distance from one dot's start to the next.
     */
    public int indicatorSize, indicatorMargin;
    /**
     * The highlighted dot. It sits on top of the grey row in the same container and moves by
     * changing its left margin.
     */
    public View indicatorView;
    public TextView startButton;
    public RelativeLayout indicatorContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setTitleBarVisible(false);
        ViewPager2 viewPager = findViewById(R.id.activity_guide_viewPager2);
        indicatorContainer = findViewById(R.id.activity_guide_indicator_container_rl);
        startButton = findViewById(R.id.activity_guide_start_tv);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                intent.putExtra("showUserGuide", true);
                startActivity(intent);
                finish();
            }
        });

        buildIndicator();

        // ViewPager2's first child is checked for being a RecyclerView, so the overscroll glow can
        // be turned off at the edge pages.
        View childView = viewPager.getChildAt(0);
        if (childView instanceof RecyclerView) {
            childView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        GuideAdapter adapter = new GuideAdapter();
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                if (position == 3) {
                    startButton.setVisibility(View.VISIBLE);
                    fadeInStartButton();
                } else {
                    startButton.setVisibility(View.GONE);
                }
                startButton.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffsetPixels lets the highlight move smoothly between dots while the
                // user drags.
                moveIndicator(position, positionOffsetPixels);
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    private void moveIndicator(int position, int offset) {
        // The left margin is position × (size + margin), plus the scrolled fraction of the screen
        // width scaled to one step. For example, with size 8 and margin 10 px, position 1 and
        // offset 180 on a 360 px screen give 18 + 0.5 × 18 = 27.
        int targetLeft = position * (indicatorSize + indicatorMargin);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
        if (offset != 0) {
            // The int cast truncates the fractional step toward zero.
            targetLeft += (int) (((float) offset / DensityUtil.getScreenWidth(this)) * (indicatorSize + indicatorMargin));
        }
        layoutParams.leftMargin = targetLeft;
        indicatorView.setLayoutParams(layoutParams);
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorSize = DensityUtil.dp2px(this, 8f);
        indicatorMargin = DensityUtil.dp2px(this, 10f);
        Drawable drawableNormal = getResources().getDrawable(R.drawable.shape_rectangle_4_ebebeb_round);
        // Each grey dot gets a right margin, so the step between dot starts equals indicatorSize +
        // indicatorMargin, matching moveIndicator's arithmetic.
        for (int i = 0; i < 4; i++) {
            View indicatorView = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.rightMargin = indicatorMargin;
            indicatorView.setLayoutParams(layoutParams);
            indicatorView.setBackground(drawableNormal);
            linearLayout.addView(indicatorView);
        }
        indicatorContainer.addView(linearLayout);

        // This assigns the field, not the loop's local of the same name, which is what gives
        // moveIndicator the blue dot. It is added after the row, so it draws above the first grey
        // dot.
        indicatorView = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        indicatorView.setLayoutParams(layoutParams);
        indicatorView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_4_blue_round));
        indicatorContainer.addView(indicatorView);
    }

    private void fadeInStartButton() {
        // A 700 ms fade of alpha from 0 to 1, restarted each time page 3 is selected.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(startButton, "alpha", 0f, 1f);
        alpha.setDuration(700);
        alpha.start();
    }

}
