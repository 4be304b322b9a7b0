/*
 * Shows another user's business card, fetched by employee id, and hides or reveals its contact
 * details, card photos and company sections based on the exchange status and the launch flags.
 * onCreate reads the intent extras, binds the views and calls loadCardInfo. That call's result
 * fills the shared fields (cardInfo, resolveStatus, companyId, cardRecordId, displayName, mobile),
 * and bindCardView, loadShareInfo, markProjectApplied, the share flow and the exchange handlers
 * all read those fields later. Exchanging goes exchangeCard → profile check → showSendCardDialog
 * or a direct requestExchange, whose result updates the exchange button or reloads the card.
 * Saving a contact passes through a runtime permission request, and a local "user_login" broadcast
 * reloads the card after a login started from this page.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.OtherCardInfoGridAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.BusinessCardInfo;
import com.galvinor.tvn.bean.CardCompanyInfoBean;
import com.galvinor.tvn.bean.CardGridBean;
import com.galvinor.tvn.bean.CardShareInfoEntity;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.OtherCardInfoEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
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

import com.bumptech.glide.request.RequestOptions;
import app.imageviewer.PhotoViewImageLoader;
import app.dialog2.ExchangeCardDialog;
import app.dialog2.SendCardDialog;
import app.dialog2.CardDetailDialog;
import app.dialog2.CommonAlertDialog;
import app.dialog2.QuitLoginDialog;
import app.callback2.OnToggleTextListener;
import app.callback2.OnStartEndListener;
import app.callback2.OnEnterExitListener;
import app.share.ShareDialog2;
import app.share.ShareActionListener;
import app.util.UserInfoUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.net.ApiServiceFactory;
import app.analytics.Analytics;
import app.error.ErrorInfo;
import net.melsatia.ResultCallback;
import com.lxj.xpopup.XPopup;

/** 查看他人名片
 */

public class OtherCardDetailActivity extends BaseActivity implements View.OnClickListener {

  //所查看名片的用户ID
  public int employeeId;
  public OtherCardInfoEntity.ResponseDataBean otherCardInfo;
  //名片信息
  public int memberType;
  /**
   * Card payload from the last response with code 1001. It stays null until then, so the handlers
   * that dereference it (agree, send dialog, exchange resume) need a finished load.
   */
  public BusinessCardInfo.ResponseDataBean cardInfo;
  /**
   * Landing page URL from the share info. It stays null when the server sends none, and
   * getShareUrlText then returns an empty string.
   */
  public String shareUrl;
  /**
   * Set only when both company name and job title are present, joined by a full-width comma:
   * company "A" and job "B" give "A，B".
   */
  public String shareDescription;
  /**
   * Head image used as the share thumbnail URL. It keeps its previous value when the share info
   * has no head image.
   */
  public String headImageUrl;
  /**
   * Built in bindCardView from displayName and read each time the share dialog or the mini program
   * share is shown.
   */
  public String shareTitle;
  /**
   * Compared with seniorAccountType to decide whether an exchange needs the message dialog. The
   * login receiver refreshes it.
   */
  public int accountType;
  /**
   * Logged-in user id as a string. The exchange paths pass it through Integer.parseInt, so a
   * non-numeric value throws NumberFormatException there.
   */
  public String currentUserId;
  /**
   * Front and back photo URLs copied from the card. showCardImages builds its preview list from
   * these two fields.
   */
  public String cardImgFront;
  public String cardImgBack;
  /**
   * Exchange status of this card. Values 1 and 3 count as exchanged: contact details become
   * visible, and the share URL and mini program path ask for the full card.
   */
  public int resolveStatus;
  /**
   * Company id passed to the enterprise index page from the introduce row and from every grid
   * item.
   */
  public int companyId;
  /**
   * Card owner's user id. reportCardViewRecord falls back to it when employeeId is not positive.
   */
  public int userId;
  /**
   * Record id of this received card (cardInfo.getId()), used as the id for deleteCard.
   */
  public int cardRecordId;
  /**
   * Full name when it is present, otherwise nick name. It feeds the name view, the share title and
   * the contact insert.
   */
  public String displayName;
  /**
   * Set only when the card's mobile is non-empty and contact is visible. Otherwise it keeps null
   * or its earlier value, and the call icon and contact save read it.
   */
  public String mobile;

  /**
   * Created on the first share tap and reused afterwards. Permission results are also forwarded to
   * it through EasyPermissions.
   */
  public ShareDialog2 shareDialog;
  /**
   * Rebuilt on every tap of the collection button, so listeners never carry over between taps.
   */
  public CardDetailDialog collectionDialog;
  public OtherCardInfoGridAdapter gridAdapter;

  /**
   * Request code for the contacts and storage permission request, matched in
   * onRequestPermissionsResult.
   */
  public static final int PERMISSION_REQUEST_CODE = 10000;
  /**
   * Request code for the card editor opened from showCompleteInfoDialog. onActivityResult resumes
   * the exchange only when the editor returns this code with result 1102.
   */
  public final int REQUEST_CODE_EDIT_CARD = 1012;
  //显示联系方式
  public boolean showContact = false;
  //隐藏操作（底部操作栏以及右上角按钮）
  public boolean hideOperate = false;
  //分享数据和参数
  public CardShareInfoEntity.ResponseDataBean shareInfo;
  /**
   * Account type value that skips the exchange message dialog and calls requestExchange directly
   * with a null message.
   */
  public final int seniorAccountType = 300;

  /**
   * Order matters here. The user fields are read first, initView must run before initRecyclerViews
   * and before any load callback touches the views, and the load starts last. A missing or
   * non-positive employee id skips both the load and the visit report, which leaves the layout's
   * default content on screen.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_other_card_detail);
    setTitleText("名片详情");
    // Read once here. The login receiver re-reads both values after a login started from this
    // page.
    currentUserId = UserInfoUtils.getUserIdString();
    accountType = UserInfoUtils.getMemberType2();
    //初始化数据
    employeeId = getIntent().getIntExtra("idEmployee", -1);
    // Missing extras fall back to false, 0, null or -1. A launch through launchWithEmployee
    // therefore shows masked contacts, shows the operation bar and takes no project path.
    showContact = getIntent().getBooleanExtra("showContact", false);
    hideOperate = getIntent().getBooleanExtra("hideOperate", false);
    fromPage = getIntent().getStringExtra("fromPage");
    isRead = getIntent().getIntExtra("isRead", 0);
    contactBuyer = getIntent().getIntExtra("contactBuyer", 0);
    projectId = getIntent().getIntExtra("projectId", 0);
    // Forwarded unchanged to both read-log calls. -1 marks a launch that gave no source type.
    sourcePageType = getIntent().getIntExtra("sourcePageType",-1);

    // The right title image is activity_base_right_iv. initView later sets that same view to the
    // share icon and routes its taps to the share case in onClick.
    if (hideOperate) {
      setRightImageVisible(false);
    } else {
      setRightImageVisible(true);
      setRightImageResource(R.mipmap.ic_title_option);
    }
    //初始化控件
    initView();
    //初始化底部列表
    initRecyclerViews();
    //获取数据
    if(employeeId > 0){
      // loadCardInfo may finish this activity when the id is the viewer's own. The visit report
      // below is still sent in that case.
      loadCardInfo();
      reportCardVisit(employeeId);
    }
    // Stays registered for the whole lifetime of the activity. It is paired with the unregister
    // call in onDestroy.
    IntentFilter filter = new IntentFilter("user_login");
    LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the share API state tied to this activity before the login receiver is removed.
    UMShareAPI.get(this).release();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
  }

  /**
   * Binds every view field and sends all tappable views to onClick, which tells them apart by view
   * id. This must run before anything binds data into these fields.
   */
  private void initView() {
    // This is the base title's right image view. It is shared with the option icon set in
    // onCreate, and its taps reach the activity_base_right_iv case.
    shareIcon = findViewById(R.id.activity_base_right_iv);
    shareIcon.setImageResource(R.mipmap.icon_share_new);
    cardInfoLayout = findViewById(R.id.ll_card_info);
    cardNameTv = findViewById(R.id.tv_card_name);
    cardHeadImage = findViewById(R.id.img_card_head);
    cardDepartmentTv = findViewById(R.id.tv_card_department);
    cardCompanyTv = findViewById(R.id.tv_card_company);
    companyAddressTv = findViewById(R.id.tv_card_company_address);
    phoneTv = findViewById(R.id.tv_card_phone);
    emailTv = findViewById(R.id.tv_card_email);
    picLayout = findViewById(R.id.ll_card_pic_layout);
    enterpriseNameTv = findViewById(R.id.card_info_enterprise_name_tv);
    frontCardImage = findViewById(R.id.card_info_front_card_img_iv);
    backCardImage = findViewById(R.id.card_info_back_card_img_iv);
    enterpriseLogo = findViewById(R.id.enterprise_logo_iv);
    iconContainer = findViewById(R.id.activity_other_business_card_info_icon_container_ll);
    mainProductTv = findViewById(R.id.card_info_enterprise_product_tv);
    customerTv = findViewById(R.id.card_info_enterprise_customer_tv);
    enterpriseDetailList = findViewById(R.id.rc_enterprise_detail);
    unbindEnterpriseTv = findViewById(R.id.card_info_unbind_enterprise_tv);
    checkEnterpriseLayout = findViewById(R.id.card_info_check_enterprise_ll);
    collectionTv = findViewById(R.id.card_collection_tv);
    sendBackTv = findViewById(R.id.card_back_send_tv);
    introduceLayout = findViewById(R.id.rl_enterprise_introduce);
    consultPhoneLayout = findViewById(R.id.ll_consult_phone);
    enterpriseLayout = findViewById(R.id.ll_enterprise_layout);
    changeCardLayout = findViewById(R.id.ll_change_card);
    changeCardOrAgreeTv = findViewById(R.id.tv_change_card_or_agree);
    otherCardHandleLayout = findViewById(R.id.card_info_other_card_handle_ll);
    jobTitleTv = findViewById(R.id.department_job_tv);
    tempTv = findViewById(R.id.tv_temp);
    containerLayout = findViewById(R.id.activity_other_card_detail_container_ll);
    callIcon = findViewById(R.id.card_phone_call_iv);
    addressIcon = findViewById(R.id.iv_card_company_address);
    phoneIcon = findViewById(R.id.iv_card_phone);
    emailIcon = findViewById(R.id.iv_card_email);
    enterpriseInfoContainer = findViewById(R.id.activity_other_card_enterprise_info_container_ll);
    intellectualContainer = findViewById(R.id.activity_other_card_intellectual_container_ll);
    manageContainer = findViewById(R.id.activity_other_card_manage_container_ll);
    intellectualList = findViewById(R.id.activity_other_card_intellectual_recyclerview);
    manageList = findViewById(R.id.activity_other_card_manage_recyclerview);
    scrollView = findViewById(R.id.activity_other_card_detail_scrollview);
    // Bottom operation bar, held only locally because it is used just for the hideOperate
    // visibility below.
    RelativeLayout bottomLayout = findViewById(R.id.activity_other_card_detail_bottom_container_rl);

    shareIcon.setOnClickListener(this);
    collectionTv.setOnClickListener(this);
    sendBackTv.setOnClickListener(this);
    introduceLayout.setOnClickListener(this);
    consultPhoneLayout.setOnClickListener(this);
    frontCardImage.setOnClickListener(this);
    backCardImage.setOnClickListener(this);
    changeCardOrAgreeTv.setOnClickListener(this);
    changeCardLayout.setOnClickListener(this);
    cardHeadImage.setOnClickListener(this);
    // The share button has no field, and its taps share one case with the other share triggers in
    // onClick.
    findViewById(R.id.card_share_tv).setOnClickListener(this);
    callIcon.setOnClickListener(this);

    // GONE removes the bar from layout, so the content above takes its space when operations are
    // hidden.
    bottomLayout.setVisibility(hideOperate ? View.GONE : View.VISIBLE);
  }

  //跳转到查看他人名片
  public static void launchWithEmployee(Context context, int id) {
    // Passes only the employee id, so contacts stay masked until the card is exchanged and
    // operations stay visible.
    Intent intent = new Intent();
    intent.setClass(context, OtherCardDetailActivity.class);
    intent.putExtra("idEmployee", id);
    context.startActivity(intent);
  }

  //跳转到查看他人名片，显示联系方式
  public static void jumpToOtherCardDetailWithContact(Context context, int id) {
    // showContact makes bindCardView reveal the address, phone, email and photos whatever the
    // exchange status.
    Intent intent = new Intent(context, OtherCardDetailActivity.class);
    intent.putExtra("idEmployee", id);
    intent.putExtra("showContact", true);
    context.startActivity(intent);
  }

  //跳转到查看他人名片，显示联系方式并隐藏操作
  public static void jumpToOtherCardDetailReadOnly(Context context, int id) {
    // Same as the contact launch, and also hides the bottom bar and the title's right button.
    Intent intent = new Intent(context, OtherCardDetailActivity.class);
    intent.putExtra("idEmployee", id);
    intent.putExtra("showContact", true);
    intent.putExtra("hideOperate", true);
    context.startActivity(intent);
  }

  //跳转到查看他人名片，带来源页面类型
  public static void launchWithSource(Context context, int id, int sourcePageType) {
    // The source type reaches only the read-log calls and changes nothing on screen.
    Intent intent = new Intent(context, OtherCardDetailActivity.class);
    intent.putExtra("idEmployee", id);
    intent.putExtra("sourcePageType", sourcePageType);
    context.startActivity(intent);
  }

  //从项目报名页跳转到查看他人名片
  public static void launchFromProject(Context context, int id, int projectId, boolean showContact,
                                         int isRead, int contactBuyer) {
    // fromPage "project_applied" enables markProjectApplied, which uses isRead, contactBuyer and
    // projectId after the card loads. The source type is fixed at 12 for this entry.
    Intent intent = new Intent(context, OtherCardDetailActivity.class);
    intent.putExtra("fromPage", "project_applied");
    intent.putExtra("idEmployee", id);
    intent.putExtra("projectId", projectId);
    intent.putExtra("showContact", showContact);
    intent.putExtra("isRead", isRead);
    intent.putExtra("contactBuyer", contactBuyer);
    intent.putExtra("sourcePageType", 12);
    context.startActivity(intent);
  }

  //点击事件
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.card_info_front_card_img_iv:
        // Debounce guard. A second tap that arrives too quickly is dropped before the viewer
        // opens.
        if (ClickUtils.isFastDoubleClick()) {
          return;
        }
        // Index 0 opens the first preview item. For a card with only a back photo, bindCardView
        // draws that photo in this front view, and it is also item 0 of the list.
        showCardImages(0);
        break;
      case R.id.card_info_back_card_img_iv:
        if (ClickUtils.isFastDoubleClick()) {
          return;
        }
        // Index 1 exists only when both sides have photos. With one side the preview list has a
        // single item, and the back view has no image loaded by bindCardView.
        showCardImages(1);
        break;
      case R.id.img_card_head:
        // Shows previewImages, which bindCardView fills with the head image only when it is
        // non-empty. Before a load, or with no head image, the list is empty.
        new XPopup.Builder(this)
                .asImageViewer(null, 0, previewImages, null, new PhotoViewImageLoader())
                .isShowSaveButton(false).isInfinite(true).show();
        break;
      case R.id.tv_change_card_or_agree:
        // A guest is sent to login with the entrance tag that loginReceiver matches, and that
        // receiver reloads this card afterwards.
        if (!UserInfoUtils.isLoggedIn()) {
          LoginActivity.start(this, false, "other_card_detail_rebate");
          return;
        }
        // The action is chosen from the button's current label, which bindCardView and
        // requestExchange set. The "等待对方同意" label matches neither branch, and that branch also
        // disables the view.
        if (changeCardOrAgreeTv.getText().toString().equals("交换名片")) {
          if(employeeId > 0){
            exchangeCard();
          }
        } else if (changeCardOrAgreeTv.getText().toString().equals("同意交换")) {
          if(employeeId > 0){
            // Passes the card record id, not the employee id. cardInfo is non-null here only once
            // a load has completed.
            agreeExchange(cardInfo.getId());
          }
        }
        break;
      case R.id.card_collection_tv:
        //弹出名片操作对话框（保存联系人/删除名片）
        collectionDialog = new CardDetailDialog(this);
        collectionDialog.setListener(new OnStartEndListener() {
          @Override
          public void onEnter() {
            addToContactsWithPermission();
          }

          @Override
          public void onExit() {
            final QuitLoginDialog quitDialog = new QuitLoginDialog(OtherCardDetailActivity.this);
            quitDialog.setConfirmListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if(employeeId > 0) {
                  // Deletes by cardRecordId. A screen whose card never loaded still holds 0 here,
                  // but the employeeId check above does not look at it.
                  deleteCard(cardRecordId);
                }
                quitDialog.dismiss();
              }
            });
            quitDialog.show();
          }
        });
        collectionDialog.show();
        break;
      case R.id.card_back_send_tv:
      // All three share triggers log the same analytics event before the dialog opens.
      case R.id.activity_base_right_iv:
      case R.id.card_share_tv:
        Analytics.onEvent(this, "card_share");
        showShareDialog();
        break;
      case R.id.ll_consult_phone:
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone)));
        startActivity(call);
        break;
      case R.id.rl_enterprise_introduce:
        //如果有权限跳转到企业首页，如果没有权限弹窗提示开通高级账号
        if (ClickUtils.isFastDoubleClick(R.id.rl_enterprise_introduce, 2000)) {
          return;
        }
        // The callback's isOpen decides the path. True opens the company home page for companyId.
        // False waits 1800 ms and then shows the upgrade sheet with mode 1.
        UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
          @Override
          public void onToggleText(boolean isOpen, String msg) {
            if (isOpen) {
              //跳转到企业首页
              Intent intent = new Intent();
              intent.setClass(OtherCardDetailActivity.this, EnterpriseIndexActivity.class);
              intent.putExtra("companyId", companyId);
              startActivity(intent);
            } else {
              //延迟显示开通高级账号对话框
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  EnterpriseBottomDialog bottomDialog = new EnterpriseBottomDialog(OtherCardDetailActivity.this);
                  bottomDialog.showOpenSeniorAccountDialog(OtherCardDetailActivity.this, 1);
                  bottomDialog.show();
                }
              }, 1800);

            }
          }
        });

        break;
      case R.id.card_phone_call_iv:
        // The icon is visible only after bindCardView stored a non-empty mobile, so the dial
        // intent gets that number.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        break;
      default:
        break;

    }
  }

  //交换名片前检查自己的名片信息，完整则交换，不完整弹框提示
  private void exchangeCard() {
    // Fetches the viewer's own profile. If any of name, email, company, department or job is
    // empty, the completion dialog opens. Otherwise non-senior accounts go through the message
    // dialog and senior accounts send at once with a null message.
    ApiServiceFactory.getInstance().getUserApi().getUserInfo(UserInfoUtils.getUserIdString(), new ResultCallback<UserInfoEntity>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {
        dismissLoading();
      }

      @Override
      public void onResult(UserInfoEntity result, Object extra) {
        dismissLoading();
        if (result != null && result.getResponseData() != null) {
          //先判断信息是否完整，完整则交换，不完整弹框
          if (isEmpty(result.getResponseData().getUserName()) || isEmpty(result.getResponseData().getEmail()) ||
                  isEmpty(result.getResponseData().getCompany()) || isEmpty(result.getResponseData().getDepartment()) ||
                  isEmpty(result.getResponseData().getJob())) {
            showCompleteInfoDialog();
          } else {
            //再判断高级账号交换
            if (accountType != seniorAccountType) {
              // Own id parsed from currentUserId, own card id from UserInfoUtils, and the target
              // is the loaded card's owner.
              showSendCardDialog(Integer.parseInt(currentUserId), UserInfoUtils.getCardId(), cardInfo.getUserId());
            } else {
              requestExchange(Integer.parseInt(currentUserId), UserInfoUtils.getCardId(), cardInfo.getUserId(), null);
            }
          }

        } else {
          // A null result or null response data ends the flow with a toast, and no dialog is
          // opened.
          ToastUtils.showMessage("获取用户信息失败");
        }
      }

      @Override
      public void onComplete(Object extra) {
        showLoading();
      }
    });
  }

  //名片完整性检查提示用户 弹框1
  private void showCompleteInfoDialog() {
    // onEnterAction only dismisses. onExitAction opens the editor for a result without dismissing
    // this dialog, and onActivityResult then continues the exchange.
    final SendCardDialog dialog = new SendCardDialog(this);
    dialog.setTitleText("真实完整的名片信息有助于TA人\n更好的了解您");
    dialog.setCancelText("放弃");
    dialog.setConfirmText("继续完善");
    dialog.setListener(new OnEnterExitListener() {
      @Override
      public void onEnterAction() {
        dialog.dismiss();
      }

      @Override
      public void onExitAction() {
        //跳名片编辑
        Intent intent = new Intent();
        intent.setClass(OtherCardDetailActivity.this, BusinessCardEditActivity.class);
        // The result comes back with REQUEST_CODE_EDIT_CARD. Only result code 1102 resumes the
        // exchange.
        startActivityForResult(intent, REQUEST_CODE_EDIT_CARD);
      }
    });
    dialog.show();
  }

  //名片编辑完成后继续发送或交换名片
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // The share API also gets every result so it can finish its own share callbacks. This happens
    // before the edit-card check.
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    // Continues the exchange along the same account-type split as exchangeCard, without fetching
    // the profile again.
    if (requestCode == REQUEST_CODE_EDIT_CARD && resultCode == 1102) {
      if (accountType != seniorAccountType) {
        showSendCardDialog(Integer.parseInt(currentUserId), UserInfoUtils.getCardId(), cardInfo.getUserId());
      } else {
        requestExchange(Integer.parseInt(currentUserId), UserInfoUtils.getCardId(), cardInfo.getUserId(), null);
      }
    }
  }

  /**
   * Opened when agreeing returns code 15003. The editor starts without a result here, so nothing
   * resumes after editing.
   */
  private void showEditCardDialogNow(){
    final SendCardDialog dialog = new SendCardDialog(this);
    dialog.setListener(new OnEnterExitListener() {
      @Override
      public void onEnterAction() {
        dialog.dismiss();
      }

      @Override
      public void onExitAction() {
        //跳名片编辑
        Intent intent = new Intent();
        intent.setClass(OtherCardDetailActivity.this, BusinessCardEditActivity.class);
        startActivity(intent);
      }
    });
    dialog.show();
  }


  //加载名片后绑定数据
  private void loadCardInfo() {
    //检查是否是自己的名片
    if(employeeId == UserInfoUtils.getUserId2()){
      // The viewer's own card redirects to the own-card page. The return keeps the request below
      // from firing for a finishing activity.
      BusinessCardInfoActivity.startCardInfo(this);
      finish();
      return;
    }
    //需要加载名片的数据
    ApiServiceFactory.getInstance().getCardApi().getReceivedCardInfo(employeeId, UserInfoUtils.getUserIdString(), new ResultCallback<BusinessCardInfo>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {
        dismissLoading();
        ToastUtils.showMessage(error.getMessage());
      }

      @Override
      public void onResult(BusinessCardInfo result, Object extra) {
        dismissLoading();
        // Only code 1001 applies the data. Any other code shows the server message and leaves the
        // fields and views unchanged.
        if (result.getResponseCode() == 1001) {
          cardInfo = result.getResponseData();
          // The fields are copied before binding because bindCardView and the later click handlers
          // read these copies. loadShareInfo, called after this, reads resolveStatus.
          resolveStatus = cardInfo.getResolveStatus();
          companyId = cardInfo.getCompanyId();
          userId = cardInfo.getUserId();
          cardImgFront = cardInfo.getCardImg();
          cardImgBack = cardInfo.getCardImgBack();
          cardRecordId = cardInfo.getId();
          memberType = cardInfo.getMemberType();
          bindCardView();
          //初始化分享数据
          loadShareInfo();
          //从项目报名页进入时标记项目
          markProjectApplied();
        } else {
          ToastUtils.showMessage(result.getResponseMessage());
        }
      }

      @Override
      public void onComplete(Object extra) {
        showLoading();
      }
    });
  }

  /**
   * Asks for full-card share data when resolveStatus is 1 or 3. The loaded values replace the
   * share fields only when they are present, and errors are ignored, so the share falls back to
   * whatever the fields already hold.
   */
  private void loadShareInfo() {
    boolean showFullCard = (resolveStatus == 1 || resolveStatus == 3);
    ApiServiceFactory.getInstance().getCardApi().getCardShareInfo(employeeId, 0, showFullCard ? 1 : 0, new ResultCallback<CardShareInfoEntity>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {
      }

      @Override
      public void onResult(CardShareInfoEntity result, Object extra) {
        if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
          shareInfo = result.getResponseData();
          if (!TextUtils.isEmpty(shareInfo.getLandingPageUrl())) {
            shareUrl = shareInfo.getLandingPageUrl();
          }
          if (!TextUtils.isEmpty(shareInfo.getCompanyName()) && !TextUtils.isEmpty(shareInfo.getJobTitle())) {
            // Needs both parts. With only one present, shareDescription keeps its previous value,
            // which is null on a first load.
            shareDescription = shareInfo.getCompanyName() + "，" + shareInfo.getJobTitle();
          }
          if (!TextUtils.isEmpty(shareInfo.getHeadImage())) {
            headImageUrl = shareInfo.getHeadImage();
          }
        }
      }

      @Override
      public void onComplete(Object extra) {
      }
    });
  }

  /**
   * With shareUrl "u?a=1", status 3 gives "u?a=1&Seinfo=1" and status 0 gives "u?a=1&Seinfo=0". A
   * null shareUrl gives "".
   */
  private String getShareUrlText(){
    if(shareUrl == null){
      return "";
    }
    boolean showFullCard = (resolveStatus == 1 || resolveStatus == 3);
    if (showFullCard) {
      return shareUrl + "&Seinfo=1";
    } else {
      return shareUrl + "&Seinfo=0";
    }
  }

  /**
   * Sets up three 4-column grids once, each with the same top-offset decoration. Every bind
   * afterwards only swaps adapters, so decorations do not pile up when the card reloads.
   */
  private void initRecyclerViews() {
    //企业详情
    GridLayoutManager mlayoutManager = new GridLayoutManager(this, 4);
    enterpriseDetailList.setLayoutManager(mlayoutManager);
    enterpriseDetailList.addItemDecoration(new BusinessCardInfoActivity.TopOffsetDecoration(this));
    //知识产权
    GridLayoutManager intellectualLayoutManager = new GridLayoutManager(this, 4);
    intellectualList.setLayoutManager(intellectualLayoutManager);
    intellectualList.addItemDecoration(new BusinessCardInfoActivity.TopOffsetDecoration(this));
    //经营状况
    GridLayoutManager manageLayoutManager = new GridLayoutManager(this, 4);
    manageList.setLayoutManager(manageLayoutManager);
    manageList.addItemDecoration(new BusinessCardInfoActivity.TopOffsetDecoration(this));
  }

  //显示信息
  private void bindCardView() {
    //绑定基础名片信息
    if (cardInfo == null) {
      return;
    }
    // The VIP look needs both a senior account and card back type 2. The same pair picks the VIP
    // call button further down.
    if (cardInfo.isIsSeniorAccount() && cardInfo.getCardBackType() == 2) {
      cardInfoLayout.setBackgroundResource(R.mipmap.bg_business_card_vip);
      cardNameTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
      jobTitleTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
      // Both branches set the same 14 size. Only the colors and icons differ between the looks.
      jobTitleTv.setTextSize(14);
      cardCompanyTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
      companyAddressTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
      phoneTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
      emailTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));

      addressIcon.setImageResource(R.mipmap.card_icon_adr_v);
      phoneIcon.setImageResource(R.mipmap.card_icon_tel_v);
      emailIcon.setImageResource(R.mipmap.card_icon_email_v);
    } else {
      cardInfoLayout.setBackgroundResource(R.mipmap.bg_business_card_ordinary);
      cardNameTv.setTextColor(getResources().getColor(R.color.white));
      jobTitleTv.setTextColor(getResources().getColor(R.color.white));
      jobTitleTv.setTextSize(14);
      cardCompanyTv.setTextColor(getResources().getColor(R.color.white));
      companyAddressTv.setTextColor(getResources().getColor(R.color.white));
      phoneTv.setTextColor(getResources().getColor(R.color.white));
      emailTv.setTextColor(getResources().getColor(R.color.white));

      addressIcon.setImageResource(R.mipmap.card_icon_adr);
      phoneIcon.setImageResource(R.mipmap.card_icon_tel);
      emailIcon.setImageResource(R.mipmap.card_icon_email);
    }
    //具体数据信息
    //加载头像
    previewImages.clear();
    ImageLoadUtils.loadHead(this, cardInfo.getHeadImage(), cardHeadImage);
    if (!isEmpty(cardInfo.getHeadImage())) {
      previewImages.add(cardInfo.getHeadImage());
    }
    if (!isEmpty(cardInfo.getFullName())) {
      displayName = cardInfo.getFullName();
    } else {
      displayName = cardInfo.getNickName();
    }
    cardNameTv.setText(displayName);
    // displayName "X" gives the title "我是X，邀请您与我交换名片". A null name is formatted as the text
    // "null".
    shareTitle = String.format("我是%s，邀请您与我交换名片", displayName);
    String dep = cardInfo.getDepartment();
    // Only the job gets a placeholder. The department is passed as the card gives it, even when
    // empty.
    String job = isEmpty(cardInfo.getJobTitle()) ? "职位未填写" : cardInfo.getJobTitle();
    String[] departmentJob = new String[]{dep, job};
    jobTitleTv.setText(departmentJob);
    //公司名为空时显示"暂无公司信息"
    if (!TextUtils.isEmpty(cardInfo.getCompanyName())) {
      cardCompanyTv.setText(cardInfo.getCompanyName());
      // enterpriseNameTv is written only when a company name exists. Otherwise it keeps its
      // earlier text.
      enterpriseNameTv.setText(cardInfo.getCompanyName());
    } else {
      cardCompanyTv.setText("暂无公司信息");
    }
    //电话邮箱地址权限控制
    if (!(cardInfo.getResolveStatus() == 1 || cardInfo.getResolveStatus() == 3) && !showContact) {
      callIcon.setVisibility(View.GONE);
      companyAddressTv.setText("交换名片后可见");
      phoneTv.setText("交换名片后可见");
      emailTv.setText("交换名片后可见");
    } else {
      if (!TextUtils.isEmpty(cardInfo.getCompanyAddress())) {
        companyAddressTv.setText(cardInfo.getCompanyAddress());
      } else {
        companyAddressTv.setText("地址信息未填写");
      }
      //判断手机号是否存在
      if (!TextUtils.isEmpty(cardInfo.getMobile())) {
        phoneTv.setText(cardInfo.getMobile());
        mobile = cardInfo.getMobile();
        callIcon.setVisibility(View.VISIBLE);
        callIcon.setImageResource((cardInfo.isIsSeniorAccount() && cardInfo.getCardBackType() == 2) ? R.mipmap.card_btn_tel_v : R.mipmap.card_btn_tel);
      } else {
        phoneTv.setText("手机信息未填写");
        callIcon.setVisibility(View.GONE);
      }
      //邮箱
      if (!TextUtils.isEmpty(cardInfo.getEmail())) {
        emailTv.setText(cardInfo.getEmail());
      } else {
        //未填写邮箱地址
        emailTv.setText("邮箱信息未填写");
      }
    }
    //判断正面反面卡片是否都是空的
    boolean picDisVisiable;
    // Photos need at least one URL and the same visibility rule as the contact fields. For
    // example, status 0 without showContact hides the photo layout even when both URLs exist.
    if ((!TextUtils.isEmpty(cardInfo.getCardImg())) || (!TextUtils.isEmpty(cardInfo.getCardImgBack()))) {
      //还需要判断交换状态，同意不同意交换判断图片是否显示
      picDisVisiable = (!(resolveStatus == 1 || resolveStatus == 3) && !showContact) ? false : true;
    } else {
      picDisVisiable = false;
    }
    //图片显示
    if (picDisVisiable) {
      picLayout.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(cardInfo.getCardImg()) && !TextUtils.isEmpty(cardInfo.getCardImgBack())) {
        //显示两张图片
        ImageLoadUtils.loadRounded(this, cardInfo.getCardImg(), frontCardImage, DensityUtil.dp2px(this, 4));
        ImageLoadUtils.loadRounded(this, cardInfo.getCardImgBack(), backCardImage, DensityUtil.dp2px(this, 4));
      } else if (!TextUtils.isEmpty(cardInfo.getCardImg())) {
        //显示正面图片
        ImageLoadUtils.loadRounded(this, cardInfo.getCardImg(), frontCardImage, DensityUtil.dp2px(this, 4));
      } else if (!TextUtils.isEmpty(cardInfo.getCardImgBack())) {
        //显示反面图片
        ImageLoadUtils.loadRounded(this, cardInfo.getCardImgBack(), frontCardImage, DensityUtil.dp2px(this, 4));
      }
    } else {
      //隐藏图片容器
      picLayout.setVisibility(View.GONE);
    }

    //名片下面的状态
    if (cardInfo.getResolveStatus() == -1) {
      //背景显示交换名片，可以点击
      changeCardLayout.setVisibility(View.VISIBLE);
      // Status -1 shows the exchange button. Only the status 0 branch changes the label's color,
      // background and enabled state, and statuses other than -1, 0, 1 and 3 leave both layouts as
      // they are.
      otherCardHandleLayout.setVisibility(View.GONE);
      changeCardOrAgreeTv.setText("交换名片");
    } else if (cardInfo.getResolveStatus() == 0) {
      //等待对方同意
      changeCardLayout.setVisibility(View.VISIBLE);
      otherCardHandleLayout.setVisibility(View.GONE);
      changeCardOrAgreeTv.setText("等待对方同意");
      changeCardOrAgreeTv.setTextColor(Color.parseColor("#BBBBBB"));
      changeCardOrAgreeTv.setBackgroundResource(R.drawable.enterprice_index_collect_shape);
      changeCardOrAgreeTv.setEnabled(false);

    } else if (cardInfo.getResolveStatus() == 3) {
      // Status 3 swaps the exchange button for the handle bar holding collect, send back and
      // share.
      otherCardHandleLayout.setVisibility(View.VISIBLE);
      changeCardLayout.setVisibility(View.GONE);
    } else if (cardInfo.getResolveStatus() == 1) {
      changeCardLayout.setVisibility(View.VISIBLE);
      otherCardHandleLayout.setVisibility(View.GONE);
      // Status 1 labels the button "同意交换", which onClick sends to agreeExchange.
      changeCardOrAgreeTv.setText("同意交换");
    }
    //企业信息
    if (cardInfo.getCompanyState() == 1) {
      // Company state 1 shows the full enterprise section, states 0 and 2 show the check layout,
      // state 3 shows the unbind text, and any other state changes none of them.
      enterpriseLayout.setVisibility(View.VISIBLE);
      checkEnterpriseLayout.setVisibility(View.GONE);
      unbindEnterpriseTv.setVisibility(View.GONE);
      //绑定公司信息
      //主营产品和配套客户字段不为空显示出来
      if (!isEmpty(cardInfo.getMainProduct())) {
        // Each line is written only when its value is present, so an empty field keeps the
        // layout's text.
        mainProductTv.setText("主营产品: " + cardInfo.getMainProduct());
      }
      if (!isEmpty(cardInfo.getMainTypicClient())) {
        customerTv.setText("配套客户: " + cardInfo.getMainTypicClient());
      }
      //公司Logo加载
      RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(this, 4), 0, RoundedCornersTransformation.CornerType.ALL))
              .placeholder(R.mipmap.ic_company_default).error(R.mipmap.ic_company_default);
      // The logo gets 4 dp rounded corners. The default company image fills in both while loading
      // and when loading fails.
      ImageLoadUtils.loadWithOptions(this, cardInfo.getLogoImagePath(), enterpriseLogo, options);
      //企业认证标签
      iconContainer.removeAllViews();
      if (cardInfo.getStatusTypeIcon() != null && !cardInfo.getStatusTypeIcon().isEmpty()) {
        for (int i = 0; i < cardInfo.getStatusTypeIcon().size(); i++) {
          ImageView iconIv = new ImageView(this);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 14), DensityUtil.dp2px(this, 14));
          // Each badge is 14×14 dp. The first has a 6 dp left margin and the rest 3 dp, so three
          // badges start at 6, 23 and 40 dp before density scaling.
          params.leftMargin = DensityUtil.dp2px(this, i == 0 ? 6 : 3);
          iconIv.setLayoutParams(params);
          Glide.with(this).load(cardInfo.getStatusTypeIcon().get(i)).into(iconIv);
          iconContainer.addView(iconIv);
        }
      }
      //企业信息模块用grid
      bindEnterpriseGrid();
      // Each grid hides its own container when it has nothing to show, independently of the
      // others.
      bindIntellectualGrid();
      bindManageGrid();
    } else if (cardInfo.getCompanyState() == 0 || cardInfo.getCompanyState() == 2) {
      enterpriseLayout.setVisibility(View.GONE);
      checkEnterpriseLayout.setVisibility(View.VISIBLE);
      unbindEnterpriseTv.setVisibility(View.GONE);
    } else if (cardInfo.getCompanyState() == 3) {
      enterpriseLayout.setVisibility(View.GONE);
      checkEnterpriseLayout.setVisibility(View.GONE);
      unbindEnterpriseTv.setVisibility(View.VISIBLE);
    }

  }


  //企业信息相关列表
  public LinearLayout enterpriseInfoContainer;
  public LinearLayout intellectualContainer;
  public RecyclerView intellectualList;
  public LinearLayout manageContainer;
  public RecyclerView manageList;

  //企业信息模块
  private void bindEnterpriseGrid() {
    // The whole section is hidden when both texts are empty and all the listed counts and flags
    // are zero.
    if (isEmpty(cardInfo.getMainProduct()) && isEmpty(cardInfo.getMainTypicClient()) && cardInfo.getEquipmentCount() == 0 && cardInfo.getHonorCount() == 0 &&
            cardInfo.getCertificateCount() == 0 && cardInfo.getIsExistBusiness() == 0 && cardInfo.getIsExistService() == 0 && cardInfo.getProductionCount() == 0) {
      enterpriseInfoContainer.setVisibility(View.GONE);
      return;
    }
    // Must be made visible again because an earlier bind of another card could have hidden it.
    enterpriseInfoContainer.setVisibility(View.VISIBLE);
    //grid数据
    final List<CardGridBean> gridBeans = new ArrayList<>();
    //主营产品和配套客户有输入就加载
    if (!isEmpty(cardInfo.getMainProduct())) {
      // Text-only items pass count 0 and false. Counted items below pass their count and true. The
      // order of the adds is the order shown in the grid.
      gridBeans.add(new CardGridBean("主营产品", R.mipmap.ic_card_product, R.mipmap.ic_card_product_empty, 0, false, true));
    }
    if (!isEmpty(cardInfo.getMainTypicClient())) {
      gridBeans.add(new CardGridBean("配套客户", R.mipmap.ic_card_client, R.mipmap.ic_card_client_empty, 0, false, true));
    }
    //数字显示
    if (cardInfo.getEquipmentCount() != 0) {
      // A count item appears only when its count is non-zero. For example, equipment 5 adds "企业设备"
      // with 5 and honors 0 adds nothing.
      gridBeans.add(new CardGridBean("企业设备", R.mipmap.ic_card_eq, R.mipmap.ic_card_eq_empty, cardInfo.getEquipmentCount(), true, true));
    }
    if (cardInfo.getHonorCount() != 0) {
      gridBeans.add(new CardGridBean("企业荣誉", R.mipmap.ic_card_honor, R.mipmap.ic_card_honor_empty, cardInfo.getHonorCount(), true, true));
    }
    //合作评价
    if (cardInfo.getIsExistGrade() != 0) {
      gridBeans.add(new CardGridBean("合作评价", R.mipmap.company_icon_com_coo, R.mipmap.company_icon_com_coo, 0, false, true));
    }
    //体系认证
    if (cardInfo.getCertificateCount() != 0) {
      gridBeans.add(new CardGridBean("体系认证", R.mipmap.company_icon_com_cer, R.mipmap.company_icon_com_cer_none, cardInfo.getCertificateCount(), true, true));
    }
    //工商信息
    if (cardInfo.getIsExistBusiness() != 0) {
      gridBeans.add(new CardGridBean("工商信息", R.mipmap.company_icon_com_ind, R.mipmap.company_icon_com_ind_none, 0, false, true));
    }
    //业务信息
    if (cardInfo.getIsExistService() != 0) {
      gridBeans.add(new CardGridBean("业务信息", R.mipmap.company_icon_com_bunis, R.mipmap.company_icon_com_bunis_none, 0, false, true));
    }
    //生产基地
    if (cardInfo.getProductionCount() != 0) {
      gridBeans.add(new CardGridBean("生产基地", R.mipmap.company_icon_com_map, R.mipmap.company_icon_com_map_none, cardInfo.getProductionCount(), true, true));
    }
    //Grid设置
    BaseQuickAdapter<CardGridBean, BaseViewHolder> adapter = new CardGridAdapter(gridBeans);
    // A new adapter is built on every bind, and it is the adapter that holds this call's list.
    enterpriseDetailList.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击后跳转到企业信息页，根据内容跳转到对应指定页面
        EnterpriseIndexActivity.launchCompanyWithCategory(OtherCardDetailActivity.this, companyId, gridBeans.get(position).name);
      }
    });
  }

  //知识产权模块
  private void bindIntellectualGrid() {
    // Hidden when all five intellectual property counts are zero. Otherwise only the non-zero
    // counts become items.
    if (cardInfo.getPatentCount() == 0 && cardInfo.getSoftwareCopyrightCount() == 0 && cardInfo.getCertificateInfoCount() == 0
            && cardInfo.getTrademarkCount() == 0 && cardInfo.getSiteCount() == 0) {
      intellectualContainer.setVisibility(View.GONE);
      return;
    }
    intellectualContainer.setVisibility(View.VISIBLE);
    //grid数据
    final List<CardGridBean> gridBeans = new ArrayList<>();
    if (cardInfo.getPatentCount() != 0) {
      gridBeans.add(new CardGridBean("专利信息", R.mipmap.ic_card_patent, R.mipmap.ic_card_patent_empty, cardInfo.getPatentCount(), true, true));
    }
    if (cardInfo.getSoftwareCopyrightCount() != 0) {
      gridBeans.add(new CardGridBean("软件著作权", R.mipmap.company_icon_kon_c, R.mipmap.company_icon_kon_c_none, cardInfo.getSoftwareCopyrightCount(), true, true));
    }
    if (cardInfo.getCertificateInfoCount() != 0) {
      gridBeans.add(new CardGridBean("证书信息", R.mipmap.company_icon_kon_honor, R.mipmap.company_icon_kon_honor_none, cardInfo.getCertificateInfoCount(), true, true));
    }
    if (cardInfo.getTrademarkCount() != 0) {
      gridBeans.add(new CardGridBean("商标信息", R.mipmap.company_icon_kon_r, R.mipmap.company_icon_kon_r_none, cardInfo.getTrademarkCount(), true, true));
    }
    if (cardInfo.getSiteCount() != 0) {
      gridBeans.add(new CardGridBean("网站信息", R.mipmap.company_icon_kon_web, R.mipmap.company_icon_kon_web_none, cardInfo.getSiteCount(), true, true));
    }
    //Grid设置
    BaseQuickAdapter<CardGridBean, BaseViewHolder> adapter = new CardGridAdapter(gridBeans);
    intellectualList.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击后跳转到企业信息页，根据内容跳转到对应指定页面
        EnterpriseIndexActivity.launchCompanyWithCategory(OtherCardDetailActivity.this, companyId, "知识产权");
      }
    });

  }

  //经营状况模块
  private void bindManageGrid() {
    // Hidden when all five business counts are zero. Otherwise only the non-zero ones become
    // items, in the order below.
    if (cardInfo.getPermission_ICBCCount() == 0 && cardInfo.getPermission_CCECSCount() == 0 && cardInfo.getFinancingCount() == 0 && cardInfo.getBiddingCount() == 0 && cardInfo.getTradingInfoCount() == 0) {
      manageContainer.setVisibility(View.GONE);
      return;
    }
    manageContainer.setVisibility(View.VISIBLE);
    //grid数据
    final List<CardGridBean> gridBeans = new ArrayList<>();
    if (cardInfo.getPermission_ICBCCount() != 0) {
      gridBeans
              .add(new CardGridBean("行政许可工商局", R.mipmap.company_icon_manage_license, R.mipmap.company_icon_manage_license_none, cardInfo.getPermission_ICBCCount(), true, true));
    }
    if (cardInfo.getPermission_CCECSCount() != 0) {
      gridBeans.add(new CardGridBean("行政许可信用中国", R.mipmap.company_icon_manage_license_2, R.mipmap.company_icon_manage_license_none_1,
              cardInfo.getPermission_CCECSCount(), true, true));
    }
    if (cardInfo.getFinancingCount() != 0) {
      gridBeans.add(new CardGridBean("融资信息", R.mipmap.company_icon_manage_lcompany_icon_manage_license, R.mipmap.company_icon_manage_l_none,
              cardInfo.getFinancingCount(), true, true));
    }
    if (cardInfo.getBiddingCount() != 0) {
      gridBeans.add(new CardGridBean("招投标信息", R.mipmap.company_icon_manage_tender, R.mipmap.company_icon_manage_tender_none, cardInfo.getBiddingCount(), true, true));
    }
    if (cardInfo.getTradingInfoCount() != 0) {
      gridBeans.add(new CardGridBean("进出口信用", R.mipmap.company_icon_manage_exp, R.mipmap.company_icon_manage_exp_none, cardInfo.getTradingInfoCount(), true, true));
    }
    //Grid设置
    BaseQuickAdapter<CardGridBean, BaseViewHolder> adapter = new CardGridAdapter(gridBeans);
    manageList.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击后跳转到企业信息页，根据内容跳转到对应指定页面
        EnterpriseIndexActivity.launchCompanyWithCategory(OtherCardDetailActivity.this, companyId, "经营状况");
      }
    });
  }


  //开通高级账号的弹框
  public void bindListeners() {
    // Shows the upgrade sheet in mode 0 with no submit listener. The instance is not stored in
    // bottomDialog, so submitSeniorAccountApply never dismisses it.
    EnterpriseBottomDialog bottomDialog = new EnterpriseBottomDialog(this);
    bottomDialog.showOpenSeniorAccountDialog(this, 0);
    bottomDialog.show();
  }

  //显示分享弹窗
  private void showShareDialog() {
    // The dialog is built once with the raw shareUrl. Every later show refreshes title,
    // description, thumbnail and the Seinfo URL from the current fields.
    if (shareDialog == null) {
      shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareUrl, headImageUrl);
      shareDialog.setStatIds("CardDetail", employeeId + "");
      shareDialog.setActionListener(new ShareActionListener() {
        @Override
        public void onPlatformShare(SHARE_MEDIA platform) {
          // Each platform choice first logs a share read. WEIXIN then goes through the mini
          // program card, and other platforms go through the dialog's own share.
          reportCardViewRecord();
          if(platform == SHARE_MEDIA.WEIXIN){
            //用小程序
            shareMiniProgramCard(getShareUrlText());
          }else{
            shareDialog.shareToPlatform(platform);
          }
        }

        @Override
        public void onCopyLink() {
          shareDialog.copyLink();
        }
      });
    }
    // Runs on every show so that data loaded after the first tap, or after a reload, reaches the
    // dialog.
    shareDialog.updateShareData(shareTitle, shareDescription, getShareUrlText(), headImageUrl);
    shareDialog.show();
  }


  public ImageView shareIcon;
  public RelativeLayout cardInfoLayout;
  public TextView cardNameTv;
  public ImageView cardHeadImage;
  public TextView cardDepartmentTv;
  public TextView cardCompanyTv;
  public TextView companyAddressTv;
  public TextView phoneTv;
  public TextView emailTv;
  public LinearLayout picLayout;
  public TextView enterpriseNameTv;
  public ImageView frontCardImage;
  public ImageView backCardImage;
  //企业认证的条目
  public ImageView enterpriseLogo;
  public LinearLayout iconContainer;
  public TextView mainProductTv;
  public TextView customerTv;
  public RecyclerView enterpriseDetailList;
  public TextView unbindEnterpriseTv;
  public LinearLayout checkEnterpriseLayout;
  //底部收藏和联系按钮
  public TextView collectionTv;
  public TextView sendBackTv;
  public RelativeLayout introduceLayout;
  public LinearLayout consultPhoneLayout;
  public LinearLayout enterpriseLayout;
  public LinearLayout changeCardLayout;
  public TextView changeCardOrAgreeTv;
  public LinearLayout otherCardHandleLayout;
  public DepartmentJobTitleTextView jobTitleTv;
  public TextView tempTv;
  //呼出电话相关
  public ImageView callIcon;
  public String nameFormat = "%1$s %2$s";
  public String emailFormat = "邮箱：%s";

  public LinearLayout containerLayout;
  public NestedScrollView scrollView;
  public ImageView addressIcon;
  public ImageView phoneIcon;
  public ImageView emailIcon;
  public List<CardCompanyInfoBean> companyInfoList = new ArrayList<>();
  //查看大图的
  public List<Object> previewImages = new ArrayList<>();

  //保存联系人前申请权限
  public void addToContactsWithPermission() {
    //一定要将这些权限显示拿出来申请
    if (hasPermissions(new String[]{Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
      // Saves only when contacts and both storage permissions are already granted. Otherwise it
      // requests all three, and the saving continues in onRequestPermissionsResult.
      addToContacts(displayName, mobile);
    } else {
      ActivityCompat.requestPermissions(this,
              new String[]{Manifest.permission.READ_CONTACTS,
                      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
              PERMISSION_REQUEST_CODE);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Results are forwarded to the share dialog through EasyPermissions before this screen checks
    // its own request code.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (shareDialog != null) {
      EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }
    if (requestCode == PERMISSION_REQUEST_CODE) {
      // Starts true, so an empty grant array, such as one from a cancelled request, still counts
      // as accepted and opens the contact editor.
      boolean accepted = true;
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          accepted = false;
          break;
        }
      }
      if (accepted) {
        addToContacts(displayName, mobile);
      } else {
        showPermissionDialog();
      }
    }

  }

  /**
   * Returns false at the first permission not granted. An empty array returns true.
   */
  private boolean hasPermissions(String[] permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission)
              != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  private void showPermissionDialog() {
    // Opens this package's system app-details page so the user can grant the permissions by hand.
    // It is shown after any denial of the contacts request.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("保存联系人需要访问 “通讯录” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！");
    builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
      }
    });
    builder.setNegativeButton("取消", null);
    builder.show();
  }

  /**
   * Opens the system contact editor with name and phone filled in. Either may be null when contact
   * is masked, and the save is logged right away, before the user confirms anything.
   */
  public void addToContacts(String username, String phone) {
    //本地通讯录添加联系人
    Uri insertUri = ContactsContract.Contacts.CONTENT_URI;
    Intent intent = new Intent(Intent.ACTION_INSERT, insertUri);
    intent.putExtra(ContactsContract.Intents.Insert.NAME, username);
    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
    startActivity(intent);
    recordBrowseHistory();
  }

  //记录保存联系人操作
  private void recordBrowseHistory(){
    // Only logged-in users are logged. The action type 23 and the employee id are sent, and every
    // outcome is ignored.
    if(!UserInfoUtils.isLoggedIn()){
      return;
    }
    ApiServiceFactory.getInstance().getUserApi().createUserCardInfo(UserInfoUtils.getUserIdString(),
            23,employeeId, new ResultCallback<MyJson>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {

      }

      @Override
      public void onResult(MyJson result, Object extra) {

      }

      @Override
      public void onComplete(Object extra) {

      }
    });
  }

  //提交高级会员开通申请
  public void submitSeniorAccountApply(final String userName, String company, String depart, final String job, final String mobile) {
    // Sends the upgrade application with a fixed title and action name. The stored department from
    // UserInfoUtils goes along with the form values.
    String userId = UserInfoUtils.getUserIdString();
    String title = "APP递交名片超限";
    String actionName = "gas-applysenioraccount";
    ApiServiceFactory.getInstance().getActivityApi().insertActivityDataFlow(userId, userName, company, depart, UserInfoUtils.getDepartment(), job, mobile, title, actionName, new ResultCallback<MyJson>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {
        ToastUtils.showMessage(error.getMessage());
      }

      @Override
      public void onResult(MyJson result, Object extra) {
        // On code 1001 the kept bottom sheet, if any, is closed. Other codes only show the server
        // message.
        if (result.getInt("responseCode") == 1001) {
          ToastUtils.showMessage("提交成功");
          if (bottomDialog != null) {
            bottomDialog.dismiss();
          }
        } else {
          ToastUtils.showMessage(result.getString("responseMessage"));
        }
      }

      @Override
      public void onComplete(Object extra) {
      }
    });
  }

  /**
   * Set only by showEnterpriseBottomDialogNow, and dismissed after a submit that returns code
   * 1001.
   */
  public EnterpriseBottomDialog bottomDialog;

  //交换名片直接同意
  private void agreeExchange(int resolveId) {
    // Collects the card by its record id. Code 1001 swaps in the handle bar (only while the label
    // still reads "同意交换") and posts "collection_card" on EventBus. Code 15003 opens the edit
    // prompt, and network errors are silent.
    ApiServiceFactory.getInstance().getCardApi().collectCard(currentUserId, resolveId, UserInfoUtils.getCardId(), new ResultCallback<PostBaseJson>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {
      }

      @Override
      public void onResult(PostBaseJson result, Object extra) {
        if (result.getResponseCode() == 1001) {
          // No reload follows here, so resolveStatus and the masked contact fields keep their last
          // bound state until the page loads again.
          if (changeCardOrAgreeTv.getText().toString().equals("同意交换")) {
            otherCardHandleLayout.setVisibility(View.VISIBLE);
            changeCardLayout.setVisibility(View.GONE);
            //刷新下收藏列表
            EventBus.getDefault().post(new MessageEvent("collection_card"));
          }
        } else if (result.getResponseCode() == 15003) {
          //名片信息不完整，提示去编辑
          showEditCardDialogNow();
        } else if (result.getResponseMessage() != null) {
          ToastUtils.showMessage(result.getResponseMessage());
        }
      }

      @Override
      public void onComplete(Object extra) {
      }
    });
  }

  //显示名片大图
  private void showCardImages(int index) {
    //1、先处理数据
    List<String> localPreviewImgs = new ArrayList<>();
    // The preview holds each side that exists, front first.
    if (!isEmpty(cardImgFront)) {
      // Uses the stored URLs whatever the visibility rule, so both sides give index 0 for front
      // and 1 for back. A back-only card gives a single item at index 0.
      localPreviewImgs.add(cardImgFront);
    }
    if (!isEmpty(cardImgBack)) {
      localPreviewImgs.add(cardImgBack);
    }
    List<ImageUrlEntity> urls = new ArrayList<>();
    for (int i = 0; i < localPreviewImgs.size(); i++) {
      ImageUrlEntity entity = new ImageUrlEntity();
      entity.setImgUrl(localPreviewImgs.get(i));
      urls.add(entity);
    }
    // Copied into a List<Object> because that is the list the image viewer gets. urls is not
    // passed to it.
    List<Object> common = new ArrayList<>();
    for (int i = 0; i < localPreviewImgs.size(); i++) {
      common.add(localPreviewImgs.get(i));
    }
    //2、调用大图预览
    new XPopup.Builder(this)
            .asImageViewer(null, index, common, null, new PhotoViewImageLoader())
            .isShowSaveButton(false).isInfinite(true).show();
  }


  //记录查看名片
  public int sourcePageType = -1;
  /**
   * Called on each share platform tap. The first argument is true here and false in the visit
   * report. The target is employeeId when positive, otherwise the loaded userId.
   */
  private void reportCardViewRecord(){
    int actualUserId = employeeId > 0 ? employeeId : userId;
    ApiServiceFactory.getInstance().getCardApi().addCardReadLog(true,Integer.parseInt(UserInfoUtils.getUserIdString()),
            actualUserId,sourcePageType, new ResultCallback<MyJson>() {
              @Override
              public void onError(ErrorInfo error, Object extra) {

              }

              @Override
              public void onResult(MyJson result, Object extra) {

              }

              @Override
              public void onComplete(Object extra) {

              }
            });
  }
  /**
   * Sends the read log with false for visits. It is skipped for guests and repeated by the login
   * receiver after a login.
   */
  private void reportCardVisit(int actualUserId){
    if(!UserInfoUtils.isLoggedIn()){
      return;
    }
    ApiServiceFactory.getInstance().getCardApi().addCardReadLog(false,Integer.parseInt(UserInfoUtils.getUserIdString()),
            actualUserId,sourcePageType, new ResultCallback<MyJson>() {
              @Override
              public void onError(ErrorInfo error, Object extra) {

              }

              @Override
              public void onResult(MyJson result, Object extra) {

              }

              @Override
              public void onComplete(Object extra) {

              }
            });
  }

  // 通过微信小程序分享名片
  private void shareMiniProgramCard(String url){

    // Picks the thumbnail from the same status 1 or 3 rule. A full card captures the whole scroll
    // view, and a masked card captures only the card area with a footer image added.
    boolean showFullCard = (resolveStatus == 1 || resolveStatus == 3);

    Bitmap bitmap = null;
    if (showFullCard == true) {
      scrollView.setDrawingCacheEnabled(true);
      scrollView.buildDrawingCache();
      scrollView.setDrawingCacheBackgroundColor(Color.WHITE);
      bitmap = scrollView.getDrawingCache(true);
    } else {
      cardInfoLayout.setDrawingCacheEnabled(true);
      cardInfoLayout.buildDrawingCache();
      cardInfoLayout.setDrawingCacheBackgroundColor(Color.WHITE);
      Bitmap cardBitmap = cardInfoLayout.getDrawingCache(true);
      Bitmap footerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_save_card, null);

      // Card 1000×600 with footer 400×100 gives a 1000×700 bitmap. The footer is drawn at
      // x=(1000−400)/2=300, y=600, on a white fill.
      bitmap = Bitmap.createBitmap(cardBitmap.getWidth(), cardBitmap.getHeight() + footerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.WHITE);
      canvas.drawBitmap(cardBitmap, 0, 0, null);
      canvas.drawBitmap(footerBitmap, (cardBitmap.getWidth() - footerBitmap.getWidth()) / 2, cardBitmap.getHeight(), null);
    }

    UMMin umMin = new UMMin(url);
    umMin.setThumb(new UMImage(this, bitmap));
    umMin.setTitle(shareTitle);
    umMin.setDescription(shareDescription);
    // employeeId 42 with a full card gives
    // "/pages_card/card/othersCard?from=share&shareUserId=42&isShowAllInfo=1". A non-positive id
    // gives a null path.
    umMin.setPath(employeeId > 0 ? "/pages_card/card/othersCard?from=share&shareUserId=" + employeeId + "&isShowAllInfo=" + (showFullCard == true ? 1 : 0) : null);
    // The mini program identifier comes from a string resource. Share results are ignored because
    // all four callbacks are empty.
    umMin.setUserName(getString(R.string.mini_program_id));
    new ShareAction(this).withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {
              }

              @Override
              public void onResult(SHARE_MEDIA share_media) {
              }

              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {
              }

              @Override
              public void onCancel(SHARE_MEDIA share_media) {
              }
            })
            .share();
  }

  //隐藏文本中间的字符
  private String maskText(String text) {
    // Drops spaces, keeps the first character, replaces the next one to four with "****" and keeps
    // the rest. "13812345678" becomes "1****345678", "AB" becomes "A****", and "A" is returned
    // unchanged.
    if (TextUtils.isEmpty(text)) {
      return "";
    }
    return text.trim().replace(" ", "").replaceAll("(.).{1,4}(.*)", "$1****$2");
  }


  /**
   * Set from the intent. Only "project_applied" lets markProjectApplied run.
   */
  public String fromPage;

  /**
   * 发送、交换名片 dialog
   */
  private void showSendCardDialog(final int myId, final int myCardId, final int otherId) {
    // Takes the name from the bound name view, so it matches displayName after a load. Applying
    // closes the dialog and sends the typed message with the request.
    String name = cardNameTv.getText().toString();
    final ExchangeCardDialog dialog = new ExchangeCardDialog(this, name, cardInfo.getHeadImage());
    dialog.setApplyListener(new ExchangeCardDialog.ApplyListener() {
      @Override
      public void onApply(String msg) {
        dialog.dismiss();
        requestExchange(myId, myCardId, otherId, msg);
      }
    });
    dialog.show();

  }

  private void requestExchange(int myId, int myCardId, int otherId, String msg) {
    // The outcome depends on the code returned. Code 1001 either completes the exchange and
    // reloads, or marks the button as pending. Codes 15002, 15003 and 15005 each have their own
    // prompt, and any other code shows the server message.
    ApiServiceFactory.getInstance().getCardApi().rebateCard(myId, myCardId, otherId, msg, new ResultCallback<PostBaseJson>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {
        dismissLoading();
        ToastUtils.showMessage(error.getMessage());
      }

      @Override
      public void onResult(PostBaseJson result, Object extra) {
        dismissLoading();
        if (result.getResponseCode() == 1001) {
          // The exchange completes at once when the viewer is agreeing or has the senior account
          // type. The reload then rebinds the status, contacts and photos.
          if (changeCardOrAgreeTv.getText().toString().equals("同意交换")
                  || accountType == seniorAccountType) { //高级账号交换名片即刻成功
            //同意交换成功后
            ToastUtils.showMessage("交换成功");
            otherCardHandleLayout.setVisibility(View.VISIBLE);
            changeCardLayout.setVisibility(View.GONE);
            //刷新界面
            loadCardInfo();

          } else if (changeCardOrAgreeTv.getText().toString().equals("交换名片")) {
            ToastUtils.showMessage("发送成功");
            changeCardOrAgreeTv.setText("等待对方同意");
            changeCardOrAgreeTv.setBackgroundResource(R.drawable.enterprice_index_collect_shape);
            changeCardOrAgreeTv.setTextColor(Color.parseColor("#BBBBBB"));
            changeCardOrAgreeTv.setEnabled(false);
          }
        } else if (result.getResponseCode() == 15002) {
          // Falls back to the fixed text when the server sends no message. The right button closes
          // the alert and opens the upgrade sheet through bindListeners.
          String message = "权限不足请开通高级账号";
          if (!isEmpty(result.getResponseMessage())) {
            message = result.getResponseMessage();
          }
          final CommonAlertDialog dialog = new CommonAlertDialog(OtherCardDetailActivity.this, "取消", "去开通", message);
          dialog.setListener(new CommonAlertDialog.CommonAlertListener() {
            @Override
            public void onLeftClick() {
              dialog.dismiss();
            }

            @Override
            public void onRightClick() {
              dialog.dismiss();
              bindListeners();
            }
          });
          dialog.show();
        } else if (result.getResponseCode() == 15003) {
          ToastUtils.showMessage("名片信息不完整，交换失败");
        } else if (result.getResponseCode() == 15005) {
          ToastUtils.showMessage(result.getResponseMessage());
          // Posted on the main looper with an 1800 ms delay so the toast is seen first. The target
          // method checks isDestroyed because the activity may close during the wait.
          Handler handler = new Handler(getMainLooper());
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              showEnterpriseBottomDialogNow();
            }
          }, 1800);
        } else {
          ToastUtils.showMessage(result.getResponseMessage());
        }
      }

      @Override
      public void onComplete(Object extra) {
        showLoading();
      }
    });

  }

  private void showEnterpriseBottomDialogNow() {
    if (isDestroyed()) {
      return;
    }
    // Kept in the field so that a successful submit can dismiss it. The submit listener passes the
    // form values on to submitSeniorAccountApply.
    bottomDialog = new EnterpriseBottomDialog(this);
    bottomDialog.showOpenSeniorAccountDialog(this, 0);
    bottomDialog.setSubmitListener(new EnterpriseBottomDialog.SubmitListener() {
      @Override
      public void onSubmit(String name, String companyName, String companyId, String jobTitle, String phone) {
        //提交
        submitSeniorAccountApply(name, companyName, companyId, jobTitle, phone);
      }
    });
    bottomDialog.show();
  }

  //删除名片夹里的名片
  private void deleteCard(int id) {
    // Deletes by the card record id. On code 1001 the screen closes 1800 ms after the toast, and
    // other codes keep it open with the server message.
    ApiServiceFactory.getInstance().getCardApi().deleteSentCard(currentUserId, id, new ResultCallback<PostBaseJson>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {
        dismissLoading();
        ToastUtils.showMessage("网络错误，删除失败");
      }

      @Override
      public void onResult(PostBaseJson result, Object extra) {
        dismissLoading();
        if (result.getResponseCode() == 1001) {
          ToastUtils.showMessage("删除成功");
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              OtherCardDetailActivity.this.finish();
            }
          }, 1800);
        } else {
          ToastUtils.showMessage(result.getResponseMessage());
        }
      }

      @Override
      public void onComplete(Object extra) {
        showLoading();
      }
    });
  }


  //从项目报名页进入时，按状态标记项目
  public int isRead;
  public int contactBuyer;
  public int projectId;
  /**
   * Runs after each successful load. isRead 0 with contactBuyer 1, or isRead 0 with status 3,
   * marks projectId. isRead 1 never marks, and errors are ignored.
   */
  private void markProjectApplied() {
    // This only applies when the screen was opened through launchFromProject.
    if (!"project_applied".equals(fromPage)) {
      return;
    }
    if (cardInfo == null) {
      return;
    }
    // Example: isRead 0, contactBuyer 0 and status 3 mark the project. isRead 0, contactBuyer 0
    // and status 1 do not.
    boolean applied = (isRead == 0)
            && (contactBuyer == 1 || cardInfo.getResolveStatus() == 3);
    if (!applied) {
      return;
    }

    ApiServiceFactory.getInstance().getPurchaseApi().markApplyPurchaseRead(projectId, new ResultCallback<MyJson>() {
      @Override
      public void onError(ErrorInfo error, Object extra) {

      }

      @Override
      public void onResult(MyJson result, Object extra) {

      }

      @Override
      public void onComplete(Object extra) {

      }
    });
  }


  /**
   * Reacts only to logins started from the exchange button and only with a positive id. It
   * refreshes the user fields before reloading, and the reload sends the viewer to the own-card
   * page when the card turns out to be their own.
   */
  public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      String from = intent.getStringExtra("entranceType");
      if ("other_card_detail_rebate".equals(from) && employeeId > 0) {
        currentUserId = UserInfoUtils.getUserIdString();
        accountType = UserInfoUtils.getMemberType2();
        //登录成功后重新加载名片
        loadCardInfo();
        //记录查看名片
        reportCardVisit(employeeId);
      }
    }
  };

}
