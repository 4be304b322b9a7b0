/*
 * Binds one mixed list of beans to three row layouts in a RecyclerView, choosing the layout from
 * each bean's itemType field. getItemViewType reads itemType and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder casts the holder and, for news and picture rows,
 * casts the bean to NewsBean before filling the views and setting click handlers. A company-row
 * tap goes to the external listener when one was set with setListener. Otherwise it opens the
 * company index screen directly for a user who is not logged in, and only after a visit-permission
 * check for a logged-in user.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.callback2.OnToggleTextListener;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.StringUtils;
import app.util.UserInfoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Enterprise/news/whole scene recycler adapter
 */
public class EnterpriseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Matched against each bean's itemType in both onCreateViewHolder and onBindViewHolder, so
     * adding a row kind means extending both methods and the holder classes below.
     */
    public static final int TYPE_ENTERPRISE = 0;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_SCENE_PIC = 2;

    private Context context;
    /**
     * Kept by reference rather than copied, so edits the caller makes to this list are what the
     * rows show after a notify call.
     */
    private List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies;
    /**
     * When non-null it takes over company-row taps entirely, and the login and permission flow in
     * onBindViewHolder is skipped.
     */
    private OnItemPositionListener<EnterpriseBean.ResponseDataBean.CompanyListBean> listener;
    /**
     * Created on the first denied visit and reused after that, so its content is set up only once
     * per adapter.
     */
    private EnterpriseBottomDialog bottomDialog;

    /**
     * Only compared with "enterpriseSearchFragment"; on a match the index screen gets the extra
     * "from"="search". It stays null with the two-argument constructor.
     */
    private String fromPage;

    public EnterpriseAdapter(Context context, List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    public EnterpriseAdapter(Context context, List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies, String fromPage) {
        this.context = context;
        this.companies = companies;
        this.fromPage = fromPage;
    }


    /**
     * A null list yields zero rows instead of failing.
     */
    @Override public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }


    /**
     * Reads itemType directly, so every bean in the list must carry one of the TYPE_ values for
     * the create and bind branches to agree.
     */
    @Override public int getItemViewType(int position) {
        return companies.get(position).itemType;
    }


    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final int viewType = getItemViewType(position);

        if (viewType == TYPE_ENTERPRISE) {

            final EnterpriseViewHolder vh = (EnterpriseViewHolder) holder;

            // Rounds all four corners by 4dp and shows the default company image both while
            // loading and when loading fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dpToPx(context, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.mipmap.ic_company_default)
                    .error(R.mipmap.ic_company_default);

            ImageLoadUtils.loadWithOptions(context, companies.get(position).getLogoImagePath(), vh.logoView, options);

            // Holders are recycled, so without this clear the icons of a previously bound company
            // would stay and the new icons would be appended after them.
            vh.iconContainer.removeAllViews();

            if (companies.get(position).getStatusTypeIcon() != null && !companies.get(position).getStatusTypeIcon().isEmpty()) {
                for (int i = 0; i < companies.get(position).getStatusTypeIcon().size(); i++) {
                    ImageView image = new ImageView(context);
                    // Each icon is 14x14dp. The first has a 6dp left margin and later ones 3dp, so
                    // three icons get margins of 6, 3 and 3 dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 14.0F), DensityUtil.dpToPx(context, 14.0F));
                    layoutParams.leftMargin = DensityUtil.dpToPx(context, i == 0 ? 6.0F : 3.0F);
                    image.setLayoutParams(layoutParams);
                    Glide.with(context).load(companies.get(position).getStatusTypeIcon().get(i)).into(image);
                    vh.iconContainer.addView(image);
                }
            }

            // A null name is written as an empty string so that a recycled holder does not keep
            // the previous company's name.
            if (companies.get(position).getCompanyName() != null) {
                vh.nameView.setText(companies.get(position).getCompanyName());
            } else {
                vh.nameView.setText("");
            }

            // GONE rather than INVISIBLE, so a company without showroom tags takes no space for
            // the labels row.
            if (companies.get(position).getShowRoomTagList() != null && !companies.get(position).getShowRoomTagList().isEmpty()) {
                vh.labelsView.setVisibility(View.VISIBLE);
                vh.labelsView.setLabels(companies.get(position).getShowRoomTagList());
            } else {
                vh.labelsView.setVisibility(View.GONE);
            }

            if (companies.get(position).getMainProduct() != null) {
                // Line breaks are stripped before the value is appended to the fixed prefix. When
                // the value is null, only the prefix is shown.
                vh.productView.setText("\u4ea7\u54c1\uff1a".concat(StringUtils.stripLineBreaks(companies.get(position).getMainProduct())));
            } else {
                vh.productView.setText("\u4ea7\u54c1\uff1a");
            }

            if (companies.get(position).getMainTypicClient() != null) {
                vh.customerView.setText("\u5ba2\u6237\uff1a".concat(StringUtils.stripLineBreaks(companies.get(position).getMainTypicClient())));
            } else {
                vh.customerView.setText("\u5ba2\u6237\uff1a");
            }

            // The listener captures the bind-time position and uses it to index companies when
            // tapped.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // A repeated tap within the ClickUtils interval is dropped, so one tap cannot
                    // launch two screens.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemAt(companies.get(position), position);
                    } else {
                        // A user who is not logged in opens the index screen directly, with the
                        // company ID and, from the search page, the search marker.
                        if (!UserInfoUtils.isLoggedIn()) {
                            Intent intent = new Intent(context, EnterpriseIndexActivity.class);
                            intent.putExtra("companyId", companies.get(position).getCompanyID());
                            if ("enterpriseSearchFragment".equals(fromPage)) {
                                intent.putExtra("from", "search");
                            }
                            context.startActivity(intent);
                        } else
                            UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                                @Override
                                public void onToggleText(boolean visitable, String text) {
                                    if (visitable) {
                                        Intent intent = new Intent(context, EnterpriseIndexActivity.class);
                                        intent.putExtra("companyId", companies.get(position).getCompanyID());
                                        if ("enterpriseSearchFragment".equals(fromPage)) {
                                            intent.putExtra("from", "search");
                                        }
                                        context.startActivity(intent);
                                    } else {
                                        // On denial the upgrade dialog is shown after 1800 ms,
                                        // posted to the looper of the thread that runs the
                                        // callback.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                // showOpenSeniorAccountDialog runs only when the
                                                // dialog is first built; later denials just show the
                                                // same instance again.
                                                if (bottomDialog == null) {
                                                    bottomDialog = new EnterpriseBottomDialog(context);
                                                    bottomDialog.showOpenSeniorAccountDialog(context, 1);
                                                }
                                                bottomDialog.show();
                                            }
                                        }, 1800L);
                                    }
                                }
                            });
                    }
                }
            });
        }

        if (viewType == TYPE_NEWS) {
            NewsViewHolder newsHolder = (NewsViewHolder) holder;
            // The bean is cast to NewsBean, so any bean tagged TYPE_NEWS must actually be of that
            // class.
            EnterpriseBean.ResponseDataBean.NewsBean newsBean = (EnterpriseBean.ResponseDataBean.NewsBean) companies.get(position);
            newsHolder.titleView.setText(newsBean.getTitle() == null ? "" : newsBean.getTitle());
            newsHolder.describeView.setText(newsBean.getDescribe() == null ? "" : newsBean.getDescribe());
            Glide.with(context).load(newsBean.getLogo()).into(newsHolder.imageView);
            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Opens the detail screen for the news source ID, passing false as the second
                    // flag.
                    NewsDetailActivity.start(context, newsBean.getSourceId(), false);
                }
            });
        }

        if (viewType == TYPE_SCENE_PIC) {
            ScenePicViewHolder sceneHolder = (ScenePicViewHolder) holder;
            // Uses the same NewsBean cast as the news row, so picture rows have the same class
            // requirement.
            EnterpriseBean.ResponseDataBean.NewsBean newsBean = (EnterpriseBean.ResponseDataBean.NewsBean) companies.get(position);
            sceneHolder.titleView.setText(newsBean.getTitle() == null ? "" : newsBean.getTitle());
            sceneHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The bean's paramJson is handed unchanged to the whole-scene search screen.
                    WholeSceneSearchActivity.startWithShareJson(context, newsBean.getParamJson());
                }
            });
        }
    }


    /**
     * Each layout is inflated against parent without being attached, so RecyclerView handles
     * attachment. Only the three TYPE_ values produce a holder.
     */
    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ENTERPRISE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise, parent, false);
            return new EnterpriseViewHolder(view);
        }

        if (viewType == TYPE_NEWS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_whole_scene, parent, false);
            return new NewsViewHolder(view);
        }

        if (viewType == TYPE_SCENE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_whole_scene_pic, parent, false);
            return new ScenePicViewHolder(view);
        }

        return null;
    }


    /**
     * Can be called at any time because the click handlers read the field on each tap; passing
     * null restores the built-in navigation.
     */
    public void setListener(OnItemPositionListener<EnterpriseBean.ResponseDataBean.CompanyListBean> listener) {
        this.listener = listener;
    }


    /**
     * Looks up the company row's views once, so binding does no findViewById calls.
     */
    public static class EnterpriseViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView;
        public TextView nameView;
        public TextView productView;
        public TextView customerView;

        public LabelsView labelsView;
        /**
         * Holds the per-company status icons, which onBindViewHolder rebuilds on every bind.
         */
        public LinearLayout iconContainer;

        public EnterpriseViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.item_enterprise_logo_iv);
            nameView = itemView.findViewById(R.id.item_enterprise_name_tv);
            productView = itemView.findViewById(R.id.item_enterprise_product_tv);
            customerView = itemView.findViewById(R.id.item_enterprise_customer_tv);

            labelsView = itemView.findViewById(R.id.item_enterprise_labelsview);
            iconContainer = itemView.findViewById(R.id.item_enterprise_icon_container_ll);
        }
    }


    /**
     * Holder for news rows, with an image, a title and a description.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public MarkImageView imageView;
        public TextView titleView;
        public TextView describeView;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_enterprise_whole_scene_iv);
            titleView = itemView.findViewById(R.id.item_enterprise_whole_scene_title_tv);
            describeView = itemView.findViewById(R.id.item_enterprise_whole_scene_describe_tv);
        }
    }


    /**
     * Holder for scene-picture rows; only the title is bound.
     */
    public static class ScenePicViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ScenePicViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_enterprise_whole_scene_pic_tv);
        }
    }
}
