/*
 * Builds the course landing screen from four independent requests started at the end of onCreate:
 * the course lists, the statistics, the membership price and the share config. The recommended
 * courses fill a two-column grid. The category list drives both the MagicIndicator tabs and the
 * ViewPager, and both read the same two parallel lists, so those lists must change together with
 * both adapters notified. onViewClicked dispatches taps by view id to the share dialog or to other
 * screens, and the share dialog also receives activity results.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.CourseStatisticsBean;
import com.galvinor.tvn.bean.PublicCourseInfoBean;
import com.galvinor.tvn.component.RecommendCourseItemDecoration;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.ToastUtils;
import butterknife.ButterKnife;
import net.melsatia.ResultCallback;
import network.packparam.MyJson;

/**
 * The course landing screen for users without a membership: the library's counts, recommended
 * courses and categories, and a bottom bar to open the membership.
 */
public class UnApplyPublicCourseActivity extends BaseActivity {
    public RecyclerView mRecommendRecyclerview;
    public MagicIndicator mMagicIndicator;
    public ViewPager mViewPager;
    public TextView mCountTv;
    public TextView mHoursTv;
    public TextView mPersonTv;
    public RelativeLayout mDescribeRl;
    public RelativeLayout mContainerRl;
    public ImageView mCourseLogo1;
    public TextView mOpenTv;
    public TextView mApplyTv;
    public LinearLayout mRightsContainerLl;
    public LinearLayout mRecommendMoreLl;
    public CoordinatorLayout mCoordinatorLayout;
    public AppBarLayout mAppBarLayout;
    public LinearLayout mBottomContainerLl;
    public RelativeLayout mMoreRightsRl;
    public TextView mBottomPriceTv;

    /**
     * Backing list of the recommend grid. loadCourses replaces its contents in place, so the
     * adapter keeps the same list instance.
     */
    public List<PublicCourseInfoBean.ResponseDataBean.NewListBean.CommoditiesBean> recommendCourses = new ArrayList<>();
    /**
     * Parallel lists in which index i of categoryNames and of categoryIds describe the same tab
     * and page. Both adapters take their count from categoryNames.
     */
    public List<String> categoryNames = new ArrayList<>();
    public List<String> categoryIds = new ArrayList<>();
    public RecommendCourseAdapter recommendAdapter;
    public CommonNavigatorAdapter navigatorAdapter;
    public FragmentStatePagerAdapter pagerAdapter;
    /**
     * Category id of the recommended block, passed on by the "more" link. It is null until
     * loadCourses succeeds.
     */
    public String recommendCategoryId;
    /**
     * Filled by loadShareConfig and null until then. A share tap does nothing while it is null.
     */
    public AppSettingEntity.ResponseDataBean.StudyListShareConfigBean shareConfig;
    /**
     * Built once, on the first share tap after the config has arrived, then reused.
     */
    public ShareDialog2 shareDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UnApplyPublicCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unapply_public_course);
        ButterKnife.bind(this);
        setTitleText("示例大学堂");
        // The share icon is visible from the start, even before the share config has loaded.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        // Two columns per row for the recommended courses.
        mRecommendRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mRecommendRecyclerview.addItemDecoration(new RecommendCourseItemDecoration(this));
        recommendAdapter = new RecommendCourseAdapter(this, recommendCourses);
        mRecommendRecyclerview.setAdapter(recommendAdapter);
        // Pages are created from the category lists, which start empty, so the pager shows nothing
        // until loadCourses fills them.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return categoryNames.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                PublicCourseFragment fragment = new PublicCourseFragment();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", categoryIds.get(position));
                bundle.putString("categoryName", categoryNames.get(position));
                // Each category fragment gets its id, its name and the load-more flag through its
                // arguments.
                bundle.putBoolean("isNeedLoadMore", true);
                fragment.setArguments(bundle);
                return fragment;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // The pager already has its adapter here, so ViewPagerHelper.bind links the tabs to a
        // pager with pages.
        initNavigator();
        // The four requests are independent and may complete in any order. Each one updates only
        // its own views or fields.
        loadCourses();
        loadStatistics();
        loadPrice();
        loadShareConfig();
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(categoryNames.get(position));
                titleView.setMinScale(1.0f);
                titleView.setNormalColor(getResources().getColor(R.color.text_color_black_low));
                // Tabs are told apart by the normal and selected colors set here.
                titleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager, and the bind in initNavigator moves
                        // the tab selection along with it.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the tabs.
                return null;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_base_right_iv:
                // The dialog needs the share config, so a tap before loadShareConfig succeeds does
                // nothing.
                if (shareDialog == null && shareConfig != null) {
                    shareDialog = new ShareDialog2(this, shareConfig.getTitle(), shareConfig.getDesc(), shareConfig.getUrl(), shareConfig.getImages());
                }
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;
            case R.id.activity_public_course_recommend_more_ll:
                // recommendCategoryId may still be null if the course list has not loaded.
                CategoryCourseListActivity.start(this, recommendCategoryId, "最新推荐");
                break;
            case R.id.activity_public_course_open_tv:
            // Both buttons open the same membership screen.
            case R.id.activity_public_course_apply_tv:
                OpenMemberAndRenewActivity.startFromContext(this);
                break;
            case R.id.activity_unapply_public_course_more_rights_rl:
                OpenMemberActivity.launch(this);
                break;
            default:
                break;
        }
    }

    private void loadCourses() {
        ApiServiceFactory.getInstance().getShopApi().getShopCourseInfo(new ResultCallback<PublicCourseInfoBean>() {
            @Override
            public void onResult(PublicCourseInfoBean result, Object tag) {
                // A failure code or a missing payload shows the server message and leaves the
                // lists unchanged.
                if (result.getResponseCode() != 1001 || result.getResponseData() == null) {
                    ToastUtils.showMessage(result.getResponseMessage());
                    return;
                }
                // Each part of the response is applied only when present, so a missing part keeps
                // what the screen already showed.
                if (result.getResponseData().getNewList() != null && result.getResponseData().getNewList().getCommodities() != null) {
                    recommendCourses.clear();
                    recommendCourses.addAll(result.getResponseData().getNewList().getCommodities());
                    recommendAdapter.notifyDataSetChanged();
                    recommendCategoryId = result.getResponseData().getNewList().getCategoryId();
                }
                if (result.getResponseData().getList() != null) {
                    // Both lists are cleared and refilled in one loop, so they keep the same
                    // length and order.
                    categoryNames.clear();
                    categoryIds.clear();
                    for (int i = 0; i < result.getResponseData().getList().size(); i++) {
                        categoryNames.add(result.getResponseData().getList().get(i).getCategoryName());
                        categoryIds.add(result.getResponseData().getList().get(i).getCategoryId());
                    }
                    // Both adapters read the same lists, so both must be notified for the tabs and
                    // the pages to match.
                    navigatorAdapter.notifyDataSetChanged();
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    private void loadStatistics() {
        ApiServiceFactory.getInstance().getShopApi().getCourseCollected(new ResultCallback<CourseStatisticsBean>() {
            @Override
            public void onResult(CourseStatisticsBean result, Object tag) {
                // Failures are silent, and the counters keep their layout values.
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    mCountTv.setText(String.valueOf(result.getResponseData().getCourseQuantity()));
                    mHoursTv.setText(String.valueOf(result.getResponseData().getCourseDuration()));
                    mPersonTv.setText(String.valueOf(result.getResponseData().getPeopleCount()));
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

    private void loadPrice() {
        ApiServiceFactory.getInstance().getShopApi().getEquityCardPrice(new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    // For example, a responseData of 199 shows "199元/年". Any other code leaves the
                    // price text as it was.
                    mBottomPriceTv.setText(result.getInt("responseData") + "元/年");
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

    private void loadShareConfig() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    // This may still be null if the settings carry no share config, and then the
                    // share tap does nothing.
                    shareConfig = result.getResponseData().getStudyListShareConfig();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the share dialog only after it has been created by a share tap.
        if (shareDialog != null) {
            shareDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
