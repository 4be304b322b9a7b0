/*
 * Edits the signed-in user's business card. It loads the card from the card API, fills the form
 * and a live preview card next to it, and sends every field back in one update call. Text
 * listeners copy each input into the preview and recheck the finish button. An asynchronous
 * company-email check and a verification code must both pass before a changed email can be saved.
 * Card images are uploaded as soon as they are picked and only their returned server paths are
 * submitted, while the avatar is sent as a local upload path at submit time. On success the screen
 * either shows a toast and closes after a delay, or shows a review notice first, then returns a
 * result that depends on where it was opened from.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.BusinessCardInfo;
import com.galvinor.tvn.bean.UpdateCardInfoBean;
import com.galvinor.tvn.bean.UploadImageBean;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.BindMobilePhoneNumberActivity;
import com.galvinor.tvn.widget.DepartmentJobTitleTextView;
import com.galvinor.tvn.widget.EllipsizeEndEditText;
import com.galvinor.tvn.widget.VerifyTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.analytics.Analytics;
import app.callback2.OnBeginEndListener;
import app.callback2.OnEnterExitListener;
import app.dialog2.BusinessCardAlertDialog;
import app.dialog2.CardOpenDialog;
import app.dialog2.CommonAlertDialog;
import app.dialog2.CommonAlertWithTitleDialog;
import app.dialog2.ContactInfoDialog;
import app.dialog2.PhotoSelectDialog;
import app.dialog2.UploadImageDialog;
import app.widget.EmailInputFilter;
import app.imageviewer.ImageEngineProvider;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ValidationUtils;
import app.util.ViewUtil;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen state is split between bound views and plain fields. mCard信息 holds the card as loaded and
 * is the baseline for change detection. It stays null until the first load succeeds, which
 * fillCardInfo and onBackPressed check for.
 */
public class BusinessCardEditActivity extends BaseActivity {

    @BindView(R.id.activity_edit_card_nick_name_et)
    public EllipsizeEndEditText mNickNameEt;
    @BindView(R.id.activity_edit_card_name_et)
    public EllipsizeEndEditText mNameEt;
    @BindView(R.id.activity_business_card_edit_bg_select_ordinary_rl)
    public RelativeLayout mSelectOrdinaryRl;
    @BindView(R.id.activity_business_card_edit_bg_select_vip_rl)
    public RelativeLayout mSelectVipRl;
    @BindView(R.id.activity_business_card_edit_bg_select_ordinary_iv)
    public ImageView mSelectOrdinaryIv;
    @BindView(R.id.activity_business_card_edit_bg_select_vip_iv)
    public ImageView mSelectVipIv;
    @BindView(R.id.activity_edit_card_name_showhint_tv)
    public TextView mNameShowhintTv;
    @BindView(R.id.activity_edit_card_showname_switch)
    public Switch mNameSwitch;
    @BindView(R.id.activity_edit_card_select_enterprise_rl)
    public RelativeLayout mSelectEnterpriseRl;
    @BindView(R.id.activity_edit_card_enterprise_name_tv)
    public TextView mEnterpriseNameTv;
    @BindView(R.id.activity_edit_card_department_et)
    public EllipsizeEndEditText mDepartmentEt;
    @BindView(R.id.activity_edit_card_job_title_et)
    public EllipsizeEndEditText mJobTitleEt;
    @BindView(R.id.activity_edit_card_enterprise_name_iv)
    public ImageView mEnterpriseNameIv;
    @BindView(R.id.activity_edit_card_company_unCollect_hint_tv)
    public TextView mUnCollectCompanyHintTv;
    @BindView(R.id.activity_edit_card_company_modify_member_hint_tv)
    public TextView mMemberModifyCompanyHintTv;
    @BindView(R.id.activity_edit_card_phone_tv)
    public TextView mPhoneTv;
    @BindView(R.id.activity_edit_card_email_et)
    public EllipsizeEndEditText mEmailEt;
    @BindView(R.id.activity_edit_card_select_address_rl)
    public RelativeLayout activityEditCardSelectAddressRl;
    @BindView(R.id.activity_edit_card_address_tv)
    public TextView mAddressTv;
    @BindView(R.id.activity_business_card_edit_upload_card_front_rl)
    public RelativeLayout mUploadCardFrontRl;
    @BindView(R.id.activity_business_card_edit_upload_card_front_iv)
    public ImageView mFrontCardIv;
    @BindView(R.id.activity_business_card_edit_upload_card_front_delete_iv)
    public ImageView mDeleteFrontIv;
    @BindView(R.id.activity_business_card_edit_upload_card_back_rl)
    public RelativeLayout mUploadCardBackRl;
    @BindView(R.id.activity_business_card_edit_upload_card_back_iv)
    public ImageView mBackCardIv;
    @BindView(R.id.activity_business_card_edit_upload_card_back_delete_iv)
    public ImageView mDeleteBackIv;
    @BindView(R.id.activity_business_card_edit_bg_select_tv)
    public TextView activityBusinessCardEditBgSelectTv;
    @BindView(R.id.activity_business_card_edit_finish_tv)
    public TextView mFinishTv;
    @BindView(R.id.layout_business_card_background_rl)
    public RelativeLayout mCardBackgroundRl;
    @BindView(R.id.layout_business_card_qrcode_iv)
    public ImageView mQrcodeIv;
    @BindView(R.id.layout_business_card_avatar_iv)
    public ImageView mCardAvatarIv;
    @BindView(R.id.layout_business_card_name_tv)
    public TextView mCardNameTv;
    @BindView(R.id.layout_business_card_department_DepartmentJobTitleTextView)
    public DepartmentJobTitleTextView mCardDepartmentJobTitleTv;
    @BindView(R.id.layout_business_card_enterprise_name_tv)
    public TextView mCardEnterpriseNameTv;
    @BindView(R.id.layout_business_card_location_tv)
    public TextView mCardAddressTv;
    @BindView(R.id.layout_business_card_location_iv)
    public ImageView mCardLocationIv;
    @BindView(R.id.activity_business_card_phone_tv)
    public TextView mCardPhoneTv;
    @BindView(R.id.layout_business_card_phone_iv)
    public ImageView mCardPhoneIv;
    @BindView(R.id.layout_business_card_email_tv)
    public TextView mCardEmailTv;
    @BindView(R.id.layout_business_card_email_iv)
    public ImageView mCardEmailIv;
    @BindView(R.id.activity_business_card_edit_emailErrorView)
    public EmailErrorView mEmailErrorView;
    @BindView(R.id.activity_business_card_edit_emailVerify_tv)
    public VerifyTextView mEmailCodeVerifyTv;
    @BindView(R.id.activity_business_card_edit_emailCode_et)
    public EditText mEmailCodeEt;
    @BindView(R.id.activity_business_card_edit_emailCode_container_ll)
    public LinearLayout mEmailCodeContainerLl;

    /**
     * Set in initSourceAndHint from the "sourceFrom" extra. Together with mFromApplyProject it
     * decides how finishWithResult leaves the screen.
     */
    public boolean fromUserCenter = false;
    /**
     * Province, city and company ids start from the loaded card and are replaced by the enterprise
     * and address pickers' results. submitCard sends them as they stand.
     */
    public int mProvinceId;
    public int mCityId;
    public int mCompanyId;
    /**
     * Background style sent to the server: 1 for the ordinary background, 2 for the VIP one, which
     * a tap only selects while mIs高级会员 is true.
     */
    public int mCardBackType = 1;
    public boolean mIs高级会员;
    /**
     * Result of the last picker run; only its first entry is read.
     */
    public List<LocalMedia> mSelectedMedia = new ArrayList<>();
    /**
     * Slot for the next picked image: 0 is the front card image, 1 the back card image, 2 the
     * avatar.
     */
    public int mImageTarget;
    /**
     * Server paths returned by uploadPendingImage for the front and back images. submitCard sends
     * them only while the matching image state is 1.
     */
    public String mFrontImagePath;
    public String mBackImagePath;
    /**
     * Local files picked in this session. A non-empty value makes the image state 1, and the
     * delete buttons clear them.
     */
    public String mCardFrontLocalPath;
    public String mCardBackLocalPath;
    /**
     * Local avatar file. It is turned into an upload path and sent only when mIsAvatarUpdated is
     * true.
     */
    public String mAvatarLocalPath;
    /**
     * Set by the delete buttons. They count as a deletion only when the card had a server image
     * and no new local file was picked afterwards.
     */
    public boolean mIsFrontImageDeleted = false;
    public boolean mIsBackImageDeleted = false;
    public boolean mIsAvatarUpdated;
    public BusinessCardInfo.ResponseDataBean mCard信息;
    /**
     * Server image addresses the card was loaded with. They let the state methods tell a deleted
     * existing image from a slot that was empty all along.
     */
    public String mCardFrontImg;
    public String mCardBackImg;
    public PhotoSelectDialog mPhotoSelectDialog;
    public BusinessCardAlertDialog mBusinessCardAlertDialog;
    public EnterpriseBottomDialog mEnterpriseBottomDialog;
    /**
     * Registered in initListeners and unregistered in onDestroy, so both calls use this same
     * instance.
     */
    public BroadcastReceiver phoneBindReceiver;
    /**
     * mIsCompanyEmail holds the outcome of the latest company-email check. mIsCheckingEmail is
     * true while a check started from the email listener is pending. submitCard and the code
     * sender both read these flags.
     */
    public boolean mIsCompanyEmail = false;
    public boolean mIsCheckingEmail = false;
    /**
     * True when the enterprise picker returned company id 0. It shows the uncollected-company hint
     * and is passed back in the default result.
     */
    public boolean mIsNewCompany;
    public boolean mFromApplyProject;
    public String mDepartmentJobTitleFormat = "%1$s %2$s";
    /**
     * Format strings for the preview's phone and email lines, filled through String.format with
     * the raw field text.
     */
    public String mPhoneFormat = "手机：%s";
    public String mEmailFormat = "邮箱：%s";

    /**
     * 1: a new front image was picked, 2: the existing front image was deleted, 0: unchanged.
     */
    private int getFrontImageState() {
        // A picked local file wins over everything, so deleting an existing image and then picking
        // a new one still gives 1. With no local file and no server image the result is 0 even
        // after a delete tap, because there is nothing stored to remove.
        if (!TextUtils.isEmpty(this.mCardFrontLocalPath)) {
            return 1;
        }
        if (TextUtils.isEmpty(this.mCardFrontImg)) {
            return 0;
        }
        return this.mIsFrontImageDeleted ? 2 : 0;
    }

    /**
     * 1: a new back image was picked, 2: the existing back image was deleted, 0: unchanged.
     */
    private int getBackImageState() {
        // Same rules as for the front image: a local back image gives 1 first, and a delete counts
        // only when mCardBackImg was loaded.
        if (!TextUtils.isEmpty(this.mCardBackLocalPath)) {
            return 1;
        }
        if (TextUtils.isEmpty(this.mCardBackImg)) {
            return 0;
        }
        return this.mIsBackImageDeleted ? 2 : 0;
    }

    /**
     * Reads where the screen was opened from. For member type 250 from
     * UserInfoUtils.getMemberType2, it locks the enterprise row and shows a hint with a tappable
     * support number.
     */
    private void initSourceAndHint() {
        String from = getIntent().getStringExtra("sourceFrom");
        this.fromUserCenter = "userCenter".equals(from);
        this.mFromApplyProject = "applyProject".equals(from);
        boolean isType250 = UserInfoUtils.getMemberType2() == 250;
        if (isType250) {
            this.mMemberModifyCompanyHintTv.setVisibility(0);
            // ButterKnife.bind has already attached the click listener in onCreate, and attaching
            // a listener makes a view clickable, so this call must come after binding to take
            // effect.
            this.mSelectEnterpriseRl.setClickable(false);
            this.mEnterpriseNameIv.setVisibility(8);
            this.mEnterpriseNameTv.setTextColor(Color.parseColor("#FFCCCCCC"));
            // The prefix is eight characters and the appended number twelve, so the span range 8
            // to 20 below covers exactly the number.
            SpannableStringBuilder numberSpannable = new SpannableStringBuilder("换公司？联系客服" + "010-12345678");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intentPhone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "010-12345678"));
                    BusinessCardEditActivity.this.startActivity(intentPhone);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF3F76F6"));
                }
            };
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
            // not join the link.
            numberSpannable.setSpan(clickableSpan, 8, 20, 33);
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
            this.mMemberModifyCompanyHintTv.setMovementMethod(LinkMovementMethod.getInstance());
            this.mMemberModifyCompanyHintTv.setText(numberSpannable);
        }
        // The QR code is hidden for every user, whatever the source.
        this.mQrcodeIv.setVisibility(View.GONE);
    }

    /**
     * Wires every input to the preview card and to refreshFinishButton, and sets up the email
     * verification flow. It uses bound views directly, so it must run after ButterKnife.bind. It
     * also runs before fillCardInfo can set the fields, so the TextWatcher fields (enterprise,
     * phone, address) update the preview when filled.
     */
    private void initListeners() {
        // Listens on the local broadcast action ACTION_USER_BIND_PHONE and copies its
        // "modify_bind_phone" extra into one of the form fields.
        this.phoneBindReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringUtils.isNullOrEmpty(intent.getStringExtra("modify_bind_phone"))) {
                    BusinessCardEditActivity.this.mEmailEt.setText(intent.getStringExtra("modify_bind_phone"));
                } else {
                    BusinessCardEditActivity.this.mPhoneTv.setText(intent.getStringExtra("modify_bind_phone"));
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(this.phoneBindReceiver, new IntentFilter("ACTION_USER_BIND_PHONE"));
        // leftImage is the inherited title-bar back button. Routing it through onBackPressed gives
        // it the same unsaved-change prompts as the system back key.
        this.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessCardEditActivity.this.onBackPressed();
            }
        });
        // Shown by onBackPressed when a required field is empty. Confirming leaves without saving,
        // and the other choice keeps the user on the form.
        this.mBusinessCardAlertDialog = new BusinessCardAlertDialog(this);
        this.mBusinessCardAlertDialog.setListener(new OnEnterExitListener() {
            @Override
            public void onEnterAction() {
                BusinessCardEditActivity.this.finish();
            }

            @Override
            public void onExitAction() {
            }
        });
        // While the name switch is checked and the nickname is non-empty, the preview name becomes
        // the nickname's first character plus "**". Otherwise the preview is left as it was.
        this.mNickNameEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                if (BusinessCardEditActivity.this.mNameSwitch.isChecked() && !BusinessCardEditActivity.this.isEmpty(text) && text.length() != 0) {
                    BusinessCardEditActivity.this.mCardNameTv.setText(text.substring(0, 1) + "**");
                }
            }
        });
        this.mNameEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                // A checked switch means the full name is hidden: "abc" shows as "a**", and an
                // empty name shows the unfilled placeholder. Unchecked, the text shows as typed,
                // even when empty.
                if (BusinessCardEditActivity.this.mNameSwitch.isChecked()) {
                    if (BusinessCardEditActivity.this.isEmpty(text) || text.length() == 0) {
                        BusinessCardEditActivity.this.mCardNameTv.setText("姓名未填写");
                    } else {
                        BusinessCardEditActivity.this.mCardNameTv.setText(text.substring(0, 1) + "**");
                    }
                } else {
                    BusinessCardEditActivity.this.mCardNameTv.setText(text);
                }
                BusinessCardEditActivity.this.refreshFinishButton();
            }
        });
        // setText on a TextView also fires this watcher, so both the picker result and
        // fillCardInfo update the preview company name.
        this.mEnterpriseNameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BusinessCardEditActivity.this.mCardEnterpriseNameTv.setText(s.toString());
                BusinessCardEditActivity.this.refreshFinishButton();
            }
        });
        this.mDepartmentEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                // The preview shows department and job title together. Each of the two listeners
                // reads the other field's current value and puts a placeholder in place of
                // whichever is empty.
                DepartmentJobTitleTextView departmentJobTitleTextView = BusinessCardEditActivity.this.mCardDepartmentJobTitleTv;
                String[] strArr = new String[2];
                strArr[0] = BusinessCardEditActivity.this.isEmpty(text) ? "部门未填写" : text;
                strArr[1] = BusinessCardEditActivity.this.isEmpty(BusinessCardEditActivity.this.mJobTitleEt.getTextValue()) ? "职位未填写" : BusinessCardEditActivity.this.mJobTitleEt.getTextValue();
                departmentJobTitleTextView.setText(strArr);
                BusinessCardEditActivity.this.refreshFinishButton();
            }
        });
        this.mJobTitleEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                DepartmentJobTitleTextView departmentJobTitleTextView = BusinessCardEditActivity.this.mCardDepartmentJobTitleTv;
                String[] strArr = new String[2];
                strArr[0] = BusinessCardEditActivity.this.isEmpty(BusinessCardEditActivity.this.mDepartmentEt.getTextValue()) ? "部门未填写" : BusinessCardEditActivity.this.mDepartmentEt.getTextValue();
                strArr[1] = BusinessCardEditActivity.this.isEmpty(text) ? "职位未填写" : text;
                departmentJobTitleTextView.setText(strArr);
                BusinessCardEditActivity.this.refreshFinishButton();
            }
        });
        this.mPhoneTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone shows a placeholder. Otherwise mPhoneFormat wraps the number, so
                // "123" becomes "手机：123".
                if (s.toString().length() == 0) {
                    BusinessCardEditActivity.this.mCardPhoneTv.setText("手机信息未填写");
                } else {
                    BusinessCardEditActivity.this.mCardPhoneTv.setText(String.format(BusinessCardEditActivity.this.mPhoneFormat, s.toString()));
                }
                BusinessCardEditActivity.this.refreshFinishButton();
            }
        });
        // EmailInputFilter limits what can be typed, and the listener below also strips spaces.
        this.mEmailEt.setFilters(new InputFilter[]{new EmailInputFilter()});
        this.mEmailEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                // This pass only replaces the text. It skips the preview, the email check and the
                // button refresh for the value that still had spaces.
                if (text.contains(" ")) {
                    BusinessCardEditActivity.this.mEmailEt.setText(text.replaceAll(" ", ""));
                    return;
                }
                // An empty email hides both the error view and the code entry, and no company
                // check is run.
                if (text.length() == 0) {
                    BusinessCardEditActivity.this.mCardEmailTv.setText("邮箱信息未填写");
                    BusinessCardEditActivity.this.mEmailErrorView.setVisibility(View.GONE);
                    BusinessCardEditActivity.this.mEmailCodeContainerLl.setVisibility(View.GONE);
                } else {
                    BusinessCardEditActivity.this.mCardEmailTv.setText(String.format(BusinessCardEditActivity.this.mEmailFormat, text));
                    // A well-formed address starts an asynchronous company check. mIsCheckingEmail
                    // stays true until onCheckResult clears it, and mIsCompanyEmail keeps its
                    // previous value in the meantime.
                    if (BusinessCardEditActivity.this.isValidEmail(text)) {
                        BusinessCardEditActivity.this.mIsCheckingEmail = true;
                        BusinessCardEditActivity.this.mEmailErrorView.checkEmail(text, "修改个人名片", "user_card");
                    } else {
                        // A malformed address cannot pass as a company email, so the flag is
                        // cleared at once and the error view shown without running the check.
                        BusinessCardEditActivity.this.mIsCompanyEmail = false;
                        BusinessCardEditActivity.this.mEmailErrorView.setVisibility(View.VISIBLE);
                        BusinessCardEditActivity.this.mEmailCodeContainerLl.setVisibility(View.GONE);
                    }
                }
                BusinessCardEditActivity.this.refreshFinishButton();
            }
        });
        // The address is optional, so unlike the other watchers this one does not refresh the
        // finish button.
        this.mAddressTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    BusinessCardEditActivity.this.mCardAddressTv.setText("地址信息未填写");
                } else {
                    BusinessCardEditActivity.this.mCardAddressTv.setText(s.toString());
                }
            }
        });
        // Toggling redraws the preview name from mNameEt. Checked, it masks to the first character
        // plus "**" when the name is non-empty; unchecked, it shows the name in full.
        this.mNameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!BusinessCardEditActivity.this.isEmpty(BusinessCardEditActivity.this.mNameEt.getTextValue())) {
                        BusinessCardEditActivity.this.mCardNameTv.setText(BusinessCardEditActivity.this.mNameEt.getTextValue().substring(0, 1) + "**");
                    }
                } else {
                    BusinessCardEditActivity.this.mCardNameTv.setText(BusinessCardEditActivity.this.mNameEt.getTextValue());
                }
            }
        });
        // Ends a check. The error view shows only for non-company addresses. The code entry
        // appears only for a company address that differs from the account email in UserInfoUtils,
        // since an unchanged email needs no new code.
        this.mEmailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
            @Override
            public void onCheckResult(boolean isCompany) {
                BusinessCardEditActivity.this.mIsCheckingEmail = false;
                BusinessCardEditActivity.this.mEmailErrorView.setVisibility(isCompany ? View.GONE : View.VISIBLE);
                if (isCompany) {
                    BusinessCardEditActivity.this.mEmailCodeContainerLl.setVisibility(BusinessCardEditActivity.this.mEmailEt.getTextValue().equals(UserInfoUtils.getEmail()) ? View.GONE : View.VISIBLE);
                } else {
                    BusinessCardEditActivity.this.mEmailCodeContainerLl.setVisibility(View.GONE);
                }
                BusinessCardEditActivity.this.mIsCompanyEmail = isCompany;
            }
        });
        // Called by the verify view to get the address a code should go to. It returns null, after
        // a toast naming the reason, when the field is empty, malformed, still being checked or
        // not a company address.
        this.mEmailCodeVerifyTv.setOnVerifyListener(new VerifyTextView.EmailProvider() {
            @Override
            public String getEmail() {
                if (TextUtils.isEmpty(BusinessCardEditActivity.this.mEmailEt.getTextValue())) {
                    ToastUtils.showMessage("请输入邮箱地址");
                    return null;
                } else if (!ValidationUtils.isEmail(BusinessCardEditActivity.this.mEmailEt.getTextValue())) {
                    ToastUtils.showMessage("邮箱地址不正确");
                    return null;
                } else if (BusinessCardEditActivity.this.mIsCheckingEmail) {
                    ToastUtils.showMessage("正在校验公司邮箱");
                    return null;
                } else if (!BusinessCardEditActivity.this.mIsCompanyEmail) {
                    ToastUtils.showMessage("请输入公司邮箱");
                    return null;
                } else {
                    return BusinessCardEditActivity.this.mEmailEt.getTextValue();
                }
            }
        });
        this.mEmailCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BusinessCardEditActivity.this.refreshFinishButton();
                // From four characters on, a non-matching code is reported at once, and shorter
                // input is not checked yet. The button refresh above runs first on every change.
                if (s.toString().length() >= 4 && !TextUtils.isEmpty(BusinessCardEditActivity.this.mEmailEt.getTextValue()) && !BusinessCardEditActivity.this.mEmailCodeVerifyTv.verifyCode(BusinessCardEditActivity.this.mEmailEt.getTextValue(), s.toString().trim())) {
                    ToastUtils.showMessage("验证码输入错误");
                }
            }
        });
    }

    /**
     * Compares each form value with mCard信息, and any difference makes this true. The name switch
     * is the inverse of isIsShowFullName, so equal values mean it was toggled. The address counts
     * only when the field is non-empty, and images count through their state methods and
     * mIsAvatarUpdated. Call it only after mCard信息 is loaded.
     */
    private boolean hasChanges() {
        return this.mCardBackType != this.mCard信息.getCardBackType() || !this.mNickNameEt.getTextValue().equals(this.mCard信息.getNickName()) || !this.mNameEt.getTextValue().equals(this.mCard信息.getFullName()) || !getTrimmedText(this.mEnterpriseNameTv).equals(this.mCard信息.getCompanyName()) || !this.mDepartmentEt.getTextValue().equals(this.mCard信息.getDepartment()) || !this.mJobTitleEt.getTextValue().equals(this.mCard信息.getJobTitle()) || !getTrimmedText(this.mPhoneTv).equals(this.mCard信息.getMobile()) || !this.mEmailEt.getTextValue().equals(this.mCard信息.getEmail()) || (!isEmpty(this.mAddressTv) && !getTrimmedText(this.mAddressTv).equals(this.mCard信息.getCompanyAddress())) || this.mNameSwitch.isChecked() == this.mCard信息.isIsShowFullName() || getFrontImageState() != 0 || getBackImageState() != 0 || this.mIsAvatarUpdated;
    }

    /**
     * Only changes the finish button's background, never whether it can be tapped; submitCard
     * repeats the checks itself.
     */
    private void refreshFinishButton() {
        boolean enable;
        boolean verifyState;
        // enable is false exactly when all six required fields (name, company, department, job
        // title, phone, email) are filled. Only then, with a passing code check, does the button
        // get the full-colour background.
        if (!isEmpty(this.mNameEt.getTextValue()) && !isEmpty(this.mEnterpriseNameTv) && !isEmpty(this.mDepartmentEt.getTextValue()) && !isEmpty(this.mJobTitleEt.getTextValue()) && !isEmpty(this.mPhoneTv) && !isEmpty(this.mEmailEt.getTextValue())) {
            enable = false;
        } else {
            enable = true;
        }
        // A changed email must be confirmed with a valid verification code
        if (this.mEmailEt.getTextValue().equals(UserInfoUtils.getEmail())) {
            verifyState = true;
        } else if (TextUtils.isEmpty(this.mEmailCodeEt.getText().toString())) {
            verifyState = false;
        } else {
            // The verify view checks the code against the typed email; an empty code counts as
            // failing.
            verifyState = this.mEmailCodeVerifyTv.verifyCode(this.mEmailEt.getTextValue(), this.mEmailCodeEt.getText().toString().trim());
        }
        // For example, with every field filled but a new email and no code, enable and verifyState
        // are both false, so the 50 percent background stays.
        if (!enable && verifyState) {
            this.mFinishTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        } else {
            this.mFinishTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round_50_percent);
        }
    }

    /**
     * Copies the loaded card into the id fields, the form and the preview, and does nothing before
     * mCard信息 is set. Setting the TextViews fires their watchers, so the preview and button
     * follow.
     */
    private void fillCardInfo() {
        if (this.mCard信息 == null) {
            return;
        }
        this.mProvinceId = this.mCard信息.getProvince();
        this.mCityId = this.mCard信息.getCity();
        this.mCompanyId = this.mCard信息.getCompanyId();
        this.mIs高级会员 = this.mCard信息.isIsSeniorAccount();
        this.mCardBackType = this.mCard信息.getCardBackType();
        // A stored VIP background is shown only while mIs高级会员 is true. Otherwise the ordinary
        // style is shown, though mCardBackType keeps the stored 2 until the user taps a style.
        if (this.mIs高级会员 && this.mCardBackType == 2) {
            setCardStyle(true);
        } else {
            setCardStyle(false);
        }
        ImageLoadUtils.loadHead(this, this.mCard信息.getHeadImage(), this.mCardAvatarIv);
        // A checked switch means the name is masked, so it is set to the inverse of
        // isIsShowFullName.
        this.mNameSwitch.setChecked(!this.mCard信息.isIsShowFullName());
        if (!isEmpty(this.mCard信息.getNickName())) {
            this.mNickNameEt.setText(this.mCard信息.getNickName());
        }
        if (!isEmpty(this.mCard信息.getFullName())) {
            this.mNameEt.setText(this.mCard信息.getFullName());
            if (this.mCard信息.isIsShowFullName()) {
                this.mCardNameTv.setText(this.mCard信息.getFullName());
            } else {
                // The masked preview keeps only the first character, so "abc" becomes "a**". The
                // non-empty check above keeps substring from failing.
                this.mCardNameTv.setText(this.mCard信息.getFullName().substring(0, 1) + "**");
            }
        } else {
            this.mCardNameTv.setText("姓名未填写");
        }
        if (!isEmpty(this.mCard信息.getCompanyName())) {
            this.mEnterpriseNameTv.setText(this.mCard信息.getCompanyName());
            // Company id 0 with a non-empty name marks a company that was typed in rather than
            // picked, and shows the uncollected hint.
            this.mUnCollectCompanyHintTv.setVisibility(this.mCard信息.getCompanyId() == 0 ? View.VISIBLE : View.GONE);
        } else {
            this.mEnterpriseNameTv.setText("");
            this.mUnCollectCompanyHintTv.setVisibility(View.GONE);
        }
        this.mDepartmentEt.setText(isEmpty(this.mCard信息.getDepartment()) ? "" : this.mCard信息.getDepartment());
        this.mJobTitleEt.setText(isEmpty(this.mCard信息.getJobTitle()) ? "" : this.mCard信息.getJobTitle());
        if (!isEmpty(this.mCard信息.getMobile())) {
            this.mPhoneTv.setText(this.mCard信息.getMobile());
        } else {
            this.mPhoneTv.setText("");
        }
        if (!isEmpty(this.mCard信息.getEmail())) {
            this.mEmailEt.setText(this.mCard信息.getEmail());
            // The loaded email is checked directly so mIsCompanyEmail gets a value even if the
            // user never edits the field. submitCard refuses to save until that check reports a
            // company address.
            this.mEmailErrorView.checkEmail(this.mCard信息.getEmail(), "修改个人名片", "user_card");
        } else {
            this.mEmailEt.setText("");
        }
        if (!isEmpty(this.mCard信息.getCompanyAddress())) {
            this.mAddressTv.setText(this.mCard信息.getCompanyAddress());
        } else {
            this.mAddressTv.setText("");
        }
        if (isEmpty(this.mCard信息.getCardImg())) {
            this.mFrontCardIv.setVisibility(View.GONE);
            this.mDeleteFrontIv.setVisibility(View.GONE);
        } else {
            this.mFrontCardIv.setVisibility(View.VISIBLE);
            this.mDeleteFrontIv.setVisibility(View.VISIBLE);
            // mCardFrontImg is set only when the card has a front image, so getFrontImageState can
            // later tell a deleted image from one that never existed.
            this.mCardFrontImg = this.mCard信息.getCardImg();
            ImageLoadUtils.loadBannerRounded(this, this.mCard信息.getCardImg(), this.mFrontCardIv, 4);
        }
        if (isEmpty(this.mCard信息.getCardImgBack())) {
            this.mBackCardIv.setVisibility(View.GONE);
            this.mDeleteBackIv.setVisibility(View.GONE);
        } else {
            this.mBackCardIv.setVisibility(View.VISIBLE);
            this.mDeleteBackIv.setVisibility(View.VISIBLE);
            this.mCardBackImg = this.mCard信息.getCardImgBack();
            ImageLoadUtils.loadBannerRounded(this, this.mCard信息.getCardImgBack(), this.mBackCardIv, 4);
        }
    }

    /**
     * Fetches the card for the current user id. Only response code 1001 fills the form; any other
     * code, or a network error, just shows its message.
     */
    private void loadCardInfo() {
        ApiServiceFactory.getInstance().getCardApi().getCardInfo(UserInfoUtils.getUserIdString(), new ResultCallback<BusinessCardInfo>() {
            @Override
            public void onResult(BusinessCardInfo result, Object tag) {
                BusinessCardEditActivity.this.dismissLoading();
                if (result.getResponseCode() == 1001) {
                    BusinessCardEditActivity.this.mCard信息 = result.getResponseData();
                    BusinessCardEditActivity.this.fillCardInfo();
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                BusinessCardEditActivity.this.dismissLoading();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                BusinessCardEditActivity.this.showLoading();
            }
        });
    }

    /**
     * Keyed per user id with a default of true, so the intro dialog appears the first time each
     * user opens the editor, and the flag is cleared right after.
     */
    private void showFirstTimeDialog() {
        if (DataCache.getBooleanOrDefault("openCard" + UserInfoUtils.getUserIdString(), true)) {
            new CardOpenDialog(this).show();
            DataCache.putBoolean("openCard" + UserInfoUtils.getUserIdString(), false);
        }
    }

    /**
     * Uploads the image just picked for mImageTarget 0 or 1 while an upload dialog is shown. On
     * code 1001 the returned file path is stored in mFrontImagePath or mBackImagePath for
     * submitCard. Any other outcome shows a message and leaves the stored path as it was.
     */
    private void uploadPendingImage() {
        final UploadImageDialog uploadImageDialog = new UploadImageDialog(this);
        uploadImageDialog.show();
        String upLoadImagePath = ViewUtil.toUploadPath(this.mImageTarget == 0 ? this.mCardFrontLocalPath : this.mCardBackLocalPath);
        ApiServiceFactory.getInstance().getCardApi().uploadCardImage(1, upLoadImagePath, new ResultCallback<UploadImageBean>() {
            @Override
            public void onResult(UploadImageBean result, Object tag) {
                uploadImageDialog.dismiss();
                if (result.getResponseCode() == 1001) {
                    ToastUtils.showMessage("已上传");
                    if (result.getResponseData() != null) {
                        Logger.info("上传图片地址---->" + result.getResponseData().getFilePath());
                        // The slot is chosen from mImageTarget as it is when the response arrives.
                        if (BusinessCardEditActivity.this.mImageTarget == 0) {
                            BusinessCardEditActivity.this.mFrontImagePath = result.getResponseData().getFilePath();
                        } else {
                            BusinessCardEditActivity.this.mBackImagePath = result.getResponseData().getFilePath();
                        }
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                uploadImageDialog.dismiss();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1100 && resultCode == 1100) {
            String name = data.getStringExtra("enterprise_name");
            if (!isEmpty(name)) {
                this.mEnterpriseNameTv.setText(name);
            }
            // The id extra defaults to 0, so a missing id also counts as a new company. Province,
            // city and address arrive with it and replace the current ones, and an empty address
            // clears the field.
            this.mIsNewCompany = data.getIntExtra("enterprise_id", 0) == 0;
            this.mCompanyId = data.getIntExtra("enterprise_id", 0);
            this.mProvinceId = data.getIntExtra("provinceId", 0);
            this.mCityId = data.getIntExtra("cityId", 0);
            String address = data.getStringExtra("address");
            if (isEmpty(address)) {
                this.mAddressTv.setText("");
            } else {
                this.mAddressTv.setText(address);
            }
            this.mUnCollectCompanyHintTv.setVisibility(this.mIsNewCompany ? View.VISIBLE : View.GONE);
        }
        // The address editor returns new province and city ids along with the text; the company id
        // is left as it is.
        if (requestCode == 1 && resultCode == 1) {
            this.mProvinceId = data.getIntExtra("provinceId", 0);
            this.mCityId = data.getIntExtra("cityId", 0);
            String address = data.getStringExtra("edit_address");
            if (isEmpty(address)) {
                this.mAddressTv.setText("");
            } else {
                this.mAddressTv.setText(address);
            }
        }
        // CHOOSE_REQUEST is the PictureSelector request code used in openImagePicker.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            this.mSelectedMedia = PictureSelector.obtainMultipleResult(data);
            if (this.mSelectedMedia != null && !this.mSelectedMedia.isEmpty()) {
                LocalMedia media = this.mSelectedMedia.get(0);
                // Prefers the compressed file, then the cropped file, then the original. The
                // picker is set to crop and compress, so the compressed file is the usual case.
                String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
                // Card images are uploaded right away. The avatar is only shown and remembered
                // here, and is sent as part of submitCard.
                if (this.mImageTarget == 0) {
                    this.mFrontCardIv.setVisibility(View.VISIBLE);
                    this.mDeleteFrontIv.setVisibility(View.VISIBLE);
                    this.mCardFrontLocalPath = path;
                    ImageLoadUtils.loadBannerRounded(this, path, this.mFrontCardIv, 4);
                    uploadPendingImage();
                } else if (this.mImageTarget == 1) {
                    this.mBackCardIv.setVisibility(View.VISIBLE);
                    this.mDeleteBackIv.setVisibility(View.VISIBLE);
                    this.mCardBackLocalPath = path;
                    ImageLoadUtils.loadBannerRounded(this, path, this.mBackCardIv, 4);
                    uploadPendingImage();
                } else if (this.mImageTarget == 2) {
                    this.mIsAvatarUpdated = true;
                    ImageLoadUtils.loadHead(this, path, this.mCardAvatarIv);
                    this.mAvatarLocalPath = path;
                }
            }
        }
    }

    /**
     * Binding must come before initSourceAndHint and initListeners, since both use bound views.
     * The card itself arrives later through loadCardInfo's callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card_edit);
        ButterKnife.bind(this);
        Analytics.onEvent(this, "card_editing");
        setTitleText("编辑名片");
        initSourceAndHint();
        initListeners();
        loadCardInfo();
        showFirstTimeDialog();
    }

    /**
     * Four outcomes. Before the card has loaded, the screen simply closes. With a required field
     * empty, it shows the discard alert. With changes, it offers to save, and saving runs the full
     * submitCard validation. Otherwise it closes.
     */
    @Override
    public void onBackPressed() {
        if (this.mCard信息 == null) {
            super.onBackPressed();
        } else if (!(!isEmpty(this.mNameEt.getTextValue()) && !isEmpty(this.mEnterpriseNameTv) && !isEmpty(this.mDepartmentEt.getTextValue()) && !isEmpty(this.mJobTitleEt.getTextValue()) && !isEmpty(this.mPhoneTv) && !isEmpty(this.mEmailEt.getTextValue()))) {
            this.mBusinessCardAlertDialog.show();
        } else if (hasChanges()) {
            final CommonAlertDialog dialog = new CommonAlertDialog(this, "不保存", "保存", "是否保存本次修改的信息");
            dialog.setListener(new CommonAlertDialog.CommonAlertListener() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                    BusinessCardEditActivity.this.finish();
                }

                @Override
                public void onRightClick() {
                    dialog.dismiss();
                    BusinessCardEditActivity.this.submitCard();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initListeners.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.phoneBindReceiver);
        super.onDestroy();
    }

    /**
     * Dispatches all taps on the form by view id, and each case returns straight away.
     */
    @OnClick({R.id.activity_edit_card_select_enterprise_rl, R.id.activity_edit_card_select_address_rl, R.id.activity_business_card_edit_bg_select_ordinary_rl, R.id.activity_business_card_edit_bg_select_vip_rl, R.id.activity_business_card_edit_upload_card_front_rl, R.id.activity_business_card_edit_upload_card_front_delete_iv, R.id.activity_business_card_edit_upload_card_front_iv, R.id.activity_business_card_edit_upload_card_back_iv, R.id.activity_edit_card_phone_tv, R.id.activity_business_card_edit_finish_tv, R.id.layout_business_card_avatar_iv, R.id.activity_business_card_edit_upload_card_back_rl, R.id.activity_business_card_edit_upload_card_back_delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_business_card_edit_bg_select_ordinary_rl:
                this.mCardBackType = 1;
                setCardStyle(false);
                return;
            case R.id.activity_business_card_edit_bg_select_vip_rl:
                // Only senior accounts may switch to the VIP background. Others get a bottom
                // dialog about opening a senior account, built and configured once and reused on
                // later taps.
                if (this.mIs高级会员) {
                    this.mCardBackType = 2;
                    setCardStyle(true);
                    return;
                }
                if (this.mEnterpriseBottomDialog == null) {
                    this.mEnterpriseBottomDialog = new EnterpriseBottomDialog(this);
                    this.mEnterpriseBottomDialog.showOpenSeniorAccountDialog(this, 0);
                }
                this.mEnterpriseBottomDialog.show();
                return;
            case R.id.activity_business_card_edit_finish_tv:
                submitCard();
                return;
            // Hides the back image and records the delete. The server copy is removed only when
            // submitCard sends its id.
            case R.id.activity_business_card_edit_upload_card_back_delete_iv:
                this.mBackCardIv.setVisibility(View.GONE);
                this.mDeleteBackIv.setVisibility(View.GONE);
                this.mCardBackLocalPath = null;
                this.mIsBackImageDeleted = true;
                return;
            case R.id.activity_business_card_edit_upload_card_back_iv:
            // Tapping either the image or its frame picks a new back image, which replaces any
            // existing one in the preview.
            case R.id.activity_business_card_edit_upload_card_back_rl:
                this.mImageTarget = 1;
                requestPickImage(this.mImageTarget);
                return;
            case R.id.activity_business_card_edit_upload_card_front_delete_iv:
                this.mFrontCardIv.setVisibility(View.GONE);
                this.mDeleteFrontIv.setVisibility(View.GONE);
                this.mCardFrontLocalPath = null;
                this.mIsFrontImageDeleted = true;
                return;
            case R.id.activity_business_card_edit_upload_card_front_iv:
            case R.id.activity_business_card_edit_upload_card_front_rl:
                this.mImageTarget = 0;
                requestPickImage(this.mImageTarget);
                return;
            // The phone number is changed in a separate binding screen. Its result arrives through
            // phoneBindReceiver, not onActivityResult.
            case R.id.activity_edit_card_phone_tv:
                BindMobilePhoneNumberActivity.launch(this);
                return;
            case R.id.activity_edit_card_select_address_rl:
                // The address editor gets the current ids and text, and answers with request and
                // result code 1.
                Intent addressIntent = new Intent(this, EditAddressActivity.class);
                addressIntent.putExtra("provinceId", this.mProvinceId);
                addressIntent.putExtra("cityId", this.mCityId);
                addressIntent.putExtra("address", this.mAddressTv.getText().toString().trim());
                startActivityForResult(addressIntent, 1);
                return;
            case R.id.activity_edit_card_select_enterprise_rl:
                UserInfoEntity.ResponseDataBean user = UserInfoUtils.getUserInfo();
                if (user == null) {
                    return;
                }
                // For member type 250 with isMain 0 or 1, a contact dialog replaces the picker. A
                // null user does nothing.
                if (user.getMemberType() == 250 && (user.getIsMain() == 0 || user.getIsMain() == 1)) {
                    new ContactInfoDialog(this).show();
                } else {
                    startActivityForResult(new Intent(this, EnterpriseSelectActivity.class), 1100);
                }
                return;
            case R.id.layout_business_card_avatar_iv:
                // The avatar picker crops to 1:1, as set in openImagePicker.
                this.mImageTarget = 2;
                requestPickImage(this.mImageTarget);
                return;
            default:
                return;
        }
    }

    /**
     * Opens the picker directly when storage read permission is held. Otherwise a one-button
     * explanation dialog comes first, naming the avatar for type 2 and the card otherwise, and its
     * button opens the picker.
     */
    private void requestPickImage(final int type) {
        if (EasyPermissions.hasPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            openImagePicker(type);
            return;
        }
        final CommonAlertWithTitleDialog dialog = new CommonAlertWithTitleDialog(this, "权限提示", "", "我知道了", String.format("更改%s照片需要获取系统相册或拍摄照片的权限，请您在后续步骤中授予对应权限", type == 2 ? "头像" : "名片"));
        dialog.setLeftHidden(true);
        dialog.setListener(new CommonAlertWithTitleDialog.CommonAlertWithTitleListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                BusinessCardEditActivity.this.openImagePicker(type);
            }

            @Override
            public void onLeftClick() {
            }
        });
        dialog.show();
    }

    /**
     * Used both while typing and at submit, so the same rule drives the error view and the final
     * check.
     */
    private boolean isValidEmail(String email) {
        // ValidationUtils' pattern allows surrounding whitespace. The domain must end with a dot
        // followed by letters, so for example "a.b@c-d.com" matches and "a@b" does not.
        return ValidationUtils.isEmail(email);
    }

    /**
     * Removes spaces and replaces every character after the first with its own "*": "ab cd"
     * becomes "abcd" and then "a***". An empty or null value gives "".
     */
    private String maskAllExceptFirst(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String input = value.trim().replace(" ", "");
        StringBuffer sb = new StringBuffer();
        // ".{1}" matches one character per find. appendReplacement swaps each match after the
        // first, and appendTail adds whatever follows the last match.
        Matcher matcher = Pattern.compile(".{1}").matcher(input);
        int count = 0;
        while (matcher.find()) {
            if (++count == 1) {
                continue;
            }
            matcher.appendReplacement(sb, "*");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Each call replaces the field with a new PhotoSelectDialog. onBegin opens the gallery and
     * onEnd the camera.
     */
    private void openImagePicker(final int type) {
        this.mPhotoSelectDialog = new PhotoSelectDialog(this);
        this.mPhotoSelectDialog.setListener(new OnBeginEndListener() {
            @Override
            public void onBegin() {
                // Gallery and camera share the same settings. The crop ratio is 1:1 for the avatar
                // and 16:9 for card images. Both return through request code CHOOSE_REQUEST.
                PictureSelector.create(BusinessCardEditActivity.this).openGallery(PictureMimeType.ofImage()).imageEngine(ImageEngineProvider.getEngine()).theme(R.style.picture_default_style).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE).previewImage(true).previewVideo(false).enablePreviewAudio(false).isCamera(false).isZoomAnim(true).enableCrop(true).compress(true).synOrAsy(true).withAspectRatio(type == 2 ? 1 : 16, type == 2 ? 1 : 9).hideBottomControls(true).isGif(false).freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(true).showCropGrid(true).openClickSound(false).selectionMedia(null).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onEnd() {
                PictureSelector.create(BusinessCardEditActivity.this).openCamera(PictureMimeType.ofImage()).imageEngine(ImageEngineProvider.getEngine()).theme(R.style.picture_default_style).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE).isPreviewImage(true).isPreviewVideo(false).isEnablePreviewAudio(false).isCamera(false).isZoomAnim(true).isEnableCrop(true).isCompress(true).synOrAsy(true).withAspectRatio(type == 2 ? 1 : 16, type == 2 ? 1 : 9).hideBottomControls(true).isGif(false).freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(true).showCropGrid(true).isOpenClickSound(false).selectionData(null).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        this.mPhotoSelectDialog.show();
    }

    /**
     * Entry point. The source string becomes the "sourceFrom" extra read by initSourceAndHint,
     * which tells apart the values "userCenter" and "applyProject".
     */
    public static void startWithSource(Context context, String source) {
        Intent intent = new Intent(context, BusinessCardEditActivity.class);
        intent.putExtra("sourceFrom", source);
        context.startActivity(intent);
    }

    /**
     * Keeps the first character, replaces the next one to four characters with a fixed "****", and
     * keeps the rest. "abcdefg" gives "a****fg" and "ab" gives "a****", while a single character
     * has no match and is returned as is.
     */
    private String maskPartial(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.trim().replace(" ", "").replaceAll("(.).{1,4}(.*)", "$1****$2");
    }

    /**
     * For an eleven-digit number the first three and last four digits stay, so "12345678901"
     * becomes "123****8901". A value shorter than eleven characters finds no match and is returned
     * unchanged.
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phone.replaceAll("(.{3}).{4}(.{4})", "$1****$2");
    }

    /**
     * Checks run in order and only the first failure is shown as a toast. A changed email must
     * also carry a code the verify view accepts, and only then is the update sent.
     */
    private void submitCard() {
        if (isEmpty(this.mNameEt.getTextValue())) {
            ToastUtils.showMessage("请输入姓名");
        } else if (isEmpty(this.mEnterpriseNameTv)) {
            ToastUtils.showMessage("请输入公司");
        } else if (isEmpty(this.mDepartmentEt.getTextValue())) {
            ToastUtils.showMessage("请输入部门");
        } else if (isEmpty(this.mJobTitleEt.getTextValue())) {
            ToastUtils.showMessage("请输入职位");
        } else if (isEmpty(this.mPhoneTv)) {
            ToastUtils.showMessage("请输入手机号码");
        } else if (isEmpty(this.mEmailEt.getTextValue())) {
            ToastUtils.showMessage("请输入邮箱");
        } else if (!isValidEmail(this.mEmailEt.getTextValue())) {
            ToastUtils.showMessage("邮箱地址不合法，请检查");
        } else if (!this.mIsCompanyEmail) {
            ToastUtils.showMessage("请输入公司邮箱");
        } else if (!this.mEmailEt.getTextValue().equals(UserInfoUtils.getEmail()) && isEmpty(this.mEmailCodeEt)) {
            ToastUtils.showMessage("请输入邮箱验证码");
        } else if (!this.mEmailEt.getTextValue().equals(UserInfoUtils.getEmail()) && !this.mEmailCodeVerifyTv.verifyCode(this.mEmailEt.getTextValue(), this.mEmailCodeEt.getText().toString().trim())) {
            ToastUtils.showMessage("邮箱验证码输入错误");
        } else {
            String avatarPath = ViewUtil.toUploadPath(this.mAvatarLocalPath);
            // Images are sent by state: state 1 sends the uploaded server path, state 2 sends the
            // loaded image id to delete, and otherwise the path is "" and the id -1. The avatar
            // path is sent only when a new one was picked, and the name switch is inverted into
            // the show-full-name flag.
            ApiServiceFactory.getInstance().getCardApi().updateCardInfo(UserInfoUtils.getUserIdString(), this.mNameEt.getTextValue(), this.mNickNameEt.getTextValue(), this.mDepartmentEt.getTextValue(), this.mJobTitleEt.getTextValue(), this.mCompanyId, getTrimmedText(this.mEnterpriseNameTv), this.mProvinceId, this.mCityId, getTrimmedText(this.mAddressTv), getTrimmedText(this.mPhoneTv), this.mEmailEt.getTextValue(), !this.mNameSwitch.isChecked(), true, true, this.mCardBackType, getFrontImageState() == 1 ? this.mFrontImagePath : "", getBackImageState() == 1 ? this.mBackImagePath : "", this.mIsAvatarUpdated ? avatarPath : "", getFrontImageState() == 2 ? this.mCard信息.getCardImgId() : -1, getBackImageState() == 2 ? this.mCard信息.getCardImgBackId() : -1, new ResultCallback<UpdateCardInfoBean>() {
                @Override
                public void onResult(UpdateCardInfoBean result, Object tag) {
                    BusinessCardEditActivity.this.dismissLoading();
                    // On code 1001, if the audit flag is not 1, the success toast shows with the
                    // score (0 when no data came back). With the flag set to 1, the review notice
                    // shows first.
                    if (result.getResponseCode() != 1001) {
                        ToastUtils.showMessage(result.getResponseMessage());
                    } else if (result.getResponseData() == null || result.getResponseData().getIsNeedAuditAlert() != 1) {
                        int score = 0;
                        if (result.getResponseData() != null) {
                            score = result.getResponseData().getAddScore();
                        }
                        BusinessCardEditActivity.this.showSuccessToast(score);
                    } else {
                        BusinessCardEditActivity.this.showReviewDialog(result.getResponseData().getAddScore());
                    }
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {
                    BusinessCardEditActivity.this.dismissLoading();
                    ToastUtils.showMessage(error.getMessage());
                }

                @Override
                public void onComplete(Object tag) {
                    BusinessCardEditActivity.this.showLoading();
                }
            });
        }
    }

    /**
     * Runs from a delayed post or a dialog button, so it returns if the activity is already
     * destroyed. From the user center it opens the card info screen. From a project application it
     * returns result 1100 with the company name and id, and otherwise result 1102 with
     * mIsNewCompany. finish runs in all three cases.
     */
    private void finishWithResult() {
        if (isDestroyed()) {
            return;
        }
        if (this.fromUserCenter) {
            startActivity(new Intent(this, BusinessCardInfoActivity.class));
        } else if (this.mFromApplyProject) {
            Intent intent = new Intent();
            intent.putExtra("enterprise_name", getTrimmedText(this.mEnterpriseNameTv));
            intent.putExtra("enterprise_id", this.mCompanyId);
            setResult(1100, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("isNewCompany", this.mIsNewCompany);
            setResult(1102, intent);
        }
        finish();
    }

    /**
     * The toast stays up for 1800 ms before the screen closes through finishWithResult.
     */
    private void showSuccessToast(int score) {
        ToastUtils.showUpdateCardSuccess(score);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BusinessCardEditActivity.this.finishWithResult();
            }
        }, 1800L);
    }

    /**
     * Both styles set every preview colour, every icon and text size 14, so switching back and
     * forth fully restores each look.
     */
    private void setCardStyle(boolean setHighStyle) {
        if (setHighStyle) {
            this.mSelectVipIv.setVisibility(View.VISIBLE);
            this.mSelectOrdinaryIv.setVisibility(View.GONE);
            this.mCardBackgroundRl.setBackgroundResource(R.mipmap.bg_business_card_vip);
            this.mCardNameTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            this.mCardDepartmentJobTitleTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            this.mCardDepartmentJobTitleTv.setTextSize(14);
            this.mCardEnterpriseNameTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            this.mCardAddressTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            this.mCardPhoneTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            this.mCardEmailTv.setTextColor(getResources().getColor(R.color.text_color_vip_card));
            this.mCardLocationIv.setImageResource(R.mipmap.card_icon_adr_v);
            this.mCardPhoneIv.setImageResource(R.mipmap.card_icon_tel_v);
            this.mCardEmailIv.setImageResource(R.mipmap.card_icon_email_v);
            return;
        }
        this.mSelectVipIv.setVisibility(View.GONE);
        this.mSelectOrdinaryIv.setVisibility(View.VISIBLE);
        this.mCardBackgroundRl.setBackgroundResource(R.mipmap.bg_business_card_ordinary);
        this.mCardNameTv.setTextColor(getResources().getColor(R.color.white));
        this.mCardDepartmentJobTitleTv.setTextColor(getResources().getColor(R.color.white));
        this.mCardDepartmentJobTitleTv.setTextSize(14);
        this.mCardEnterpriseNameTv.setTextColor(getResources().getColor(R.color.white));
        this.mCardAddressTv.setTextColor(getResources().getColor(R.color.white));
        this.mCardPhoneTv.setTextColor(getResources().getColor(R.color.white));
        this.mCardEmailTv.setTextColor(getResources().getColor(R.color.white));
        this.mCardLocationIv.setImageResource(R.mipmap.card_icon_adr);
        this.mCardPhoneIv.setImageResource(R.mipmap.card_icon_tel);
        this.mCardEmailIv.setImageResource(R.mipmap.card_icon_email);
    }

    /**
     * The notice cannot be dismissed with back or an outside tap, so its one button is the only
     * way on. A positive score goes through the toast and the delayed close; otherwise the screen
     * closes at once.
     */
    private void showReviewDialog(final int score) {
        final CommonAlertWithTitleDialog dialog = new CommonAlertWithTitleDialog(this, "温馨提示", "", "知道了", "您的个人信息修改申请已提交，审核中。通过后会更新您的名片信息。");
        dialog.setLeftHidden(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setListener(new CommonAlertWithTitleDialog.CommonAlertWithTitleListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                if (score > 0) {
                    BusinessCardEditActivity.this.showSuccessToast(score);
                } else {
                    BusinessCardEditActivity.this.finishWithResult();
                }
            }

            @Override
            public void onLeftClick() {
            }
        });
        dialog.show();
    }
}
