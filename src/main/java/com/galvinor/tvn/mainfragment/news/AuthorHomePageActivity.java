/*
 * Shows one author's profile page with a header, a tab strip and a two-page pager of that author's
 * articles and videos. onCreate binds the views and sizes the status-bar spacer. It then reads the
 * author id from the launching Intent, gives the pager its adapter, links the tab strip to the
 * pager and finally requests the author's profile, whose response fills the header. The collapsing
 * app bar's offset decides which title bar look is visible. isFollowed and fansCount are set from
 * the profile and updated locally after each successful follow request. The share fields are
 * filled from the profile and read again each time the share dialog opens.
 */
package com.galvinor.tvn.mainfragment.news;


import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.melsatia.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AuthorSpecialEntity;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.login.LoginActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.MathUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.WindowUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AuthorHomePageActivity extends BaseActivity {

    //顶部appbar
    @BindView(R.id.activity_author_home_appbar_layout)
    public AppBarLayout mAppBarLayout;
    //状态栏占位
    @BindView(R.id.activity_author_home_status_view)
    public View mStatusView;
    @BindView(R.id.activity_author_home_back_iv)
    public ImageView mBackIv;
    @BindView(R.id.activity_author_home_title_tv)
    public TextView mTitleTv;
    @BindView(R.id.activity_author_home_share_iv)
    public ImageView mShareIv;
    @BindView(R.id.activity_author_home_title_bar_avatar_iv)
    public ImageView mTitleBarAvatarIv;
    @BindView(R.id.activity_author_home_title_bar_name_tv)
    public TextView mTitleBarNameTv;
    @BindView(R.id.activity_author_home_title_bar_follow_iv)
    public ImageView mTitleBarFollowIv;
    @BindView(R.id.activity_author_home_avatar_iv)
    public ImageView mAvatarIv;
    @BindView(R.id.activity_author_home_identify_iv)
    public ImageView mIdentifyIv;
    @BindView(R.id.activity_author_home_read_tv)
    public TextView mReadTv;
    @BindView(R.id.activity_author_home_sum_tv)
    public TextView mSumTv;
    @BindView(R.id.activity_author_home_fans_tv)
    public TextView mFansTv;
    @BindView(R.id.activity_author_home_follow_tv)
    public TextView mFollowTv;
    @BindView(R.id.activity_author_home_describe_tv)
    public TextView mDescribeTv;
    @BindView(R.id.activity_author_home_describe_iv)
    public ImageView mDescribeIv;
    @BindView(R.id.activity_author_home_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.activity_author_home_viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.activity_author_home_title_bar_rl)
    public RelativeLayout mTitleBarRl;
    @BindView(R.id.activity_author_home_title_bar_identify_iv)
    public ImageView mTitleBarIdentifyIv;
    @BindView(R.id.activity_author_home_title_bar_ll)
    public LinearLayout mTitleBarLl;
    /**
     * Order matches the pager positions (0 articles, 1 videos). Both the tab adapter and the pager
     * adapter take their page count from this array's length.
     */
    public String[] tabTitles = {"文章", "视频"};
    public CommonNavigatorAdapter navigatorAdapter;
    public ShareDialog2 shareDialog;
    /**
     * Local copy of the follow state. bindAuthorInfo sets it from the profile response, and it is
     * inverted after each successful follow request.
     */
    public boolean isFollowed = false;
    /**
     * The four share fields start empty so a dialog opened before the profile arrives gets empty
     * strings. They are replaced only when the response carries share info.
     */
    public String shareTitle = "";
    public String shareDescription = "";
    public String shareLink = "";
    public String shareImage = "";
    /**
     * Taken from the "authorId" Intent extra, or 0 when the extra is missing. It is sent with the
     * profile and follow requests and passed to both pager fragments.
     */
    public int authorId;
    /**
     * Kept as a number so a follow toggle can adjust the shown count by one without fetching the
     * profile again.
     */
    public int fansCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_home_page);
        ButterKnife.bind(this);
        isShowStatusBarAndTitleBar(false);
        initView();
        // init must run before loadAuthorInfo, which sends authorId. It must also run before
        // initMagicIndicator, which binds the indicator to the pager that init gives its adapter.
        init();
        initMagicIndicator();

        loadAuthorInfo();
    }

    /**
     * 请求专栏信息
     */
    private void loadAuthorInfo() {
        // Sends the current user's id along with the author id. The only success code checked is
        // 1001, the same code toggleFollow checks.
        ApiServiceFactory.getInstance().getUserApi().getAuthorSpecial(
                UserInfoUtils.getUserIdString(),
                authorId,
                new ResultCallback<AuthorSpecialEntity>() {
                    @Override
                    public void onResult(AuthorSpecialEntity item, Object tag) {
                        if (item.getResponseCode() == 1001) {
                            bindAuthorInfo(item.getResponseData());
                        } else {
                            // Any other response code shows the server's message and leaves the
                            // header as it was; transport errors show the error message instead.
                            ToastUtils.showMessage(item.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo info, Object tag) {
                        ToastUtils.showMessage(info.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                }
        );
    }

    /**
     * Builds the tab strip from tabTitles and keeps it in step with mViewPager through
     * ViewPagerHelper.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setLeftPadding(DensityUtil.dp2px(this, 10));
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setMinScale(0.89f);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black_low));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 15dp line under the selected title, whatever the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 5.0));
                indicator.setColors(getResources().getColor(R.color.text_color_blue));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE places dividers only between titles, so two tabs get one 12dp gap.
        // The ColorDrawable has no colour set and so draws nothing; only its width counts.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(AuthorHomePageActivity.this, 12.0);
            }
        });
        // Forwards the pager's scroll and selection to the indicator; the pager already has its
        // adapter from init.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 展示分享弹窗对话框
     */
    private void showShareDialog() {
        // The dialog is created on the first open and reused after that. updateShareData runs on
        // every open, so share data that arrives after creation is still used.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
            shareDialog.setStatIds("AuthorInfo", "" + authorId);
        }
        shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.show();
    }

    private void init() {
        Intent intent = getIntent();
        authorId = intent.getIntExtra("authorId", 0);
        // The adapter reads authorId when it creates fragments, so authorId is assigned first.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        //视图展开最大距离
        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        final int maxDistance = DensityUtil.dp2px(this, 110);
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, hence Math.abs. Every callback sets all the views again, so the look depends
        // only on the current offset. For example, with a touch slop of 8px and a density of 3,
        // maxDistance is 330px. An offset of -5 gives the expanded look, -200 gives the plain
        // white bar, and -400 gives the compact bar with avatar, name and follow button.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) < touchSlop) {
                    //view初始展开状态
                    mTitleBarLl.setBackgroundResource(R.mipmap.icon_user_nav_bg);
                    mBackIv.setImageResource(R.mipmap.ic_title_back_white);
                    mTitleTv.setVisibility(View.VISIBLE);
                    mTitleBarRl.setVisibility(View.GONE);
                    mShareIv.setVisibility(View.VISIBLE);
                    WindowUtil.setLightStatusBar(getWindow(), false);
                } else if (Math.abs(verticalOffset) < maxDistance) {
                    //恢复标题栏状态
                    mTitleBarLl.setBackgroundResource(R.color.white);
                    mBackIv.setImageResource(R.mipmap.ic_title_back);
                    mTitleTv.setVisibility(View.GONE);
                    mTitleBarRl.setVisibility(View.GONE);
                    mShareIv.setVisibility(View.GONE);
                    WindowUtil.setLightStatusBar(getWindow(), true);
                } else {
                    //恢复标题栏状态
                    mTitleBarLl.setBackgroundResource(R.color.white);
                    mBackIv.setImageResource(R.mipmap.ic_title_back);
                    mTitleTv.setVisibility(View.GONE);
                    mTitleBarRl.setVisibility(View.VISIBLE);
                    mShareIv.setVisibility(View.GONE);
                    WindowUtil.setLightStatusBar(getWindow(), true);
                }
            }
        });
    }

    private void initView() {
        //设置statusBar高度
        int statusHeight = DensityUtil.statusBarHeight(this);
        // The height is written into the spacer's existing layout params during onCreate, before
        // the first layout pass reads them.
        ViewGroup.LayoutParams statusParam = mStatusView.getLayoutParams();
        statusParam.height = statusHeight;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK so it can complete the flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission results to EasyPermissions with the share dialog as the receiver of
        // the grant and deny callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    @OnClick({R.id.activity_author_home_back_iv, R.id.activity_author_home_describe_iv, R.id.activity_author_home_follow_tv,
            R.id.activity_author_home_share_iv, R.id.activity_author_home_title_bar_follow_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_author_home_back_iv:
                onBackPressed();
                break;
            case R.id.activity_author_home_describe_iv:
                // Expands the description that bindAuthorInfo collapsed to one line, allowing up
                // to 5 lines, and hides the expand arrow.
                mDescribeIv.setVisibility(View.GONE);
                mDescribeTv.setMaxLines(5);
                break;
            case R.id.activity_author_home_follow_tv:
            // The header follow button and the compact title bar button both run the same toggle.
            case R.id.activity_author_home_title_bar_follow_iv:
                toggleFollow();
                break;
            case R.id.activity_author_home_share_iv:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the header follow button and the compact title bar button in the same followed or
     * not-followed look. It runs after the profile loads and after each successful toggle.
     */
    private void updateFollowViews() {
        mFollowTv.setText(isFollowed ? "已关注" : "+ 关注");
        mFollowTv.setTextColor(getResources().getColor(isFollowed ? R.color.text_color_BBBBBB : R.color.white));
        mFollowTv.setBackgroundResource(isFollowed ? R.drawable.shape_rectangle_12_gray_round : R.drawable.shape_rectangle_12_blue_round);
        mTitleBarFollowIv.setImageResource(isFollowed ? R.mipmap.ic_followed : R.mipmap.ic_add_follow);
        mTitleBarFollowIv.setBackgroundResource(isFollowed ? R.drawable.shape_rectangle_12_gray_round : R.drawable.shape_rectangle_12_blue_round);
    }

    /**
     * 关注作者
     */
    private void toggleFollow() {
        // When logged out, opens the login screen with a source tag and sends no request.
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(AuthorHomePageActivity.this, false, "author_home_follow");
            return;
        }
        // The same batchFollow request is sent whether or not the author is currently followed. On
        // success the local flag is simply inverted.
        ApiServiceFactory.getInstance().getUserApi().batchFollow(
                UserInfoUtils.getUserIdString(), String.valueOf(authorId), new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson item, Object tag) {
                        if (item.getInt("responseCode") == 1001) {
                            isFollowed = !isFollowed;
                            ToastUtils.showMessage(isFollowed ? "已关注" : "已取消关注");
                            updateFollowViews();
                            if (isFollowed) {
                                // Pre-increment and pre-decrement store the new count before it is
                                // formatted. For example, 99 fans becomes 100 after a follow and
                                // 99 again after an unfollow.
                                mFansTv.setText(MathUtils.formatCount(++fansCount));
                            } else {
                                mFansTv.setText(MathUtils.formatCount(--fansCount));
                            }
                        } else {
                            ToastUtils.showMessage(item.getString("responseMessage"));
                        }
                    }

                    // Transport errors are ignored here: no message, and the follow state is
                    // unchanged.
                    @Override
                    public void onError(ErrorInfo info, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                }

        );
    }

    /**
     * Creates a new fragment per page, each with authorId in its arguments bundle under the same
     * "authorId" key.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = new AuthorHomeArticleFragment();
            } else if (position == 1) {
                fragment = new AuthorHomeVideoFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("authorId", authorId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        // 所有页面都视为已变化，刷新时重新创建
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Entry point for other screens; it writes the same "authorId" extra that init reads.
     */
    public static void launch(Context context, int authorId){
        Intent intent = new Intent(context, AuthorHomePageActivity.class);
        intent.putExtra("authorId", authorId);
        context.startActivity(intent);
    }

    /**
     * 绑定专栏信息数据
     */
    private void bindAuthorInfo(AuthorSpecialEntity.ResponseDataBean item) {
        // Without response data the header keeps its current contents.
        if (item == null) {
            return;
        }

        // Only the value 1 counts as followed; any other value shows the not-followed look.
        isFollowed = (item.getIsFllows() == 1);
        updateFollowViews();

        // An empty author name leaves both title views unchanged.
        if (!isEmpty(item.getAuthor())) {
            mTitleTv.setText(item.getAuthor());
            mTitleBarNameTv.setText(item.getAuthor());
        }
        if (item.getUserHeadPic() != null) {
            // The same avatar is loaded into the header and into the compact title bar.
            ImageLoadUtils.loadHead(this, item.getUserHeadPic(), mAvatarIv);
            ImageLoadUtils.loadHead(this, item.getUserHeadPic(), mTitleBarAvatarIv);
        }
        // The badge in the header and the one in the title bar use the same flag, with 1 meaning
        // shown.
        mIdentifyIv.setVisibility(item.getIsVSays() == 1 ? View.VISIBLE : View.GONE);
        mTitleBarIdentifyIv.setVisibility(item.getIsVSays() == 1 ? View.VISIBLE : View.GONE);
        mReadTv.setText(MathUtils.formatCount(item.getArticleShowHits()));
        mSumTv.setText(MathUtils.formatCount(item.getArticleCount()));
        // Stored so later follow toggles can change the count locally.
        fansCount = item.getFansCount();
        mFansTv.setText(MathUtils.formatCount(fansCount));

        if (isEmpty(item.getBriefIntroduction())) {
            mDescribeTv.setText("简介：无");
        } else {
            // The listener is added before setText so it runs once the new text has been laid out,
            // when getLineCount is accurate. It removes itself at once, so it acts only on the
            // first pre-draw. Returning false cancels that frame, so the text is never drawn
            // uncollapsed. For example, an intro that wraps to 3 lines is cut to 1 line and the
            // arrow is shown; tapping the arrow then allows 5 lines.
            mDescribeTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int lineCount = mDescribeTv.getLineCount();
                    mDescribeTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (lineCount > 1) {
                        mDescribeIv.setVisibility(View.VISIBLE);
                        mDescribeTv.setMaxLines(1);
                    } else {
                        mDescribeIv.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
            mDescribeTv.setText("简介：".concat(item.getBriefIntroduction()));
        }


        // Without share info the share fields keep their earlier values, which are empty strings
        // at first.
        if (item.getShareInfo() != null) {
            shareTitle = item.getShareInfo().getTitle();
            shareDescription = item.getShareInfo().getDescription();
            shareLink = item.getShareInfo().getLink();
            shareImage = item.getShareInfo().getImage();
        }
    }
}
