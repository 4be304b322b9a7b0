/*
 * Shows a swipeable set of exclusive poster templates and reports saves and shares of the one on
 * screen. initViews shows a loading popup, and 300 ms later loadPosterList requests the templates
 * for the user and company ids. On a 1001 response with a non-empty template list, bindPosterData
 * preloads the WeChat QR image through Glide. Only once that image is ready does it fill the
 * shared templates list and give the company name, logo and QR path to the adapter. Each failure
 * path dismisses the popup and shows a toast. The page callback keeps the index label, title and
 * posterId in step with the selected page.
 */
package com.galvinor.tvn.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ExclusivePosterAdapter;
import com.galvinor.tvn.bean.PosterListBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.Logger;

/**
 * @desc : 专属海报页面
 */

public class ExclusivePosterActivity extends BasePosterActivity {

    public ViewPager2 viewPager;
    public ExclusivePosterAdapter adapter;
    /**
     * The adapter is built with this list instance, and bindPosterData refills it in place before
     * notifyDataSetChanged rather than assigning a new list.
     */
    public List<PosterListBean.ResponseDataBean.TemplatesBean> templates = new ArrayList<>();
    /**
     * Id of the template on the selected page, sent by reportAction; it keeps the int default of 0
     * until onPageSelected first assigns it.
     */
    public int posterId;
    /**
     * Created in initViews and dismissed on every outcome of the list request and of the QR
     * preload.
     */
    public LoadingPopupView loadingPopup;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExclusivePosterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive_poster;
    }

    @Override
    public void initViews() {
        ConstraintLayout container = findViewById(R.id.activity_exclusive_poster_container_cl);
        viewPager = findViewById(R.id.activity_exclusive_poster_viewPager);
        TextView indexTv = findViewById(R.id.activity_exclusive_poster_index_tv);

        adapter = new ExclusivePosterAdapter(this, templates);
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so nearby posters are
        // already laid out before they are swiped to.
        viewPager.setOffscreenPageLimit(5);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Ignores callbacks for positions the list does not hold, for example while
                // templates is still empty before bindPosterData fills it.
                if (templates == null || templates.isEmpty() || position >= templates.size()) {
                    return;
                }
                // The label is 1-based: position 2 of 7 templates shows "3/7".
                indexTv.setText((position + 1) + "/" + templates.size());
                // A null title is shown as an empty string.
                ExclusivePosterActivity.this.titleView.setText(templates.get(position).getPosterTitle() == null ? "" : templates.get(position).getPosterTitle());
                ExclusivePosterActivity.this.posterId = templates.get(position).getId();
            }
        });

        // 容器高度与滚动区域高度保持一致
        container.post(new Runnable() {
            @Override
            public void run() {
                // Runs through post, after layout has given scrollView a measured height; read
                // directly in initViews, the height would still be 0 before the first layout pass.
                int scrollH = scrollView.getHeight();
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.height = scrollH;
                container.setLayoutParams(layoutParams);
            }
        });
        // The popup stays up through both the list request and the QR preload, covering the time
        // before any poster can be shown.
        loadingPopup = (LoadingPopupView) new XPopup
                .Builder(this)
                .asLoading("海报生成中...").show();

        // The request starts 300 ms after the popup is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPosterList();
            }
        }, 300);

    }

    @Override
    public View getPosterView() {
        return viewPager;
    }

    /**
     * Success needs code 1001 and a non-null response holding a non-empty template list; any other
     * result dismisses the popup and shows a toast instead of calling bindPosterData.
     */
    private void loadPosterList() {

        ApiServiceFactory.getInstance().getConfigApi().getPosterList(UserInfoUtils.getUserIdString(), UserInfoUtils.getCompanyId3(),
                new ResultCallback<PosterListBean>() {
                    @Override
                    public void onResult(PosterListBean listBean, Object o) {
                        if (listBean.getResponseCode() == 1001) {
                            if (listBean.getResponseData() != null
                                    && listBean.getResponseData().getTemplates() != null
                                    && !listBean.getResponseData().getTemplates().isEmpty()) {
                                bindPosterData(listBean.getResponseData());
                            } else {
                                loadingPopup.dismiss();
                                ToastUtils.showMessage("获取海报失败");
                            }

                        } else {
                            loadingPopup.dismiss();
                            // For any code other than 1001, the toast shows the server's own
                            // message.
                            ToastUtils.showMessage(listBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        loadingPopup.dismiss();
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    /**
     * The QR image is preloaded into Glide's cache with RESOURCE disk caching before any template
     * reaches the adapter. If the preload fails, templates is never filled and the pager stays
     * empty.
     */
    private void bindPosterData(final PosterListBean.ResponseDataBean data) {
        // 将二维码图片预加载
        Glide.with(this)
                .load(data.getWxQrCodeImagePath())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object o,
                                                Target<Drawable> target,
                                                boolean b) {
                        Logger.info("专属海报二维码预加载失败");
                        loadingPopup.dismiss();
                        ToastUtils.showMessage("网络延迟，请重新加载");
                        // Returning false lets Glide carry on with its normal failure handling
                        // after the toast.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object o,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean b) {
                        Logger.info("专属海报二维码预加载成功");
                        loadingPopup.dismiss();
                        // Binding happens 200 ms after the popup is dismissed. templates is
                        // cleared first, so a repeated call replaces the list instead of appending
                        // duplicates.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                templates.clear();
                                templates.addAll(data.getTemplates());
                                // Company name, logo and QR path are set before
                                // notifyDataSetChanged, so the rebound pages see them.
                                adapter.setPosterInfo(data.getCompanyName(), data.getCompanyLogoImagePath(),
                                        data.getWxQrCodeImagePath());
                                adapter.notifyDataSetChanged();
                            }
                        }, 200);
                        return false;
                    }
                })
                .preload();

    }

    @Override
    public void saveToGallery() {
        super.saveToGallery();
        reportAction(8);
    }

    @Override
    public void shareToWeChat() {
        super.shareToWeChat();
        reportAction(1);
    }

    @Override
    public void shareToWeChatCircle() {
        super.shareToWeChatCircle();
        reportAction(2);
    }

    /**
     * Logs the action under the "MyExclusiveShowRoomPoster" type, with the company id as a string
     * and the current posterId. The overrides above pass 8 for saveToGallery, 1 for shareToWeChat
     * and 2 for shareToWeChatCircle. All callbacks are empty, so the log's outcome never reaches
     * the user.
     */
    public void reportAction(int action) {
        ApiServiceFactory.getInstance().getAppLogApi().addAppUserShareActionLogWithPoster(action, "MyExclusiveShowRoomPoster", "" + UserInfoUtils.getCompanyId3(), posterId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }
}
