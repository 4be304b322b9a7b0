/*
 * Feeds a RecyclerView with a mixed list of SynthesisBean rows, where each bean's getSyn_type()
 * value picks one of the TYPE_ constants, and always appends one extra spacer row after the data.
 * onCreateViewHolder inflates a layout for each type, mostly reusing view holders from other
 * adapters. onBindViewHolder casts each bean to the DataObjBean subclass that matches its type,
 * fills the holder, and attaches a click handler that opens the related screen. The context, the
 * autoNews flag and the optional item listener are shared by all branches, and autoNews decides
 * which news detail screen opens. setSpaceHeight resizes the trailing spacer and asks for only
 * that row to be rebound.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChannelPageAdapter;
import com.galvinor.tvn.adapter.ChannelPageInnerPicAdapter;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.adapter.ResearchReportAdapter;
import com.galvinor.tvn.adapter.TagNewsCourseAdapter;
import com.galvinor.tvn.adapter.TagNewsTopicAdapter;
import com.galvinor.tvn.bean.DataObjBean;
import com.galvinor.tvn.bean.SynthesisBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.find.FindAdapter;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.mainfragment.store.OnlineClassDetailActivity;

import java.util.List;

import app.callback2.OnToggleTextListener;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.LinkRouter;
import app.util.StringUtils;
import app.util.TextEllipsizer;
import app.util.TimeFormatter;
import app.util.UserInfoUtils;
import com.bumptech.glide.Glide;

public class SynthesisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are compared against SynthesisBean.getSyn_type(). Each bean must report one of
     * them and must be an instance of the DataObjBean subclass that the matching bind branch casts
     * it to.
     */
    public static final int TYPE_TITLE = 0;

    public static final int TYPE_TOPIC = 1;

    public static final int TYPE_ONE_PIC = 2;

    public static final int TYPE_MORE_PIC = 3;

    public static final int TYPE_ENTERPRISE = 4;

    public static final int TYPE_REPORT = 5;

    public static final int TYPE_ACTIVITY = 6;

    public static final int TYPE_SCENE_PIC = 7;

    public static final int TYPE_COURSE = 8;

    public static final int TYPE_VIDEO_ONE = 9;

    public static final int TYPE_MORE = 10;

    public static final int TYPE_VIDEO_TWO = 11;

    /**
     * getItemViewType also returns this for the trailing row at position items.size(), which has
     * no bean behind it.
     */
    public static final int TYPE_SPACE = 12;

    /**
     * Used to load images and start activities from the bind branches; view inflation uses the
     * parent's context instead.
     */
    public Context context;

    /**
     * Kept by reference and not copied, so the caller's later changes show up after a notify call.
     * The spacer row's position is always items.size().
     */
    public List<SynthesisBean> items;

    /**
     * Height in pixels given to the spacer row at each bind. It stays 0 until setSpaceHeight is
     * called.
     */
    public int spaceHeight = 0;

    /**
     * Only TYPE_MORE rows report clicks through this listener. It may be null, in which case those
     * clicks do nothing.
     */
    public SynthesisAdapter.ItemClickListener<SynthesisBean> itemClickListener;

    /**
     * When true, one-picture, multi-picture and both video rows open AutoNewsDetailActivity;
     * otherwise they open NewsDetailActivity with false as its third argument.
     */
    public boolean autoNews = false;

    /**
     * Callback for TYPE_MORE rows; it receives the bean and the adapter position that row was
     * bound at.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T items, int position);
    }

    /**
     * spaceHeight starts at 0 and itemClickListener at null; both are set only through their
     * setters after construction.
     */
    public SynthesisAdapter(Context context, List<SynthesisBean> items, boolean autoNews) {
        this.context = context;
        this.items = items;
        this.autoNews = autoNews;
    }

    @Override
    public int getItemCount() {
        // One more than the data size, so the spacer row always exists, and a null list still
        // yields one row, the spacer alone. Example: 5 beans give 6 rows, with positions 0 to 4
        // for data and position 5 for the spacer.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position check sends the extra trailing position to TYPE_SPACE. An empty or null
        // list sends every position there, which, given getItemCount, means only the single
        // spacer.
        if (items != null && !items.isEmpty() && position < items.size()) {
            return items.get(position).getSyn_type();
        } else {
            return TYPE_SPACE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Read from the bean again rather than from the holder, so a bean's type must not change
        // between creating its holder and binding it.
        final int viewType = getItemViewType(position);

        // The spacer must be handled before items.get, because its position equals items.size()
        // and would be out of range for the list.
        if (viewType == TYPE_SPACE) {
            SpaceViewHolder spaceViewHolder = (SpaceViewHolder) holder;
            // The inflated layout params are changed and written back, because setLayoutParams
            // requests a new layout with the new height.
            ViewGroup.LayoutParams lp = spaceViewHolder.spaceView.getLayoutParams();
            lp.height = spaceHeight;
            spaceViewHolder.spaceView.setLayoutParams(lp);
            return;
        }

        // Only one of the independent type checks below matches. Each casts syn to a concrete
        // subclass and throws ClassCastException if the bean's class does not fit its reported
        // type.
        final SynthesisBean syn = items.get(position);

        // Title rows get text only and no click handler. Null names become empty strings so a
        // recycled holder does not keep the previous row's text.
        if (viewType == TYPE_TITLE) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.tagName.setText(
                syn.getSyn_tagName() == null ? "" : syn.getSyn_tagName());
            titleHolder.categoryName.setText(
                syn.getSyn_categoryName() == null ? "" : syn.getSyn_categoryName());
        }

        //专栏
        if (viewType == TYPE_TOPIC) {
            TagNewsTopicAdapter.ViewHolder holder1 = (TagNewsTopicAdapter.ViewHolder) holder;
            // The bean itself is the topic item; its syn type of TYPE_TOPIC is what guarantees
            // this cast.
            final DataObjBean.ListByTopicBean item = (DataObjBean.ListByTopicBean) syn;

            // The first file name is used as the cover. With no file names, an empty path is
            // passed so the loader falls back to ic_placeholder_topic.
            String coverImage = "";
            if (item.getFileNames() != null && !item.getFileNames().isEmpty()) {
                coverImage = item.getFileNames().get(0);
            }
            ImageLoadUtils.loadDefaultSize(context, coverImage, holder1.coverView,
                R.mipmap.ic_placeholder_topic);

            holder1.titleView.setText(item.getTitle() == null ? "" : item.getTitle());

            String authorStr = item.getAuthor();
            String time = item.getIssueTimeStr();
            // Author and time share one line only when the author is non-empty and TimeFormatter
            // reports the time as in the current year; otherwise only the relative time is shown.
            // Example: author "A,B" becomes "A B", and the line reads "A B", two spaces, then the
            // relative time.
            if (!TextUtils.isEmpty(authorStr) && TimeFormatter.isCurrentYear(time)) {
                if (authorStr.contains(",")) {
                    authorStr = authorStr.replace(",", " ");
                }
                String authorTimeStr = String.format("%1$s  %2$s", authorStr,
                    TimeFormatter.formatRelativeTime(time));
                holder1.timeView.setText(authorTimeStr);
            } else {
                holder1.timeView.setText(TimeFormatter.formatRelativeTime(time));
            }

            // A source type of 18 opens the topic review screen with only the article id. Any
            // other source type opens SpecialTopicActivity with the id, title, detail URL and
            // share info.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //专栏 文章类型
                    if (item.getSourceType() == 18) {
                        //跳转 专栏文章界面
                        SpecialTopicReviewActivity
                            .startTopicReview(context, item.getArticleId());
                    } else {
                        SpecialTopicActivity.launchWithShareInfo(context, item.getArticleId(),
                            item.getTitle(),
                            item.getDetailUrl(), item.getShareInfo());
                    }
                }
            });
        }

        //一张图
        if (viewType == TYPE_ONE_PIC) {
            final ChannelPageAdapter.OnePicViewHolder holder1 = (ChannelPageAdapter.OnePicViewHolder) holder;
            final DataObjBean.ListByNewsBean item = (DataObjBean.ListByNewsBean) syn;

            // Sup tags are stripped before display, but the lock test below checks the raw title
            // for emptiness.
            String title = StringUtils.stripSupTags(item.getTitle());
            // A non-zero lock flag with a non-empty title draws the title through TextEllipsizer,
            // passing 3 and the ic_pay drawable; otherwise the plain stripped title is set.
            if ((item.getIsHasLock() != 0) && !TextUtils.isEmpty(item.getTitle())) {//锁
                TextEllipsizer
                    .showEllipsizedText(context, holder1.titleView, title, 3, R.mipmap.ic_pay);
            } else {
                holder1.titleView.setText(title);
            }

            //使标题最小高度延伸到图片底部之上的底部栏
            holder1.titleView.post(new Runnable() {
                @Override
                public void run() {
                    // This runs after the title has been laid out, so getBottom, getTop and
                    // getHeight return real values. minHeight is the picture bottom minus 16dp,
                    // minus the title top, minus the bottom bar height. Example: picture bottom
                    // 300px, 16dp as 48px at density 3, title top 30px and bar 60px give 162px.
                    int picBottom = holder1.picView.getBottom();
                    int minHeight = picBottom - DensityUtil.dp2px(context, 16)
                        - holder1.titleView.getTop() - holder1.bottomContainer.getHeight();
                    holder1.titleView.setMinHeight(minHeight);
                }
            });

            //喇叭
            holder1.voiceView.setVisibility(View.GONE);
            //置顶
            holder1.fixTopView.setVisibility(View.GONE);
            //平台
            holder1.platformView.setVisibility(View.GONE);
            //作者
            if (!TextUtils.isEmpty(item.getAuthor())) {
                holder1.authorView.setVisibility(View.VISIBLE);
                String origin = item.getAuthor();
                // Commas between several authors become spaces, so "A,B,C" shows as "A B C".
                // replaceAll treats "," as a regex, which matches only a literal comma.
                if (origin.contains(",")) {
                    origin = origin.replaceAll(",", " ");//多个时以空格分割
                }
                holder1.authorView.setText(origin);
            } else {
                holder1.authorView.setVisibility(View.GONE);
            }
            //时间
            if (!TextUtils.isEmpty(item.getIssueTimeStr())) {
                holder1.timeView.setVisibility(View.VISIBLE);
                holder1.timeView.setText(TimeFormatter.formatRelativeTime(item.getIssueTimeStr()));
            } else {
                holder1.timeView.setVisibility(View.GONE);
            }
            //点赞
            if (item.getThumbsCount() == 0) {
                holder1.approvalView.setVisibility(View.GONE);//点赞为0,隐藏
            } else {
                holder1.approvalView.setVisibility(View.VISIBLE);
                // The count is followed by the 赞 character, so 12 shows as "12赞". A zero count
                // hides the view instead.
                String approvalStr = item.getThumbsCount() + "赞";
                holder1.approvalView.setText(approvalStr);
            }
            //评论
            holder1.commentCountView.setVisibility(View.GONE);
            //图片
            ImageLoadUtils
                .loadRoundedWithPlaceholders(context, item.getFileNames().get(0), holder1.picView, 4,
                    R.mipmap.ic_placeholder_news_list);
            //标签
            holder1.tagView.setVisibility(View.GONE);

            // Clicking opens the article by id in whichever detail screen autoNews selects. The
            // picture loaded above reads the first file name directly, so a one-picture bean needs
            // at least one file name.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 新闻详情页
                    if (autoNews) {
                        AutoNewsDetailActivity.launch(context, item.getArticleId());
                    } else {
                        NewsDetailActivity.start(context, item.getArticleId(), false);
                    }
                }
            });
        }

        //多张图
        if (viewType == TYPE_MORE_PIC) {
            ChannelPageAdapter.MorePicViewHolder holder1 = (ChannelPageAdapter.MorePicViewHolder) holder;
            final DataObjBean.ListByNewsBean item = (DataObjBean.ListByNewsBean) syn;

            // The title and lock handling match the one-picture row, but this row has no
            // min-height adjustment.
            String title = StringUtils.stripSupTags(item.getTitle());
            if ((item.getIsHasLock() != 0) && !TextUtils.isEmpty(item.getTitle())) {//锁
                TextEllipsizer
                    .showEllipsizedText(context, holder1.titleView, title, 3, R.mipmap.ic_pay);
            } else {
                holder1.titleView.setText(title);
            }

            //点赞/评论 gone
            holder1.commentContainer.setVisibility(View.GONE);
            //喇叭
            holder1.voiceView.setVisibility(View.GONE);
            //置顶
            holder1.fixTopView.setVisibility(View.GONE);
            //平台
            holder1.platformView.setVisibility(View.GONE);
            //作者
            if (!TextUtils.isEmpty(item.getAuthor())) {
                holder1.authorView.setVisibility(View.VISIBLE);
                String origin = item.getAuthor();
                if (origin.contains(",")) {
                    origin = origin.replaceAll(",", " ");//多个时以空格分割
                }
                holder1.authorView.setText(origin);
            } else {
                holder1.authorView.setVisibility(View.GONE);
            }
            //时间
            if (!TextUtils.isEmpty(item.getIssueTimeStr())) {
                holder1.timeView.setVisibility(View.VISIBLE);
                holder1.timeView.setText(TimeFormatter.formatRelativeTime(item.getIssueTimeStr()));
            } else {
                holder1.timeView.setVisibility(View.GONE);
            }
            //点赞
            if (item.getThumbsCount() == 0) {
                holder1.approvalView.setVisibility(View.GONE);//点赞为0,隐藏
            } else {
                holder1.approvalView.setVisibility(View.VISIBLE);
                String approvalStr = item.getThumbsCount() + "赞";
                holder1.approvalView.setText(approvalStr);
            }
            //评论
            holder1.commentCountView.setVisibility(View.GONE);
            //图片
            if (item.getFileNames() != null && !item.getFileNames().isEmpty()) {
                // A new horizontal LinearLayoutManager and a new ChannelPageInnerPicAdapter are
                // set at every bind, so a recycled holder shows only this article's pictures. The
                // inner adapter also receives the article id.
                holder1.picRecycler.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    RecyclerView.HORIZONTAL,
                    false);
                holder1.picRecycler.setLayoutManager(layoutManager);
                ChannelPageInnerPicAdapter innerPicAdapter = new ChannelPageInnerPicAdapter(
                    context,
                    item.getFileNames(), item.getArticleId());
                holder1.picRecycler.setAdapter(innerPicAdapter);
            } else {
                // Without file names the picture strip is hidden rather than left holding pictures
                // from an earlier bind.
                holder1.picRecycler.setVisibility(View.GONE);
            }
            //标签
            holder1.tagView.setVisibility(View.GONE);

            // Uses the same autoNews choice of detail screen as the one-picture row.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 新闻详情页
                    if (autoNews) {
                        AutoNewsDetailActivity.launch(context, item.getArticleId());
                    } else {
                        NewsDetailActivity.start(context, item.getArticleId(), false);
                    }
                }
            });
        }

        //公司
        if (viewType == TYPE_ENTERPRISE) {
            final EnterpriseAdapter.EnterpriseViewHolder holder1 = (EnterpriseAdapter.EnterpriseViewHolder) holder;
            final DataObjBean.ListByCompanyBean item = (DataObjBean.ListByCompanyBean) syn;

            //圆角显示
            RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(
                    DensityUtil.dp2px(context, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.ic_company_default)
                .error(R.mipmap.ic_company_default);
            // The options round all four corners by 4dp and use ic_company_default both while
            // loading and when loading fails.
            ImageLoadUtils.loadWithOptions(context, item.getLogoImagePath(), holder1.logoView,
                options);

            // Cleared first because holders are recycled; without this, icons from a previous
            // company would stay and the new ones would be appended after them.
            holder1.iconContainer.removeAllViews();
            if (item.getStatusTypeIcon() != null && !item.getStatusTypeIcon().isEmpty()) {
                for (int i = 0; i < item.getStatusTypeIcon().size(); ++i) {
                    ImageView icon = new ImageView(context);
                    // Each status icon is 14dp square; the first sits 6dp to the left and later
                    // ones 3dp apart. Example at density 3: 42px icons with margins of 18px, then
                    // 9px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DensityUtil.dp2px(context, 14), DensityUtil.dp2px(context, 14));
                    lp.leftMargin = i == 0 ? DensityUtil.dp2px(context, 6) : DensityUtil
                        .dp2px(context, 3);
                    icon.setLayoutParams(lp);

                    // Glide loads each URL straight into the newly created ImageView, without the
                    // rounded options and placeholders used for the logo.
                    Glide.with(context)
                        .load(item.getStatusTypeIcon().get(i))
                        .into(icon);
                    holder1.iconContainer.addView(icon);
                }
            }

            holder1.nameView.setText(
                item.getCompanyName() == null ? "" : item.getCompanyName());
            // Labels are shown only for a non-empty tag list, so a recycled row hides labels left
            // from earlier data.
            if (item.getShowRoomTagList() != null && !item.getShowRoomTagList().isEmpty()) {
                holder1.labelsView.setVisibility(View.VISIBLE);
                holder1.labelsView.setLabels(
                    item.getShowRoomTagList());
            } else {
                holder1.labelsView.setVisibility(View.GONE);
            }

            // The prefix stays even when the product is null, and line breaks are stripped from
            // the value. The customer line below follows the same rule.
            if (item.getMainProduct() != null) {
                holder1.productView
                    .setText(
                        "产品：".concat(StringUtils.stripLineBreaks(item.getMainProduct())));
            } else {
                holder1.productView.setText("产品：");
            }
            if (item.getMainTypicClient() != null) {
                holder1.customerView
                    .setText("客户：".concat(StringUtils.stripLineBreaks(item.getMainTypicClient())));
            } else {
                holder1.customerView.setText("客户：");
            }

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that ClickUtils counts as a fast repeat is dropped before any login
                    // or permission work starts.
                    if ((ClickUtils.isFastDoubleClick())) {
                        return;
                    }
                    // Logged-in users must pass requestVisitPermission before the company index
                    // opens. Users who are not logged in go straight to it with the same companyId
                    // extra.
                    if (UserInfoUtils.isLoggedIn()) {
                        UserInfoUtils
                            .requestVisitPermission(new OnToggleTextListener() {
                                @Override
                                public void onToggleText(boolean isSuccess, String msg) {
                                    if (isSuccess) { // 有权限
                                        Intent logoDetailIntent = new Intent(context,
                                            EnterpriseIndexActivity.class);
                                        logoDetailIntent
                                            .putExtra("companyId", item.getCompanyID());
                                        context.startActivity(logoDetailIntent);
                                    } else { // 无权限
                                        // When permission is refused, the dialog appears 1800 ms
                                        // later through a Handler bound to the looper of the
                                        // thread running this callback.
                                        // showOpenSeniorAccountDialog is called with 1 before
                                        // show().
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EnterpriseBottomDialog enterpriseBottomDialog
                                                    = new EnterpriseBottomDialog(context);
                                                enterpriseBottomDialog
                                                    .showOpenSeniorAccountDialog(context, 1);
                                                enterpriseBottomDialog.show();
                                            }
                                        }, 1800);
                                    }
                                }
                            });
                    } else {
                        Intent logoDetailIntent = new Intent(context,
                            EnterpriseIndexActivity.class);
                        logoDetailIntent.putExtra("companyId", item.getCompanyID());
                        context.startActivity(logoDetailIntent);
                    }

                }
            });
        }

        //研究报告
        if (viewType == TYPE_REPORT) {
            ResearchReportAdapter.ResearchReportViewHolder holder1 = (ResearchReportAdapter.ResearchReportViewHolder) holder;
            final DataObjBean.ListByReportBean item = (DataObjBean.ListByReportBean) syn;

            // The report logo is loaded at default size, with ic_company_placeholder as the
            // fallback image.
            ImageLoadUtils.loadDefaultSize(context, item.getLogo(), holder1.logoView,
                R.mipmap.ic_company_placeholder);

            //标题
            holder1.titleView.setText(item.getTitle());
            //作者
            if (item.getAuthor() != null) {
                // A null issue time is shown as empty.
                holder1.authorTimeView.setText(item.getAuthor().concat(" ").concat(item.getIssueTime() == null ? "" : item.getIssueTime()));
            } else {
                // Without an author, only the issue time is shown. With an author, the text is the
                // author, a space, then the time, so "X" and "T" give "X T".
                holder1.authorTimeView.setText(item.getIssueTime());
            }

            // Reports open only for logged-in users; everyone else is sent to LoginActivity with
            // false and an empty string.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfoUtils.isLoggedIn()) {
                        // 研究报告首页 - 报告详情页面
                        ReportDetailActivity.start(context, item.getReportId());
                    } else {
                        // 跳转至登录页面
                        LoginActivity.start(context, false, "");
                    }

                }
            });
        }

        //活动
        if (viewType == TYPE_ACTIVITY) {
            FindAdapter.MyViewHolder holder1 = (FindAdapter.MyViewHolder) holder;
            final DataObjBean.ListByActivityBean item = (DataObjBean.ListByActivityBean) syn;

            // The state text is cleared when it is empty, so a recycled holder does not keep the
            // previous activity's text. The enroll button is hidden when its text is empty and
            // shown otherwise.
            if (!TextUtils.isEmpty(item.getTimeText())) {
                holder1.stateText.setText(item.getTimeText());
            } else {
                holder1.stateText.setText("");
            }
            if (!TextUtils.isEmpty(item.getBtnText())) {
                holder1.enrollText.setVisibility(View.VISIBLE);
                holder1.enrollText.setText(item.getBtnText());
            } else {
                holder1.enrollText.setVisibility(View.GONE);
            }
            //图片
            int padding = DensityUtil.dp2px(context, 40);
            // The cover height is set from its width so every cover keeps a 16:9 ratio. Example: a
            // 1080px screen at density 3 loses 120px of padding, leaving 960px of width and
            // 960*9/16 = 540px of height. Integer division drops any remainder.
            int imgWidth = DensityUtil.getScreenWidth(context) - padding;
            int imgHeight = imgWidth * 9 / 16;
            ViewGroup.LayoutParams lp = holder1.cover.getLayoutParams();
            lp.height = imgHeight;
            holder1.cover.setLayoutParams(lp);

            // The cover is loaded through loadBannerTop with 8 and bg_activity_placeholder, after
            // the height above has been set on the view.
            ImageLoadUtils.loadBannerTop(context, item.getLogo(), holder1.cover, 8, R.mipmap.bg_activity_placeholder);
            //stateText属性
            if ("进行中".equals(item.getTimeText())) {
                // The state text's colour is chosen by an exact match against the two listed state
                // strings.
                holder1.stateText.setTextColor(Color.parseColor("#fd4246"));
            } else if ("已结束".equals(item.getTimeText())) {
                holder1.stateText.setTextColor(Color.parseColor("#999999"));
            }
            //报名按钮属性
            if (item.getIsEnroll() == 1) {
                // An isEnroll of 1 enables the button with find_list_btn_bg_shape; 0 disables it
                // with find_adapter_bg_shape and a lighter text colour.
                holder1.enrollText.setEnabled(true);
                holder1.enrollText.setTextColor(Color.parseColor("#ffffff"));
                holder1.enrollText.setBackgroundResource(R.drawable.find_list_btn_bg_shape);
            } else if (item.getIsEnroll() == 0) {
                holder1.enrollText.setEnabled(false);
                holder1.enrollText.setTextColor(Color.parseColor("#BBBBBB"));
                holder1.enrollText.setBackgroundResource(R.drawable.find_adapter_bg_shape);
            }

            // All routing is delegated to LinkRouter under the "activity_comm_news_tag" key. It
            // receives the source type and id, link URL, activity id, registration flag, title,
            // start timestamp, address and share info.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动列表 - 链接跳转框架
                    LinkRouter
                        .route("activity_comm_news_tag", context, item.getSourceType(),
                            item.getSourceId(), item.getLinkUrl(), item.getActivityId(),
                            item.getIsRegistration(), item.getTitle(),
                            item.getStartTimeStamp(), item.getAddress(), item.getShareInfo());
                }
            });
        }
        //图册跳转
        if (viewType == TYPE_SCENE_PIC) {
            EnterpriseAdapter.ScenePicViewHolder holder1 = (EnterpriseAdapter.ScenePicViewHolder) holder;
            final DataObjBean.NewsBean item = (DataObjBean.NewsBean) syn;

            //标题
            String scene = item.getTitle() == null ? "" : item.getTitle();
            holder1.titleView.setText(scene);
            // The title is the only text bound. A click hands the bean's param JSON to
            // WholeSceneSearchActivity.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 全场景搜索页
                    WholeSceneSearchActivity.startWithShareJson(context, item.getParamJson());
                }
            });
        }

        //课程
        if (viewType == TYPE_COURSE) {
            TagNewsCourseAdapter.ViewHolder holder1 = (TagNewsCourseAdapter.ViewHolder) holder;
            final DataObjBean.ListByCourseBean item = (DataObjBean.ListByCourseBean) syn;

            // The course logo is loaded at default size, with ic_company_placeholder as the
            // fallback image.
            ImageLoadUtils.loadDefaultSize(context, item.getLogo(),
                holder1.coverView, R.mipmap.ic_company_placeholder);

            //标题
            holder1.titleView
                .setText(item.getCommodityName() == null ? "" : item.getCommodityName());

            // Only the start-time view carries the click, not the whole row. It opens the course
            // detail by commodity id.
            holder1.startTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 线上课程页面 - 课程详情
                    OnlineClassDetailActivity.start(context, item.getCommodityId());

                }
            });
        }

        //视频
        if (viewType == TYPE_VIDEO_ONE) {
            NewsTagVideoViewHolder videoHolder = (NewsTagVideoViewHolder) holder;
            final DataObjBean.ListByVideoArticleBean item = (DataObjBean.ListByVideoArticleBean) syn;

            videoHolder.title.setText(StringUtils.stripSupTags(item.getTitle()));
            // With no file names, a null path is passed so the loader falls back to
            // ic_placeholder_big_image.
            String imagePath = null;
            if (item.getFileNames() != null && !item.getFileNames().isEmpty()) {
                imagePath = item.getFileNames().get(0);
            }
            ImageLoadUtils.loadRoundedWithPlaceholders(context, imagePath, videoHolder.image,
                4, R.mipmap.ic_placeholder_big_image);

            // Uses the same autoNews choice of detail screen as the news rows.
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 新闻详情页
                    if (autoNews) {
                        AutoNewsDetailActivity.launch(context, item.getArticleId());
                    } else {
                        NewsDetailActivity.start(context, item.getArticleId(), false);
                    }
                }
            });
        }

        //视频-2
        if (viewType == TYPE_VIDEO_TWO) {
            final NewsTagOnePicViewHolder holder1 = (NewsTagOnePicViewHolder) holder;
            final DataObjBean.ListByVideoArticleBean item = (DataObjBean.ListByVideoArticleBean) syn;

            // The lock handling matches the news rows: a non-zero flag and a non-empty raw title
            // go through TextEllipsizer with ic_pay.
            String title = StringUtils.stripSupTags(item.getTitle());
            if ((item.getIsHasLock() != 0) && !TextUtils.isEmpty(item.getTitle())) {
                // 显示锁
                TextEllipsizer.showEllipsizedText(context, holder1.title, title, 3,
                    R.mipmap.ic_pay);
            } else {
                holder1.title.setText(title);
            }
            //使标题最小高度延伸到图片底部之上的底部栏
            holder1.title.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the same min-height formula as the one-picture news row, applied to
                    // this holder's image, title and bottom container after layout.
                    int picBottom = holder1.image.getBottom();
                    int minHeight = picBottom - DensityUtil.dp2px(context, 16)
                        - holder1.title.getTop() - holder1.bottomContainer.getHeight();
                    holder1.title.setMinHeight(minHeight);
                }
            });

            //图片
            String imagePath = null;
            // The first file name becomes the image path; otherwise null is passed and
            // ic_placeholder_news_list is shown.
            if (item.getFileNames() != null && !item.getFileNames().isEmpty()) {
                imagePath = item.getFileNames().get(0);
            }
            ImageLoadUtils.loadRoundedWithPlaceholders(context, imagePath, holder1.image,
                4, R.mipmap.ic_placeholder_news_list);
            //作者
            if (!TextUtils.isEmpty(item.getAuthor())) {
                holder1.author.setVisibility(View.VISIBLE);
                String origin = item.getAuthor();
                if (origin.contains(",")) {
                    origin = origin.replaceAll(",", " ");
                }
                holder1.author.setText(origin);
            } else {
                holder1.author.setVisibility(View.GONE);
            }
            //issueTime
            if (!TextUtils.isEmpty(item.getIssueTimeStr())) {
                holder1.time.setVisibility(View.VISIBLE);
                holder1.time.setText(TimeFormatter.formatRelativeTime(item.getIssueTimeStr()));
            } else {
                holder1.time.setVisibility(View.GONE);
            }
            //点赞
            if (item.getThumbsCount() == 0) {
                holder1.approvalCount.setVisibility(View.GONE);
            } else {
                holder1.approvalCount.setVisibility(View.VISIBLE);
                // The variable name is reused for the count text, so 3 shows as "3赞"; a zero count
                // hides the view.
                String origin = item.getThumbsCount() + "赞";
                holder1.approvalCount.setText(origin);
            }
            // The comment count is always hidden in this row, as it is in the news rows.
            holder1.commentCount.setVisibility(View.GONE);

            //跳转新闻详情页
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 新闻详情页
                    if (autoNews) {
                        AutoNewsDetailActivity.launch(context, item.getArticleId());
                    } else {
                        NewsDetailActivity.start(context, item.getArticleId(), false);
                    }
                }
            });
        }

        //查看更多
        if (viewType == TYPE_MORE) {
            // The listener receives the bean and the position captured when this row was bound,
            // and it is read at click time, so a listener set later still applies.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(syn, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own layout with the parent's context and attachToRoot false,
        // leaving attachment to the RecyclerView.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syn_title,
                parent, false);
            return new TitleViewHolder(view);
        }
        //item'查看更多'
        if (viewType == TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syn_more,
                parent, false);
            // MoreViewHolder looks up no child views; binding only sets a click listener on its
            // root.
            return new MoreViewHolder(view);
        }
        if (viewType == TYPE_TOPIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tagnews_topic,
                parent, false);
            return new TagNewsTopicAdapter.ViewHolder(view);
        }
        if (viewType == TYPE_ENTERPRISE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise,
                parent, false);
            return new EnterpriseAdapter.EnterpriseViewHolder(view);
        }
        if (viewType == TYPE_REPORT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_report,
                parent, false);
            return new ResearchReportAdapter.ResearchReportViewHolder(view);
        }
        if (viewType == TYPE_ACTIVITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_list,
                parent, false);
            return new FindAdapter.MyViewHolder(view);
        }
        else if (viewType == TYPE_SCENE_PIC) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_enterprise_whole_scene_pic,
                    parent, false);
            return new EnterpriseAdapter.ScenePicViewHolder(view);
        }
        else if (viewType == TYPE_COURSE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tagnews_course,
                parent, false);
            return new TagNewsCourseAdapter.ViewHolder(view);
        }
        else if (viewType == TYPE_VIDEO_ONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_tag_view_1,
                parent, false);
            return new NewsTagVideoViewHolder(view);
        }
        else if (viewType == TYPE_VIDEO_TWO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_tag_viewo_2,
                parent, false);
            return new NewsTagOnePicViewHolder(view);
        }
        //item 1 pic
        else if (viewType == TYPE_ONE_PIC) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_page_one_pic,
                    parent, false);
            return new ChannelPageAdapter.OnePicViewHolder(view);
        } else if (viewType == TYPE_MORE_PIC) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_page_more_pic,
                    parent, false);
            return new ChannelPageAdapter.MorePicViewHolder(view);
        } else if (viewType == TYPE_SPACE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syn_space,
                parent, false);
            return new SpaceViewHolder(view);
        }
        // A view type outside the listed TYPE_ constants reaches this return, so every bean must
        // report one of them.
        return null;
    }

    /**
     * The field is read inside the click handler when a more row is clicked, so the listener also
     * applies to rows already on screen.
     */
    public void setItemClickListener(SynthesisAdapter.ItemClickListener<SynthesisBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Rebinds only the spacer row, whose position is items.size(), so items must be non-null when
     * this is called.
     */
    public void setSpaceHeight(int spaceHeight) {
        this.spaceHeight = spaceHeight;
        notifyItemChanged(items.size());
    }

    /**
     * Holds the two text views that title rows fill with the tag name and the category name.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView tagName;

        public TextView categoryName;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.item_syn_title_tagName_tv);
            categoryName = itemView.findViewById(R.id.item_syn_title_categoryName_tv);
        }
    }


    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up four views, but the TYPE_VIDEO_ONE branch fills only the title and the image.
     */
    public static class NewsTagVideoViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ImageView image;

        public LinearLayout totalTimeContainer;

        public TextView totalTime;

        public NewsTagVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_new_tag_video_1_iv);
            title = itemView.findViewById(R.id.item_new_tag_video_1_title_tv);
            totalTimeContainer = itemView
                .findViewById(R.id.item_new_tag_video_1_total_time_container_ll);
            totalTime = itemView.findViewById(R.id.item_new_tag_video_1_total_time_tv);
        }
    }

    /**
     * Its ids follow the channel-page one-picture layout naming. The height of bottomContainer
     * feeds the title min-height calculation in the TYPE_VIDEO_TWO branch.
     */
    public static class NewsTagOnePicViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ImageView image;

        public TextView author;

        public TextView time;

        public TextView approvalCount;

        public TextView commentCount;

        public LinearLayout bottomContainer;

        public NewsTagOnePicViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_channel_page_one_pic_title_tv);
            image = itemView.findViewById(R.id.item_channel_page_one_pic_iv);
            author = itemView.findViewById(R.id.item_channel_page_one_pic_author_tv);
            time = itemView.findViewById(R.id.item_channel_page_one_pic_time_tv);
            approvalCount = itemView.findViewById(R.id.item_channel_page_one_pic_approval_count_tv);
            commentCount = itemView
                .findViewById(R.id.item_channel_page_one_pic_comment_count_tv);
            bottomContainer = itemView
                .findViewById(R.id.item_channel_page_one_pic_bottom_container_ll);
        }
    }

    /**
     * spaceView is the view whose layout height is set to spaceHeight at each bind.
     */
    public static class SpaceViewHolder extends RecyclerView.ViewHolder {

        public View spaceView;

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(R.id.item_syn_space_view);
        }
    }

}
