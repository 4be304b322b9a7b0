/*
 * Shows the public course screen: a collapsible notice, a two-column grid of recommended courses,
 * and a tab strip over a pager that holds one PublicCourseFragment per category. onCreate binds
 * the views first. init then creates the grid and pager adapters over the shared, still-empty
 * lists, and initNavigator links the tab strip to the pager. Last, two requests start.
 * loadCourseInfo fills recommendCourses, categoryId, categoryNames and categoryIds and tells the
 * adapters to refresh. loadShareConfig fills the share fields that the share icon reads when
 * tapped. Both the tab adapter and the pager adapter take their count from categoryNames, so they
 * report the same number of categories.
 */
package com.galvinor.tvn.mainfragment.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.ToastUtils;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.PublicCourseInfoBean;
import com.galvinor.tvn.component.RecommendCourseItemDecoration;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import pub.devrel.easypermissions.EasyPermissions;

public class PublicCourseActivity extends BaseActivity {

    @BindView(R.id.activity_public_course_collapsible_textview)
    public CollapsibleTextView mCollapsibleTextview;
    @BindView(R.id.activity_public_course_expand_iv)
    public ImageView mExpandIv;
    @BindView(R.id.activity_public_course_collapsible_ll)
    public LinearLayout mCollapsibleLl;
    @BindView(R.id.activity_public_course_recommend_recyclerview)
    public RecyclerView mRecommendRecyclerview;
    @BindView(R.id.activity_public_course_recommend_more_ll)
    public LinearLayout activityPublicCourseRecommendMoreLl;
    @BindView(R.id.activity_public_course_magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.activity_public_course_viewpager)
    public ViewPager mViewPager;
    /**
     * Holds the notice state before a tap; onViewClicked reads it to pick the arrow direction and
     * only flips it at the end.
     */
    public boolean isExpanded;
    /**
     * The same list object is handed to RecommendCourseAdapter in init, so loadCourseInfo clears
     * and refills it rather than assigning a new list.
     */
    public List<PublicCourseInfoBean.ResponseDataBean.NewListBean.CommoditiesBean> recommendCourses = new ArrayList<>();
    /**
     * Kept in step with categoryIds: index i of both lists describes one category, and
     * CategoryPagerAdapter.getItem reads both at the same position.
     */
    public List<String> categoryNames = new ArrayList<>();
    public List<String> categoryIds = new ArrayList<>();
    public CommonNavigatorAdapter navigatorAdapter;
    public CategoryPagerAdapter categoryPagerAdapter;
    public RecommendCourseAdapter recommendAdapter;
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    public String shareImages;
    /**
     * Category of the recommended list, passed on by the "more" link; it stays null until
     * loadCourseInfo sets it.
     */
    public String categoryId;
    /**
     * Built on the first share tap and reused after that; it is also the receiver passed to
     * EasyPermissions, where it is null if the icon was never tapped.
     */
    public ShareDialog2 shareDialog;

    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PublicCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Titles are read through navigatorAdapter only when needed, so this can run while
     * categoryNames is still empty; loadCourseInfo later calls notifyDataSetChanged once names
     * arrive.
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setLeftPadding(DensityUtil.dp2px(this, 10));
        commonNavigator.setRightPadding(DensityUtil.dp2px(this, 10));
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return categoryNames == null ? 0 : categoryNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryNames.get(position));
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black_low));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                simplePagerTitleView.setTextSize(15);
                // Tapping a title moves the pager; the other direction, pager to title, comes from
                // ViewPagerHelper.bind at the end of this method.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.text_color_blue));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent, so the divider's only effect is the 5
        // dp it reports as its width: a 5 dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(PublicCourseActivity.this, 5);
            }
        });
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views; the adapters start empty
     * and fill in when loadCourseInfo answers.
     */
    private void init() {
        mCollapsibleTextview.setTextValue("未经授权不得擅自公开、传播、转让或用于任何商业用途；视频中附有您的专属码，一经发现，必将追究相应的法律责任。");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecommendRecyclerview.setLayoutManager(gridLayoutManager);
        mRecommendRecyclerview.addItemDecoration(new RecommendCourseItemDecoration(this));
        recommendAdapter = new RecommendCourseAdapter(this, recommendCourses);
        mRecommendRecyclerview.setAdapter(recommendAdapter);
        categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(categoryPagerAdapter);
        // Keeps up to five pages on each side of the current one, so moving between nearby
        // categories does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * One handler for the three views that PublicCourseActivity_ViewBinding wires up; it branches
     * on the id of the tapped view.
     */
    @OnClick({R.id.activity_base_right_iv, R.id.activity_public_course_collapsible_ll, R.id.activity_public_course_recommend_more_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_base_right_iv:
                // The dialog is built once, with the share fields as they are at the first tap. If
                // loadShareConfig's request answers after that tap, the dialog keeps the older, possibly
                // null values.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(this, shareTitle, shareDesc, shareUrl, shareImages);
                }
                shareDialog.show();
                break;
            case R.id.activity_public_course_collapsible_ll:
                // Passes the new state, the opposite of isExpanded, because isExpanded is only
                // flipped below. Opening turns the arrow from 0 to 180 degrees and closing turns
                // it from 180 back to 0, each over 300 ms.
                mCollapsibleTextview.setExpandOrCollaps(!isExpanded);
                if (isExpanded) {
                    ObjectAnimator animator1 =
                            ObjectAnimator.ofFloat(mExpandIv, "rotation", 180, 0);
                    animator1.setDuration(300);
                    animator1.start();
                } else {
                    ObjectAnimator animator1 =
                            ObjectAnimator.ofFloat(mExpandIv, "rotation", 0, 180);
                    animator1.setDuration(300);
                    animator1.start();
                }
                isExpanded = !isExpanded;
                break;
            case R.id.activity_public_course_recommend_more_ll:
                // Opens the full list for the recommended category; categoryId is still null if
                // loadCourseInfo has not answered yet.
                CategoryCourseListActivity.start(this, categoryId, "最新推荐");

                break;
            default:
                break;
        }
    }

    /**
     * Copies the four share fields from the study list share config. If the code is not 1001, the
     * config is missing, or the request errors, they keep their earlier values, which are null at
     * start.
     */
    private void loadShareConfig() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData().getStudyListShareConfig() != null) {
                        shareTitle = result.getResponseData().getStudyListShareConfig().getTitle();
                        shareDesc = result.getResponseData().getStudyListShareConfig().getDesc();
                        shareUrl = result.getResponseData().getStudyListShareConfig().getUrl();
                        shareImages = result.getResponseData().getStudyListShareConfig().getImages();
                    }

                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void loadCourseInfo() {
        ApiServiceFactory.getInstance().getShopApi().getShopCourseInfo(new ResultCallback<PublicCourseInfoBean>() {

            @Override
            public void onResult(PublicCourseInfoBean result, Object tag) {
                dismissLoading();
                // Only code 1001 with response data goes down this path; any other case, including
                // 1001 with no data, shows the server's response message.
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    if (result.getResponseData().getNewList() != null) {
                        if (result.getResponseData().getNewList().getCommodities() != null) {
                            // The list is refilled in place, so recommendAdapter, which was given
                            // this same list, shows the new items after notifyDataSetChanged.
                            recommendCourses.clear();
                            recommendCourses.addAll(result.getResponseData().getNewList().getCommodities());
                            recommendAdapter.notifyDataSetChanged();
                            categoryId = result.getResponseData().getNewList().getCategoryId();
                        }
                    }
                    if (result.getResponseData().getList() != null) {
                        categoryNames.clear();
                        // Adds a name and an id for each entry in one pass, which keeps index i of
                        // both lists on the same category for getItem.
                        for (int i = 0; i < result.getResponseData().getList().size(); i++) {
                            categoryNames.add(result.getResponseData().getList().get(i).getCategoryName());
                            categoryIds.add(result.getResponseData().getList().get(i).getCategoryId());
                        }
                        // Both adapters size themselves from categoryNames, so both must be told.
                        // Because CategoryPagerAdapter returns POSITION_NONE, the pager rebuilds
                        // its fragments.
                        navigatorAdapter.notifyDataSetChanged();
                        categoryPagerAdapter.notifyDataSetChanged();
                        // With 3 categories the pager moves to index 1 and, 50 ms later, back to
                        // index 0, so it ends on the first category; with one category both calls
                        // ask for index 0.
                        mViewPager.setCurrentItem(1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(0);
                            }
                        }, 50);

                    }

                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    /**
     * Passes every result to the base class and also to UMShareAPI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_course);
        ButterKnife.bind(this);
        setTitleText("示例大学堂");
        // rightImage comes from BaseActivity; it is shown here with the share icon.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        init();
        initNavigator();
        loadCourseInfo();
        loadShareConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI state held for this activity once the base class has finished
        // its own teardown.
        UMShareAPI.get(this).release();
    }

    /**
     * EasyPermissions sends the result to shareDialog's callbacks, which exist only after the
     * share icon has been tapped once.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    /**
     * Supplies one PublicCourseFragment per category. The fragment for a position is built from
     * the two category lists at that same index.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryNames == null ? 0 : categoryNames.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The category reaches the fragment only through these arguments; isNeedLoadMore set
            // to true puts the fragment in paged, load-more mode.
            PublicCourseFragment fragment = new PublicCourseFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", categoryIds.get(position));
            bundle.putString("categoryName", categoryNames.get(position));
            bundle.putBoolean("isNeedLoadMore", true);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Tells ViewPager that every existing page is gone whenever notifyDataSetChanged runs, so
         * it rebuilds the pages with the new category names and ids.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


}
