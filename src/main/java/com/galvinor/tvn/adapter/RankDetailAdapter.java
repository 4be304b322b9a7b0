/*
 * Shows a ranking detail list in a RecyclerView that mixes section title rows with company rows
 * drawn in one of three layouts. getItemViewType picks the layout from each item's fields,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder recomputes the same type
 * before filling that holder. Every company row gets a click listener that, after ID, double-click
 * and login checks, either opens the company index screen or, when the permission callback reports
 * no change, shows a bottom dialog after a delay. That dialog is kept in bottomDialog and reused
 * across clicks.
 */
package com.galvinor.tvn.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseRankDetailBean;
import com.galvinor.tvn.bean.RankDetailBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;

import java.util.List;

import app.callback2.OnToggleTextListener;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.StringUtils;
import app.util.UserInfoUtils;
import com.bumptech.glide.request.RequestOptions;

public class RankDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public Context context;
	/**
	 * Created lazily on the first click whose permission callback reports no change, then reused
	 * for later ones.
	 */
	public EnterpriseBottomDialog bottomDialog;
	/**
	 * Items with isTitle set become title rows; every other item is cast to CompanyListBean, so
	 * non-title items must be of that type.
	 */
	public List<RankDetailBean> items;
	public final int TYPE_TITLE = 0;
	public final int TYPE_NORMAL = 1;
	public final int TYPE_NO_PRODUCT = 2;
	public final int TYPE_CONFIG = 3;

	public RankDetailAdapter(Context context, List<RankDetailBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		if (items == null) return 0;
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (items.get(position).isTitle) {
			return TYPE_TITLE;
		} else {
			EnterpriseRankDetailBean.ResponseDataBean.ListBean.CompanyListBean bean = (
					EnterpriseRankDetailBean.ResponseDataBean.ListBean.CompanyListBean)items.get(position);
			// Market share and install count both present selects the ranking-bar layout first;
			// otherwise an empty product name selects the no-product layout, and anything else the
			// normal layout.
			if (!TextUtils.isEmpty(bean.getMarketShare()) && !TextUtils.isEmpty(bean.getInstallSun())) {
				return TYPE_CONFIG;
			} else {
				if (TextUtils.isEmpty(bean.getProductName())) {
					return TYPE_NO_PRODUCT;
				} else {
					return TYPE_NORMAL;
				}
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == TYPE_TITLE) {
			View titleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_detail_title,parent,false);
			return new TitleViewHolder(titleItem);
		} else if (viewType == TYPE_NORMAL) {
			View titleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_detail_normal,parent,false);
			return new NormalViewHolder(titleItem);
		} else if (viewType == TYPE_NO_PRODUCT) {
			View titleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_detail_normal_no_product,parent,false);
			return new NoProductViewHolder(titleItem);
		} else if (viewType == TYPE_CONFIG) {
			View titleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_detail_config,parent,false);
			return new ConfigViewHolder(titleItem);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Recomputes the type from the item rather than from the holder, so the casts below match
		// what getItemViewType returned for this position.
		int viewType = getItemViewType(position);
		if (viewType == TYPE_TITLE) {
			((TitleViewHolder) holder).titleView.setText(items.get(position).getTitleName() != null ? items.get(position).getTitleName() : "");
			return;
		}
		RankDetailBean rankDetailBean = items.get(position);
		// Items that are not CompanyListBean are skipped here, so they get no click listener.
		if (!(rankDetailBean instanceof EnterpriseRankDetailBean.ResponseDataBean.ListBean.CompanyListBean)) return;
		final EnterpriseRankDetailBean.ResponseDataBean.ListBean.CompanyListBean bean = (
				EnterpriseRankDetailBean.ResponseDataBean.ListBean.CompanyListBean)rankDetailBean;
		if (viewType == TYPE_NORMAL) {
			NormalViewHolder normalHolder = (NormalViewHolder) holder;
			normalHolder.productNameView.setText(bean.getProductName());
			// Line breaks are stripped so the description reads as one run of text.
			normalHolder.describeView.setText(bean.getCompanyDescription() == null ?
					"" : StringUtils.stripLineBreaks(bean.getCompanyDescription()));
			// Clearing first matters because holders are recycled; without it icons from an
			// earlier bind would pile up.
			normalHolder.iconContainer.removeAllViews();
			if (bean.getStatusTypeIcon() != null && !bean.getStatusTypeIcon().isEmpty()) {
				for (int i = 0; i < bean.getStatusTypeIcon().size(); i++) {
					ImageView imageView = new ImageView(context);
					// Each status icon is 14dp square; the first sits 6dp from the left and later
					// ones 3dp apart.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							DensityUtil.dp2px(context, 14), DensityUtil.dp2px(context, 14));
					params.leftMargin = DensityUtil.dp2px(context, i == 0 ? 6 : 3);
					imageView.setLayoutParams(params);
					Glide.with(context).load(bean.getStatusTypeIcon().get(i)).into(imageView);
					normalHolder.iconContainer.addView(imageView);
				}
			}
			if (bean.getShowTagList() != null && !bean.getShowTagList().isEmpty()) {
				normalHolder.tagView.setVisibility(View.VISIBLE);
				// Only the first tag is shown; the tag view hides when the list is null or empty.
				normalHolder.tagView.setText(bean.getShowTagList().get(0));
			} else {
				normalHolder.tagView.setVisibility(View.GONE);
			}
			normalHolder.companyStrView.setText(bean.getCompanyTitleStr() == null ?
					"" : bean.getCompanyTitleStr());
		}
		if (viewType == TYPE_NO_PRODUCT) {
			NoProductViewHolder noProductHolder = (NoProductViewHolder) holder;
			// The logo is drawn with 4dp rounded corners on all sides and uses the default company
			// image while loading and on failure.
			RequestOptions options = RequestOptions
					.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(context, 4), 0,
							RoundedCornersTransformation.CornerType.ALL))
					.placeholder(R.mipmap.ic_company_default)
					.error(R.mipmap.ic_company_default);
			ImageLoadUtils.loadWithOptions(context, bean.getLogoImagePath(), noProductHolder.logoImage, options);
			// Same recycled-icon clearing and 14dp sizing as in the normal layout.
			noProductHolder.iconContainer.removeAllViews();
			if (bean.getStatusTypeIcon() != null && !bean.getStatusTypeIcon().isEmpty()) {
				for (int i = 0; i < bean.getStatusTypeIcon().size(); i++) {
					ImageView imageView = new ImageView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							DensityUtil.dp2px(context, 14), DensityUtil.dp2px(context, 14));
					params.leftMargin = DensityUtil.dp2px(context, i == 0 ? 6 : 3);
					imageView.setLayoutParams(params);
					Glide.with(context).load(bean.getStatusTypeIcon().get(i)).into(imageView);
					noProductHolder.iconContainer.addView(imageView);
				}
			}
			noProductHolder.nameView.setText(bean.getCompanyName() == null ? "" : bean.getCompanyName());
			if (bean.getNoProductShowTagList() != null && !bean.getNoProductShowTagList().isEmpty()) {
				noProductHolder.labelsView.setVisibility(View.VISIBLE);
				noProductHolder.labelsView.setLabels(bean.getNoProductShowTagList());
			} else {
				noProductHolder.labelsView.setVisibility(View.GONE);
			}
			if (bean.getMainProduct() != null) {
				// The fixed label prefix stays even when the value is null, so the line is never
				// blank.
				noProductHolder.productView.setText("产品：".concat(StringUtils.stripLineBreaks(bean.getMainProduct())));
			} else {
				noProductHolder.productView.setText("产品：");
			}
			if (bean.getMainTypicClient() != null) {
				noProductHolder.customerView.setText("客户：".concat(StringUtils.stripLineBreaks(bean.getMainTypicClient())));
			} else {
				noProductHolder.customerView.setText("客户：");
			}
		}
		if (viewType == TYPE_CONFIG) {
			ConfigViewHolder configViewHolder = (ConfigViewHolder) holder;
			// The first three adapter positions show a rank image; from the fourth on the number
			// is position + 1, so position 3 shows 4. Positions count every row, title rows
			// included.
			if (position < 3) {
				configViewHolder.rankImage.setVisibility(View.VISIBLE);
				configViewHolder.numberView.setVisibility(View.GONE);
				if (position == 0) {
					configViewHolder.rankImage.setImageResource(R.mipmap.rank_12x);
				} else if (position == 1) {
					configViewHolder.rankImage.setImageResource(R.mipmap.rank_22x);
				} else if (position == 2) {
					configViewHolder.rankImage.setImageResource(R.mipmap.rank_3);
				}
			} else {
				configViewHolder.rankImage.setVisibility(View.GONE);
				configViewHolder.numberView.setVisibility(View.VISIBLE);
				// Loads the number font from the app's assets on each bind of a numbered row.
				Typeface typeface = Typeface.createFromAsset(
						context.getResources().getAssets(),
						"fonts/OPPOSans-H-mini.ttf");
				configViewHolder.numberView.setTypeface(typeface);
				configViewHolder.numberView.setText(String.valueOf(position + 1));
			}

			configViewHolder.companyNameView.setText(
					bean.getCompanyAbbreviation() == null ?
							"" : bean.getCompanyAbbreviation() );

			// A share of " 12.5% " is trimmed and shown as "(12.5%)".
			configViewHolder.percentView.setText(
					bean.getMarketShare() == null ?
							"" : String.format("(%s)", bean.getMarketShare().trim()));
			configViewHolder.countView.setText(
					bean.getInstallSun() == null ?
							"" : bean.getInstallSun() );

			// The bar value drops the last character of the trimmed share: "12.5%" gives 12.5,
			// rounded up to 13 on a 0 to 100 scale, and "40%" gives 40. A share without "%" draws
			// an empty bar on a scale of 10.
			if (!TextUtils.isEmpty(bean.getMarketShare()) && bean.getMarketShare().contains("%")) {
				String substring = bean.getMarketShare().trim().substring(0, bean.getMarketShare().trim().length() - 1);
				int value;
				if (substring.contains(".")) {
					value = (int) Math.ceil(Float.parseFloat(substring));
				} else {
					value = Integer.parseInt(substring);
				}
				configViewHolder.progressBar.setMax(100);
				configViewHolder.progressBar.setProgress(value);
			} else {
				configViewHolder.progressBar.setMax(10);
				configViewHolder.progressBar.setProgress(0);
			}
		}
		// Set for all three company layouts; the listener captures this row's bean.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Rows without a positive company ID do nothing, and rapid repeat taps are
				// ignored.
				if (bean.getCompanyID() <= 0) return;
				if (ClickUtils.isFastDoubleClick()) {
					return;
				}
				// Users who are not logged in go straight to the company screen with no permission
				// request.
				if (!UserInfoUtils.isLoggedIn()) {
					EnterpriseIndexActivity.launchCompany(context, bean.getCompanyID());
					return;
				}
				UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
					@Override
					public void onToggleText(boolean textIsChanged, String s) {
						// A true flag from the permission request opens the company screen;
						// otherwise the dialog appears 1800 ms later.
						if (textIsChanged) {
							EnterpriseIndexActivity.launchCompany(context, bean.getCompanyID());
						} else {
							// The no-argument Handler posts to the looper of the thread running
							// this callback.
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									// showOpenSeniorAccountDialog runs only when the dialog is
									// first created; later clicks just show the same instance
									// again.
									if (bottomDialog == null) {
										bottomDialog = new EnterpriseBottomDialog(context);
										bottomDialog.showOpenSeniorAccountDialog(context,1);
									}
									bottomDialog.show();
								}
							}, 1800);
						}
					}
				});
			}
		});
	}

	/**
	 * Views for the ranking-bar layout: rank image or number, short company name, share, install
	 * count and progress bar.
	 */
	public static class ConfigViewHolder extends RecyclerView.ViewHolder {
		public ImageView rankImage;
		public TextView numberView;
		public TextView companyNameView;
		public TextView countView;
		public TextView percentView;
		public ProgressBar progressBar;

		public ConfigViewHolder(@NonNull View itemView) {
			super(itemView);
			rankImage = itemView.findViewById(R.id.item_rank_detail_config_iv);
			numberView = itemView.findViewById(R.id.item_rank_detail_config_number_tv);
			companyNameView = itemView.findViewById(R.id.item_rank_detail_config_company_name_tv);
			percentView = itemView.findViewById(R.id.item_rank_detail_config_percent_tv);
			countView = itemView.findViewById(R.id.item_rank_detail_config_count_tv);
			progressBar = itemView.findViewById(R.id.item_rank_detail_config_progressBar);
		}
	}
	/**
	 * Views for the no-product layout, including the LinearLayout that the status icons are added
	 * to.
	 */
	public static class NoProductViewHolder extends RecyclerView.ViewHolder {
		public ImageView logoImage;
		public TextView nameView;
		public TextView productView;
		public TextView customerView;
		public LabelsView labelsView;
		public LinearLayout iconContainer;

		public NoProductViewHolder(@NonNull View itemView) {
			super(itemView);
			logoImage = itemView.findViewById(R.id.item_enterprise_logo_iv);
			nameView = itemView.findViewById(R.id.item_enterprise_name_tv);
			productView = itemView.findViewById(R.id.item_enterprise_product_tv);
			customerView = itemView.findViewById(R.id.item_enterprise_customer_tv);
			labelsView = itemView.findViewById(R.id.item_enterprise_labelsview);
			iconContainer = itemView.findViewById(R.id.item_enterprise_icon_container_ll);
		}
	}
	/**
	 * Views for the normal layout; iconContainer receives the status icons built in
	 * onBindViewHolder.
	 */
	public static class NormalViewHolder extends RecyclerView.ViewHolder {
		public TextView productNameView;
		public TextView companyStrView;
		public TextView tagView;
		public TextView describeView;
		public LinearLayout iconContainer;

		public NormalViewHolder(@NonNull View itemView) {
			super(itemView);
			productNameView = itemView.findViewById(R.id.item_rank_detail_normal_product_name_tv);
			companyStrView = itemView.findViewById(R.id.item_rank_detail_normal_company_str_tv);
			tagView = itemView.findViewById(R.id.item_rank_detail_normal_tag_tv);
			describeView = itemView.findViewById(R.id.item_rank_detail_normal_describe_tv);
			iconContainer = itemView.findViewById(R.id.item_rank_detail_normal_icon_container_ll);
		}
	}
	/**
	 * Holds only the section title text.
	 */
	public static class TitleViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;

		public TitleViewHolder(@NonNull View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.item_rank_detail_title_tv);
		}
	}
}
