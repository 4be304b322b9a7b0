/*
 * Shows one ranking-help campaign, identified by two ints read from the launching Intent, and lets
 * the user share it. onCreate binds the views, then reads both ids and requests the detail only
 * when both are present. A successful response fills the cover, title, invite text, remaining
 * count, avatar grid and action button, and stores the share info. That share info starts a
 * preload of the share image into a bitmap. The action button opens a share dialog built lazily
 * from the stored share info, using whatever bitmap has arrived by then.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.rankHelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.RankHelpDetailPersonAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.RankHelpDetailBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.ViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class RankHelpDetailActivity extends BaseActivity {

    public final int personLimit = 6;

    /**
     * Stays -1 when the Intent lacks the "rankId" extra, and that blocks the detail request.
     */
    public int rankId;

    public int activityId;

    public ImageView coverImage;

    public ImageView ellipsisImage;

    public TextView shortTitleText;

    public TextView personNumberTitle;

    public RecyclerView recyclerView;

    public TextView actionButton;

    public TextView hintText;


    /**
     * Filled asynchronously by loadShareImage; null until the image finishes loading, and it stays
     * null if the load fails.
     */
    public Bitmap shareBitmap;

    public ShareDialog2 shareDialog;

    public RankHelpDetailBean.ResponseDataBean.ShareInfoBean shareInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_help_detail);
        initView();
        bindShareAndLoadDetail();
    }

    private void initView() {
        coverImage = findViewById(R.id.activity_rank_help_detail_cover_iv);
        personNumberTitle = findViewById(R.id.activity_rank_help_detail_person_number_title_tv);
        recyclerView = findViewById(R.id.activity_rank_help_detail_recyclerView);
        actionButton = findViewById(R.id.activity_rank_help_detail_action_tv);
        hintText = findViewById(R.id.activity_rank_help_detail_hint_tv);
        shortTitleText = findViewById(R.id.activity_rank_help_detail_shotTitle_tv);
        ellipsisImage = findViewById(R.id.activity_rank_help_detail_ellipise_iv);
        // A row-direction flexbox lets the avatar items wrap onto further rows instead of
        // scrolling sideways.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        recyclerView.setLayoutManager(flexboxLayoutManager);
    }

    private void bindShareAndLoadDetail() {
        // -1 marks an extra that was not supplied; start() always writes both keys.
        activityId = getIntent().getIntExtra("activityId", -1);
        rankId = getIntent().getIntExtra("rankId", -1);
        // The listener is attached before the request is made, so a tap before the response
        // arrives does nothing, because shareInfo is still null.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        if (activityId != -1 && rankId != -1) {
            loadDetail();
        }
    }

    private void loadDetail() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getAppSupportActivity(activityId, rankId, new ResultCallback<RankHelpDetailBean>() {
            @Override
            public void onComplete(Object tag) {
                showLoading();
            }

            @Override
            public void onResult(RankHelpDetailBean data, Object tag) {
                dismissLoading();
                // Only response code 1001 is bound to the views; any other code shows the server's
                // message as a toast.
                if (data.getResponseCode() == 1001) {
                    bindDetail(data.getResponseData());
                } else {
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }
        });
    }

    private void loadShareImage() {
        // preload() fetches the image without a target view, and each listener callback returns
        // false so Glide continues its normal handling.
        Glide.with(this).load(shareInfo.getShareImage()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Stores the converted bitmap for the share poster; showShareDialog reads this
                // field when it is next called.
                shareBitmap = ViewUtil.drawableToBitmap(resource, 5, 4);
                return false;
            }
        }).preload();
    }

    private void showShareDialog() {
        // Returns silently until bindDetail has stored a non-null share info.
        if (shareInfo == null) {
            return;
        }
        // The dialog is built once and reused, so its title, description and links come from the
        // share info seen on the first tap.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareInfo.getShareTitle(), shareInfo.getShareDescription(),
                    shareInfo.getShareLink(), shareInfo.getShareImage());
            List<ShareItemBean> shareItems = new ArrayList<>();
            // Two share targets with ids 0 and 1 are offered.
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0));
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1));
            shareDialog.setShareItems(shareItems);
        }
        // The poster bitmap is set again on every show, so a bitmap that finished loading after
        // the first tap is still used.
        shareDialog.setPosterBitmap(shareBitmap, shareInfo.getWxShareLink());
        shareDialog.show();
    }

    /**
     * Writes both extras under the same keys that bindShareAndLoadDetail reads.
     */
    public static void start(Context context, int activityId, int rankId) {
        Intent intent = new Intent(context, RankHelpDetailActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("rankId", rankId);
        context.startActivity(intent);
    }

    private void bindDetail(RankHelpDetailBean.ResponseDataBean data) {
        if (data == null) {
            return;
        }
        ImageLoadUtils.loadDefaultSize(this, data.getRankLogo(), coverImage, R.mipmap.ic_placeholder_activity);
        setTitleText(data.getRankTitle());
        // The clickable span covers exactly the short title between the two fixed parts. For
        // example, with a max of 5 the prefix is 14 chars, so a short title "ABC" is spanned from
        // 14 to 17. A null title becomes "", which gives an empty span.
        String before = String.format("邀请%d位好友点一下，即可查看", data.getMaxSupportNum());
        String shortTitle = data.getShortTitle() == null ? "" : data.getShortTitle();
        SpannableStringBuilder builder = new SpannableStringBuilder(before + shortTitle + "核心部件的供货方是谁");

        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3F76F6"));
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, before.length(), (before + shortTitle).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A fully transparent highlight stops the tapped span from flashing, and
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        shortTitleText.setHighlightColor(Color.parseColor("#00000000"));
        shortTitleText.setMovementMethod(LinkMovementMethod.getInstance());
        shortTitleText.setText(builder);

        // Remaining helpers = max minus current, e.g. max 6 and current 4 show 2.
        personNumberTitle.setText(String.format("仅差%d人即可解锁", data.getMaxSupportNum() - data.getSupportNum()));
        Glide.with(this).load(R.mipmap.gif_ellipise_black).into(ellipsisImage);

        // The adapter gets the max support count together with the head image URLs.
        RankHelpDetailPersonAdapter adapter = new RankHelpDetailPersonAdapter(this, data.getMaxSupportNum());
        recyclerView.setAdapter(adapter);
        adapter.setImageUrls(data.getHeadImage());

        // center the avatars when they all fit in one row
        int recyclerWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 60);
        // The count of 55dp avatar cells that fit in the screen width less 60dp. Example at
        // density 1 on a 360px screen: width 300, maxCount 5.
        int maxCount = recyclerWidth / DensityUtil.dp2px(this, 55);
        if (data.getMaxSupportNum() <= maxCount) {
            // Half of the unused width becomes left padding, e.g. max 4 gives (300 - 220) / 2 =
            // 40px. When the avatars need more than one row, the padding is left unchanged.
            int leftOffset = (recyclerWidth - data.getMaxSupportNum() * DensityUtil.dp2px(this, 55)) / 2;
            recyclerView.setPadding(leftOffset, 0, 0, 0);
        }

        // Statuses 1 and 2 only change the label; any other value enables the button and shows the
        // hint.
        int activityStatus = data.getActivityStatus();
        if (activityStatus == 1) {
            actionButton.setText("已助力成功");
        } else if (activityStatus == 2) {
            actionButton.setText("助力已结束");
        } else {
            actionButton.setText("分享给好友");
            actionButton.setEnabled(true);
            hintText.setVisibility(View.VISIBLE);
        }

        // Stored last; a null share info leaves the share button inert and skips the image
        // preload.
        shareInfo = data.getShareInfo();
        if (shareInfo != null) {
            loadShareImage();
        }

    }
}
