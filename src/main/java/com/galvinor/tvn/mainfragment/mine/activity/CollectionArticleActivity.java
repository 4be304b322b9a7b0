/*
 * Shows a two-tab screen in which a ViewPager pages between an article fragment and a video
 * fragment, with a MagicIndicator tab bar above it. The titles array drives both the number of
 * tabs and the number of pages. ViewPagerHelper.bind keeps the indicator following pager scrolls,
 * while tab clicks move the pager, so the two stay in sync. onCreate binds the views, sets the
 * pager adapter and then builds the indicator. onDestroy releases the share API's resources for
 * this activity.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.umeng.socialize.UMShareAPI;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.util.DensityUtil;

public class CollectionArticleActivity extends BaseActivity {

    @BindView(R.id.activity_collection_article_indicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.activity_collection_article_view_pager)
    public ViewPager mViewPager;

    /**
     * Its length of two sets both the tab count and the page count, while getItem creates
     * fragments only for indexes 0 and 1.
     */
    public String[] titles = new String[]{"\u6587\u7ae0", "\u89c6\u9891"};
    public CommonNavigatorAdapter navigatorAdapter;

    private void setupTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setLeftPadding(DensityUtil.dip2px(this, 10));
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title scales between 0.89 and full size as selection changes, with the low
                // and full black colors for the normal and selected states.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setMinScale(0.89f);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black_low));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click moves the pager; the pager-to-tab direction comes from
                        // ViewPagerHelper.bind below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15 dp width instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setColors(getResources().getColor(R.color.text_color_blue));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // The title container exists only after setNavigator has attached the navigator, so this
        // has to follow that call.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent. Its intrinsic width gives a 12 dp gap,
        // drawn only between titles because of SHOW_DIVIDER_MIDDLE.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CollectionArticleActivity.this, 12);
            }
        });

        // Forwards the pager's scroll and page-selection events to the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void init() {
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
    }


    /**
     * An inner class, so it can read the activity's titles for its count.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of
            // keeping existing fragments.
            return FragmentStatePagerAdapter.POSITION_NONE;

        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public Fragment getItem(int i) {
            // Called when a page has no saved fragment state. Index 0 gives the article list and
            // index 1 gives the video list.
            if (i == 0) {
                return new CollectionArticleFragment();
            } else if (i == 1) {
                return new CollectionVideoFragment();
            }
            return null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_article);
        ButterKnife.bind(this);
        setTitleText("\u8d44\u8baf");
        // The pager gets its adapter before the indicator is built and bound to it.
        init();
        setupTabIndicator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases share API resources held for this activity after the base class's teardown.
        UMShareAPI.get(this).release();
    }
}
