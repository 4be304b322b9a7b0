/*
 * Shows a membership screen with three parts: a header sized from the screen width that holds a
 * yearly price label, a list of member sections, and a bottom bar that slides out of view as the
 * app bar scrolls past the price. onCreate sizes the header and builds the adapter over
 * memberList, filling it first from DataCache. It then fires three independent requests, which
 * fill memberList, the price text and cardUrl whenever they answer. The offset listener compares
 * the scroll offset with yearPriceBottom, which is measured once after layout, and checks the
 * animating flag so a slide is not started while another runs. The share button opens a share
 * dialog built on first use, the open button starts the renewal screen, and an EventBus message
 * closes this screen.
 */
package com.galvinor.tvn.mainfragment.store;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.MemberCenterBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.OpenMemberItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import app.share.ShareDialog2;
import app.util.DataCache;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.net.ApiServiceFactory;

public class OpenMemberActivity extends BaseActivity {


    @BindView(R.id.activity_open_member_recyclerview)
    public RecyclerView mRecyclerView;


    @BindView(R.id.activity_open_member_open_iv)
    public ImageView mOpenIv;
    @BindView(R.id.open_member_head_container_rl)
    public RelativeLayout mHeadBackgroundRl;
    @BindView(R.id.activity_open_member_appbarlayout)
    public AppBarLayout mAppBarLayout;
    /**
     * Bottom edge of the price label within its parent, in pixels. It stays 0 until the first
     * layout in which getBottom() is nonzero, and the offset listener compares the scroll distance
     * against it.
     */
    public int yearPriceBottom;
    @BindView(R.id.activity_open_member_bottom_container_rl)
    public RelativeLayout mBottomContainerRl;
    /**
     * True from the start to the end of a slide animation of the bottom bar; the offset listener
     * starts no new slide while it is set.
     */
    public boolean animating;
    @BindView(R.id.open_member_head_background_iv)
    public ImageView mTopBackgroundIv;
    /**
     * Used by both slide animations; being static, one instance serves every instance of this
     * screen.
     */
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();
    @BindView(R.id.activity_open_member_price_tv)
    public TextView mYearPriceTv;
    /**
     * Created on the first share click and reused afterwards; it is also handed to EasyPermissions
     * as the receiver of permission results.
     */
    public ShareDialog2 shareDialog;


    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place rather than
     * replaced, and the adapter is notified afterwards.
     */
    public List<MemberCenterBean.ResponseDataBean> memberList = new ArrayList<>();
    public OpenMemberAdapter adapter;
    public String shareTitle = "示例学堂";
    public String shareContent = "我已成为示例学堂学员，也来一起跟我学习吧~";
    /**
     * Set only when the app setting request answers with code 1001 and a non-null config;
     * otherwise it stays null.
     */
    public String cardUrl;


    /**
     * No extras are put on the intent; the screen loads all of its data itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, OpenMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_member);
        ButterKnife.bind(this);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.ic_title_option);
        setTitleText("示例学堂");
        // init must run before loadMemberSections. The network callback calls
        // adapter.notifyDataSetChanged, and the adapter is created in init.
        init();
        setupListeners();
        loadYearPrice();
        loadMemberSections();
        loadCardUrl();
        EventBus.getDefault().register(this);

    }

    /**
     * Replaces memberList with the sections from the response that have at least one non-empty
     * list among activities, commodities and voices. For example, a section with an empty activity
     * list, null commodities and one voice is kept, while a section whose three lists are all
     * empty or null is dropped. The filtered list is written to DataCache so that init can show it
     * on the next visit before the request answers. Any other response code, or a failure, only
     * shows a toast and leaves the list as it was.
     */
    private void loadMemberSections() {
        ApiServiceFactory.getInstance().getShopApi().getShopCategories(new ResultCallback<MemberCenterBean>() {
            @Override
            public void onResult(MemberCenterBean result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    List<MemberCenterBean.ResponseDataBean> responseData = result.getResponseData();
                    // Clearing first stops the fresh result from being appended to the cached
                    // sections that init already showed.
                    memberList.clear();
                    for (int i = 0; i < responseData.size(); i++) {
                        MemberCenterBean.ResponseDataBean responseDataBean = responseData.get(i);
                        if ((responseDataBean.getActivities() != null && !responseDataBean.getActivities().isEmpty()) ||
                                (responseDataBean.getCommodities() != null && !responseDataBean.getCommodities().isEmpty()) ||
                                (responseDataBean.getVoices() != null && !responseDataBean.getVoices().isEmpty())) {
                            memberList.add(responseDataBean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    DataCache.putInterfaceObject("member_center_data_interface", memberList);
                } else {
                    ToastUtils.showToast(result.getResponseMessage());
                }

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showToast(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Fills cardUrl for the share dialog. Errors and other response codes are ignored, leaving
     * cardUrl as it was.
     */
    private void loadCardUrl() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null
                        && result.getResponseData().getYzConfig() != null) {
                    cardUrl = result.getResponseData().getYzConfig().getCardUrl();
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

    /**
     * Reads the code and the price from the raw JSON and writes the price with a per-year suffix,
     * so 198 becomes "198元/年". On any other code or an error, the label keeps whatever text it
     * had.
     */
    private void loadYearPrice() {
        ApiServiceFactory.getInstance().getShopApi().getEquityCardPrice(new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                int code = result.getInt("responseCode");
                if (code == 1001) {
                    int price = result.getInt("responseData");
                    mYearPriceTv.setText(price + "元/年");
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

    private void setupListeners() {
        // getBottom() reads 0 before the label is laid out, so the listener waits for the first
        // nonzero value, stores it, and removes itself so that later layouts don't overwrite it.
        mYearPriceTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mYearPriceTv.getBottom() != 0) {
                    yearPriceBottom = mYearPriceTv.getBottom();
                    mYearPriceTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Slide the bottom bar away once the price label has scrolled past, back in when it returns
                if (Math.abs(verticalOffset) >= yearPriceBottom && !animating) {
                    hideView(mBottomContainerRl);
                }
                // This is not an else branch. When the absolute offset equals yearPriceBottom,
                // both checks can pass and showView runs after hideView. Until yearPriceBottom is
                // measured it is 0, so any scroll away from offset 0 meets the hide condition.
                if (Math.abs(verticalOffset) <= yearPriceBottom && !animating) {
                    showView(mBottomContainerRl);
                }
            }
        });
    }


    /**
     * Sizes the header and the price label from the screen width, attaches the list, and shows any
     * cached sections at once.
     */
    private void init() {

        int heightMax = 800;
        // With heightMax at 800 the ratio is 800/800, so the header is as tall as the screen is
        // wide: a 1080 px wide screen gives a 1080 px header.
        int height = DensityUtil.getScreenWidth(this) * heightMax / 800;
        ViewGroup.LayoutParams layoutParams = mHeadBackgroundRl.getLayoutParams();
        layoutParams.height = height;
        mHeadBackgroundRl.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) mYearPriceTv.getLayoutParams();
        // Places the label by fixed fractions of the header. On that 1080 px screen, the right
        // margin is 1080*114/800 = 153 px (integer division drops the .9) and the bottom margin is
        // 1080*440/800 = 594 px.
        priceLayoutParams.setMargins(0, 0,
                DensityUtil.getScreenWidth(this) * 114 / 800, height * 440 / 800);
        mYearPriceTv.setLayoutParams(priceLayoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new OpenMemberItemDecoration(this));
        adapter = new OpenMemberAdapter(this, memberList);
        mRecyclerView.setAdapter(adapter);
        // The cached list is the one stored by loadMemberSections after filtering, so it can be shown
        // without filtering it again.
        if (DataCache.getInterfaceObject("member_center_data_interface") != null) {
            // This is an unchecked cast; it depends on the stored object being the list that
            // loadMemberSections put under the same key.
            List<MemberCenterBean.ResponseDataBean> beans = (List<MemberCenterBean.ResponseDataBean>) DataCache.getInterfaceObject("member_center_data_interface");
            memberList.clear();
            memberList.addAll(beans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, so finish is called from the UI
     * thread. Messages other than applyMemberSuccess are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(MessageEvent event) {
        if ("applyMemberSuccess".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, so that shares started from the dialog
        // can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK instance and unregisters from EventBus, pairing with the register
        // call in onCreate.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.activity_open_member_open_iv, R.id.activity_base_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_base_right_iv:
                // The dialog is built once, with the cardUrl value held at that moment. A cardUrl
                // that arrives later does not reach a dialog that is already built.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(this, shareTitle, shareContent, cardUrl, "");
                }
                shareDialog.show();
                break;
            case R.id.activity_open_member_open_iv:
                // This screen is not finished here; it stays open until the applyMemberSuccess
                // event arrives.
                OpenMemberAndRenewActivity.startFromContext(this);
                break;
            default:
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions dispatch the result to the permission callbacks of shareDialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    /**
     * Slides the view back to its laid-out position over 300 ms. The listener sets animating for
     * the duration, so the offset listener does not start another slide meanwhile.
     */
    private void showView(final View view) {
        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(300);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    /**
     * Moves the view up by its own height over 300 ms, mirroring showView. getHeight() is read at
     * call time, so a view that is not yet laid out moves by 0.
     */
    private void hideView(View view) {
        ViewPropertyAnimator animator = view.animate()
                .translationY(-view.getHeight())
                .setInterpolator(interpolator)
                .setDuration(300);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
