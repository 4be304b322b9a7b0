/*
 * Renders a mixed list of search-roundup results as a RecyclerView adapter: section title rows,
 * articles in three layouts, enterprises, research reports, activities and whole-scene items. Each
 * bean's getType() chooses the view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts both holder and bean to that type's classes before filling views. Several
 * holder classes come from other adapters, so their layouts and field names must stay in step with
 * those adapters. Clicks either post an EventBus MessageEvent (title rows) or open a detail
 * screen, some of them gated by login or a visit-permission check whose failure shows a shared
 * bottom dialog.
 */
package com.galvinor.tvn.adapter;

import org.greenrobot.eventbus.EventBus;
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
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.RoundUpBean;
import com.galvinor.tvn.bean.RoundUpSuperBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.find.FindAdapter;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.widget.MarkImageView;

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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class RoundUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by each bean's getType(); every code selects both a layout in
     * onCreateViewHolder and a bean subclass cast in onBindViewHolder, so a bean whose type and
     * class disagree fails with a ClassCastException during binding.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_NO_PIC = 1;
    public static final int TYPE_ONE_PIC = 2;
    public static final int TYPE_MORE_PIC = 3;
    public static final int TYPE_ENTERPRISE = 4;
    public static final int TYPE_RESEARCH_REPORT = 5;
    public static final int TYPE_ACTIVITY = 6;
    public static final int TYPE_WHOLE_SCENE = 7;
    /**
     * Used for image loading, dimension conversion and starting activities; onCreateViewHolder
     * inflates with the parent's context instead.
     */
    public Context context;
    /**
     * Held by reference from the constructor, so the caller's later edits to this list are what
     * the adapter shows once RecyclerView is notified.
     */
    public List<RoundUpSuperBean> items;
    /**
     * Positional format that puts the author, a space, then the formatted issue time, e.g. author
     * "Li,Wang" becomes "Li Wang" before formatting and yields "Li Wang " followed by the time
     * text.
     */
    public String authorTimeFormat = "%1$s %2$s";
    /**
     * Created lazily on the first failed permission check in an enterprise row and then reused by
     * every later tap on any enterprise row.
     */
    public EnterpriseBottomDialog enterpriseDialog;

    /**
     * 构造函数
     *
     * @param context context
     * @param items   实体
     */
    public RoundUpAdapter(Context context, List<RoundUpSuperBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty; the other methods index items directly and rely on this
        // count to never ask for a position when the list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the bean reports, so it must be one of the eight TYPE_
        // constants.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branches below are independent if blocks rather than a chain; because the constants
        // are distinct only one of them runs for a given position.
        int itemViewType = getItemViewType(position);
        RoundUpSuperBean superBean = items.get(position);


        if (itemViewType == TYPE_WHOLE_SCENE) {
            WholeSceneViewHolder viewHolder = (WholeSceneViewHolder)holder;
            // Whole-scene rows carry a PbomNewsBean; the cast depends on getType() having returned
            // TYPE_WHOLE_SCENE for exactly this bean class.
            final RoundUpBean.ResponseDataBean.PbomNewsBean pbomNewsBean = (RoundUpBean.ResponseDataBean.PbomNewsBean)superBean;
            Glide.with(context).load(pbomNewsBean.getLogo()).into(viewHolder.coverImage);
            // Null title and description are replaced by empty text so a recycled holder does not
            // keep the previous row's strings.
            viewHolder.titleText.setText(pbomNewsBean.getTitle() == null ? "" : pbomNewsBean.getTitle());
            viewHolder.describeText.setText(pbomNewsBean.getDescribe() == null ? "" : pbomNewsBean.getDescribe());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the news detail screen using the bean's sourceId rather than an
                    // article id.
                    NewsDetailActivity.start(context, pbomNewsBean.getSourceId(), false);

                }
            });
        }
        if (itemViewType == TYPE_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // When the keyword is empty the key view is not touched at all, so it shows whatever
            // text it had before.
            if (!TextUtils.isEmpty(superBean.getKeyWords())) {
                String word = superBean.getKeyWords();
                String searchKey = word;
                // Keywords longer than 10 characters are cut to 10 and get "..." appended, e.g.
                // "abcdefghijkl" shows as "abcdefghij..."; a keyword of exactly 10 characters is
                // shown unchanged.
                if (word.length() > 10) {
                    searchKey = word.substring(0, 10).concat("...");
                }
                titleViewHolder.searchKeyText.setText(searchKey);
            }

            titleViewHolder.typeText.setText(superBean.getTitleName());

            // Tapping a section header posts a MessageEvent whose tag is chosen from the header's
            // titleName; only the seven listed names post anything, and any other name makes the
            // tap do nothing.
            titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("文章", superBean.getTitleName())) {
                        EventBus.getDefault().post(new MessageEvent("article"));
                    }

                    if (TextUtils.equals("视频", superBean.getTitleName())) {
                        EventBus.getDefault().post(new MessageEvent("video"));

                    }
                    if (TextUtils.equals("企业", superBean.getTitleName())) {
                        EventBus.getDefault().post(new MessageEvent("enterprise"));

                    }
                    if (TextUtils.equals("研报", superBean.getTitleName())) {
                        EventBus.getDefault().post(new MessageEvent("report"));

                    }
                    if (TextUtils.equals("EN", superBean.getTitleName())) {
                        EventBus.getDefault().post(new MessageEvent("en"));


                    }
                    if (TextUtils.equals("专题", superBean.getTitleName())) {
                        EventBus.getDefault().post(new MessageEvent("topic"));


                    }
                    if (TextUtils.equals("活动", superBean.getTitleName())) {
                        EventBus.getDefault().post(new MessageEvent("activity"));


                    }

                }
            });
        }

        if (itemViewType == TYPE_NO_PIC) {
            // The no-picture article holder is borrowed from ArticleCommonAdapter and must match
            // the item_article_no_pic layout inflated in onCreateViewHolder.
            ArticleCommonAdapter.NoPicViewHolder noPicHolder = (ArticleCommonAdapter.NoPicViewHolder) holder;
            final RoundUpBean.ResponseDataBean.ArticleListBean dataBean = (RoundUpBean.ResponseDataBean.ArticleListBean) superBean;

            String title = StringUtils.formatTitle(dataBean.getTitle());
            String author = dataBean.getAuthor();
            String issueTimeStr = dataBean.getIssueTimeStr();

            // The EN section uses a smaller three-line title with 1.05 line spacing and shows only
            // the English-formatted time, ignoring the author.
            if ("EN".equals(items.get(position).getTitleName())) {
                noPicHolder.titleTv.setMaxLines(3);
                noPicHolder.titleTv.setTextSize(14);
                noPicHolder.titleTv.setLineSpacing(0f, 1.05f);

                noPicHolder.authorTimeTv.setText(TimeFormatter.formatEnglishTime(issueTimeStr));
            } else {
                noPicHolder.titleTv.setMaxLines(2);
                noPicHolder.titleTv.setTextSize(16);

                // The author is shown only when it is non-empty and the issue time passes
                // isValidTime; otherwise the line holds just the formatted time.
                if (!TextUtils.isEmpty(author) && TimeFormatter.isValidTime(issueTimeStr)) {
                    if (author.contains(",")) {
                        author = author.replace(",", " ");
                    }
                    noPicHolder.authorTimeTv.setText(String.format(authorTimeFormat, author, TimeFormatter.formatTime(
                            issueTimeStr)));
                } else {
                    noPicHolder.authorTimeTv.setText(TimeFormatter.formatTime(issueTimeStr));
                }
            }

            // A non-zero lock flag with a non-empty title draws the title through TextEllipsizer,
            // limited to 3 lines with the pay icon appended.
            if (dataBean.getIsHasLock() != 0 && !TextUtils.isEmpty(title)) {
                TextEllipsizer.showEllipsizedText(context, noPicHolder.titleTv, title, 3, R.mipmap.ic_pay);
            } else {
                noPicHolder.titleTv.setText(title);
            }

            // Pinned-label view is always hidden in this list.
            noPicHolder.topFixTv.setVisibility(View.GONE);
            // Zero counts hide their labels; a count of 12 shows "12赞", and 5 comments show "5评".
            if (dataBean.getThumbsCount() == 0) {
                noPicHolder.approvalTv.setVisibility(View.GONE);
            } else {
                noPicHolder.approvalTv.setVisibility(View.VISIBLE);
                noPicHolder.approvalTv.setText(dataBean.getThumbsCount() + "赞");
            }
            if (dataBean.getCommentCount() == 0) {
                noPicHolder.commentTv.setVisibility(View.GONE);
            } else {
                noPicHolder.commentTv.setVisibility(View.VISIBLE);
                noPicHolder.commentTv.setText(dataBean.getCommentCount() + "评");
            }

            noPicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three article layouts share startArticleDetail, which routes by section
                    // name.
                    startArticleDetail(dataBean);

                }
            });
        }

        if (itemViewType == TYPE_ONE_PIC) {
            // One-picture articles reuse ArticleCommonAdapter's holder; here the comment count is
            // written into platformTv while commentTv is hidden.
            ArticleCommonAdapter.OnePicViewHolder oneHolder = (ArticleCommonAdapter.OnePicViewHolder) holder;
            final RoundUpBean.ResponseDataBean.ArticleListBean dataBean = (RoundUpBean.ResponseDataBean.ArticleListBean) superBean;

            String title = StringUtils.formatTitle(dataBean.getTitle());
            List<String> fileNames = dataBean.getFileNames();
            String author = dataBean.getAuthor();
            String issueTimeStr = dataBean.getIssueTimeStr();

            if ("EN".equals(items.get(position).getTitleName())) {
                oneHolder.titleTv.setMaxLines(3);
                oneHolder.titleTv.setTextSize(14);
                oneHolder.titleTv.setLineSpacing(0f, 1.05f);

                oneHolder.authorTimeTv.setText(TimeFormatter.formatEnglishTime(issueTimeStr));
            } else {
                // Unlike the other two article layouts, the non-EN one-picture title also allows
                // three lines.
                oneHolder.titleTv.setMaxLines(3);
                oneHolder.titleTv.setTextSize(16);

                if (!TextUtils.isEmpty(author) && TimeFormatter.isValidTime(issueTimeStr)) {
                    if (author.contains(",")) {
                        author = author.replace(",", " ");
                    }
                    oneHolder.authorTimeTv.setText(String.format(authorTimeFormat, author, TimeFormatter.formatTime(
                            issueTimeStr)));
                } else {
                    oneHolder.authorTimeTv.setText(TimeFormatter.formatTime(issueTimeStr));
                }
            }

            if (dataBean.getIsHasLock() != 0 && !TextUtils.isEmpty(title)) {
                TextEllipsizer.showEllipsizedText(context, oneHolder.titleTv, title, 3, R.mipmap.ic_pay);
            } else {
                oneHolder.titleTv.setText(title);
            }
            // The comment label is always hidden for this layout; the count is shown in platformTv
            // below.
            oneHolder.commentTv.setVisibility(View.GONE);
            if (dataBean.getThumbsCount() == 0) {
                oneHolder.approvalTv.setVisibility(View.GONE);
            } else {
                oneHolder.approvalTv.setVisibility(View.VISIBLE);
                oneHolder.approvalTv.setText(dataBean.getThumbsCount() + "赞");
            }
            if (dataBean.getCommentCount() == 0) {
                oneHolder.platformTv.setVisibility(View.GONE);
            } else {
                oneHolder.platformTv.setVisibility(View.VISIBLE);
                oneHolder.platformTv.setText(dataBean.getCommentCount() + "评");
            }

            // Posted so it runs after layout, when getTop, getBottom and getHeight hold real
            // values; the title's minimum height becomes picture bottom minus 16dp minus title top
            // minus tempLayout height, e.g. 300 - 48 - 30 - 60 = 162px at a density of 3.
            oneHolder.titleTv.post(new Runnable() {
                @Override
                public void run() {
                    int avatarBottom = oneHolder.picContainer.getBottom();
                    oneHolder.titleTv.setMinHeight(avatarBottom - DensityUtil.dp2px(context, 16) - oneHolder.titleTv.getTop() - oneHolder.tempLayout.getHeight());
                }
            });

            ViewGroup.LayoutParams params = oneHolder.picContainer.getLayoutParams();
            // Items with a video path get the play icon and a 63dp picture container; others get
            // 75dp, and the posted runnable above reads the container after this height applies.
            if (!TextUtils.isEmpty(dataBean.getVideoFilePath())) {
                oneHolder.playVideoIv.setVisibility(View.VISIBLE);
                params.height = DensityUtil.dp2px(context, 63);
            } else {
                oneHolder.playVideoIv.setVisibility(View.GONE);
                params.height = DensityUtil.dp2px(context, 75);
            }
            oneHolder.picContainer.setLayoutParams(params);
            // Only the first file name is used; with no file names the picture view is not loaded.
            if (fileNames != null && fileNames.size() > 0) {
                ImageLoadUtils.loadRoundedWithPlaceholders(context, fileNames.get(0), oneHolder.picIv, 4, R.mipmap.ic_placeholder_news_list);
            }
            oneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startArticleDetail(dataBean);


                }
            });
        }

        if (itemViewType == TYPE_MORE_PIC) {
            // Three-picture articles bind text and counts like the other article layouts, then
            // load up to three images.
            ArticleCommonAdapter.OneMorePicViewHolder morePicHolder = (ArticleCommonAdapter.OneMorePicViewHolder) holder;
            final RoundUpBean.ResponseDataBean.ArticleListBean dataBean = (RoundUpBean.ResponseDataBean.ArticleListBean) superBean;

            String title = StringUtils.formatTitle(dataBean.getTitle());
            List<String> fileNames = dataBean.getFileNames();
            String author = dataBean.getAuthor();
            String issueTimeStr = dataBean.getIssueTimeStr();

            if ("EN".equals(items.get(position).getTitleName())) {
                morePicHolder.titleTv.setMaxLines(3);
                morePicHolder.titleTv.setTextSize(14);
                morePicHolder.titleTv.setLineSpacing(0f, 1.05f);

                morePicHolder.authorTimeTv.setText(TimeFormatter.formatEnglishTime(issueTimeStr));
            } else {
                morePicHolder.titleTv.setMaxLines(2);
                morePicHolder.titleTv.setTextSize(16);

                if (!TextUtils.isEmpty(author) && TimeFormatter.isValidTime(issueTimeStr)) {
                    if (author.contains(",")) {
                        author = author.replace(",", " ");
                    }
                    morePicHolder.authorTimeTv.setText(String.format(authorTimeFormat, author, TimeFormatter.formatTime(
                            issueTimeStr)));
                } else {
                    morePicHolder.authorTimeTv.setText(TimeFormatter.formatTime(issueTimeStr));
                }
            }

            if (dataBean.getIsHasLock() != 0 && !TextUtils.isEmpty(title)) {
                TextEllipsizer.showEllipsizedText(context, morePicHolder.titleTv, title, 3, R.mipmap.ic_pay);
            } else {
                morePicHolder.titleTv.setText(title);
            }
            morePicHolder.topFixTv.setVisibility(View.GONE);
            if (dataBean.getThumbsCount() == 0) {
                morePicHolder.approvalTv.setVisibility(View.GONE);
            } else {
                morePicHolder.approvalTv.setVisibility(View.VISIBLE);
                morePicHolder.approvalTv.setText(dataBean.getThumbsCount() + "赞");
            }
            if (dataBean.getCommentCount() == 0) {
                morePicHolder.commentTv.setVisibility(View.GONE);
            } else {
                morePicHolder.commentTv.setVisibility(View.VISIBLE);
                morePicHolder.commentTv.setText(dataBean.getCommentCount() + "评");
            }

            morePicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startArticleDetail(dataBean);


                }
            });
            // Returning here ends the whole bind for this row; the click listener is set before it
            // so picture-less items stay clickable, and the later blocks test other types so
            // nothing else is skipped.
            if (fileNames == null || fileNames.size() == 0) {
                return;
            }

            // The first picture is center-cropped and rounded 4dp on its left corners only, with
            // the list placeholder used while loading and on error.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DensityUtil
                    .dp2px(context, 4), 0, RoundedCornersTransformation.CornerType.LEFT)))
                    .placeholder(R.mipmap.ic_placeholder_news_list)
                    .error(R.mipmap.ic_placeholder_news_list);
            ImageLoadUtils.loadWithOptions(context, fileNames.get(0), morePicHolder.picOneIv, options);

            // The second and third pictures load only when enough file names exist. A missing
            // second slot keeps whatever image it showed before; a missing third one is cleared.
            if (fileNames.size() >= 2) {
                ImageLoadUtils.loadDefaultSize(context, fileNames.get(1), morePicHolder.picTwoIv, R.mipmap.ic_placeholder_news_list);
            }

            if (fileNames.size() >= 3) {
                // The third picture mirrors the first, rounding only its right corners so the
                // three images read as one strip.
                RequestOptions thirdPicOptions = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DensityUtil
                        .dp2px(context, 4), 0, RoundedCornersTransformation.CornerType.RIGHT)))
                        .placeholder(R.mipmap.ic_placeholder_news_list)
                        .error(R.mipmap.ic_placeholder_news_list);
                ImageLoadUtils.loadWithOptions(context, fileNames.get(2), morePicHolder.picThreeIv, thirdPicOptions);
            } else {
                // Clearing cancels any pending load into the third view and removes its image.
                Glide.with(context).clear(morePicHolder.picThreeIv);
            }
        }

        if (getItemViewType(position) == TYPE_ENTERPRISE) {
            // Enterprise rows reuse EnterpriseAdapter's holder with the item_enterprise layout.
            EnterpriseAdapter.EnterpriseViewHolder enterpriseHolder = (EnterpriseAdapter.EnterpriseViewHolder)holder;
            final RoundUpBean.ResponseDataBean.CompanyListBean companyListBean = (RoundUpBean.ResponseDataBean.CompanyListBean)superBean;

            // Logos are rounded 4dp on all corners and fall back to the default company image
            // while loading or on error.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(context,
                    4), 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.mipmap.ic_company_default)
                    .error(R.mipmap.ic_company_default);
            ImageLoadUtils.loadWithOptions(context, companyListBean.getLogoImagePath(), enterpriseHolder.logoView, options);

            // Status icons are added as new child views on every bind, so the container is emptied
            // first; without this a recycled row would keep the previous row's icons.
            enterpriseHolder.iconContainer.removeAllViews();
            if (companyListBean.getStatusTypeIcon() != null && !companyListBean.getStatusTypeIcon().isEmpty()) {
                for (int i = 0; i < companyListBean.getStatusTypeIcon().size(); i++) {
                    ImageView iconView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 14),
                            DensityUtil.dp2px(context, 14));
                    // Each icon is 14dp square; the first sits 6dp from the name and the rest 3dp
                    // apart.
                    params.leftMargin = DensityUtil.dp2px(context, i == 0 ? 6 : 3);
                    iconView.setLayoutParams(params);
                    Glide.with(context).load(companyListBean.getStatusTypeIcon().get(i)).into(iconView);
                    enterpriseHolder.iconContainer.addView(iconView);
                }
            }

            enterpriseHolder.nameView.setText(companyListBean.getCompanyName() == null ? "" : companyListBean.getCompanyName());

            // Tags are shown only when the list is non-empty; otherwise the label view is hidden.
            if (companyListBean.getShowRoomTagList() != null && !companyListBean.getShowRoomTagList().isEmpty()) {
                enterpriseHolder.labelsView.setVisibility(View.VISIBLE);
                enterpriseHolder.labelsView.setLabels(companyListBean.getShowRoomTagList());
            } else {
                enterpriseHolder.labelsView.setVisibility(View.GONE);
            }

            // The "产品：" and "客户：" prefixes always appear; a null value leaves just the prefix.
            if (companyListBean.getMainProduct() != null) {
                enterpriseHolder.productView.setText("产品：".concat(StringUtils.toDisplayText(companyListBean.getMainProduct())));
            } else {
                enterpriseHolder.productView.setText("产品：");
            }
            if (companyListBean.getMainTypicClient() != null) {
                enterpriseHolder.customerView.setText("客户：".concat(StringUtils.toDisplayText(companyListBean.getMainTypicClient())));
            } else {
                enterpriseHolder.customerView.setText("客户：");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are dropped so a double tap cannot open the page twice.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // A user who is not logged in goes straight to the enterprise page; a
                    // logged-in user first goes through requestVisitPermission.
                    if (!UserInfoUtils.isLoggedIn()) {
                        Intent intent = new Intent(context, EnterpriseIndexActivity.class);
                        intent.putExtra("companyId", companyListBean.getCompanyId());
                        context.startActivity(intent);
                        return;
                    }
                    // When the callback reports success the enterprise page opens with the
                    // companyId extra; otherwise the bottom dialog is shown after 1800 ms.
                    UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                        @Override
                        public void onToggleText(boolean hasLoggedIn, String message) {
                            if (hasLoggedIn) {
                                Intent intent = new Intent(context, EnterpriseIndexActivity.class);
                                intent.putExtra("companyId", companyListBean.getCompanyId());
                                context.startActivity(intent);
                            } else {
                                // The no-argument Handler binds to the Looper of the thread
                                // running this callback, so the delayed show runs on that thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // showOpenSeniorAccountDialog runs only when the dialog is
                                        // first created; later failures just show the same
                                        // configured dialog again.
                                        if (enterpriseDialog == null) {
                                            enterpriseDialog = new EnterpriseBottomDialog(
                                                    context);
                                            enterpriseDialog.showOpenSeniorAccountDialog(context, 1);
                                        }
                                        enterpriseDialog.show();
                                    }
                                }, 1800);
                            }
                        }
                    });
                }
            });
        }

        if (getItemViewType(position) == TYPE_RESEARCH_REPORT) {
            // Research report rows reuse ResearchReportAdapter's holder and item_research_report
            // layout.
            ResearchReportAdapter.ResearchReportViewHolder researchReportHolder = (ResearchReportAdapter.ResearchReportViewHolder)holder;
            final RoundUpBean.ResponseDataBean.InstituteListBean instituteListBean = (RoundUpBean.ResponseDataBean.InstituteListBean)superBean;

            // Report logos use an 8dp corner radius with the company placeholder.
            ImageLoadUtils.loadRoundedWithPlaceholders(context, instituteListBean.getLogo(), researchReportHolder.logoView, 8, R.mipmap.ic_company_placeholder);

            researchReportHolder.titleView.setText(instituteListBean.getTitle());

            // With an author the line reads author, a space, then the formatted date; a null
            // author leaves only the date.
            if (instituteListBean.getAuthor() != null) {
                researchReportHolder.authorTimeView.setText(instituteListBean.getAuthor().concat(" ").concat(TimeFormatter.formatDate(
                        instituteListBean.getIssueTimeStr())));
            } else {
                researchReportHolder.authorTimeView.setText(TimeFormatter.formatDate(instituteListBean.getIssueTimeStr()));
            }

            researchReportHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only logged-in users open the report; others are sent to login with the
                    // source tag "roundup_report_adapter".
                    if (UserInfoUtils.isLoggedIn()) {
                        ReportDetailActivity.start(context, instituteListBean.getReportId());
                    } else {
                        LoginActivity.start(context, false, "roundup_report_adapter");
                    }
                }
            });
        }

        if (getItemViewType(position) == TYPE_ACTIVITY) {
            // Activity rows reuse FindAdapter's holder and its item_find_list layout.
            FindAdapter.MyViewHolder activityHolder = (FindAdapter.MyViewHolder) holder;
            final RoundUpBean.ResponseDataBean.ActivityListBean activityBean = (RoundUpBean.ResponseDataBean.ActivityListBean) superBean;

            //显示活动中，已结束
            if (!TextUtils.isEmpty(activityBean.getTimeText())) {
                activityHolder.stateText.setText(activityBean.getTimeText());
            } else {
                activityHolder.stateText.setText("");
            }

            //活动报名状态
            if (!TextUtils.isEmpty(activityBean.getBtnText())) {
                activityHolder.enrollText.setVisibility(View.VISIBLE);
                activityHolder.enrollText.setText(activityBean.getBtnText());
            } else {
                // The enroll view is hidden when the button text is empty and shown again when
                // a recycled holder gets text.
                activityHolder.enrollText.setVisibility(View.GONE);
            }

            //处理图片大小,使长宽按照比例设定
            int paddingWidth = DensityUtil.dp2px(context, 40);
            // The cover spans the screen width minus 40dp at a 16:9 ratio, e.g. a 1080px screen at
            // density 3 gives 1080 - 120 = 960px wide and 960 * 9 / 16 = 540px high.
            float widthPixels = DensityUtil.getScreenWidth(context);
            int resultWidth = (int) widthPixels - paddingWidth;
            int resultHeight = resultWidth * 9 / 16;
            // The cast assumes the cover's parent in item_find_list is a LinearLayout.
            LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams)
                    activityHolder.cover.getLayoutParams();
            coverParams.height = resultHeight;
            activityHolder.cover.setLayoutParams(coverParams);

            ImageLoadUtils.loadRoundedWithPlaceholders(context, activityBean.getLogo(),
                    activityHolder.cover, 8, R.mipmap.bg_activity_placeholder);

            // getTimeText() may be null, so the constant strings are compared against it.
            if ("进行中".equals(activityBean.getTimeText())) {
                // Only the two known states set a color; any other text keeps the color the
                // recycled view already had.
                activityHolder.stateText.setTextColor(Color.parseColor("#fd4246"));
            } else if ("已结束".equals(activityBean.getTimeText())) {
                activityHolder.stateText.setTextColor(Color.parseColor("#999999"));
            }

            // An enroll flag of 1 enables the button in white on the list button background; 0
            // disables it in gray; any other value leaves the previous styling in place.
            if (activityBean.getIsEnroll() == 1) {
                activityHolder.enrollText.setEnabled(true);
                activityHolder.enrollText.setTextColor(Color.parseColor("#ffffff"));
                activityHolder.enrollText.setBackgroundResource(R.drawable
                        .find_list_btn_bg_shape);
            } else if (activityBean.getIsEnroll() == 0) {
                activityHolder.enrollText.setEnabled(false);
                activityHolder.enrollText.setTextColor(Color.parseColor("#BBBBBB"));
                activityHolder.enrollText.setBackgroundResource(R.drawable
                        .find_adapter_bg_shape);
            }
            activityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // LinkRouter receives the activity's source type, ids, link, registration
                    // flag, title, start time, address and share info, tagged
                    // "activity_comm_roundup" as the caller.
                    LinkRouter.route("activity_comm_roundup", context,
                            activityBean.getSourceType(),
                            activityBean.getSourceId(),
                            activityBean.getLinkUrl(),
                            activityBean.getActivityId(),
                            activityBean.getIsRegistration(),
                            activityBean.getTitle(),
                            activityBean.getStartTimeStamp(),
                            activityBean.getAddress(),
                            activityBean.getShareInfo());
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each layout is inflated against the parent with attachToRoot false, since RecyclerView
        // attaches the item view itself.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_round_up_title, parent,
                    false);
            return new TitleViewHolder(view);
        }

        if (viewType == TYPE_NO_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_no_pic, parent,
                    false);
            return new ArticleCommonAdapter.NoPicViewHolder(view);
        }
        if (viewType == TYPE_ONE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_one_pic, parent,
                    false);
            return new ArticleCommonAdapter.OnePicViewHolder(view);
        }

        if (viewType == TYPE_MORE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_more_pic, parent,
                    false);
            return new ArticleCommonAdapter.OneMorePicViewHolder(view);
        }

        if (viewType == TYPE_ENTERPRISE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise, parent,
                    false);
            return new EnterpriseAdapter.EnterpriseViewHolder(view);
        }

        if (viewType == TYPE_RESEARCH_REPORT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_report, parent,
                    false);
            return new ResearchReportAdapter.ResearchReportViewHolder(view);
        }


        if (viewType == TYPE_ACTIVITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_list, parent,
                    false);
            return new FindAdapter.MyViewHolder(view);
        }

        if (viewType == TYPE_WHOLE_SCENE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_round_up_whole_scene, parent,
                    false);
            return new WholeSceneViewHolder(view);
        }
        return null;
    }

   /**
    * Holds the keyword and section name views of a title row.
    */
   public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView searchKeyText;
        public TextView typeText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            searchKeyText = itemView.findViewById(R.id.item_round_up_title_search_key_tv);
            typeText = itemView.findViewById(R.id.item_round_up_title_type_tv);
        }
    }

   /**
    * Holds the cover, title and description views of a whole-scene row.
    */
   public static class WholeSceneViewHolder extends RecyclerView.ViewHolder {
        public MarkImageView coverImage;
        public TextView titleText;
        public TextView describeText;

        public WholeSceneViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_round_up_whole_scene_iv);
            titleText = itemView.findViewById(R.id.item_round_up_whole_scene_title_tv);
            describeText = itemView.findViewById(R.id.item_round_up_whole_scene_describe_tv);
        }
    }


    /**
     * Chooses the detail screen from the article's section name; article and video open
     * NewsDetailActivity, EN opens AutoNewsDetailActivity, both with an articleId extra, and
     * topics open a topic screen; any other section name does nothing.
     */
    private void startArticleDetail(RoundUpBean.ResponseDataBean.ArticleListBean dataBean) {
        if (TextUtils.equals("文章", dataBean.getTitleName()) || TextUtils.equals("视频", dataBean.getTitleName())) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("articleId", dataBean.getArticleId());
            context.startActivity(intent);
            return;
        }

        if (TextUtils.equals("EN", dataBean.getTitleName())) {
            Intent intent = new Intent(context, AutoNewsDetailActivity.class);
            intent.putExtra("articleId", dataBean.getArticleId());
            context.startActivity(intent);
            return;
        }

        if (TextUtils.equals("专题", dataBean.getTitleName())) {
            // source type 18 opens the topic review page
            if (dataBean.getSourceType() == 18) {
                SpecialTopicReviewActivity.startTopicReview(context, dataBean.getArticleId());
            } else {
                // Other topic source types open the regular topic page, passing the article id,
                // title, detail URL and share info.
                SpecialTopicActivity.launchWithShareInfo(context, dataBean.getArticleId(), dataBean.getTitle(),
                        dataBean.getDetailUrl(),
                        dataBean.getShareInfo());
            }

        }

    }
}
