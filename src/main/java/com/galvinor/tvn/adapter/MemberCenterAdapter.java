/*
 * Feeds a RecyclerView with a mixed list of MemberBean rows, where each bean's getType picks one
 * of six row layouts: section titles, two-column product cards, activity banners, a membership
 * expiry row, "more" rows and a flipping list of voice titles. onCreateViewHolder inflates the
 * layout for the type, and onBindViewHolder fills it and sets one item click handler. That handler
 * branches again on the type and, for product and more rows, on the bean's category name. Product
 * cards are placed in the left or right column by counting how far they sit below the nearest
 * title row. Some taps open a screen directly, while the store and report paths first make a
 * network request and start the screen only from its callback.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.callback2.OnAcceptListener;
import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.LinkRouter;
import app.util.ToastUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ActivitiesBean;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.MemberBean;
import com.galvinor.tvn.bean.MemberCategoryBean;
import com.galvinor.tvn.mainfragment.store.AudioPlayerActivity;
import com.galvinor.tvn.mainfragment.store.CommunityActiveActivity;
import com.galvinor.tvn.mainfragment.store.IndustryInternalReferenceActivity;
import com.galvinor.tvn.mainfragment.store.OnlineClassDetailActivity;
import com.galvinor.tvn.mainfragment.store.PublicCourseActivity;
import com.galvinor.tvn.mainfragment.store.SalesReportActivity;
import com.galvinor.tvn.mainfragment.store.SalesReportDetailActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;

import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import network.packparam.MyJson;

import com.bumptech.glide.Glide;

/**
 * Reads the list given at construction on every count, type and bind call, so the caller owns that
 * list and must notify the adapter after changing it.
 */
public class MemberCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values MemberBean.getType is compared against; each maps to one layout in
     * onCreateViewHolder and one branch in onBindViewHolder.
     */
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_ORDINARY = 1;
    public static final int VIEW_TYPE_ACTIVITY = 2;
    public static final int VIEW_TYPE_DATE = 3;
    public static final int VIEW_TYPE_MORE = 4;
    public static final int VIEW_TYPE_VOICE = 5;

    public List<MemberBean> memberList;
    public Context context;
    /**
     * Both are converted from dp once, in the constructor. A left card's inner margin plus a right
     * card's inner margin makes a 15dp gap between the two columns, the same as each outer edge.
     */
    public int sideMargin;
    public int halfMargin;

    /**
     * Receives taps on the renew text of the date row; while it is null such taps do nothing.
     */
    public OnAcceptListener listener;

    public void setListener(OnAcceptListener listener) {
        this.listener = listener;
    }

    public MemberCenterAdapter(Context context, List<MemberBean> memberList) {
        this.memberList = memberList;
        this.context = context;
        sideMargin = DensityUtil.dp2px(context, 15f);
        halfMargin = DensityUtil.dp2px(context, 7.5f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return memberList == null ? 0 : memberList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the bean at that index; isLeftColumn and the click
        // handler call this too, so they see the list as it is at the moment of the call.
        return memberList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MemberBean bean = memberList.get(position);
        if (getItemViewType(position) == VIEW_TYPE_DATE) {

            final DateViewHolder dateViewHolder = (DateViewHolder) holder;
            // With no end time the text is cleared and the renew link hidden, so a recycled row
            // never keeps an earlier date.
            if (TextUtils.isEmpty(bean.getEndTimeStr())) {
                dateViewHolder.remainingTimeView.setText("");
                dateViewHolder.renewView.setVisibility(View.GONE);
            } else {
                dateViewHolder.remainingTimeView.setText(String.format("示例书院学籍有效期至%s", bean.getEndTimeStr()));
                dateViewHolder.renewView.setVisibility(View.VISIBLE);
            }

            // The renew tap is only forwarded; what renewal does is up to whoever set the
            // listener.
            dateViewHolder.renewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAccept();
                    }
                }
            });

        }

        if (getItemViewType(position) == VIEW_TYPE_VOICE) {
            final VoiceViewHolder voiceViewHolder = (VoiceViewHolder) holder;
            voiceViewHolder.titleView.setText(bean.getSubTitle() == null ? "" : bean.getSubTitle());
            // With a null or empty voice list the flipper is not touched at all.
            if (bean.getVoicesList() != null && !bean.getVoicesList().isEmpty()) {
                final List<MemberCategoryBean.ResponseDataBean.ListBean.VoicesBean> voices = bean.getVoicesList();
                // Clearing first keeps a rebind from appending a second copy of every title.
                voiceViewHolder.voiceFlipper.removeAllViews();
                for (int i = 0; i < voices.size(); i++) {
                    // Inflating with a null root drops the child layout's own layout_ attributes.
                    // Child i is built from voices index i, and the click handler relies on that
                    // match.
                    View categoryView = LayoutInflater.from(context).inflate(R.layout.item_member_voice_flipper, null, false);
                    TextView voiceTitle = categoryView.findViewById(R.id.item_member_voice_flipper_tv);
                    ImageView iconImg = categoryView.findViewById(R.id.item_member_voice_iv);
                    Glide.with(context).load(R.mipmap.gif_voice).into(iconImg);
                    voiceTitle.setText(voices.get(i).getTitle() == null ? "" : voices.get(i).getTitle());
                    voiceViewHolder.voiceFlipper.addView(categoryView);

                }
                voiceViewHolder.voiceFlipper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The displayed child index doubles as the voices index: when the third
                        // title is showing, voices.get(2) is opened.
                        int position = voiceViewHolder.voiceFlipper.getDisplayedChild();
                        AudioPlayerActivity.startWithVoiceId(context, voices.get(position).getId());
                    }
                });
            }

        }

        if (getItemViewType(position) == VIEW_TYPE_TITLE) {
            // A null subtitle shows as empty text instead of the previous row's title.
            String title = bean.getSubTitle() != null ? bean.getSubTitle() : "";
            ((TitleViewHolder) holder).titleView.setText(title);
        }

        if (getItemViewType(position) == VIEW_TYPE_ORDINARY) {
            final OrdinaryViewHolder ordinaryViewHolder = (OrdinaryViewHolder) holder;
            // The cast requires the container to sit directly inside a RelativeLayout in
            // item_member_ordinary.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ordinaryViewHolder.container.getLayoutParams();
            // addRule adds to the layout params kept on a recycled holder, so the other column's
            // rule from an earlier bind is cleared before the new one is added.
            if (isLeftColumn(position)) {
                ordinaryViewHolder.itemView.setBackgroundResource(R.mipmap.bg_member_left);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Left card: full margin on the outer edge and at the top, half margin toward the
                // centre, no bottom margin.
                params.setMargins(sideMargin, sideMargin, halfMargin, 0);
            } else {
                ordinaryViewHolder.itemView.setBackgroundResource(R.mipmap.bg_member_right);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Right card mirrors the left: half margin toward the centre, full margin on the
                // outer edge.
                params.setMargins(halfMargin, sideMargin, sideMargin, 0);
            }

            LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) ordinaryViewHolder.picture.getLayoutParams();
            // Square picture sized from the screen: if dp2px(65) gives 195 on a 1080px-wide
            // screen, the width is (1080 - 195) / 2 = 442 after integer division, and the height
            // is set equal.
            picParams.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 65f)) / 2;
            picParams.height = picParams.width;

            //处理空数据
            if (bean.isEmptyObject) {
                // INVISIBLE, unlike GONE, keeps the container's space, so a padding bean still
                // fills its grid cell. The column background set above stays visible.
                ordinaryViewHolder.container.setVisibility(View.INVISIBLE);
            } else {
                ordinaryViewHolder.container.setVisibility(View.VISIBLE);
                // Logo and name are set only for real items.
                ImageLoadUtils.loadBanner(context, bean.getLogo(), ordinaryViewHolder.picture, 4);
                ordinaryViewHolder.titleView.setText(bean.getCommodityName());
            }

        }


        if (getItemViewType(position) == VIEW_TYPE_ACTIVITY) {

            final ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;

            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityViewHolder.container.getLayoutParams();
            // Activity banners span the full width with equal 15dp side margins and the same top
            // spacing as cards.
            params.setMargins(sideMargin, sideMargin, sideMargin, 0);

            final int picWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 50f);

            // 16:9 picture: for a width of 930px the height is 930 * 9 / 16 = 523, truncated from
            // 523.125.
            final int picHeight = picWidth * 9 / 16;
            LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) activityViewHolder.picture.getLayoutParams();
            picParams.width = picWidth;
            picParams.height = picHeight;

            final ActivitiesBean activitiesBean = bean.getActivitiesBean();
            if (activitiesBean != null) {
                // The corner radius is passed as 8dp converted to pixels.
                ImageLoadUtils.loadTopRounded(context, activitiesBean.getLogo(), activityViewHolder.picture, DensityUtil.dp2px(context, 8f));
                activityViewHolder.dateView.setText(activitiesBean.getTimeText());
                activityViewHolder.statusView.setText(activitiesBean.getBtnText());
                // The label text alone picks the color: one status text shows red, another grey,
                // and any other text shows the default black. getTimeText may be null, so the
                // constant strings are compared against it.
                if ("进行中".equals(activitiesBean.getTimeText())) {
                    activityViewHolder.dateView.setTextColor(Color.parseColor("#fd4246"));
                } else if ("已结束".equals(activitiesBean.getTimeText())) {
                    activityViewHolder.dateView.setTextColor(Color.parseColor("#999999"));
                } else {
                    activityViewHolder.dateView.setTextColor(context.getResources().getColor(R.color.text_color_black));
                }

                // 1 enables the button with white text, 0 disables it with grey text. Any other
                // value leaves the enabled state, colour and background as the recycled holder
                // last had them.
                if (activitiesBean.getIsEnroll() == 1) {
                    activityViewHolder.statusView.setEnabled(true);
                    activityViewHolder.statusView.setTextColor(Color.parseColor("#ffffff"));
                    activityViewHolder.statusView.setBackgroundResource(R.drawable.find_list_btn_bg_shape);
                } else if (activitiesBean.getIsEnroll() == 0) {
                    activityViewHolder.statusView.setEnabled(false);
                    activityViewHolder.statusView.setTextColor(Color.parseColor("#BBBBBB"));
                    activityViewHolder.statusView.setBackgroundResource(R.drawable.find_adapter_bg_shape);
                }
            }
        }

        // position and bean are fixed when the row binds. The type is read again from the list
        // when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = getItemViewType(position);
                Intent intent = null;

                // Only ORDINARY, ACTIVITY and MORE rows respond. Taps on title, date and voice
                // rows leave intent null, so nothing starts.
                switch (type) {
                    case VIEW_TYPE_ORDINARY:
                        // Both report categories take the same path: the detail screen opens only
                        // after the watermark request answers. They differ only in the analytics
                        // event.
                        if ("行业内参".equals(bean.getCategoryName())) {

                            openSalesReportDetail(bean.getCommodityId(), bean.getCommodityName(), bean.getLogo(), bean.getEmail());
                            Analytics.onEvent(context, "membersCenter_internal");

                        } else if ("销量报告".equals(bean.getCategoryName())) {

                            openSalesReportDetail(bean.getCommodityId(), bean.getCommodityName(), bean.getLogo(), bean.getEmail());
                            Analytics.onEvent(context, "membersCenter_salesReport");

                        } else if ("盖世大学堂".equals(bean.getCategoryName())) {
                            // This category opens directly through the intent that is started
                            // after the switch.
                            intent = new Intent(context, OnlineClassDetailActivity.class);
                            intent.putExtra("commodityId", bean.getCommodityId()); //商品id
                            Analytics.onEvent(context, "membersCenter_course");
                        } else if ("知识商城".equals(bean.getCategoryName())) {
                            // The double-click guard keeps rapid taps from sending repeated
                            // setting requests, but the analytics event is logged either way.
                            if (!ClickUtils.isFastDoubleClick(2000)) {
                                openYzStore(bean.getYzDetailUrl());
                            }
                            Analytics.onEvent(context, "membersCenter_mall");
                        }

                        break;
                    case VIEW_TYPE_ACTIVITY:
                        // Read again at tap time rather than reusing the binding branch's local
                        // variable.
                        final ActivitiesBean activitiesBean = bean.getActivitiesBean();
                        // activitiesBean may be null, as during binding, and then nothing is routed.
                        if (activitiesBean != null) {
                            // Every activity field is handed to LinkRouter, which chooses the
                            // destination.
                            LinkRouter.route("activity_comm_member_center", context, activitiesBean.getSourceType(),
                                    activitiesBean.getSourceId(), activitiesBean.getLinkUrl(),
                                    activitiesBean.getActivityId(), activitiesBean.getIsRegistration(),
                                    activitiesBean.getTitle(), activitiesBean.getStartTimeStamp(),
                                    activitiesBean.getAddress(), activitiesBean.getShareInfo());
                        }

                        // Logged on every activity tap, even when the bean has no activity data.
                        Analytics.onEvent(context, "membersCenter_activity");
                        break;
                    case VIEW_TYPE_MORE:
                        // More rows open the list screen for their category, passing the
                        // categoryId where that screen takes one.
                        if ("行业内参".equals(bean.getCategoryName())) {
                            intent = new Intent(context, IndustryInternalReferenceActivity.class);
                            intent.putExtra("categoryId", bean.getCategoryId());
                        } else if ("销量报告".equals(bean.getCategoryName())) {
                            intent = new Intent(context, SalesReportActivity.class);
                            intent.putExtra("categoryId", bean.getCategoryId()); //销量报告的categoryId
                        } else if ("盖世大学堂".equals(bean.getCategoryName())) {
                            intent = new Intent(context, PublicCourseActivity.class);
                        } else if ("实战营".equals(bean.getCategoryName())) {
                            intent = new Intent(context, CommunityActiveActivity.class);
                            // Unlike the other branches, this one passes categoryId as an int, so
                            // the string must parse as an integer or parseInt throws
                            // NumberFormatException.
                            intent.putExtra("categoryId", Integer.parseInt(bean.getCategoryId()));
                        } else if ("知识商城".equals(bean.getCategoryName())) {
                            if (!ClickUtils.isFastDoubleClick(2000)) {
                                // Passes an empty detail URL, while a product card passes its own
                                // yzDetailUrl.
                                openYzStore("");
                            }
                        }

                        // Logged for every more row, including names that matched no branch.
                        Analytics.onEvent(context, "membersCenter_more");
                        break;
                }

                // Only the directly opened screens arrive here; the store and report paths start
                // their screens from their callbacks.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Finds the card's container, picture and title once, so binding does no view lookups.
     */
    public static class OrdinaryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView picture;
        public TextView titleView;


        public OrdinaryViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_member_ordinary_container_ll);
            picture = itemView.findViewById(R.id.item_member_ordinary_pic_iv);
            titleView = itemView.findViewById(R.id.item_member_ordinary_title_tv);
        }
    }

    /**
     * Holds the banner's container, picture, date text and status button, which binding resizes,
     * colours and enables.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView picture;
        public TextView dateView;
        public TextView statusView;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_member_activity_container_ll);
            picture = itemView.findViewById(R.id.item_member_activity_pic_iv);
            dateView = itemView.findViewById(R.id.item_member_activity_date_tv);
            statusView = itemView.findViewById(R.id.item_member_activity_status_tv);
        }
    }

    /**
     * A single text view that shows the bean's subtitle.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_member_title_tv);
        }
    }

    /**
     * Expiry text plus the renew link, whose visibility depends on whether an end time exists.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView remainingTimeView;
        public TextView renewView;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            remainingTimeView = itemView.findViewById(R.id.item_member_date_hint_remainingTime_tv);
            renewView = itemView.findViewById(R.id.item_member_date_hint_reNew_tv);
        }
    }

    /**
     * Keeps no child views: the click handler set in onBindViewHolder covers the whole row.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The flipper's children are rebuilt on each bind from the bean's voice list.
     */
    public static class VoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ViewFlipper voiceFlipper;

        public VoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_member_voice_title_tv);
            voiceFlipper = itemView.findViewById(R.id.item_member_voice_viewflipper);
        }
    }

    /**
     * Each type inflates against parent with attachToRoot false, so the root gets RecyclerView
     * layout params without being added to the parent by the inflater.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_date, parent, false);
            return new DateViewHolder(view);
        } else if (viewType == VIEW_TYPE_ORDINARY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_ordinary, parent, false);
            return new OrdinaryViewHolder(view);
        } else if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == VIEW_TYPE_ACTIVITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_activity, parent, false);
            return new ActivityViewHolder(view);
        } else if (viewType == VIEW_TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_more, parent, false);
            return new MoreViewHolder(view);
        } else if (viewType == VIEW_TYPE_VOICE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_voice, parent, false);
            return new VoiceViewHolder(view);
        }
        return null;
    }

    /**
     * 指定位置的item是否位于左列
     *
     * @param position 列表中的索引
     * @return boolean
     */
    private boolean isLeftColumn(int position) {

        // Counts the steps back to the nearest title row. An odd count means left and an even
        // count means right: with a title at index 3, index 4 counts 1 and goes left, and index 5
        // counts 2 and goes right. Non-title rows in between count as steps too. With no title
        // above, the count equals position, so index 0 counts 0 and goes right.
        boolean result = false;
        // An out-of-range position returns false instead of throwing.
        if (position < 0 || position >= memberList.size()) {
            return false;
        }

        final int viewType = getItemViewType(position);

        // Only product cards have a column; any other type reports false.
        if (viewType != VIEW_TYPE_ORDINARY) {
            return false;
        }

        //统计与上一个标题之间的距离
        int currentIndex = 0;
        for (int i = position - 1; i >= 0; i--) {
            ++currentIndex;
            if (getItemViewType(i) == VIEW_TYPE_TITLE) {
                break;
            }
        }

        if (currentIndex % 2 == 0) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Fetches the app setting each time the store is opened and decides from the reply whether to
     * open it.
     */
    private void openYzStore(final String goodsDetail) {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity appSettingEntity, Object tag) {
                // A reply with any other code, or without a store config, ends silently.
                if (appSettingEntity.getResponseCode() == 1001 && appSettingEntity.getResponseData().getYzConfig() != null) {
                    // The value "0" shows a toast in place of the store.
                    if (appSettingEntity.getResponseData().getYzConfig().getIsShowYZShop().equals("0")) {
                        ToastUtils.showMessage("商城装修中，敬请期待！");
                    } else {
                        final String yzUrl = appSettingEntity.getResponseData().getYzConfig().getYzShopUrl();
                        // The shop URL comes from the server reply, and goodsDetail travels beside
                        // it as a separate extra.
                        Intent intent = new Intent(context, YZStoreActivity.class);
                        intent.putExtra("shop_url", yzUrl);
                        intent.putExtra("goods_detail_url", goodsDetail);
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // Network failures surface only as a toast with the error message.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    private void openSalesReportDetail(String commodityId, final String commodityName, final String logo, final String email) {
        // Requests the commodity's file from getWaterMarkFile; on success its responseData becomes
        // the path given to the detail screen.
        ApiServiceFactory.getInstance().getShopApi().getWaterMarkFile(commodityId, 2, null, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object tag) {
                // 1001 is the same success code that openYzStore checks.
                if (myJson.getInt("responseCode") == 1001) {
                    Intent intent = new Intent(context, SalesReportDetailActivity.class);
                    intent.putExtra("commodityName", commodityName);
                    intent.putExtra("virtualFilePath", myJson.getString("responseData"));
                    intent.putExtra("logo", logo);
                    intent.putExtra("email",email);
                    context.startActivity(intent);
                } else {
                    // Any other code shows the server's responseMessage and opens nothing.
                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // Failures before any reply arrives only show the error message.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }
}
