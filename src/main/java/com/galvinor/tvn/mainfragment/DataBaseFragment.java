/*
 * Shows three child pages in a ViewPager under a MagicIndicator tab strip, and answers
 * onboarding-guide events by reporting where a tab title sits on screen. initView sizes the
 * status-bar spacer, attaches the pager adapter, builds the tab strip and registers with EventBus;
 * onDestroy unregisters. tabTitles gives the page count for both the tab strip and the pager
 * adapter, so the two stay the same length. On a guide request, the handler switches page,
 * searches the indicator's view tree for the title with the matching text, shifts its screen
 * rectangle left and posts it back in a reply event.
 */
package com.galvinor.tvn.mainfragment;


import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtil;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.mainfragment.database.AutoConnectionsFragment;
import com.galvinor.tvn.mainfragment.database.EnterpriseFragment;
import com.galvinor.tvn.mainfragment.database.PurchaseProjectFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 资料页
 */

public class DataBaseFragment extends BaseFragment {
    /**
     * Order must match the positions in ViewPagerAdapter.getItem and the literal titles searched
     * for in onMessageEventReceiver; renaming a title here without changing those literals makes
     * getTitleRect return null and no reply is posted.
     */
    public String[] tabTitles = {"企业库", "采购项目", "人脉"};
    public RelativeLayout titleLayout;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public CommonNavigatorAdapter navigatorAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_base, container, false);
    }

    @Override
    public void initView(View contentView) {
        View statusBarView = contentView.findViewById(R.id.fragment_data_base_status_bar_view);
        magicIndicator = contentView.findViewById(R.id.fragment_data_base_magicIndicator);
        viewPager = contentView.findViewById(R.id.fragment_data_base_viewpager);
        titleLayout = contentView.findViewById(R.id.rl_title_layout);

        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // The spacer view gets exactly the status bar height reported by DensityUtil, so the
        // content below it starts under the system status bar.
        layoutParams.height = DensityUtil.getStatusBarHeight(getContext());
        statusBarView.setLayoutParams(layoutParams);
        ViewPagerAdapter fragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        // With three pages, a limit of 3 keeps every page attached once it has been created, so
        // switching tabs does not destroy and rebuild the other pages.
        viewPager.setOffscreenPageLimit(3);
        // Must run after viewPager is assigned, because the title click listeners and
        // ViewPagerHelper.bind both use it.
        initMagicIndicator();
        // Registration happens in initView and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this.getContext());
        commonNavigator.setScrollPivotX(0.25F);
        commonNavigator.setBackgroundColor(this.getResources().getColor(R.color.text_color_blue));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when tabTitles is null, so the navigator builds no titles instead of
                // failing.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setMinScale(0.89F);
                simplePagerTitleView.setText(tabTitles[index]);
                // Normal and selected colors are both white, so color does not mark the selected
                // tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setTextSize(18.0f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so a tap on the title at index 1 selects
                        // page 1; the indicator then follows through the binding made in
                        // initMagicIndicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line uses the fixed 16dp width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 6.0));
                indicator.setColors(getResources().getColor(R.color.white));
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so this divider only adds a 5dp gap;
        // SHOW_DIVIDER_MIDDLE places it between titles only, giving two gaps for three titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 5.0);
            }
        });
        // Keeps the indicator's selection and scroll position in step with the pager's page
        // changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, which the view-tree search and on-screen location lookups need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventReceiver(MessageEvent messageEvent) {
        String messageType = messageEvent.getMessage();
        switch (messageType) {
            case "guide_step3_request":
                // The page is switched before the title position is measured; the rectangle is
                // read right away, in the same call.
                showPage(1);//采购项目
                Rect purchaseRect = getTitleRect("采购项目");
                // If no title view with this text is found, the handler returns without posting a
                // reply.
                if (purchaseRect == null) {
                    return;
                }
                // Moves the rectangle left by 5dp and keeps its width; for example, at a density
                // where 5dp is 15px, left 300 and right 420 become 285 and 405.
                purchaseRect.left -= DensityUtil.dp2px(getContext(), 5.0f);
                purchaseRect.right -= DensityUtil.dp2px(getContext(), 5.0f);
                MessageEvent purchaseEvent = new MessageEvent("guide_step3_reply");
                purchaseEvent.setParcelable(purchaseRect);
                EventBus.getDefault().post(purchaseEvent);
                break;
            case "guide_step4_request":
                showPage(2);//人脉
                Rect renmaiRect = getTitleRect("人脉");
                if (renmaiRect == null) {
                    return;
                }
                // Same left shift as above, but by 2.5dp for this title.
                renmaiRect.left -= DensityUtil.dp2px(getContext(), 2.5f);
                renmaiRect.right -= DensityUtil.dp2px(getContext(), 2.5f);
                MessageEvent renmaiEvent = new MessageEvent("guide_step4_reply");
                renmaiEvent.setParcelable(renmaiRect);
                EventBus.getDefault().post(renmaiEvent);
                break;
        }
    }

    public void showPage(int position) {
        // Only positions 0 to 2 are accepted, matching the three pages; other values, or a call
        // made before initView assigns viewPager, are ignored.
        if (position < 3 && position >= 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Returns screen coordinates of the matching title as a Rect, or null if no title has that
     * text.
     */
    private Rect getTitleRect(String title) {
        View targetView = findTitleView(magicIndicator, title);
        if (targetView == null) {
            return null;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + targetView.getWidth(), location[1] + targetView.getHeight());
    }

    /**
     * Depth-first search in child order that returns the first ScaleTransitionPagerTitleView whose
     * text equals title, or null if none does.
     */
    private View findTitleView(View view, String title) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View result = findTitleView(child, title);
                if (result != null) {
                    return result;
                }
            }
        } else if (view instanceof ScaleTransitionPagerTitleView) {
            if (title.equals(((ScaleTransitionPagerTitleView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 and 1 map to the first two pages; any other position, including
            // out-of-range ones, returns an AutoConnectionsFragment.
            if (position == 0) {
                return new EnterpriseFragment();
            } else if (position == 1) {
                return new PurchaseProjectFragment();
            } else {
                return new AutoConnectionsFragment();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every existing page as changed on
            // notifyDataSetChanged, so it recreates each page instead of reusing it.
            return POSITION_NONE;
        }
    }
}
