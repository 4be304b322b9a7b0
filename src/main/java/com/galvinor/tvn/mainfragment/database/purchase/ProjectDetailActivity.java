/*
 * Loads one purchase project by the ID passed in the intent, shows its fields and attachments, and
 * offers actions that depend on the project status and the viewer. loadDetail fetches the detail
 * and stores purchaseInfo and the share data, then calls bindDetail. bindDetail fills or hides
 * each row, rebuilds the attachment grid and detailMap, and calls updateActionButtons.
 * updateActionButtons picks the two bottom buttons and writes actionState, which onClick later
 * reads to choose the action. Enrolment goes through checkEnrollPermission and
 * ConfirmProjectInfoDialog, with company changes and picked photos coming back through
 * onActivityResult. The detail is fetched again in onResume, so every bind step must tolerate
 * running many times.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.AnnexAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AnnexBean;
import com.galvinor.tvn.bean.CompanyInfoBySearchEntity;
import com.galvinor.tvn.bean.EnrollPermissionEntity;
import com.galvinor.tvn.bean.MapIntent;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.PurchaseProjectDetailEntity;
import com.galvinor.tvn.bean.UploadFileEntity;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.dialog.ConfirmProjectInfoDialog;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.ImprovePersonInfoActivity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardEditActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.EnterpriseSelectActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.poster.ProjectPosterActivity;
import com.galvinor.tvn.widget.StatusView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import app.callback2.OnBeginEndListener;
import app.callback2.OnEnterExitListener;
import app.callback2.OnItemPositionListener;
import app.callback2.OnSimpleListener;
import app.callback2.OnVoidListener;
import app.dialog2.ApplyLimitDialog;
import app.dialog2.CommonAlertDialog;
import app.dialog2.SendCardDialog;
import app.dialog2.PhotoSelectDialog;
import app.imageviewer.ImageEngineProvider;
import app.imageviewer.PhotoViewImageLoader;
import app.net.ApiServiceFactory;
import app.share.ShareActionListener;
import app.share.ShareDialog2;
import app.widget.VerticalImageSpan;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import com.lxj.xpopup.XPopup;

/**
 * Listens for clicks on the title-bar share icon and the two bottom action buttons, and receives
 * EasyPermissions results for the storage permission used by the photo picker.
 */
public class ProjectDetailActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Bound once in initView. bindDetail sets their text, or hides their row when the matching
     * field is empty.
     */
    public TextView projectTitleText, updateTimeText, autoTypeText, materialText,
            sizeWeightText, purchaseNumText, otherDescribeText, certificationText, locationText, otherRequireText,
            validityText, validityText2, updateTimeText2, projectRequireText, supplierSpecialDescText, leftActionButton,
            rightActionButton, refuseReasonText, produceEngineerText, purchaseAmountText, saleYearText,
            supplierRequireText;
    public ImageView titleIcon;
    /**
     * bindDetail sets these row containers to GONE when their field is empty and never sets them
     * back to VISIBLE. A row hidden by one load therefore stays hidden on later reloads, even if
     * the field gains a value.
     */
    public LinearLayout supplierCompleteLayout, autoTypeLayout, materialLayout, sizeWeightLayout,
            purchaseNumLayout, certificateLayout, locationLayout, produceEngineerLayout,
            stepViewLayout, purchaseAmountLayout, saleYearLayout,
            newValidityLayout;
    public RelativeLayout otherDescribeLayout, annexFileLayout, otherRequireLayout;
    public View horizontalLine, actionDivider;
    /**
     * Replaced with the picker result in onActivityResult. Only the first entry is used.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public StatusView statusView;
    public ScrollView detailScrollView;
    public AnnexAdapter annexAdapter;
    /**
     * Holds the URLs of image attachments only, in the same order as the image entries in
     * annexBeans. Because of this, an image cell's adapter position is also its index here when
     * the image viewer opens.
     */
    public List<Object> annexUrls = new ArrayList<>();
    public RecyclerView annexRecyclerView;

    public String productName, enterpriseName;
    public PhotoSelectDialog photoChooserDialog;
    /**
     * purchaseId and companyId come from the intent and default to 0 when absent; loadDetail later
     * replaces companyId with the server value. actionState holds the code written by
     * updateActionButtons: 1 terminate/share, 2 re-edit, 3 enrol, 4 to 6 buyer card plus phone
     * state, 7 post a project.
     */
    public int purchaseId, actionState, authLevel, companyId;
    /**
     * Null until the first successful loadDetail. updateActionButtons, callSupplier and the
     * left-button card action dereference it without a null check, so they must run only after a
     * load.
     */
    public PurchaseProjectDetailEntity.ResponseDataBean.PurchaseInfoEntityBean purchaseInfo;//详情

    /**
     * isUrgent is true when the project type is 3, the same type that gets the urgent icon in the
     * title, and it is passed to the poster screen. supplierInfoHidden is true only when all four
     * supplier requirement fields are empty.
     */
    public boolean isUrgent, supplierInfoHidden;
    public ConfirmProjectInfoDialog confirmDialog;

    public CommonAlertDialog terminateDialog;
    public EnterpriseBottomDialog enterpriseDialog;

    /**
     * Title and description are built at the end of bindDetail, and link and image path come from
     * the detail response. All four are pushed into the share dialog each time it is shown.
     */
    public String shareTitle, shareDescription, shareLink, shareImagePath;
    public ShareDialog2 shareHelper;
    public boolean shareVisible = true;
    /**
     * selectedImagePath is the path of the photo picked for upload. firstImageUrl is the first
     * image attachment URL; it is filled only while empty and never cleared, so it keeps the first
     * value seen across reloads. companyName is the buyer company name used for the poster.
     */
    public String selectedImagePath, firstImageUrl, companyName;
    /**
     * Set by uploadPhoto when the upload response carries data; nothing else in this class reads
     * it.
     */
    private String uploadedFileId;
    /**
     * Code for the storage permission request. Because it is final and has a constant initializer,
     * it is a compile-time constant and can serve as a case label in the permission callbacks.
     */
    public final int requestCode = 200;
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Insertion-ordered, so the poster screen receives the project fields in the order bindDetail
     * adds them, which matches their order on screen. It is cleared and rebuilt on every bind.
     */
    public LinkedHashMap<String, String> detailMap = new LinkedHashMap<>();

    public List<AnnexBean> annexBeans = new ArrayList<>();
    /**
     * Filled by loadCompanyInfo from the supplier search. Only the first result is copied into
     * companyInfo, with each null field turned into an empty string.
     */
    public List<CompanyInfoBySearchEntity.ResponseDataBean> companyInfoList = new ArrayList<>();
    public CompanyInfoBySearchEntity.ResponseDataBean companyInfo = new CompanyInfoBySearchEntity.ResponseDataBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extras must be read before initView, because initView hands purchaseId and
        // companyId to the confirm dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        setTitleText("项目详情");
        rightImage.setImageResource(R.mipmap.icon_share_new);
        purchaseId = getIntent().getIntExtra("purchaseId", 0);
        companyId = getIntent().getIntExtra("companyId", 0);
        initView();
        // onResume runs right after onCreate and also calls loadDetail, so opening the screen
        // sends two detail requests.
        loadDetail();
        overridePendingTransition(R.anim.right_to_left_in, R.anim.login_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every return to the screen shows status changes made elsewhere, such as
        // after editing, logging in or terminating the project.
        loadDetail();
    }

    @Override
    public void onBackPressed() {
        // Runs the slide-out animation after the activity starts finishing.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.left_to_right_out);
    }

    /**
     * Binds every view, builds the attachment grid, wires the click listeners, and creates the
     * confirm dialog once.
     */
    private void initView() {
        projectTitleText = findViewById(R.id.tv_project_title);
        updateTimeText = findViewById(R.id.tv_update_time);
        autoTypeText = findViewById(R.id.tv_auto_type);
        materialText = findViewById(R.id.tv_material);
        sizeWeightText = findViewById(R.id.tv_size_weight);
        purchaseNumText = findViewById(R.id.tv_purchase_num);
        otherDescribeText = findViewById(R.id.tv_other_describe);
        certificationText = findViewById(R.id.tv_certification);
        locationText = findViewById(R.id.tv_location);
        otherRequireText = findViewById(R.id.tv_other_require);
        validityText = findViewById(R.id.tv_validity);
        newValidityLayout = findViewById(R.id.ll_new_validity_time);
        validityText2 = findViewById(R.id.tv_validity_2);
        updateTimeText2 = findViewById(R.id.tv_update_time_2);
        projectRequireText = findViewById(R.id.tv_project_require);
        autoTypeLayout = findViewById(R.id.ll_auto_type);
        materialLayout = findViewById(R.id.ll_material);
        sizeWeightLayout = findViewById(R.id.ll_weight_size);
        purchaseNumLayout = findViewById(R.id.ll_purchase_num);
        otherDescribeLayout = findViewById(R.id.rl_other_describe);
        annexFileLayout = findViewById(R.id.rl_annex_file);
        supplierRequireText = findViewById(R.id.tv_supplier_require);
        certificateLayout = findViewById(R.id.ll_certificate);
        locationLayout = findViewById(R.id.ll_location);
        otherRequireLayout = findViewById(R.id.rl_other_require);
        supplierCompleteLayout = findViewById(R.id.ll_supplier_complete);
        produceEngineerLayout = findViewById(R.id.ll_produce_engineer);
        produceEngineerText = findViewById(R.id.tv_produce_engineer);
        horizontalLine = findViewById(R.id.view_horizontal_line);
        purchaseAmountLayout = findViewById(R.id.ll_purchase_amount);
        purchaseAmountText = findViewById(R.id.tv_purchase_amount);
        statusView = findViewById(R.id.statusView_project);
        detailScrollView = findViewById(R.id.scrollView_projectDetail);
        saleYearText = findViewById(R.id.tv_sale_year);
        saleYearLayout = findViewById(R.id.ll_sale_year);
        annexRecyclerView = findViewById(R.id.activity_project_detail_recyclerView);
        stepViewLayout = findViewById(R.id.activity_project_detail_step_view_ll);
        supplierSpecialDescText = findViewById(R.id.activity_project_detail_supplier_special_des_tv);
        leftActionButton = findViewById(R.id.activity_project_detail_manager_left_tv);
        rightActionButton = findViewById(R.id.activity_project_detail_manager_right_tv);
        actionDivider = findViewById(R.id.activity_project_detail_manager_division_view);
        refuseReasonText = findViewById(R.id.activity_project_detail_refuseReason_tv);

        // Must run after annexRecyclerView is bound above.
        setupAnnexList();

        rightImage.setOnClickListener(this);
        leftActionButton.setOnClickListener(this);
        rightActionButton.setOnClickListener(this);

        // The dialog gets purchaseId, companyId and authLevel as they are at this moment. The
        // companyId that loadDetail writes later is not passed to it again.
        confirmDialog = new ConfirmProjectInfoDialog(this);
        confirmDialog.showForProject(purchaseId, companyId, authLevel);
        // Changing company opens the business card editor with request code 1100. The chosen
        // company returns through onActivityResult, but only when the result code is also 1100.
        confirmDialog.setChangeCompanyListener(new ConfirmProjectInfoDialog.ChangeCompanyListener() {
            @Override
            public void onChangeCompany() {
                Intent intent = new Intent(ProjectDetailActivity.this, BusinessCardEditActivity.class);
                intent.putExtra("sourceFrom", "applyProject");
                startActivityForResult(intent, 1100);
            }
        });

        // Tapping the status view, for example in its network-error state, retries the detail
        // request.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                loadDetail();
            }
        });
    }

    /**
     * Lays out the image attachments in a three-column grid, with even gaps and a click that opens
     * a full-screen viewer.
     */
    private void setupAnnexList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        annexRecyclerView.setLayoutManager(gridLayoutManager);
        // Columns are found from index % 3. Left/right offsets of 0/6, 3/3 and 6/0 dp give every
        // cell 6 dp of horizontal inset, so all columns keep the same width. The gap between any
        // two neighbouring cells is 6 + 3 = 9 dp.
        annexRecyclerView.addItemDecoration(new ListItemDecoration() {
            //列表中，相邻的item的水平方向的间隔的像素数
            @Override
            public int getLeftOffset(int index) {
                // Example: index 4 gives 4 % 3 = 1, the middle column, so it gets 3 dp on the left
                // and 3 dp on the right.
                if (index % 3 == 0) {
                    return 0;
                } else if (index % 3 == 1) {
                    return DensityUtil.dp2px(ProjectDetailActivity.this, 3);
                } else if (index % 3 == 2) {
                    return DensityUtil.dp2px(ProjectDetailActivity.this, 6);
                }
                // Reached only for a negative index, because a non-negative index % 3 is always 0,
                // 1 or 2.
                return 0;
            }

            @Override
            public int getRightOffset(int index) {
                if (index % 3 == 0) {
                    return DensityUtil.dp2px(ProjectDetailActivity.this, 6);
                } else if (index % 3 == 1) {
                    return DensityUtil.dp2px(ProjectDetailActivity.this, 3);
                } else if (index % 3 == 2) {
                    return DensityUtil.dp2px(ProjectDetailActivity.this, 0);
                }
                return 0;
            }

            @Override
            public int getTopOffset(int index) {
                // Indices 0 to 2 make up the first row and get no top gap. Every later row gets 9
                // dp, matching the 9 dp horizontal gap between cells.
                if (index < 3) {
                    return 0;
                } else {
                    return DensityUtil.dp2px(ProjectDetailActivity.this, 9);
                }
            }

            @Override
            public int getBottomOffset(int index) {
                return 0;
            }
        });
        // The adapter holds the same annexBeans list that bindDetail clears and refills, so
        // bindDetail must call notifyDataSetChanged after changing it.
        annexAdapter = new AnnexAdapter(this, annexBeans);
        annexRecyclerView.setAdapter(annexAdapter);

        annexAdapter.setItemClickListener(new OnItemPositionListener<AnnexBean>() {
            @Override
            public void onItemAt(AnnexBean annexBean, int position) {
                // Opens the viewer on annexUrls at the tapped position, with wrap-around swiping
                // and no save button. The trailing placeholder for non-image files has no entry in
                // annexUrls.
                new XPopup.Builder(ProjectDetailActivity.this)
                        .asImageViewer(null, position, annexUrls, null, new PhotoViewImageLoader())
                        .isShowSaveButton(false).isInfinite(true)
                        .show();
            }
        });
    }

    private void setTitleWithIcon(String title, int type) {
        // Returns without touching the title when the text is empty.
        if (isEmpty(title) || title.length() == 0) return;
        // Two spaces are appended and the last one is covered by the icon span. Example: a
        // 10-character title becomes 12 characters, and the span covers [11, 12), leaving one
        // plain space between text and icon.
        SpannableString spanStr = new SpannableString(title + "  ");
        int length = spanStr.length();
        Drawable drawable;
        // Types 1, 2 and 3 each get their own icon. Any other type falls through to plain text
        // with no trailing spaces.
        if (type == 1) {
            drawable = getResources().getDrawable(R.mipmap.icon_project_recent);
        } else if (type == 2) {
            drawable = getResources().getDrawable(R.mipmap.icon_project_store);
        } else if (type == 3) {
            drawable = getResources().getDrawable(R.mipmap.icon_project_urgent);
        } else {
            projectTitleText.setText(title);
            return;
        }
        // Starting the bounds at a top of 5 pixels shifts the drawn icon down to line up with the
        // text.
        drawable.setBounds(0, 5, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spanStr.setSpan(new VerticalImageSpan(drawable), length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        projectTitleText.setText(spanStr);
    }

    /**
     * Fetches the detail with the current user, purchaseId and companyId. Only response code 1001
     * with non-null data updates state and the views. Any other code leaves the previous content
     * as it was.
     */
    private void loadDetail() {
        ApiServiceFactory.getInstance().getPurchaseApi().getPurchaseInfoDetail(UserInfoUtils.getUserId2(), purchaseId, companyId, new ResultCallback<PurchaseProjectDetailEntity>() {
            @Override
            public void onResult(PurchaseProjectDetailEntity model, Object extra) {
                if (model.getResponseCode() == 1001) {
                    statusView.setVisibility(View.GONE);
                    if (model.getResponseData() != null) {
                        // Must be stored before bindDetail runs, because bindDetail and
                        // updateActionButtons read the purchaseInfo field rather than their
                        // argument.
                        purchaseInfo = model.getResponseData().getPurchaseInfoEntity();
                        // Overwrites the intent value, so later reloads and openEditPage use the
                        // company ID returned by the server.
                        companyId = purchaseInfo.getCompanyID();
                        shareLink = model.getResponseData().getShareLink();
                        shareImagePath = model.getResponseData().getShareImagePath();
                        bindDetail(model.getResponseData());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {
                // On a network error the status view covers the content and shows the error state;
                // tapping it retries through the listener set in initView.
                statusView.setVisibility(View.VISIBLE);
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
            }

            @Override
            public void onComplete(Object extra) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setType(StatusView.StatusTypeEnum.LOADING);
            }
        });
    }


    /**
     * Chooses text, colour, enabled state and width weights for the two bottom buttons, and sets
     * actionState for onClick. The checks run in order: login, ended status, own project, then
     * other users' projects.
     */
    private void updateActionButtons() {
        // When logged out this returns before purchaseInfo is read, so this branch works even when
        // no detail has loaded.
        if (!UserInfoUtils.isLoggedIn()) {
            leftActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setVisibility(View.GONE);
            actionDivider.setVisibility(View.GONE);

            leftActionButton.setEnabled(true);
            leftActionButton.setText("登录后查看详情");
            leftActionButton.setTextColor(getResources().getColor(R.color.white));
            leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
            return;
        }

        // Status 2 (ended) is checked before ownership, so an ended project looks the same to its
        // owner and to everyone else.
        if (purchaseInfo.getPurchaseStatus() == 2) { //求购终止
            leftActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setVisibility(View.GONE);
            actionDivider.setVisibility(View.GONE);

            leftActionButton.setEnabled(false);
            leftActionButton.setText("求购已结束");
            leftActionButton.setTextColor(getResources().getColor(R.color.text_color_BBBBBB));
            leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
        } else if (UserInfoUtils.getUserIdString().equals(String.valueOf(purchaseInfo.getUserID()))) { //我发布的
            // While the project is under review, the share icon is turned off through
            // shareVisible. Nothing in this method sets shareVisible back to true.
            if (purchaseInfo.getPurchaseStatus() == 0) { //审核中
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);

                leftActionButton.setEnabled(false);
                leftActionButton.setText("审核中");
                leftActionButton.setTextColor(getResources().getColor(R.color.text_color_BBBBBB));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);

                shareVisible = false;
            } else if (purchaseInfo.getPurchaseStatus() == 1) { //进行中
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.VISIBLE);
                actionDivider.setVisibility(View.VISIBLE);

                leftActionButton.setEnabled(true);
                rightActionButton.setEnabled(true);

                leftActionButton.setText("终止项目");
                leftActionButton.setTextColor(getResources().getColor(R.color.text_color_blue));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_percent10_round);
                LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftActionButton.getLayoutParams();
                leftParams.weight = 12;
                leftActionButton.setLayoutParams(leftParams);

                rightActionButton.setText("分享项目");
                rightActionButton.setTextColor(getResources().getColor(R.color.white));
                rightActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightActionButton.getLayoutParams();
                rightParams.weight = 19.5f;
                rightActionButton.setLayoutParams(rightParams);

                actionState = 1;
            } else if (purchaseInfo.getPurchaseStatus() == -1) { //未通过-重新编辑
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);

                leftActionButton.setEnabled(true);
                leftActionButton.setText("重新编辑");
                leftActionButton.setTextColor(getResources().getColor(R.color.white));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                actionState = 2;
            }
        } else {//非我发布的
            // Only when isRestrictedMember is true does the flow go on to the application states
            // below. Otherwise the viewer gets the post-a-project button, actionState 7.
            if (!UserInfoUtils.isRestrictedMember()) { //非受限会员
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);

                leftActionButton.setEnabled(true);
                leftActionButton.setText("我也发项目");
                leftActionButton.setTextColor(getResources().getColor(R.color.white));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);

                actionState = 7;
            } else if (purchaseInfo.getApplyStatus() == 0) { //立即报名
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);

                leftActionButton.setEnabled(true);
                leftActionButton.setText("立即报名");
                leftActionButton.setTextColor(getResources().getColor(R.color.white));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);

                actionState = 3;
                if (UserInfoUtils.getMemberType2() == 250) {
                    supplierSpecialDescText.setVisibility(View.VISIBLE);
                }
            } else if (purchaseInfo.getApplyStatus() == 1) { //报名信息审核中
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);

                leftActionButton.setEnabled(false);
                leftActionButton.setText("报名信息审核中");
                leftActionButton.setTextColor(getResources().getColor(R.color.text_color_BBBBBB));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
            } else if (purchaseInfo.getApplyStatus() == 2) { //报名已通过
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.VISIBLE);
                actionDivider.setVisibility(View.VISIBLE);

                leftActionButton.setEnabled(true);
                leftActionButton.setText("采购商名片");
                leftActionButton.setTextColor(getResources().getColor(R.color.white));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftActionButton.getLayoutParams();
                leftParams.weight = 1;
                leftActionButton.setLayoutParams(leftParams);

                rightActionButton.setText("采购商电话");
                LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightActionButton.getLayoutParams();
                rightParams.weight = 1;
                rightActionButton.setLayoutParams(rightParams);

                actionState = 4;
                if (purchaseInfo.getMobileIconStatus() == 0) { //0.不可点击
                    rightActionButton.setTextColor(getResources().getColor(R.color.text_color_BBBBBB));
                    rightActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
                    rightActionButton.setEnabled(false);
                } else if (purchaseInfo.getMobileIconStatus() == 1) { //1.显示灰色，点击开通高级账户
                    rightActionButton.setTextColor(getResources().getColor(R.color.text_color_BBBBBB));
                    rightActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
                    rightActionButton.setEnabled(true);
                    actionState = 5;
                } else if (purchaseInfo.getMobileIconStatus() == 2) { //2.显示蓝色，可点击拨号
                    rightActionButton.setTextColor(getResources().getColor(R.color.white));
                    rightActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                    rightActionButton.setEnabled(true);
                    actionState = 6;
                }
            } else if (purchaseInfo.getApplyStatus() == 3) { //项目未通过
                leftActionButton.setVisibility(View.VISIBLE);
                rightActionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);

                leftActionButton.setEnabled(false);
                leftActionButton.setText("项目未通过");
                leftActionButton.setTextColor(getResources().getColor(R.color.text_color_BBBBBB));
                leftActionButton.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
                refuseReasonText.setVisibility(TextUtils.isEmpty(purchaseInfo.getRefusereason()) ? View.GONE : View.VISIBLE);
                refuseReasonText.setText(purchaseInfo.getRefusereason() == null ? "" : purchaseInfo.getRefusereason());
            }
        }
        // Applied on every path except the logged-out early return.
        rightImage.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the detail into the views, hiding the row of every empty field, and rebuilds the
     * attachment lists and detailMap. It reads the purchaseInfo field, which loadDetail sets to
     * the same entity just before calling.
     */
    private void bindDetail(PurchaseProjectDetailEntity.ResponseDataBean data) {
        // The title, product name, urgent flag and company name are refreshed only when the
        // product name is non-empty. Otherwise the values from an earlier load stay in place.
        if (!isEmpty(data.getPurchaseInfoEntity().getProductName())) {
            productName = data.getPurchaseInfoEntity().getProductName();
            isUrgent = purchaseInfo.getType() == 3;
            companyName = purchaseInfo.getNewCompanyName();
            setTitleWithIcon(purchaseInfo.getNewCompanyName() + "采购" + purchaseInfo.getProductName(), purchaseInfo.getType());
        }

        // Both lists are cleared before they are rebuilt, so the reload in onResume does not
        // duplicate attachments.
        annexBeans.clear();
        annexUrls.clear();
        if (data.getPurchaseInfoEntity().getFilePaths() == null || data.getPurchaseInfoEntity().getFilePaths().isEmpty()) {
            annexFileLayout.setVisibility(View.GONE);
        } else {
            annexFileLayout.setVisibility(View.VISIBLE);
            // Matching uses List.contains, so it is exact and case-sensitive: ".PNG" or "png"
            // counts as a non-image file.
            List<String> fileType = Arrays.asList(".png", ".jpg", ".jpeg", ".gif");
            // Any number of non-image files collapse into one trailing placeholder cell. Example:
            // a.png, b.pdf, c.jpg, d.doc gives annexBeans [a, c, placeholder] and annexUrls [a,
            // c].
            boolean showOtherBean = false;
            for (int i = 0; i < data.getPurchaseInfoEntity().getFilePaths().size(); i++) {
                if (!fileType.contains(data.getPurchaseInfoEntity().getFilePaths().get(i).getFileExtension())) {
                    showOtherBean = true;
                } else {
                    if (TextUtils.isEmpty(firstImageUrl)) {
                        firstImageUrl = data.getPurchaseInfoEntity().getFilePaths().get(i).getUrl();
                    }
                    annexBeans.add(data.getPurchaseInfoEntity().getFilePaths().get(i));
                    annexUrls.add(data.getPurchaseInfoEntity().getFilePaths().get(i).getUrl());
                }
            }
            if (showOtherBean) {
                AnnexBean annexBean = new AnnexBean(true);
                annexBeans.add(annexBean);
            }
            // Called only when files exist. With no files the lists are cleared but the grid is
            // hidden, so its stale rows are not visible.
            annexAdapter.notifyDataSetChanged();
        }

        // The header and the second date view always show the same audit date, or are both hidden.
        if (!isEmpty(purchaseInfo.getNewAuditSucDate())) {
            updateTimeText.setText(purchaseInfo.getNewAuditSucDate());

            updateTimeText2.setText(purchaseInfo.getNewAuditSucDate());
        } else {
            updateTimeText.setVisibility(View.GONE);

            updateTimeText2.setVisibility(View.GONE);
        }

        // Both validity views show the same text, for example "有效期:30天" when the field is "30天".
        if (!isEmpty(purchaseInfo.getEffectiveDays())) {
            validityText.setText(String.format("有效期:%s", purchaseInfo.getEffectiveDays()));

            validityText2.setText(String.format("有效期:%s", purchaseInfo.getEffectiveDays()));
        } else {
            validityText.setVisibility(View.GONE);

            validityText2.setVisibility(View.GONE);
        }

        // Must be cleared before the rows below add to it again. Only the project fields are
        // added; supplier requirements never go into the map.
        detailMap.clear();

        if (!isEmpty(purchaseInfo.getAutoModel())) {
            // Each ◎ separator is replaced by a space for display and for the poster. Example:
            // "A◎B◎C" becomes "A B C". The character has no special meaning in the regex.
            if (purchaseInfo.getAutoModel().contains("◎")) {
                String autoModel = purchaseInfo.getAutoModel().replaceAll("◎", " ");
                autoTypeText.setText(autoModel);
                detailMap.put("适用车型", autoModel);
            } else {
                autoTypeText.setText(purchaseInfo.getAutoModel());
                detailMap.put("适用车型", purchaseInfo.getAutoModel());
            }
        } else {
            autoTypeLayout.setVisibility(View.GONE);

        }
        if (!isEmpty(purchaseInfo.getMaterial())) {
            materialText.setText(purchaseInfo.getMaterial());
            detailMap.put("适用材质", purchaseInfo.getMaterial());
        } else {
            materialLayout.setVisibility(View.GONE);
        }
        if (!isEmpty(purchaseInfo.getWeight())) {
            sizeWeightText.setText(purchaseInfo.getWeight());
            detailMap.put("尺寸/重量", purchaseInfo.getWeight());
        } else {
            sizeWeightLayout.setVisibility(View.GONE);
        }


        if (!isEmpty(purchaseInfo.getManufacture())) {
            produceEngineerText.setText(purchaseInfo.getManufacture());
            detailMap.put("制造工艺", purchaseInfo.getManufacture());
        } else {
            produceEngineerLayout.setVisibility(View.GONE);
        }

        // With a unit, view and map both get "quantity/unit". Example: "1000" and "件" give
        // "1000/件".
        if (!isEmpty(purchaseInfo.getAnnualPurchase())) {
            if (!isEmpty(purchaseInfo.getAmountUnit())){
                purchaseNumText.setText(String.format("%s/%s", purchaseInfo.getAnnualPurchase(), purchaseInfo.getAmountUnit()));
                detailMap.put("采购量", String.format("%s/%s", purchaseInfo.getAnnualPurchase(), purchaseInfo.getAmountUnit()));
            }else {
                purchaseNumText.setText(purchaseInfo.getAnnualPurchase());
                detailMap.put("采购量", purchaseInfo.getAnnualPurchase());
            }
        } else {
            purchaseNumLayout.setVisibility(View.GONE);
        }

        // With a unit, the view shows "amount/unit" but the map stores the two joined without a
        // slash. Example: "50" and "万" show "50/万" but put "50万" on the poster.
        if (!isEmpty(purchaseInfo.getPurchaseAccount())) {
            if (!isEmpty(purchaseInfo.getSelectUnit())) {
                purchaseAmountText.setText(String.format("%s/%s", purchaseInfo.getPurchaseAccount(), purchaseInfo.getSelectUnit()));
                detailMap.put("采购金额", purchaseInfo.getPurchaseAccount() + purchaseInfo.getSelectUnit());
            }else {
                purchaseAmountText.setText(purchaseInfo.getPurchaseAccount());
                detailMap.put("采购金额", purchaseInfo.getPurchaseAccount());
            }
        } else {
            purchaseAmountLayout.setVisibility(View.GONE);
        }

        if (!isEmpty(purchaseInfo.getPurchaseContent())) {
            otherDescribeText.setText(purchaseInfo.getPurchaseContent());
            detailMap.put("其他描述", purchaseInfo.getPurchaseContent());
        } else {
            otherDescribeLayout.setVisibility(View.GONE);
        }

        // The supplier section is hidden only when all four of its fields are empty. If any field
        // has a value, the section and divider are shown and the empty rows are hidden one by one
        // below.
        supplierInfoHidden = isEmpty(purchaseInfo.getCertification()) &&
                isEmpty(purchaseInfo.getSupplierLocation()) && isEmpty(purchaseInfo.getAnnualSales()) &&
                isEmpty(purchaseInfo.getOtherRequirements());
        if (supplierInfoHidden) {
            supplierRequireText.setVisibility(View.GONE);
            // This layout becomes INVISIBLE and keeps its space, while the heading and divider
            // become GONE.
            supplierCompleteLayout.setVisibility(View.INVISIBLE);
            horizontalLine.setVisibility(View.GONE);

        } else {
            supplierRequireText.setVisibility(View.VISIBLE);
            supplierCompleteLayout.setVisibility(View.VISIBLE);
            horizontalLine.setVisibility(View.VISIBLE);
        }

        if (!isEmpty(purchaseInfo.getCertification())) {
            certificationText.setText(purchaseInfo.getCertification());
        } else {
            certificateLayout.setVisibility(View.GONE);
        }

        if (!isEmpty(purchaseInfo.getSupplierLocation())) {
            locationText.setText(purchaseInfo.getSupplierLocation());
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        if (!isEmpty(purchaseInfo.getAnnualSales())) {
            // Appends the per-year suffix. Example: "500万" becomes "500万/年".
            saleYearText.setText(purchaseInfo.getAnnualSales().concat("/年"));
        } else {
            saleYearLayout.setVisibility(View.GONE);
        }

        if (!isEmpty(purchaseInfo.getOtherRequirements())) {
            otherRequireText.setText(purchaseInfo.getOtherRequirements());
        } else {
            otherRequireLayout.setVisibility(View.GONE);
        }

        // Runs after the fields are bound and before the share text is built. It relies on
        // purchaseInfo already holding this load's data.
        updateActionButtons();

        // Built by string concatenation, so a null company or product name appears as the text
        // "null". A null vehicle model becomes empty.
        shareTitle = purchaseInfo.getNewCompanyName() + "采购" + purchaseInfo.getProductName() + "，欢迎供应商报名！";
        shareDescription = "适用车型:" + (purchaseInfo.getAutoModel() == null ? "" : purchaseInfo.getAutoModel());
    }

    /**
     * Opens a new upgrade dialog at the given tab. requestBusinessCard uses tab 0 and the right
     * button's grey phone state uses tab 1. The dialog is not stored and has no submit listener.
     */
    public void showEnterpriseDialog(int tabIndex) {
        EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(this);
        dialog.showOpenSeniorAccountDialog(this, tabIndex);
        dialog.show();
    }

    /**
     * Called from a delayed runnable in checkEnrollPermission, so it first checks that the
     * activity is still alive. It keeps the dialog in enterpriseDialog so that submitEnroll can
     * dismiss it after a successful submit.
     */
    private void showEnterpriseDialog() {
        if (!isFinishing() && !this.isDestroyed()) {
            enterpriseDialog = new EnterpriseBottomDialog(this);
            enterpriseDialog.showOpenSeniorAccountDialog(this, 0);
            enterpriseDialog.setSubmitListener(new EnterpriseBottomDialog.SubmitListener() {
                @Override
                public void onSubmit(String name, String position, String department, String companyPhone, String companyEmail) {
                    // Arguments are passed by position. The dialog's third value, named department
                    // there, arrives as submitEnroll's third parameter.
                    submitEnroll(name, position, department, companyPhone, companyEmail);
                }
            });
            enterpriseDialog.show();
        }
    }

    //提交报名
    public void submitEnroll(String name, String position, String companyName, String companyPhone, String companyEmail) {
        // The third parameter goes out as the request's third argument. The request's fifth
        // argument is the department stored for the user, not a value from the dialog. The last
        // two arguments are fixed labels.
        String id = UserInfoUtils.getUserIdString();
        String department = UserInfoUtils.getDepartment();
        ApiServiceFactory
                .getInstance()
                .getActivityApi()
                .insertActivityDataFlow(id, name, companyName, companyPhone, department, position, companyEmail, "同事关系报名项目", "gas-purchas", new ResultCallback<MyJson>() {

                    @Override
                    public void onResult(MyJson model, Object extra) {
                        // Code 1001 counts as success: a toast, then the stored dialog is closed.
                        // Any other code shows the server's message and leaves the dialog open so
                        // the user can retry.
                        if (model.getInt("responseCode") == 1001) {
                            ToastUtils.showMessage("提交成功");
                            if (enterpriseDialog != null) {
                                enterpriseDialog.dismiss();
                            }

                        } else {
                            ToastUtils.showMessage(model.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    /**
     * Sends article operation 6 for this purchase, only when the user is logged in and the detail
     * has loaded. All results and errors are ignored. It runs before each share to a platform.
     */
    private void toggleFavorite() {
        if (UserInfoUtils.isLoggedIn()) {
            if (purchaseInfo != null) {
                String userId = UserInfoUtils.getUserIdString();
                ApiServiceFactory
                        .getInstance()
                        .getArticleApi()
                        .articleOperation(6, userId, purchaseInfo.getPurchaseID(), new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson model, Object extra) {
                            }

                            @Override
                            public void onError(ErrorInfo error, Object extra) {

                            }

                            @Override
                            public void onComplete(Object extra) {

                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Left button: taps are debounced, logged-out users are sent to login, and then
            // actionState chooses the action. Codes 4, 5 and 6 all open the buyer's card, because
            // the phone state only changes the right button.
            case R.id.activity_project_detail_manager_left_tv:
                if (ClickUtils.isFastDoubleClick()) return;
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(this, false, "project_detail_apply");
                    return;
                }
                if (actionState == 1) { //终止项目
                    showTerminateDialog();

                } else if (actionState == 2) { //重新编辑
                    openEditPage();

                } else if (actionState == 3) { //立即报名
                    if (UserInfoUtils.isLoggedIn()) {
                        checkEnrollPermission();
                    } else {
                        Intent loginIntent = new Intent(this, LoginActivity.class);
                        startActivity(loginIntent);
                    }

                } else if (actionState == 4 || actionState == 5 || actionState == 6) { //采购商名片
                    OtherCardDetailActivity.launchWithEmployee(this, purchaseInfo.getUserID());

                } else if (actionState == 7) { //我也发项目
                    PublishPurchaseNeedsActivity.launch(this);
                }
                break;
            // Right button: only actionState 1 (share), 5 (upgrade dialog on the phone tab) and 6
            // (dial) do anything. Other values are ignored.
            case R.id.activity_project_detail_manager_right_tv:
                if (ClickUtils.isFastDoubleClick()) return;
                if (actionState == 1) { //分享项目
                    showShareDialog();
                } else if (actionState == 5) { //采购商电话-非高级
                    showEnterpriseDialog(1);
                } else if (actionState == 6) { //采购商电话-可点
                    callSupplier();
                }
                break;
            // The title-bar share icon opens the same share dialog with no state check, even
            // though updateActionButtons may have hidden the icon.
            case R.id.activity_base_right_iv:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Prefers the phone number and uses the mobile only when the phone number is empty.
     * ACTION_DIAL only fills in the dialer, so no call permission is needed. If both are empty, a
     * toast is shown instead.
     */
    private void callSupplier() {
        if (!isEmpty(purchaseInfo.getPhoneNum()) || !isEmpty(purchaseInfo.getMobile())) {
            String phoneNum = !isEmpty(purchaseInfo.getPhoneNum()) ? purchaseInfo.getPhoneNum() : purchaseInfo.getMobile();
            Intent intent = new Intent(Intent.ACTION_DIAL);   //显示输入电话号码界面
            intent.setData(Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } else {
            ToastUtils.showMessage("电话号码为空，无法拨打");
        }
    }

    private void showTerminateDialog() {
        // Built once and reused, so its listener always uses the purchaseId of this screen.
        if (terminateDialog == null) {
            terminateDialog = new CommonAlertDialog(this, "取消", "确定", "您确定要终止当前项目吗？");
            terminateDialog.setListener(new CommonAlertDialog.CommonAlertListener() {
                @Override
                public void onLeftClick() {
                    terminateDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    // Closes the dialog before the request. On code 1001 the detail is reloaded,
                    // and the new status then changes the buttons through bindDetail.
                    terminateDialog.dismiss();
                    ApiServiceFactory
                            .getInstance()
                            .getPurchaseApi()
                            .stopPurchase(UserInfoUtils.getUserIdString(), purchaseId, new ResultCallback<MyJson>() {
                                @Override
                                public void onResult(MyJson model, Object extra) {
                                    dismissLoading();
                                    if (model.getInt("responseCode") == 1001) {
                                        loadDetail();
                                    } else {
                                        ToastUtils.showMessage(model.getString("responseMessage"));
                                    }
                                }

                                @Override
                                public void onError(ErrorInfo error, Object extra) {
                                    dismissLoading();
                                    ToastUtils.showMessage("网络错误，终止项目失败");
                                }

                                @Override
                                public void onComplete(Object extra) {
                                    showLoading();
                                }
                            });
                }
            });
        }

        terminateDialog.show();
    }

    /**
     * Opens the publish screen in edit mode for this purchase. It passes companyId under the
     * "commodityId" key and finishes this screen, so the editor replaces it on the back stack.
     */
    private void openEditPage() {
        Intent intent = new Intent();
        intent.setClass(this, PublishPurchaseNeedsActivity.class);
        intent.putExtra("edit", "edit");
        intent.putExtra("purchaseId", purchaseId);
        intent.putExtra("commodityId", companyId);
        startActivity(intent);
        finish();
    }

    private void showShareDialog() {
        // The dialog and its listeners are created once. Title, text, link and image can change
        // with later reloads, so updateShareData refreshes them on every show.
        if (shareHelper == null) {
            shareHelper = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImagePath);
            shareHelper.addPosterItem();
            shareHelper.setStatIds("PurchaseDetail", "" + purchaseId);
            shareHelper.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA share_media) {
                    // Every platform share first sends the operation in toggleFavorite, then hands
                    // off to the share dialog.
                    toggleFavorite();
                    shareHelper.shareToPlatform(share_media);
                }

                @Override
                public void onCopyLink() {
                    shareHelper.copyLink();
                }
            });
            shareHelper.setOrderListener(new OnSimpleListener() {
                @Override
                public void onSimple() {
                    // The poster item needs a logged-in user. It passes detailMap wrapped in a
                    // MapIntent, along with the names, the urgent flag, the first image URL and
                    // the share link.
                    if (UserInfoUtils.isLoggedIn()) {
                        MapIntent mapIntent = new MapIntent();
                        mapIntent.setMap(detailMap);
                        ProjectPosterActivity.launch(ProjectDetailActivity.this, purchaseId, companyName, productName, isUrgent, mapIntent, firstImageUrl, shareLink);
                    } else {
                        LoginActivity.start(ProjectDetailActivity.this, false, "projectPoster");
                    }
                }
            });
        }
        shareHelper.updateShareData(shareTitle, shareDescription, shareLink, shareImagePath);
        shareHelper.show();
    }

    /**
     * Uploads the image chosen in the picker; on success the returned field ID is kept in uploadedFileId.
     */
    private void uploadPhoto() {
        ApiServiceFactory.getInstance().getPurchaseApi().uploadRfnFile(1, UserInfoUtils.getUserId2(), selectedImagePath,
                new ResultCallback<UploadFileEntity>() {
                    @Override
                    public void onResult(UploadFileEntity model, Object extra) {
                        if (model.getResponseCode() == 1001) {
                            if (model.getResponseData() != null) {
                                uploadedFileId = model.getResponseData().getFieldID();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK first, because share flows can return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The company picker and the card editor both use request code 1100, and their result is
        // used only when the result code is also 1100. The returning screen must supply data,
        // since it is read without a null check. Name and ID are applied only while the confirm
        // dialog is open.
        if (requestCode == 1100 && resultCode == 1100) {
            enterpriseName = data.getStringExtra("enterprise_name");
            int enterpriseId = data.getIntExtra("enterprise_id", 0);
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.setCompanyName(enterpriseName, enterpriseId);
                loadCompanyInfo(enterpriseName);
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            if (selectedMedia != null && !selectedMedia.isEmpty()) {
                LocalMedia media = selectedMedia.get(0);
                String photoPath;
                if (media.isCompressed()) {
                    photoPath = media.getCompressPath();
                } else if (media.isCut()) {
                    photoPath = media.getCutPath();
                } else {
                    photoPath = media.getPath();
                }
                selectedImagePath = photoPath;
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.showImage(photoPath);
                }
                // The upload starts even when the confirm dialog is closed. Its result is stored
                // only in uploadedFileId.
                uploadPhoto();
            }
        }

    }

    /**
     * Searches suppliers by the chosen company name and fills the confirm dialog from the first
     * match. With no match the dialog's company fields are cleared. Other response codes and
     * errors leave the dialog unchanged.
     */
    private void loadCompanyInfo(String companyName) {
        // Cleared before the request, so the list holds only the latest response. The shared
        // companyInfo object is overwritten field by field.
        companyInfoList.clear();
        ApiServiceFactory.getInstance().getPurchaseApi().searchSupplierBase(companyName, 8, new ResultCallback<CompanyInfoBySearchEntity>() {
            @Override
            public void onResult(CompanyInfoBySearchEntity model, Object extra) {
                if (model.getResponseCode() == 1001) {
                    if (model.getResponseData() != null && model.getResponseData().size() > 0) {
                        companyInfoList.addAll(model.getResponseData());
                        companyInfo.setMainProduct(companyInfoList.get(0).getMainProduct() == null ? "" :
                                companyInfoList.get(0).getMainProduct());
                        companyInfo.setMainTypicClient(companyInfoList.get(0).getMainTypicClient() == null ? "" :
                                companyInfoList.get(0).getMainTypicClient());
                        companyInfo.setProvinceCN(companyInfoList.get(0).getProvinceCN() == null ? "" :
                                companyInfoList.get(0).getProvinceCN());
                        companyInfo.setCityCN(companyInfoList.get(0).getCityCN() == null ? "" :
                                companyInfoList.get(0).getCityCN());
                        companyInfo.setCertificate(companyInfoList.get(0).getCertificate() == null ? "" :
                                companyInfoList.get(0).getCertificate());

                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.fillCompanyFields(companyInfo.getMainProduct(), companyInfo.getMainTypicClient()
                                    , companyInfo.getProvinceCN(), companyInfo.getCityCN(), companyInfo.getCertificate());
                        }
                    } else {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.fillCompanyFields("", "", "", "", "");
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {

            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    //发送名片
    public void requestBusinessCard(int type, int bussinessId, int moduleType) {
        ApiServiceFactory.getInstance().getCardApi().rebateCard(type, bussinessId, moduleType, null,
                new ResultCallback<PostBaseJson>() {
                    @Override
                    public void onResult(PostBaseJson model, Object extra) {
                        if (model.getResponseCode() == 1001) {
                            ToastUtils.showSendCard();
                        } else if (model.getResponseCode() == 15002) {//非高级账户
                            ToastUtils.showMessage("请开通高级账户畅享名片功能");
                            // The delay lets the toast be read before the dialog covers it. Unlike
                            // the delayed actions in checkEnrollPermission, this runnable does not
                            // check whether the activity is finishing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showEnterpriseDialog(0);
                                }
                            }, 1800);
                        } else if (model.getResponseCode() == 15003) {//没有权益
                            SendCardDialog dialog = new SendCardDialog(ProjectDetailActivity.this);
                            // On this dialog the enter action only closes it, and the exit action
                            // opens the card editor without closing the dialog.
                            dialog.setListener(new OnEnterExitListener() {
                                @Override
                                public void onEnterAction() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onExitAction() {
                                    Intent intent = new Intent();
                                    intent.setClass(ProjectDetailActivity.this, BusinessCardEditActivity.class);
                                    startActivity(intent);
                                }
                            });
                            dialog.show();

                        } else if (model.getResponseCode() == 15004) {
                            ToastUtils.showMessage("已发送");
                        } else {
                            ToastUtils.showMessage(model.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {

                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    /**
     * 判断报名资格，显示不同的dialog
     */
    private void checkEnrollPermission() {
        ApiServiceFactory
                .getInstance()
                .getPurchaseApi()
                .checkTrustPurchaseRestriction(purchaseId, UserInfoUtils.getUserId2(), UserInfoUtils.getCompanyId3(), new ResultCallback<EnrollPermissionEntity>() {
                    @Override
                    public void onResult(EnrollPermissionEntity model, Object extra) {
                        // 1001 opens the confirm dialog built in initView, where the user
                        // completes the enrolment.
                        if (model.getResponseCode() == 1001) {
                            if (confirmDialog != null) {
                                confirmDialog.show();
                            }

                        } else if (model.getResponseCode() == 16002) {
                            ToastUtils.showMessage(model.getResponseMessage());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && !isDestroyed()) {
                                        startActivity(new Intent(ProjectDetailActivity.this, ImprovePersonInfoActivity.class));
                                    }
                                }
                            }, 1800);
                        } else if (model.getResponseCode() == 16009 || model.getResponseCode() == 16010) {
                            boolean hasSubmit = model.getResponseCode() == 16010;
                            ApplyLimitDialog limitDialog = new ApplyLimitDialog(ProjectDetailActivity.this);
                            limitDialog.setListener(new ApplyLimitDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    limitDialog.dismiss();
                                    if (hasSubmit) {
                                        ToastUtils.showMessage("您已预约咨询，请勿重复提交");
                                    } else {
                                        EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(ProjectDetailActivity.this);
                                        dialog.showOpenSeniorAccountDialog(ProjectDetailActivity.this, 1);
                                        dialog.show();
                                    }
                                }
                            });
                            limitDialog.show();
                        } else if (model.getResponseCode() == 16011) {
                            ToastUtils.showMessage(model.getResponseMessage());
                            Handler handler = new Handler(getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showEnterpriseDialog();
                                }
                            }, 1800);
                        } else {
                            ToastUtils.showMessage(model.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    //权限相关回调

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When the share dialog exists it also receives the results, so permission requests it
        // makes reach it as well as this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareHelper != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, shareHelper);
        } else {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onPermissionsGranted(int code, @NonNull List<String> perms) {
        switch (code) {
            // Storage permission granted after choosePhotoWithPermission asked for it: the chooser
            // opens right away.
            case requestCode:
                openPhotoChooser();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int code, @NonNull List<String> perms) {
        switch (code) {
            case requestCode:
                ToastUtils.showMessage("请打开存储相关权限");
                break;
        }
    }

    // 内容高度超过滚动视图高度时返回true
    public boolean isContentScrollable() {
        // Compares the scroll view's first child with the view's own height. Before layout both
        // are 0, so it returns false. Example: child 1200 px in an 800 px view returns true.
        boolean scrollable = false;
        View childAt = detailScrollView.getChildAt(0);
        if (childAt != null) {
            int height = childAt.getHeight();
            if (detailScrollView.getHeight() < height) {
                scrollable = true;
            }
        }
        return scrollable;
    }

    /**
     * With the permission already granted the chooser opens at once. Otherwise the request uses
     * requestCode, and onPermissionsGranted opens the chooser later.
     */
    public void choosePhotoWithPermission() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            openPhotoChooser();
        } else {
            EasyPermissions.requestPermissions(this, "拍照上传需要开启存储权限，请通过", requestCode, storagePermissions);
        }
    }

    public void openPhotoChooser() {
        // A new chooser dialog is made on every call. The listener is set right after show, before
        // the user can tap.
        photoChooserDialog = new PhotoSelectDialog(this);
        photoChooserDialog.show();
        photoChooserDialog.setListener(new OnBeginEndListener() {
            @Override
            public void onBegin() {
                // First option: pick one image from the gallery, compressed and not cropped. The
                // result returns as CHOOSE_REQUEST to onActivityResult.
                PictureSelector.create(ProjectDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineProvider.getInstance())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .enableCrop(false)//是否裁剪
                        .compress(true)//是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .withAspectRatio(16, 9)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(null)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onEnd() {
                // Second option: take one photo with the camera, with the same settings and the
                // same request code, so both paths share the handling in onActivityResult.
                PictureSelector.create(ProjectDetailActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineProvider.getInstance())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .enableCrop(false)//是否裁剪
                        .compress(true)//是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .withAspectRatio(16, 9)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(null)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    /**
     * Uses request code 1100, like the change-company flow. onActivityResult reads the chosen
     * enterprise only when the result code is also 1100.
     */
    public void openEnterpriseSelect() {
        Intent intent = new Intent();
        intent.setClass(this, EnterpriseSelectActivity.class);
        startActivityForResult(intent, 1100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK state tied to this activity.
        UMShareAPI.get(this).release();
    }
}
