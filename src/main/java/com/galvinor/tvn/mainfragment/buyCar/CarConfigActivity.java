/*
 * Shows the parameter configuration of one car, identified by the autoId extra. loadCarParams
 * fetches the data once, and bindCarParam fills the header and two lists built from the same
 * config groups: the vertical group list and the indicator of tab names, so index i means the same
 * group in both. Tapping a tab scrolls the list to that group, and scrolling the list moves the
 * tab highlight. The share button needs the shareInfo from that load and shares a bitmap taken
 * from the poster layout, while the app bar offset switches the cover image on and off.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CarConfigAdapter;
import com.galvinor.tvn.adapter.CarConfigIndicatorAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CarParamBean;
import com.galvinor.tvn.bean.CarShareInfoBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.share.ShareDialog2;
import app.util.ViewUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.analytics.Analytics;

public class CarConfigActivity extends BaseActivity {

    private String autoId;
    private TextView carNameText;
    private TextView priceText;
    private ImageView carImage;
    private ScrollIndicatorView indicatorView;

    /**
     * Once bound, it has the same length and order as tabNames, and the scroll and tap handlers
     * rely on that.
     */
    private List<CarParamBean.CarConfigBean> configs = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    private CarConfigAdapter configAdapter;
    private CarConfigIndicatorAdapter indicatorAdapter;
    private CarShareInfoBean shareInfo;
    private CoordinatorLayout contentContainer;
    private LinearLayout posterLayout;
    private ImageView coverImage;
    private RelativeLayout indicatorContainer;
    /**
     * Built on the first share and reused afterwards.
     */
    private ShareDialog2 shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_config);
        setTitleText("参数配置");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        autoId = getIntent().getStringExtra("autoId");
        initView();
        loadCarParams();
        Analytics.onEvent(this, "buy_car_config_page");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the share library's resources tied to this activity.
        UMShareAPI.get(CarConfigActivity.this).release();

    }

    public static void launch(Context context, String autoId) {
        Intent intent = new Intent(context, CarConfigActivity.class);
        intent.putExtra("autoId", autoId);
        context.startActivity(intent);
    }

    /**
     * Loads the car parameters. shareInfo stays null until the load
     * succeeds, and the share button checks for that.
     */
    private void loadCarParams() {
        ApiServiceFactory.getInstance().getCarApi().getCarParams(autoId, new ResultCallback<CarParamBean>() {
            @Override
            public void onResult(CarParamBean result, Object tag) {
                // Nothing is shown once the user has left: Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                bindCarParam(result);
                shareInfo = result.getShareInfo();
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void initView() {
        carNameText = findViewById(R.id.activity_car_config_car_name_tv);
        priceText = findViewById(R.id.activity_car_config_car_price_tv);
        carImage = findViewById(R.id.activity_car_config_car_image_iv);
        indicatorView = findViewById(R.id.activity_car_config_indicator);
        RecyclerView configRecyclerView = findViewById(R.id.activity_car_config_recyclerView);
        contentContainer = findViewById(R.id.activity_car_config_container_cl);
        posterLayout = findViewById(R.id.activity_car_config_poster_ll);
        SmartRefreshLayout refreshLayout = findViewById(R.id.activity_car_config_refresh_layout);
        coverImage = findViewById(R.id.activity_car_config_cover_iv);
        AppBarLayout appBarLayout = findViewById(R.id.activity_car_config_appbar_layout);
        indicatorContainer = findViewById(R.id.activity_car_config_indicator_container_rl);

        // Pull-to-refresh is off. After half a second on the main thread, load-more is finished
        // with no more data, since the whole list comes from one request.
        refreshLayout.setEnableRefresh(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }, 500);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        configRecyclerView.setLayoutManager(manager);
        configAdapter = new CarConfigAdapter(configs);
        configRecyclerView.setAdapter(configAdapter);

        // 17 dp is converted to pixels for the current screen density.
        indicatorView.setLeftPadding(DensityUtil.dp2px(this, 17.0F));
        indicatorAdapter = new CarConfigIndicatorAdapter(this, tabNames);
        indicatorAdapter.setListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String s, int position) {
                // Puts the group's first row at the top: tapping tab 3 scrolls group 3 to offset
                // 0.
                manager.scrollToPositionWithOffset(position, 0);
            }
        });
        indicatorView.setAdapter(indicatorAdapter);

        configRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The group at the top of the list decides the highlighted tab; for example, group
                // 2 reaching the top selects tab 2.
                int position = manager.findFirstVisibleItemPosition();
                indicatorView.setSelectedItem(position);
            }
        });


        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged even when sharing cannot go ahead.
                Analytics.onEvent(CarConfigActivity.this, "buy_car_config_share");

                if (shareInfo == null) {
                    ToastUtils.showMessage("获取分享信息失败");
                    return;
                }
                showShareDialog(shareInfo.getShareTitle(), shareInfo.getShareDesc(), shareInfo.getH5Link(),
                        shareInfo.getShareImage(), shareInfo.getWxMpLink());
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The cover shows once the indicator bar has scrolled to the top
                if (Math.abs(verticalOffset) < indicatorContainer.getTop()) {
                    // verticalOffset runs from 0 down to minus the scroll range. With the
                    // indicator 300 px from the top, an offset of -120 hides the cover and -300
                    // shows it.
                    coverImage.setVisibility(View.GONE);
                } else {
                    coverImage.setVisibility(View.VISIBLE);

                }


            }
        });

    }

    private void bindCarParam(CarParamBean carParam) {
        // A null result binds nothing.
        if (carParam == null) {
            return;
        }
        carNameText.setText(carParam.getShowName());
        Glide.with(this).load(carParam.getAutoImage()).into(carImage);
        // Appends the 万 unit, so a price of 15.8 is shown as 15.8万.
        priceText.setText(String.format("%s万", carParam.getPrice()));

        // With no groups the header still updates, but both lists keep what they held.
        if (carParam.getCarConfig() == null || carParam.getCarConfig().size() == 0) {
            return;
        }
        // Both lists are cleared and refilled from one source in one order, which keeps tab i and
        // group i aligned.
        tabNames.clear();
        configs.clear();
        for (int i = 0; i < carParam.getCarConfig().size(); i++) {
            CarParamBean.CarConfigBean configBean = carParam.getCarConfig().get(i);
            tabNames.add(configBean.getTabName());
        }
        configs.addAll(carParam.getCarConfig());
        indicatorAdapter.notifyDataSetChanged();
        configAdapter.notifyDataSetChanged();
    }

    private void showShareDialog(String shareTitle, String shareDesc, String url, String shareImage, String wxMp) {
        // The dialog is built once with empty share data; each call then sets the current data.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(CarConfigActivity.this, "", "", "", "");
            List<ShareItemBean> shareItemBeanList = new ArrayList<>();
            shareItemBeanList.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0));
            shareItemBeanList.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1));
            shareItemBeanList.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "复制链接", 5));
            shareDialog.setShareItems(shareItemBeanList);

        }

        // Captured on every share, so the poster matches the layout as it is now.
        Bitmap bitmap = ViewUtil.getViewBitmap(posterLayout);

        // The current title, description, link and image replace whatever the dialog held from the
        // last share.
        shareDialog.updateShareData(shareTitle, shareDesc, url, shareImage);
        shareDialog.shareByType(1);
        shareDialog.setPosterBitmap(bitmap, wxMp);
        shareDialog.show();


    }
}
