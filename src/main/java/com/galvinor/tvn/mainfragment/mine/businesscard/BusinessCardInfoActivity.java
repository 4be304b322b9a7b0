/*
 * Shows the signed-in user's business card and the linked company's data, fetched from the card
 * API. onCreate binds the views and sets up the grids, then starts three separate requests: the
 * card itself, the share data, and the card-completion check. Each request fills fields on this
 * activity (cardInfo, the share strings, cardCompleted), and later clicks read those fields.
 * bindCardViews draws the card face with masking and placeholders, then builds up to three company
 * grids whose cells open the company page. Sharing goes through ShareDialog2, or through a WEIXIN
 * mini-program card with a snapshot of the page. Editing goes through request code 1102, which
 * reloads the card, and a newly created company is reported back to the caller with result 1103.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.analytics.Analytics;
import app.dialog2.SendCardDialog;
import app.callback2.OnEnterExitListener;
import app.imageviewer.PhotoViewImageLoader;
import app.share.ShareDialog2;
import app.share.ShareActionListener;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseInfoGridAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.BusinessCardInfo;
import com.galvinor.tvn.bean.CardCompanyInfoBean;
import com.galvinor.tvn.bean.CardGridBean;
import com.galvinor.tvn.bean.CardShareInfoEntity;
import com.galvinor.tvn.bean.CheckCardComplete;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MineQrcodeActivity;
import com.galvinor.tvn.widget.DepartmentJobTitleTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;

public class BusinessCardInfoActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects all views below, so nothing may touch them before that
     * call. The card-face text colours and icons are reset on every bindCardViews run according to
     * the account type.
     */
    @BindView(R.id.layout_business_card_name_tv)
    public TextView mCardNameTv;
    @BindView(R.id.layout_business_card_department_DepartmentJobTitleTextView)
    public DepartmentJobTitleTextView mCardDepartmentJobTitleTv;
    @BindView(R.id.layout_business_card_enterprise_name_tv)
    public TextView mCardEnterpriseNameTv;
    @BindView(R.id.layout_business_card_location_tv)
    public TextView mCardAddressTv;
    @BindView(R.id.activity_business_card_phone_tv)
    public TextView mCardPhoneTv;
    @BindView(R.id.layout_business_card_email_tv)
    public TextView mCardEmailTv;
    @BindView(R.id.activity_business_card_info_enterprise_ll)
    public LinearLayout mEnterpriseLl;
    @BindView(R.id.activity_business_card_info_enterprise_name_tv)
    public TextView mEnterpriseNameTv;
    @BindView(R.id.activity_business_card_info_enterprise_product_tv)
    public TextView mEnterpriseProductTv;
    @BindView(R.id.layout_business_card_qrcode_iv)
    public ImageView mQrcodeIv;
    @BindView(R.id.activity_business_card_info_contact_phone_ll)
    public LinearLayout mContactPhoneLl;
    @BindView(R.id.activity_business_card_info_front_card_img_iv)
    public ImageView mFrontCardIv;
    @BindView(R.id.activity_business_card_info_back_card_img_iv)
    public ImageView mBackCardIv;
    @BindView(R.id.activity_business_card_info_enterprise_logo_iv)
    public ImageView mEnterpriseLogoIv;
    @BindView(R.id.activity_business_card_info_icon_container_ll)
    public LinearLayout mIconContainerLl;
    @BindView(R.id.activity_business_card_info_enterprise_customer_tv)
    public TextView mEnterpriseCustomerTv;
    @BindView(R.id.activity_business_card_info_container_ll)
    public LinearLayout mContainerLl;
    @BindView(R.id.activity_business_card_info_check_enterprise_ll)
    public LinearLayout mCheckEnterpriseLl;
    @BindView(R.id.activity_business_card_info_unbind_enterprise_tv)
    public TextView mUnBindEnterpriseTv;
    @BindView(R.id.activity_business_card_info_bind_enterprise_ll)
    public LinearLayout mBindEnterpriseLl;
    @BindView(R.id.activity_business_card_info_scrollview)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_business_card_background_rl)
    public RelativeLayout mCardBackgroundRl;
    @BindView(R.id.layout_business_card_location_iv)
    public ImageView mCardLocationIv;
    @BindView(R.id.layout_business_card_phone_iv)
    public ImageView mCardPhoneIv;
    @BindView(R.id.layout_business_card_email_iv)
    public ImageView mCardEmailIv;
    @BindView(R.id.activity_business_card_share_card_tv)
    public TextView activityBusinessCardShareCardTv;
    @BindView(R.id.activity_business_card_edit_card_tv)
    public TextView activityBusinessCardEditCardTv;
    @BindView(R.id.activity_business_card_info_card_img_ll)
    public LinearLayout mCardImgLl;
    @BindView(R.id.layout_business_card_avatar_iv)
    public ImageView mCardAvatarIv;
    @BindView(R.id.activity_business_card_enterprise_info_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_business_card_enterprise_info_container_ll)
    public LinearLayout mEnterpriseInfoContainerLl;
    @BindView(R.id.activity_business_card_intellectual_recyclerview)
    public RecyclerView mIntellectualRecyclerView;
    @BindView(R.id.activity_business_card_intellectual_container_ll)
    public LinearLayout mIntellectualContainerLl;
    @BindView(R.id.activity_business_card_manage_recyclerview)
    public RecyclerView mManageRecyclerView;
    @BindView(R.id.activity_business_card_manage_container_ll)
    public LinearLayout mManageContainerLl;

    /**
     * Filled by loadCardShareInfo only on a 1001 response with non-null data, so a failed or empty
     * response leaves it as it was (null at first).
     */
    public CardShareInfoEntity.ResponseDataBean shareInfo;

    /**
     * Card returned by loadCardInfo. It is read by bindCardViews, the three grid binders, the
     * enterprise click handler and previewing, and stays null until the first 1001 response
     * arrives.
     */
    public BusinessCardInfo.ResponseDataBean cardInfo;
    /**
     * With a bare %s pattern, String.format returns the phone or email text as given. Whether the
     * plain or the masked value is passed in is decided in bindCardViews.
     */
    public String phoneFormat = "%s";
    public String emailFormat = "%s";
    /**
     * Set by checkCardCompleted. While it is false, which is the start value and the value kept
     * after a failed check, the share button shows the guide dialog instead of the share dialog.
     */
    public boolean cardCompleted;
    /**
     * Set from the isNewCompany extra returned by the edit screen. Once it is true, onBackPressed
     * finishes with result 1103 instead of the default back action.
     */
    public boolean newCompanyCreated;
    public List<CardCompanyInfoBean> companyList = new ArrayList<>();
    public EnterpriseInfoGridAdapter enterpriseAdapter;
    public String departmentJobFormat = "%1$s %2$s";
    /**
     * Company id passed by startForCompany, or -1 when the activity was started through
     * startCardInfo. It is compared with the card's company id when the enterprise row or logo is
     * tapped.
     */
    public int companyId;
    /**
     * The four share fields come from two separate requests. bindCardViews sets shareTitle and
     * loadCardShareInfo sets the other three. Both the share dialog and shareToMiniProgram read
     * whatever they hold at the moment of sharing.
     */
    public String shareUrl;
    public String shareTitle;
    public String avatarUrl;
    public String shareDescription;
    /**
     * Created on the first showShareDialog call and reused after that. It is also passed to
     * EasyPermissions as the receiver of permission results.
     */
    public ShareDialog2 shareDialog;

    /**
     * Start card info.
     *
     * @param context the context
     */
    public static void startCardInfo(Context context) {
        // No companyId extra is added, so init reads the default -1 for this route.
        Intent businessCardInfoIntent = new Intent(context, BusinessCardInfoActivity.class);
        context.startActivity(businessCardInfoIntent);
    }

    /**
     * Start for company.
     *
     * @param context   the context
     * @param companyId the company id
     */
    public static void startForCompany(Context context, int companyId) {
        Intent businessCardInfoIntent = new Intent(context, BusinessCardInfoActivity.class);
        // The key must match the one init reads with getIntExtra, otherwise the id is lost and -1
        // is used.
        businessCardInfoIntent.putExtra("companyId", companyId);
        context.startActivity(businessCardInfoIntent);
    }

    private void loadCardInfo() {
        // Requests the card for the stored user id. On code 1001 the response replaces cardInfo
        // and every card view is redrawn. Any other code shows the server's message as a toast and
        // keeps the old card.
        ApiServiceFactory.getInstance().getCardApi().getCardInfo(UserInfoUtils
                .getUserIdString(), new ResultCallback<BusinessCardInfo>() {
            @Override
            public void onResult(BusinessCardInfo data, Object tag) {
                dismissLoading();
                if (data.getResponseCode() == 1001) {
                    cardInfo = data.getResponseData();
                    bindCardViews();
                } else {
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }


    private void loadCardShareInfo() {
        // parseInt needs the stored user id to be a decimal integer string, otherwise
        // NumberFormatException is thrown before the request is sent.
        ApiServiceFactory.getInstance().getCardApi().getCardShareInfo(Integer.parseInt(UserInfoUtils
                .getUserIdString()), 0, 1, new ResultCallback<CardShareInfoEntity>() {
            @Override
            public void onResult(CardShareInfoEntity data, Object tag) {
                // Each share field is overwritten only when its source value is non-empty, so a
                // response missing a value keeps the earlier one.
                if (data.getResponseCode() == 1001 && data.getResponseData() != null) {
                    shareInfo = data.getResponseData();
                    // The parameter is appended by plain concatenation. For example, a landing URL
                    // ending in ?id=5 becomes ...?id=5&Seinfo=1.
                    if (!TextUtils.isEmpty(shareInfo.getLandingPageUrl()))
                        shareUrl = shareInfo.getLandingPageUrl() + "&Seinfo=1";
                    if (!TextUtils.isEmpty(shareInfo.getCompanyName()) && !TextUtils.isEmpty(shareInfo.getJobTitle())) {
                        // The description joins company and job title with a full-width comma, and
                        // is set only when both are present.
                        shareDescription = shareInfo.getCompanyName() + "，" + shareInfo.getJobTitle();
                    }
                    if (!TextUtils.isEmpty(shareInfo.getHeadImage()))
                        avatarUrl = shareInfo.getHeadImage();
                }
            }

            // Failures are silent, so the share fields keep whatever they held before.
            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * cardImages holds the front path then the back path, or only the one that exists, for
     * previewCardImage. avatarImages holds the head image for the avatar viewer. Both are cleared
     * and refilled on every bind.
     */
    public List<Object> cardImages = new ArrayList<>();
    public List<Object> avatarImages = new ArrayList<>();

    /**
     * Both are kept so that shareToMiniProgram can show the full name for the snapshot and then
     * put the mask back.
     */
    public String displayName;
    public boolean showFullName;

    /**
     * Redraws the whole card and company section from cardInfo and does nothing when no card has
     * been fetched. It runs again after each reload from the edit screen, which is why the lists
     * and the icon row are emptied before they are refilled.
     */
    private void bindCardViews() {
        if (cardInfo == null) return;
        // modify background of card
        if (cardInfo.isIsSeniorAccount() && cardInfo.getCardBackType() == 2) {
            // The VIP background and text colour apply only when the account is senior and the
            // back type is 2. Every other combination, including a senior account with any other
            // back type, uses the ordinary white styling.
            mCardBackgroundRl.setBackgroundResource(R.mipmap.bg_business_card_vip);
            mCardNameTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            mCardDepartmentJobTitleTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            mCardDepartmentJobTitleTv.setTextSize(14);
            mCardEnterpriseNameTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            mCardAddressTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            mCardPhoneTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            mCardEmailTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            mCardLocationIv.setImageResource(R.mipmap.card_icon_adr_v);
            mCardPhoneIv.setImageResource(R.mipmap.card_icon_tel_v);
            mCardEmailIv.setImageResource(R.mipmap.card_icon_email_v);
        } else {
            mCardBackgroundRl.setBackgroundResource(R.mipmap.bg_business_card_ordinary);
            mCardNameTv.setTextColor(getResources().getColor(R.color.white));
            mCardDepartmentJobTitleTv.setTextColor(getResources().getColor(R.color.white));
            mCardDepartmentJobTitleTv.setTextSize(14);
            mCardEnterpriseNameTv.setTextColor(getResources().getColor(R.color.white));
            mCardAddressTv.setTextColor(getResources().getColor(R.color.white));
            mCardPhoneTv.setTextColor(getResources().getColor(R.color.white));
            mCardEmailTv.setTextColor(getResources().getColor(R.color.white));
            mCardLocationIv.setImageResource(R.mipmap.card_icon_adr);
            mCardPhoneIv.setImageResource(R.mipmap.card_icon_tel);
            mCardEmailIv.setImageResource(R.mipmap.card_icon_email);
        }

        // Cleared first so that a reload does not add the same head image twice.
        avatarImages.clear();
        ImageLoadUtils.loadHead(this, cardInfo.getHeadImage(), mCardAvatarIv);
        if (!isEmpty(cardInfo.getHeadImage())) {
            avatarImages.add(cardInfo.getHeadImage());
        }
        // Name
        displayName = cardInfo.getFullName();
        showFullName = cardInfo.isIsShowFullName();
        // The full name wins, and the nickname is used only when the full name is empty.
        if (isEmpty(displayName)) {
            displayName = cardInfo.getNickName();
        }
        shareTitle = String.format("我是%s，邀请您与我交换名片", displayName);
        if (showFullName) {
            if (!isEmpty(displayName)) {
                mCardNameTv.setText(displayName);
            }
        } else {
            if (!isEmpty(displayName)) {
                // The mask keeps only the first character and adds two asterisks, so "Abc" shows
                // as "A**". The empty check above keeps substring from failing on a blank name.
                mCardNameTv.setText(displayName.substring(0, 1) + "**");
            }
        }

        // Department/Job
        String department = cardInfo.getDepartment();
        String jobTitle = cardInfo.getJobTitle();
        if (isEmpty(jobTitle)) {
            // A missing job title is replaced by placeholder text. The department is passed as it
            // is, even when empty.
            jobTitle = "职位未填写";
        }
        String[] myCard = new String[2];
        myCard[0] = department;
        myCard[1] = jobTitle;

        // The two-element array, department first, goes to the custom view's array setter.
        mCardDepartmentJobTitleTv.setText(myCard);

        // enterprise name
        if (isEmpty(cardInfo.getCompanyName())) {
            mCardEnterpriseNameTv.setText("公司信息未填写");
        } else {
            // The company name is trimmed before display. The address below is not trimmed.
            mCardEnterpriseNameTv.setText(cardInfo.getCompanyName().trim());
        }

        // address
        if (isEmpty(cardInfo.getCompanyAddress())) {
            mCardAddressTv.setText("地址信息未填写");
        } else {
            mCardAddressTv.setText(cardInfo.getCompanyAddress());
        }

        // phone
        if (isEmpty(cardInfo.getMobile())) {
            // There are three cases: an empty number shows a placeholder, isShowMobile shows the
            // number as it is, and otherwise maskPhone hides the middle digits.
            mCardPhoneTv.setText("手机信息未填写");
        } else if (cardInfo.isIsShowMobile()) {
            mCardPhoneTv.setText(String.format(phoneFormat, cardInfo.getMobile()));
        } else {
            mCardPhoneTv.setText(String.format(phoneFormat, maskPhone(cardInfo.getMobile())));
        }

        // email
        if (isEmpty(cardInfo.getEmail())) {
            // Same three cases as the phone: a placeholder when empty, plain text when isShowEmail
            // is true, and maskEmail otherwise.
            mCardEmailTv.setText("邮箱信息未填写");
        } else if (cardInfo.isIsShowEmail()) {
            mCardEmailTv.setText(String.format(emailFormat, cardInfo.getEmail()));
        } else {
            mCardEmailTv.setText(String.format(emailFormat, maskEmail(cardInfo.getEmail())));
        }

        // card images
        cardImages.clear();
        // If both images are empty, the whole image row is hidden. If only one exists, it goes in
        // the front slot and the back slot becomes INVISIBLE, so the row keeps its layout. If both
        // exist, they fill both slots. cardImages receives the same paths in the same order, and
        // previewCardImage depends on that order.
        if (isEmpty(cardInfo.getCardImg()) && isEmpty(cardInfo.getCardImgBack())) {
            mCardImgLl.setVisibility(View.GONE);
        } else {
            mCardImgLl.setVisibility(View.VISIBLE);

            if (isEmpty(cardInfo.getCardImg()) || isEmpty(cardInfo.getCardImgBack())) {
                mFrontCardIv.setVisibility(View.VISIBLE);
                mBackCardIv.setVisibility(View.INVISIBLE);

                // The front slot shows the front image if it exists, otherwise the back image,
                // drawn with 4dp rounded corners.
                ImageLoadUtils.loadRounded(this, !isEmpty(cardInfo.getCardImg()) ? cardInfo.getCardImg()
                        : cardInfo.getCardImgBack(), mFrontCardIv, DensityUtil.dp(this, 4));
                cardImages.add(!isEmpty(cardInfo.getCardImg()) ? cardInfo.getCardImg() : cardInfo.getCardImgBack());
            } else {
                mFrontCardIv.setVisibility(View.VISIBLE);
                mBackCardIv.setVisibility(View.VISIBLE);

                ImageLoadUtils.loadRounded(this, cardInfo.getCardImg(), mFrontCardIv, DensityUtil.dp(this, 4));
                ImageLoadUtils.loadRounded(this, cardInfo.getCardImgBack(), mBackCardIv, DensityUtil.dp(this, 4));
                cardImages.add(cardInfo.getCardImg());
                cardImages.add(cardInfo.getCardImgBack());
            }
        }

        // Company Info
        if (cardInfo.getCompanyState() == 1) {
            // 已有企业信息，展示
            mBindEnterpriseLl.setVisibility(View.VISIBLE);
            // State 1 shows the bound-company block and hides the other two. States 0 and 2 show
            // only the check block. State 3 shows only the not-listed text. Any other value leaves
            // all three views as they were.
            mCheckEnterpriseLl.setVisibility(View.GONE);
            mUnBindEnterpriseTv.setVisibility(View.GONE);

            // The logo is drawn with 4dp rounded corners on all sides. The default company icon is
            // shown while it loads and when loading fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp(this, 4),
                            0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.mipmap.ic_company_default)
                    .error(R.mipmap.ic_company_default);
            ImageLoadUtils.loadWithOptions(this, cardInfo.getLogoImagePath(), mEnterpriseLogoIv, options);

            // icons
            mIconContainerLl.removeAllViews();
            // The row was emptied just above so repeated binds do not stack icons. Each icon is a
            // 14dp square; the first has a 6dp left margin and the rest have 3dp.
            if (cardInfo.getStatusTypeIcon() != null && !cardInfo.getStatusTypeIcon().isEmpty()) {
                for (int i = 0; i < cardInfo.getStatusTypeIcon().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp(this, 14), DensityUtil.dp(this, 14));
                    layoutParams.leftMargin = DensityUtil.dp(this, i == 0 ? 6 : 3);
                    imageView.setLayoutParams(layoutParams);
                    // Each list entry is taken as a String, so a non-String entry in
                    // getStatusTypeIcon throws ClassCastException here.
                    Glide.with(this).load(cardInfo.getStatusTypeIcon().get(i)).into(imageView);
                    mIconContainerLl.addView(imageView);
                }
            }

            // A null company name is shown as empty text here.
            mEnterpriseNameTv.setText(cardInfo.getCompanyName() == null ? "" : cardInfo.getCompanyName());
            // The product and customer lines are written only when non-empty, so an empty value
            // leaves the view's current text in place.
            if (!isEmpty(cardInfo.getMainProduct())) {
                mEnterpriseProductTv.setText("主营产品：" + cardInfo.getMainProduct());
            }
            if (!isEmpty(cardInfo.getMainTypicClient())) {
                mEnterpriseCustomerTv.setText("配套客户：" + cardInfo.getMainTypicClient());
            }
            // Each of the three grid sections decides its own visibility from the counts in
            // cardInfo.
            bindEnterpriseInfo();
            bindIntellectualProperty();
            bindManagement();
        } else if (cardInfo.getCompanyState() == 0 || cardInfo.getCompanyState() == 2) {
            mBindEnterpriseLl.setVisibility(View.GONE);
            mCheckEnterpriseLl.setVisibility(View.VISIBLE);
            mUnBindEnterpriseTv.setVisibility(View.GONE);
        } else if (cardInfo.getCompanyState() == 3) {
            // 填写的企业不存在
            mBindEnterpriseLl.setVisibility(View.GONE);
            mCheckEnterpriseLl.setVisibility(View.GONE);
            mUnBindEnterpriseTv.setVisibility(View.VISIBLE);
            // The raw company name is formatted into the message here, without the trim used on
            // the card face.
            mUnBindEnterpriseTv.setText(String.format("您填写的公司 [%s] 暂未收录", cardInfo.getCompanyName()));
        }
    }

    private void init() {
        // The value is -1 when the activity was started without a companyId extra.
        companyId = getIntent().getIntExtra("companyId", -1);
        // All three grids use four columns and a TopOffsetDecoration. RecyclerView adds up the
        // offsets of every decoration, so calling init a second time would double the top spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new TopOffsetDecoration(this));
        GridLayoutManager layoutManagerIntellectual = new GridLayoutManager(this, 4);
        mIntellectualRecyclerView.setLayoutManager(layoutManagerIntellectual);
        mIntellectualRecyclerView.addItemDecoration(new TopOffsetDecoration(this));
        GridLayoutManager layoutManagerManage = new GridLayoutManager(this, 4);
        mManageRecyclerView.setLayoutManager(layoutManagerManage);
        mManageRecyclerView.addItemDecoration(new TopOffsetDecoration(this));
    }

    /**
     * Share to mini program.
     */
    private void shareToMiniProgram() {
        // The name is shown in full for a moment so that the snapshot used as the thumbnail shows
        // the full name. The mask is restored after share() returns.
        if (!showFullName) {
            mCardNameTv.setText(displayName);
        }
        // The scroll view's drawing cache supplies the bitmap used as the mini-program cover
        // image.
        mNestedScrollView.setDrawingCacheEnabled(true);
        mNestedScrollView.buildDrawingCache();
        mNestedScrollView.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = mNestedScrollView.getDrawingCache(true);
        UMMin umMin = new UMMin(shareUrl);
        umMin.setThumb(new UMImage(this, bitmap));// 小程序消息封面图片
        umMin.setTitle(shareTitle);// 小程序消息title
        umMin.setDescription(shareDescription);// 小程序消息描述
        // The mini-program page path carries the current user id as shareUserId, so the shared
        // page opens this user's card.
        umMin.setPath("/pages_card/card/othersCard?from=share&isShowAllInfo=1&shareUserId=" + UserInfoUtils.getUserIdString());// 小程序页面路径
        umMin.setUserName(getString(R.string.mini_program_id)); // 小程序原始id
        // Only errors and cancels are logged; a successful share does nothing here.
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.info("分享名片到小程序error----->" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Logger.info("分享名片到小程序onCancel----->");
            }
        }).share();
        if (!showFullName) {
            mCardNameTv.setText(displayName.substring(0, 1) + "**");
        }
    }

    /**
     * Builds the enterprise grid in a fixed order, giving a cell only to entries that have
     * content. Count-based entries carry their count and true, while flag-based entries pass 0 and
     * false.
     */
    private void bindEnterpriseInfo() {
        // 主营产品，配套客户，企业设备，企业荣誉，体系认证，工商信息，业务信息，生产基地
        if (isEmpty(cardInfo.getMainProduct()) && isEmpty(cardInfo.getMainTypicClient()) && cardInfo.getEquipmentCount() == 0
                && cardInfo.getHonorCount() == 0 && cardInfo.getCertificateCount() == 0 && cardInfo.getIsExistBusiness() == 0
                && cardInfo.getIsExistService() == 0 && cardInfo.getProductionCount() == 0) {
            mEnterpriseInfoContainerLl.setVisibility(View.GONE);
            return;
        } else {
            mEnterpriseInfoContainerLl.setVisibility(View.VISIBLE);
        }

        List<CardGridBean> cards = new ArrayList<>();

        if (!isEmpty(cardInfo.getMainProduct())) {
            CardGridBean card = new CardGridBean("主营产品", R.mipmap.ic_card_product,
                    R.mipmap.ic_card_product_empty, 0, false, true);
            cards.add(card);
        }
        if (!isEmpty(cardInfo.getMainTypicClient())) {
            CardGridBean card = new CardGridBean("配套客户", R.mipmap.ic_card_client,
                    R.mipmap.ic_card_client_empty, 0, false, true);
            cards.add(card);
        }
        if (cardInfo.getEquipmentCount() != 0) {
            CardGridBean card = new CardGridBean("企业设备", R.mipmap.ic_card_eq,
                    R.mipmap.ic_card_eq_empty, cardInfo.getEquipmentCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getHonorCount() != 0) {
            CardGridBean card = new CardGridBean("企业荣誉", R.mipmap.ic_card_honor,
                    R.mipmap.ic_card_honor_empty, cardInfo.getHonorCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getIsExistGrade() != 0) {
            CardGridBean card = new CardGridBean("合作评价", R.mipmap.company_icon_com_coo,
                    R.mipmap.company_icon_com_coo, 0, false, true);
            cards.add(card);
        }
        if (cardInfo.getCertificateCount() != 0) {
            CardGridBean card = new CardGridBean("体系认证", R.mipmap.company_icon_com_cer,
                    R.mipmap.company_icon_com_cer_none, cardInfo.getCertificateCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getIsExistBusiness() != 0) {
            CardGridBean card = new CardGridBean("工商信息", R.mipmap.company_icon_com_ind,
                    R.mipmap.company_icon_com_ind_none, 0, false, true);
            cards.add(card);
        }
        if (cardInfo.getIsExistService() != 0) {
            CardGridBean card = new CardGridBean("业务信息", R.mipmap.company_icon_com_bunis,
                    R.mipmap.company_icon_com_bunis_none, 0, false, true);
            cards.add(card);
        }
        if (cardInfo.getProductionCount() != 0) {
            CardGridBean card = new CardGridBean("生产基地", R.mipmap.company_icon_com_map,
                    R.mipmap.company_icon_com_map_none, cardInfo.getProductionCount(), true, true);
            cards.add(card);
        }
        CardGridAdapter itemAdapter = new CardGridAdapter(cards);
        mRecyclerView.setAdapter(itemAdapter);
        // The tapped position indexes back into cards, so each cell opens the company page on the
        // category named by that cell.
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnterpriseIndexActivity.launchCompanyWithCategory(BusinessCardInfoActivity.this, cardInfo.getCompanyId(), cards
                        .get(position).name);
            }
        });
    }

    /**
     * Follows the same pattern as bindEnterpriseInfo for five intellectual-property counts. The
     * section is hidden when all five are zero.
     */
    private void bindIntellectualProperty() {
        // 专利，软件著作权，证书信息，商标，网站
        if (cardInfo.getPatentCount() == 0 && cardInfo.getSoftwareCopyrightCount() == 0 && cardInfo.getCertificateInfoCount() == 0
                && cardInfo.getTrademarkCount() == 0 && cardInfo.getSiteCount() == 0) {
            mIntellectualContainerLl.setVisibility(View.GONE);
            return;
        } else {
            mIntellectualContainerLl.setVisibility(View.VISIBLE);
        }

        List<CardGridBean> cards = new ArrayList<>();

        if (cardInfo.getPatentCount() != 0) {
            CardGridBean card = new CardGridBean("专利信息", R.mipmap.ic_card_patent,
                    R.mipmap.ic_card_patent_empty, cardInfo.getPatentCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getSoftwareCopyrightCount() != 0) {
            CardGridBean card = new CardGridBean("软件著作权", R.mipmap.company_icon_kon_c,
                    R.mipmap.company_icon_kon_c_none, cardInfo.getSoftwareCopyrightCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getCertificateInfoCount() != 0) {
            CardGridBean card = new CardGridBean("证书信息", R.mipmap.company_icon_kon_honor,
                    R.mipmap.company_icon_kon_honor_none, cardInfo.getCertificateInfoCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getTrademarkCount() != 0) {
            CardGridBean card = new CardGridBean("商标信息", R.mipmap.company_icon_kon_r,
                    R.mipmap.company_icon_kon_r_none, cardInfo.getTrademarkCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getSiteCount() != 0) {
            CardGridBean card = new CardGridBean("网站信息", R.mipmap.company_icon_kon_web,
                    R.mipmap.company_icon_kon_web_none, cardInfo.getSiteCount(), true, true);
            cards.add(card);
        }

        CardGridAdapter itemAdapter = new CardGridAdapter(cards);
        mIntellectualRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every cell opens the same intellectual-property category, whatever its position.
                EnterpriseIndexActivity.launchCompanyWithCategory(BusinessCardInfoActivity.this, cardInfo.getCompanyId(), "知识产权");
            }
        });
    }

    /**
     * Follows the same pattern for five business-status counts, in a fixed order, and hides the
     * section when all five are zero.
     */
    private void bindManagement() {
        // 行政许可-工商局，行政许可-信用中国，融资信息，招投标信息，进出口信用
        if (cardInfo.getPermission_ICBCCount() == 0 && cardInfo.getPermission_CCECSCount() == 0 && cardInfo.getFinancingCount() == 0
                && cardInfo.getBiddingCount() == 0 && cardInfo.getTradingInfoCount() == 0) {
            mManageContainerLl.setVisibility(View.GONE);
            return;
        } else {
            mManageContainerLl.setVisibility(View.VISIBLE);
        }

        List<CardGridBean> cards = new ArrayList<>();

        if (cardInfo.getPermission_ICBCCount() != 0) {
            CardGridBean card = new CardGridBean("行政许可工商局", R.mipmap.company_icon_manage_license,
                    R.mipmap.company_icon_manage_license_none, cardInfo.getPermission_ICBCCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getPermission_CCECSCount() != 0) {
            CardGridBean card = new CardGridBean("行政许可信用中国", R.mipmap.company_icon_manage_license_2,
                    R.mipmap.company_icon_manage_license_none_1, cardInfo.getPermission_CCECSCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getFinancingCount() != 0) {
            CardGridBean card = new CardGridBean("融资信息", R.mipmap.company_icon_manage_lcompany_icon_manage_license,
                    R.mipmap.company_icon_manage_l_none, cardInfo.getFinancingCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getBiddingCount() != 0) {
            CardGridBean card = new CardGridBean("招投标信息", R.mipmap.company_icon_manage_tender,
                    R.mipmap.company_icon_manage_tender_none, cardInfo.getBiddingCount(), true, true);
            cards.add(card);
        }
        if (cardInfo.getTradingInfoCount() != 0) {
            CardGridBean card = new CardGridBean("进出口信用", R.mipmap.company_icon_manage_exp,
                    R.mipmap.company_icon_manage_exp_none, cardInfo.getTradingInfoCount(), true, true);
            cards.add(card);
        }

        CardGridAdapter itemAdapter = new CardGridAdapter(cards);
        mManageRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every cell opens one fixed business-status category, whatever its position.
                EnterpriseIndexActivity.launchCompanyWithCategory(BusinessCardInfoActivity.this, cardInfo.getCompanyId(), "经营状况");
            }
        });
    }

    /**
     * Puts a 20dp gap above every item, converted with the stored context, and leaves the other
     * sides of outRect unchanged.
     */
    public static class TopOffsetDecoration extends RecyclerView.ItemDecoration {

        public Context context;


        public TopOffsetDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = DensityUtil.dp(context, 20);
        }
    }

    private void showShareDialog() {
        // The dialog is built once with the share values known at that moment. updateShareData
        // below pushes the current values on every show, because the share requests may finish
        // after the first build.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(BusinessCardInfoActivity.this, shareTitle, shareDescription,
                    shareUrl, avatarUrl);
            shareDialog.setStatIds("CardDetail", UserInfoUtils.getUserIdString());
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA platform) {
                    // A read log is sent for every platform choice before sharing. Copy link does
                    // not send one.
                    logCardRead();
                    // WEIXIN uses the mini-program card with the page snapshot, and every other
                    // platform goes through the dialog's own share.
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        shareToMiniProgram();
                    } else {
                        shareDialog.shareToPlatform(platform);

                    }
                }

                @Override
                public void onCopyLink() {
                    shareDialog.copyLink();
                }
            });
        }
        shareDialog.updateShareData(shareTitle, shareDescription, shareUrl, avatarUrl);

        shareDialog.show();
    }

    private void logCardRead() {
        // Both user-id arguments parse the same stored id, which must be numeric. The result and
        // any error are ignored.
        ApiServiceFactory.getInstance().getCardApi().addCardReadLog(true, Integer.parseInt(UserInfoUtils
                .getUserIdString()), Integer.parseInt(UserInfoUtils
                .getUserIdString()), -1, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson data, Object tag) {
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
     * 检查名片是否已经完善
     */
    private void checkCardCompleted() {
        // Only a 1001 response updates cardCompleted; failures and other codes keep the previous
        // value.
        ApiServiceFactory.getInstance().getCardApi().checkCardComplete(UserInfoUtils.getUserIdString(), new ResultCallback<CheckCardComplete>() {
            @Override
            public void onResult(CheckCardComplete data, Object tag) {
                if (data.getResponseCode() == 1001) {
                    cardCompleted = data.getResponseData().isIsCardCompleted();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card_info);
        // Binding has to come before init and the loads, because they use the injected views.
        ButterKnife.bind(this);

        setRightImageVisible(true);
        setRightImageResource(R.mipmap.ic_title_option);
        setTitleText("我的名片");
        // The three requests run independently. The card is drawn when its response arrives, while
        // the share data and the completion state fill in through their own callbacks.
        init();
        loadCardInfo();
        loadCardShareInfo();
        checkCardCompleted();
        // This replaces the icon set through setRightImageResource above; the last call wins.
        rightImage.setImageResource(R.mipmap.icon_share_new);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 is the request code for both routes into BusinessCardEditActivity. Only a matching
        // 1102 result triggers the reload, and then data must carry the isNewCompany extra.
        if (requestCode == 1102 && resultCode == 1102) {
            newCompanyCreated = data.getBooleanExtra("isNewCompany", false);
            loadCardInfo();
            checkCardCompleted();
        }
        // Every result is passed on, including 1102, so the share SDK can finish its own
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Returns a 1103 result with isNewCompany set to true so the caller can react. Without a
        // new company, the normal back handling runs.
        if (newCompanyCreated) {
            // 如果创建了新的公司
            Intent intent = new Intent();
            intent.putExtra("isNewCompany", true);
            setResult(1103, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions with shareDialog as the receiver of the granted
        // or denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);

    }

    @OnClick({R.id.activity_business_card_edit_card_tv, R.id.activity_business_card_share_card_tv, R.id.layout_business_card_qrcode_iv,
            R.id.activity_business_card_info_contact_phone_ll, R.id.activity_business_card_info_back_card_img_iv,
            R.id.activity_business_card_info_front_card_img_iv, R.id.activity_business_card_info_enterprise_logo_iv, R.id
            .activity_base_right_iv, R.id.layout_business_card_avatar_iv, R.id.activity_business_card_info_enterprise_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_business_card_edit_card_tv:
                // 名片编辑
                Intent intent = new Intent(this, BusinessCardEditActivity.class);
                startActivityForResult(intent, 1102);
                break;

            case R.id.activity_business_card_info_enterprise_ll:
            case R.id.activity_business_card_info_enterprise_logo_iv:

                // Fast double taps are ignored, and only this branch is throttled this way.
                if (ClickUtils.isFastDoubleClick()) return;
                // When the screen was opened for the card's own company, the back action is used
                // instead of opening another EnterpriseIndexActivity for the same company.
                if (cardInfo.getCompanyId() == companyId) {
                    onBackPressed();
                } else {
                    // 跳转到公司详情
                    Intent toEnterpriseDetailIntent = new Intent(this, EnterpriseIndexActivity.class);
                    toEnterpriseDetailIntent.putExtra("companyId", cardInfo.getCompanyId());
                    startActivity(toEnterpriseDetailIntent);
                }
                break;

            case R.id.layout_business_card_qrcode_iv:
                // 我的二维码
                MineQrcodeActivity.start(this);
                break;
            case R.id.activity_base_right_iv:
            case R.id.activity_business_card_share_card_tv:
                // The analytics event is logged on every tap, whether or not the card is complete.
                Analytics.onEvent(this, "card_share");
                if (cardCompleted) {
                    showShareDialog();
                } else {
                    // For an incomplete card, enter only dismisses the guide. Exit opens the edit
                    // screen with request code 1102, which onActivityResult handles.
                    SendCardDialog guideDialog = new SendCardDialog(this);
                    guideDialog.setListener(new OnEnterExitListener() {
                        @Override
                        public void onEnterAction() {
                            guideDialog.dismiss();
                        }

                        @Override
                        public void onExitAction() {
                            Intent toCardEdit = new Intent();
                            toCardEdit.setClass(BusinessCardInfoActivity.this, BusinessCardEditActivity.class);
                            startActivityForResult(toCardEdit, 1102);
                        }
                    });
                    guideDialog.show();
                }

                break;
            case R.id.activity_business_card_info_contact_phone_ll:
                // Opens the dialer with the customer-service number filled in; ACTION_DIAL does
                // not place the call itself.
                Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone)));
                startActivity(intentCall);
                break;
            case R.id.activity_business_card_info_front_card_img_iv:
                // Indexes 0 and 1 match the order of cardImages when both images exist.
                previewCardImage(0, mFrontCardIv);
                break;
            case R.id.activity_business_card_info_back_card_img_iv:
                previewCardImage(1, mBackCardIv);
                break;
            // The avatar viewer has no source view for its opening animation and shows
            // avatarImages, which is empty when the card has no head image.
            case R.id.layout_business_card_avatar_iv:
                // 预览头像
                new XPopup.Builder(this)
                        .asImageViewer(null, 0, avatarImages, null, new PhotoViewImageLoader())
                        .isShowSaveButton(false)
                        .isInfinite(true)
                        .show();
                break;
        }
    }

    /**
     * With two images, the viewer opens at the tapped index, anchored to that view. With one
     * image, it always opens at index 0, anchored to the front view, because bindCardViews put
     * that image there. With an empty list nothing happens.
     */
    private void previewCardImage(int position, ImageView imageView) {
        if (cardImages.isEmpty()) return;
        int size = cardImages.size();
        if (size == 2) {
            // 预览名片照片
            new XPopup.Builder(this)
                    .asImageViewer(imageView, position, cardImages, null, new PhotoViewImageLoader())
                    .isShowSaveButton(false)
                    .isInfinite(true)
                    .show();
        } else if (size == 1) {
            new XPopup.Builder(this)
                    .asImageViewer(mFrontCardIv, 0, cardImages, null, new PhotoViewImageLoader())
                    .isShowSaveButton(false)
                    .isInfinite(true)
                    .show();
        }

    }

    /**
     * Keeps the first three characters, turns the next four into asterisks and keeps the four
     * after them. For example, 12345678901 becomes 123****8901. Values shorter than 11 characters
     * do not match the pattern and come back unchanged.
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return "";
        return phone.replaceAll("(.{3}).{4}(.{4})", "$1****$2");
    }

    /**
     * Removes all spaces, then keeps the first character, replaces the next one to four characters
     * with four asterisks and keeps the rest. For example, abcdefg becomes a****fg. A
     * one-character value does not match and is returned as it is.
     */
    private String maskEmail(String email) {
        if (TextUtils.isEmpty(email))
            return "";
        email = email.trim().replace(" ", "");
        return email.replaceAll("(.).{1,4}(.*)", "$1****$2");
    }
}
