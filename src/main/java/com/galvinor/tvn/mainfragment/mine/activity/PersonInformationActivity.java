/*
 * Shows and edits the signed-in user's profile, and saves each change as its own request rather
 * than through one form submit. On start it loads the profile and the company-type list, fills the
 * fields, and locks any field that has a pending audited value. Every successful save reloads the
 * profile, so the values and locks follow the server. Text fields are saved when the soft keyboard
 * hides, which a tap outside the focused EditText triggers. The avatar, company, address and
 * company type are saved from the results of picker screens or dialogs, and a changed email is
 * saved only after it passes a format check and a code sent to that address.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.CompanyType;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.login.BindMobilePhoneNumberActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.EditAddressActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.EnterpriseSelectActivity;
import com.galvinor.tvn.widget.VerifyTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import com.bigkoo.pickerview.OptionsPickerView;
import app.net.ApiServiceFactory;
import app.imageviewer.ImageEngineProvider;
import app.dialog2.CommonAlertWithTitleDialog;
import app.dialog2.ContactInfoDialog;
import app.dialog2.LoadingDialog;
import app.dialog2.MultiDialog;
import app.dialog2.PhotoSelectDialog;
import app.callback2.OnBeginEndListener;
import app.util.DataCache;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.SoftKeyboardWatcher;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.widget.EmailInputFilter;

/**
 * Acts as its own click listener for every tappable row. Request and result codes 1, 1100, 1103,
 * 1122 and CHOOSE_REQUEST tie it to the screens it launches and to its caller.
 */
public class PersonInformationActivity extends XBaseActivity implements View.OnClickListener {


    private ImageView backImg;
    private TextView titleNameTv;
    private ImageView headImg;
    private EditText nickNameEt;
    private EditText nameEt;
    private TextView phoneTv;
    private TextView companyTv;
    private EditText positionEt;
    private TextView propertiesTv;
    private RelativeLayout rlCompanyProperties;
    private RelativeLayout rlBindPhone;
    private EditText emailEt;
    private TextView addressTv;
    private EditText departmentEt;
    private RelativeLayout rlUpdateCompany;
    private RelativeLayout rlAddress;

    //审核提示
    private TextView nameAuditTv;
    private TextView phoneAuditTv;
    private TextView companyAuditTv;
    private TextView departmentAuditTv;
    private TextView jobTitleAuditTv;
    private EmailErrorView emailErrorView;
    private TextView emailAuditTv;
    private TextView propertiesAuditTv;
    private RelativeLayout rlImgHead;

    /**
     * Labels shown by the company-type picker. They are rebuilt from companyTypes on every open,
     * so a picked index addresses the same entry in both lists.
     */
    private ArrayList<String> optionLabels;
    private OptionsPickerView<String> optionPicker;
    /**
     * Media returned by the picture selector; only its first entry is used.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Filled only by a successful company-type load; while it is empty the company-type row
     * ignores taps.
     */
    private List<CompanyType.ResponseDataBean> companyTypes = new ArrayList<>();
    /**
     * Last profile received from the server. It stays null until the first load succeeds, and
     * methods that read it return early or skip checks while it is null.
     */
    private UserInfoEntity.ResponseDataBean userInfo;
    private LoadingDialog loadingDialog;
    /**
     * Response of the most recent successful edit; its company id is handed back to the caller on
     * back press when a new company was entered.
     */
    private UserSignEntity.ResponseDataBean userSign;

    private MultiDialog scoreToastDialog;
    /**
     * Base64 JPEG of the last avatar sent.
     */
    private String headImageBase64;
    /**
     * True when the enterprise screen returned enterprise id 0, and it changes what back press
     * returns.
     */
    private boolean isNewCompany;
    private int enterpriseId;
    /**
     * Province and city names are set only by the address screen and are passed back to it on its
     * next open.
     */
    private String province;
    private String city;
    /**
     * Region ids are taken from the profile on each load and replaced by values from the address
     * or enterprise screens.
     */
    private int provinceId;
    private int cityId;
    private String editAddress;
    private LinearLayout emailCodeContainer;
    private EditText emailCodeEt;
    private VerifyTextView emailVerifyTv;
    /**
     * Set just before the keyboard is hidden after a correct email code, so the next
     * keyboard-hidden event skips one round of submitChangedFields while the profile still holds
     * the old email.
     */
    private boolean emailVerified;
    /**
     * Current watcher on the code field, kept so setupEmailVerify can remove it before adding one
     * for a new address.
     */
    private TextWatcher emailCodeWatcher;
    /**
     * Registered in initKeyboardAndFilters and unregistered in onDestroy.
     */
    private BroadcastReceiver bindPhoneReceiver;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press is checked, not moves or releases, so the keyboard hides once per tap that
        // lands outside the focused EditText; hiding it also fires the keyboard-hidden save set up
        // in initKeyboardAndFilters.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && (v.getWindowToken() != null)) {
                if (isTouchOutsideEditText(v, event)) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // keyboard closes.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_information;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The score dialog is created here; showScoreToast creates it again only if it is null.
        scoreToastDialog = new MultiDialog(mActivity);
    }

    @Override
    public void initView() {
        backImg = findViewById(R.id.img_back);
        backImg.setOnClickListener(this);
        titleNameTv = findViewById(R.id.tv_title_name);
        headImg = findViewById(R.id.img_head);
        headImg.setOnClickListener(this);
        nickNameEt = findViewById(R.id.edt_nick_name);
        nickNameEt.setOnClickListener(this);
        nameEt = findViewById(R.id.edt_name);
        nameEt.setOnClickListener(this);
        phoneTv = findViewById(R.id.tv_phone);
        phoneTv.setOnClickListener(this);
        companyTv = findViewById(R.id.edt_company);
        companyTv.setOnClickListener(this);
        positionEt = findViewById(R.id.edt_position);
        positionEt.setOnClickListener(this);
        propertiesTv = findViewById(R.id.edt_properties);
        propertiesTv.setOnClickListener(this);
        emailEt = findViewById(R.id.edt_email);
        addressTv = findViewById(R.id.edt_address);
        rlCompanyProperties = findViewById(R.id.rl_company_properties);
        rlCompanyProperties.setOnClickListener(this);
        rlBindPhone = findViewById(R.id.rl_bind_phone);
        rlBindPhone.setOnClickListener(this);
        rlAddress = findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);
        departmentEt = findViewById(R.id.edt_department);
        rlUpdateCompany = findViewById(R.id.rl_update_company);
        rlUpdateCompany.setOnClickListener(this);
        rlImgHead = findViewById(R.id.rl_img_head);
        rlImgHead.setOnClickListener(this);

        //审核状态提示文字
        nameAuditTv = findViewById(R.id.name_audit_tv);
        phoneAuditTv = findViewById(R.id.phone_audit_tv);
        companyAuditTv = findViewById(R.id.company_audit_tv);
        departmentAuditTv = findViewById(R.id.department_audit_tv);
        jobTitleAuditTv = findViewById(R.id.jobTitle_audit_tv);
        emailAuditTv = findViewById(R.id.email_audit_tv);
        propertiesAuditTv = findViewById(R.id.properties_audit_tv);

        emailErrorView = findViewById(R.id.activity_meeting_information_emailErrorView);
        //邮箱验证码
        emailCodeContainer = findViewById(R.id.activity_person_information_emailCode_container_ll);
        emailCodeEt = findViewById(R.id.activity_person_information_emailCode_et);
        emailVerifyTv = findViewById(R.id.activity_person_information_emailCode_verify_tv);

        findViewById(R.id.activity_person_information_qrcode_rl).setOnClickListener(this);
        titleNameTv.setText("个人信息");
        titleNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Must run after the email views above are found, because it attaches listeners to them
        // and also registers the phone broadcast receiver.
        initKeyboardAndFilters();

        // The picker and its label list are created once and set up again on every open in
        // showCompanyTypePicker.
        optionPicker = new OptionsPickerView<>(this);
        optionLabels = new ArrayList<>();
    }

    @Override
    public void afterViewInit() {
        // The two loads are separate requests: the profile drives the form, and the company types
        // only decide whether the type picker can open.
        loadUserInfo();
        loadCompanyTypes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector reports success as RESULT_OK. The address and enterprise
        // screens return other result codes, which is why they are handled in the else branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picked list replaces the field and is uploaded at once; uploadHeadImage
                // returns early when the list is null or empty.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                uploadHeadImage(selectedMedia);
            }
        } else {
            // Address screen, request 1: any result that is not OK and carries data is accepted,
            // and the returned names, text and ids are kept and saved through updateAddress.
            if (requestCode == 1 && data != null){
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                editAddress = data.getStringExtra("edit_address");
                provinceId = data.getIntExtra("provinceId", 0);
                cityId = data.getIntExtra("cityId", 0);
                addressTv.setText(editAddress);
                updateAddress(editAddress, provinceId, cityId);
            } else if (requestCode == 1100 && resultCode == 1100){
                String enterpriseName = data.getStringExtra("enterprise_name");
                // An empty returned name keeps the current company text, and that text is what
                // gets saved below.
                if (!TextUtils.isEmpty(enterpriseName)) {
                    companyTv.setText(enterpriseName);
                }
                int newEnterpriseId = data.getIntExtra("enterprise_id", 0);
                // An extra of 0 and an absent extra both mark a new company, since getIntExtra
                // falls back to 0.
                isNewCompany = newEnterpriseId == 0;
                enterpriseId = data.getIntExtra("enterprise_id", 0);
                provinceId = data.getIntExtra("provinceId", 0);
                cityId = data.getIntExtra("cityId", 0);
                String address = data.getStringExtra("address");
                // An empty address only clears the view; a non-empty one is also saved with the
                // ids returned alongside it.
                if (TextUtils.isEmpty(address)) {
                    addressTv.setText("");
                } else {
                    addressTv.setText(address);
                    updateAddress(address, provinceId, cityId);
                }
                // The company is saved after the address request is sent, and the two requests run
                // independently.
                updateUserField("company", companyTv.getText().toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A new company makes back press return result 1103 with the shown name, plus the company
        // id from the last edit response when it is positive. This replaces any 1122 set earlier
        // by updateUserField, since setResult keeps only the last value.
        if (isNewCompany) {
            Intent intent = new Intent();
            intent.putExtra("isNewCompany", true);
            if (userSign != null) {
               if (userSign.getCompanyId() > 0) {
                   intent.putExtra("companyId", userSign.getCompanyId());
               }
            }
            intent.putExtra("enterprise_name", companyTv.getText().toString().trim());
            setResult(1103, intent);
            finish();
        } else {
            // Otherwise the default back handling finishes with whatever result a successful edit
            // left.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.activity_person_information_qrcode_rl:
                MineQrcodeActivity.start(PersonInformationActivity.this);
                break;
            case R.id.img_head:
            case R.id.rl_img_head:
                // Taps on the avatar go through the storage permission check before the picker.
                showPermissionDialog();
                break;
            case R.id.edt_company:
            case R.id.rl_update_company:
                // Before the profile loads, company taps do nothing.
                if (userInfo == null){
                    return;
                }
                // For member type 250 with isMain 0 or 1, a contact-info dialog is shown instead
                // of the enterprise picker.
                if (userInfo.getMemberType() == 250 && (userInfo.getIsMain() == 0 || userInfo.getIsMain() == 1)){
                    ContactInfoDialog contactInfoDialog = new ContactInfoDialog(this);
                    contactInfoDialog.show();
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(PersonInformationActivity.this, EnterpriseSelectActivity.class);
                // The reply is handled by the 1100 branch of onActivityResult.
                startActivityForResult(intent, 1100);
                break;
            case R.id.tv_phone:
            case R.id.rl_bind_phone:
                // The new phone number comes back through the local broadcast caught by
                // bindPhoneReceiver, not through onActivityResult.
                BindMobilePhoneNumberActivity.launch(PersonInformationActivity.this);
                break;
            case R.id.edt_properties:
            case R.id.rl_company_properties:
                // Taps do nothing until loadCompanyTypes has filled the list.
                if (companyTypes.size() > 0) {
                    showCompanyTypePicker();
                }
                break;
            case R.id.rl_address:
                Intent intentAddress = new Intent();
                intentAddress.setClass(PersonInformationActivity.this, EditAddressActivity.class);
                // The current names, text and ids are passed so the address screen starts from
                // what is shown; its reply is handled under request code 1.
                intentAddress.putExtra("province", province);
                intentAddress.putExtra("city", city);
                intentAddress.putExtra("address", addressTv.getText().toString().trim());
                intentAddress.putExtra("provinceId", provinceId);
                intentAddress.putExtra("cityId", cityId);
                startActivityForResult(intentAddress, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the verify view's handler and drops the broadcast receiver before the activity
        // goes away.
        emailVerifyTv.releaseHandler();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bindPhoneReceiver);
        super.onDestroy();
    }

    private void showPhotoPickDialog() {
        PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(PersonInformationActivity.this);
        // onBegin opens the gallery and onEnd opens the camera. Both take one image with a 1:1
        // crop and compression, and both deliver to onActivityResult under CHOOSE_REQUEST.
        photoSelectDialog.setListener(new OnBeginEndListener() {
            @Override
            public void onBegin() {
                PictureSelector.create(PersonInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineProvider.createEngine())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)// Grid layout columns
                        .selectionMode(PictureConfig.SINGLE)// Select a single image
                        .previewImage(true)// Can you preview the pictures
                        .previewVideo(false)// Can you preview video
                        .enablePreviewAudio(false)// Can you play the audio
                        .isCamera(false)// Whether to display the camera
                        .isZoomAnim(true)// Zoom effect when picture list slides
                        .enableCrop(true)// Whether to cut
                        .compress(true)// Whether to compress
                        .synOrAsy(true)// Synchronous compression or asynchronous compression of pictures
                        .withAspectRatio(1, 1)// Cropping ratio
                        .hideBottomControls(true)
                        .isGif(false)// Are GIF graphs supported
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)// Do you want to use a circular graph to cut out
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(null)
                        .minimumCompressSize(100)// Compress only images larger than 100 kb
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onEnd() {
                // Uses the same options as the gallery call, so a camera shot is cropped and
                // compressed the same way.
                PictureSelector.create(PersonInformationActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineProvider.createEngine())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)// Grid layout columns
                        .selectionMode(PictureConfig.SINGLE)// Select a single image
                        .previewImage(true)// Can you preview the pictures
                        .previewVideo(false)// Can you preview video
                        .enablePreviewAudio(false)// Can you play the audio
                        .isCamera(false)// Whether to display the camera
                        .isZoomAnim(true)// Zoom effect when picture list slides
                        .enableCrop(true)// Whether to cut
                        .compress(true)// Whether to compress
                        .synOrAsy(true)// Synchronous compression or asynchronous compression of pictures
                        .withAspectRatio(1, 1)// Cropping ratio
                        .hideBottomControls(true)
                        .isGif(false)// Are GIF graphs supported
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)// Do you want to use a circular graph to cut out
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(null)
                        .minimumCompressSize(100)// Compress only images larger than 100 kb
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        photoSelectDialog.show();
    }

    private void loadCompanyTypes() {
        ApiServiceFactory.getInstance().getUserApi().getCompanyTypes(new ResultCallback<CompanyType>() {
            @Override
            public void onResult(CompanyType result, Object requestCode) {
                // Only code 1001 replaces the list. Any other code or an error keeps the previous
                // contents, which start out empty.
                if (result.getResponseCode() == 1001) {
                    companyTypes.clear();
                    // A null or empty payload leaves the list cleared.
                    if (result.getResponseData() != null && result.getResponseData().size() > 0) {
                        companyTypes.addAll(result.getResponseData());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object requestCode) {

            }

            @Override
            public void onComplete(Object requestCode) {
            }
        });
    }

    private void loadUserInfo() {
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(UserInfoUtils.getUserIdString(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity result, Object requestCode) {
                // Callbacks can arrive after the activity is gone, so each one returns without
                // touching views in that case.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                // Only code 1001 with data updates the form; other results only dismiss the
                // loading dialog.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null) {
                        userInfo = result.getResponseData();
                        // Cached under the key userInfo.
                        DataCache.putDataObject("userInfo", userInfo);
                        if (!TextUtils.isEmpty(userInfo.getHeadImage())) {
                            ImageLoadUtils.loadHead(PersonInformationActivity.this, userInfo.getHeadImage(), headImg);
                        }
                        // Nickname and phone are set whenever they are not null, so an empty
                        // string clears them. The other fields are set only when non-empty and
                        // otherwise keep their current text.
                        if (userInfo.getNickName() != null) {
                            nickNameEt.setText(userInfo.getNickName());
                        }
                        if(!TextUtils.isEmpty(userInfo.getUserName())){
                            nameEt.setText(userInfo.getUserName());
                        }
                        if(!TextUtils.isEmpty(userInfo.getCompany())){
                            companyTv.setText(userInfo.getCompany());
                        }
                        if(!TextUtils.isEmpty(userInfo.getJob())){
                            positionEt.setText(userInfo.getJob());
                        }
                        if(!TextUtils.isEmpty(userInfo.getCompanyTypeName())){
                            propertiesTv.setText(userInfo.getCompanyTypeName());
                        }
                        if (userInfo.getPhone() != null) {
                            phoneTv.setText(userInfo.getPhone());
                        }
                        if(!TextUtils.isEmpty(userInfo.getEmail())){
                            emailEt.setText(userInfo.getEmail());
                        }
                        if(!TextUtils.isEmpty(userInfo.getCompanyAddress())){
                            addressTv.setText(userInfo.getCompanyAddress());
                        }
                        if(!TextUtils.isEmpty(userInfo.getDepartment())){
                            departmentEt.setText(userInfo.getDepartment());
                        }
                        // The ids always follow the profile, so they overwrite ids set by the
                        // address or enterprise screens once the reload finishes.
                        provinceId = userInfo.getProvince();
                        cityId = userInfo.getCity();

                        // All editable fields are enabled again on each load, so a field whose
                        // audit has ended becomes editable; the audit checks below then lock the
                        // ones still pending.
                        nameEt.setEnabled(true);
                        rlBindPhone.setEnabled(true);
                        phoneTv.setEnabled(true);
                        companyTv.setEnabled(true);
                        rlUpdateCompany.setEnabled(true);
                        departmentEt.setEnabled(true);
                        positionEt.setEnabled(true);
                        emailEt.setEnabled(true);
                        propertiesTv.setEnabled(true);
                        rlCompanyProperties.setEnabled(true);

                        // A pending audited value wins over the stored one: it is shown, its audit
                        // hint is made visible, and the field is locked.
                        if (!TextUtils.isEmpty(userInfo.getAuditUserName())) {
                            nameAuditTv.setVisibility(View.VISIBLE);
                            nameEt.setText(userInfo.getAuditUserName());
                            nameEt.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(userInfo.getAuditPhone())) {
                            phoneAuditTv.setVisibility(View.VISIBLE);
                            phoneTv.setText(userInfo.getAuditPhone());

                            rlBindPhone.setEnabled(false);
                            phoneTv.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(userInfo.getAuditCompany())) {
                            companyAuditTv.setVisibility(View.VISIBLE);
                            companyTv.setText(userInfo.getAuditCompany());

                            companyTv.setEnabled(false);
                            rlUpdateCompany.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(userInfo.getAuditDepartment())) {
                            departmentAuditTv.setVisibility(View.VISIBLE);
                            departmentEt.setText(userInfo.getAuditDepartment());
                            departmentEt.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(userInfo.getAuditJob())) {
                            jobTitleAuditTv.setVisibility(View.VISIBLE);
                            positionEt.setText(userInfo.getAuditJob());
                            positionEt.setEnabled(false);
                        }
                        // With a pending email the error view is hidden. Otherwise the stored
                        // email is checked again, which runs whatever check listener is set at
                        // that moment.
                        if (!TextUtils.isEmpty(userInfo.getAuditEmail())) {
                            emailAuditTv.setVisibility(View.VISIBLE);
                            emailEt.setText(userInfo.getAuditEmail());
                            emailEt.setEnabled(false);
                            emailErrorView.setVisibility(View.GONE);
                        } else {
                            emailErrorView.checkEmail(userInfo.getEmail(), "修改个人信息", "edit_person_info");
                        }
                        if (!TextUtils.isEmpty(userInfo.getAuditCompanyTypeName())) {
                            propertiesAuditTv.setVisibility(View.VISIBLE);
                            propertiesTv.setText(userInfo.getAuditCompanyTypeName());
                            propertiesTv.setEnabled(false);
                            rlCompanyProperties.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object requestCode) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
            }

            @Override
            public void onComplete(Object requestCode) {
                if (isDestroyed()) {
                    return;
                }
                // The loading dialog is shown from onComplete and dismissed from onResult or
                // onError.
                showLoading();
            }
        });
    }

    /**
     * Runs when the keyboard hides. Each text field is sent on its own when it is non-blank and
     * differs from the value the server shows, which is the pending audited value if there is one
     * and the stored value otherwise. For example, with job Engineer and no pending job, typing
     * Manager sends job=Manager, while clearing the field sends nothing.
     */
    private void submitChangedFields() {
        if (userInfo == null){
            return;
        }
        if (!TextUtils.isEmpty(nickNameEt.getText().toString().trim())) {
            // The nickname has no audited value, so it is compared only with the stored one.
            if(!nickNameEt.getText().toString().equals(userInfo.getNickName())){
                updateUserField("nickName", nickNameEt.getText().toString());
            }
        }
        if (!TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            String name = TextUtils.isEmpty(userInfo.getAuditUserName()) ? userInfo.getUserName() : userInfo.getAuditUserName();
            if(!nameEt.getText().toString().equals(name)){
                updateUserField("userName", nameEt.getText().toString());
            }
        }
        if (!TextUtils.isEmpty(positionEt.getText().toString().trim())) {
            String jobTitle = TextUtils.isEmpty(userInfo.getAuditJob()) ? userInfo.getJob() : userInfo.getAuditJob();
            if (!positionEt.getText().toString().equals(jobTitle)) {
                updateUserField("job", positionEt.getText().toString());
            }
        }
        // A changed email is not sent here. It is format-checked, and if valid the code input is
        // shown and set up for that address; the save happens in setupEmailVerify once the code
        // matches.
        if (!TextUtils.isEmpty(emailEt.getText().toString().trim())){
            String email = TextUtils.isEmpty(userInfo.getAuditEmail()) ? userInfo.getEmail() : userInfo.getAuditEmail();
            if (!emailEt.getText().toString().equals(email)) {
                //需要对邮箱首先进行验证！
                emailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
                    @Override
                    public void onCheckResult(boolean validEmail) {
                        emailErrorView.setVisibility(validEmail ? View.GONE : View.VISIBLE);
                        if (validEmail){
                            emailCodeContainer.setVisibility(View.VISIBLE);
                            emailVerifyTv.reset();
                            emailCodeEt.setText("");
                            setupEmailVerify(emailEt.getText().toString().trim());
                        }else{
                            emailCodeContainer.setVisibility(View.GONE);
                        }
                    }
                });
                emailErrorView.checkEmail(emailEt.getText().toString().trim(), "修改个人信息", "edit_person_info");
            }
        }
        if (!TextUtils.isEmpty(departmentEt.getText().toString().trim())){
            String department = TextUtils.isEmpty(userInfo.getAuditDepartment()) ? userInfo.getDepartment() : userInfo.getAuditDepartment();
            if(!departmentEt.getText().toString().equals(department)){
                updateUserField("department", departmentEt.getText().toString());
            }
        }
    }

    /**
     * Creates the dialog on first use. Both loading helpers do nothing after the activity is
     * destroyed.
     */
    public void showLoading() {
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void initKeyboardAndFilters() {

        // Sets the phone text from the broadcast sent after rebinding. It is registered with
        // LocalBroadcastManager, so only this app's local broadcasts reach it.
        bindPhoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("modify_bind_phone");
                phoneTv.setText(intent.getStringExtra("modify_bind_phone"));
            }
        };
        IntentFilter filter = new IntentFilter("ACTION_USER_BIND_PHONE");
        //注册监听
        LocalBroadcastManager.getInstance(this).registerReceiver(bindPhoneReceiver, filter);

        // 键盘收起时提交已修改的字段
        SoftKeyboardWatcher.watchKeyboard(mActivity, new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // After a correct email code the keyboard is hidden by code. This flag makes that
                // one event skip submitChangedFields, which would otherwise compare against the
                // old email and start verification again.
                if (emailVerified){
                    emailVerified = false;
                    return;
                }
                submitChangedFields();
            }
        });

        // Default listener: a check only shows or hides the error view.
        emailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
            @Override
            public void onCheckResult(boolean validEmail) {
                emailErrorView.setVisibility(validEmail ? View.GONE : View.VISIBLE);
            }
        });
        // EmailInputFilter also limits what can be typed.
        emailEt.setFilters(new InputFilter[]{new EmailInputFilter()});
        // 去除邮箱中的空格，并在邮箱为空或未修改时隐藏验证码输入
        emailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().contains(" ")) {
                    emailEt.setText(s.toString().trim().replaceAll(" ", ""));
                    return;
                }
                if (TextUtils.isEmpty(s.toString().trim())){
                    emailCodeContainer.setVisibility(View.GONE);
                }
                // The code input hides once the text matches the stored email again, so going back
                // to the saved address cancels verification. The comparison uses the stored email,
                // not a pending audited one.
                if (userInfo != null && s.toString().trim().equals(userInfo.getEmail())){
                    emailCodeContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void uploadHeadImage(List<LocalMedia> selectedMedia) {
        if (selectedMedia == null || selectedMedia.isEmpty()) {
            return;
        }
        // Only the first selected item is used.
        LocalMedia localMedia = selectedMedia.get(0);
        String picPath = "";
        // Prefers the compressed file, then the cropped file, then the original path.
        if (localMedia.isCompressed()) {
            picPath = localMedia.getCompressPath();
        } else if (localMedia.isCut()) {
            picPath = localMedia.getCutPath();
        } else {
            picPath = localMedia.getPath();
        }
        // The preview loads from the local file at once, before the upload request is sent.
        ImageLoadUtils.loadHead(mActivity, picPath, headImg);
        // The file is downsampled to about 200 px tall, encoded as JPEG Base64, and sent as the
        // headImage field.
        Bitmap uploadBitmap = decodeSampledBitmap(picPath);
        headImageBase64 = bitmapToBase64(uploadBitmap);
        updateUserField("headImage", headImageBase64);
    }

    private void showPermissionDialog() {
        // Only read access to external storage is checked.
        boolean pass = EasyPermissions.hasPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        if (pass) {
            showPhotoPickDialog();
        } else {
            // Without that access, an explanation dialog with one button is shown, and the picker
            // opens after the user acknowledges it.
            CommonAlertWithTitleDialog dialog = new CommonAlertWithTitleDialog(this,
                    "权限提示", "", "我知道了",
                    "更改头像照片需要获取系统相册或拍摄照片的权限，请您在后续步骤中授予对应权限");
            dialog.setLeftHidden(true);
            dialog.setListener(new CommonAlertWithTitleDialog.CommonAlertWithTitleListener() {
                @Override
                public void onRightClick() {
                    dialog.dismiss();
                    showPhotoPickDialog();
                }

                @Override
                public void onLeftClick() {
                }
            });
            dialog.show();
        }
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Only a focused EditText counts; any other focused view gives false, so the keyboard is
        // left as it is.
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For a field
            // at left 100 with width 300, only taps with raw x strictly between 100 and 400 count
            // as inside.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token does nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showCompanyTypePicker() {
        // Labels are rebuilt from companyTypes in order, so picker index i maps to companyTypes
        // entry i.
        optionLabels.clear();
        for (int i = 0; i < companyTypes.size(); i++) {
            optionLabels.add(companyTypes.get(i).getKey());
        }
        optionPicker.setPicker(optionLabels);
        optionPicker.setCancelable(true);
        optionPicker.setTitleSize(25.0F);
        optionPicker.setSubCalSize(18.0F);
        optionPicker.setContentTextSize(18.0F);
        optionPicker.setDividerColor(Color.parseColor("#999999"));
        optionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                propertiesTv.setText(optionLabels.get(option1));
                // The picked entry's value, not its label, is sent as companyType.
                updateUserField("companyType", String.valueOf(companyTypes.get(option1).getValue()));
            }
        });

        // A company type of -1 means nothing is preselected. Otherwise the entry whose value
        // matches is selected, and if several match, the last one wins.
        if (userInfo != null && userInfo.getCompanyType() != -1) {
            for (int i = 0; i < companyTypes.size(); i++) {
                if (userInfo.getCompanyType() == companyTypes.get(i).getValue()) {
                    optionPicker.setSelectOptions(i);
                }
            }
        }

        optionPicker.show();
    }

    private void setupEmailVerify(String email){
        // The provider gives the verify view the address that passed the format check, captured
        // when this method ran; an empty address shows a toast and gives null.
        emailVerifyTv.setOnVerifyListener(new VerifyTextView.EmailProvider() {
            @Override
            public String getEmail() {
                if (TextUtils.isEmpty(email)){
                    ToastUtils.showMessage("请输入邮箱地址");
                    return null;
                }
                return email;
            }
        });
        // The old watcher is removed so that codes typed later are checked only against the newest
        // address.
        if (emailCodeWatcher != null){
            emailCodeEt.removeTextChangedListener(emailCodeWatcher);
        }
        emailCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is checked on every change once it has 4 or more characters, so a wrong
                // 4-character code shows a toast and the next character triggers another check.
                if (s.toString().length() >= 4 && !TextUtils.isEmpty(email)){
                    Logger.error("校验邮箱验证码");
                    if (!emailVerifyTv.verifyCode(email, s.toString().trim())){
                        ToastUtils.showMessage("验证码输入错误");
                    }else{
                        // On a match the flag is set before the keyboard is hidden, so the
                        // keyboard-hidden event that follows is skipped. The check listener is
                        // cleared, the code input is closed and reset, and only then is the email
                        // saved.
                        emailVerified = true;
                        hideSoftInput(emailCodeEt.getWindowToken());
                        emailErrorView.setOnCheckResultListener(null);
                        emailCodeContainer.setVisibility(View.GONE);
                        emailVerifyTv.reset();
                        updateUserField("email", email);
                    }

                }
            }
        };
        emailCodeEt.addTextChangedListener(emailCodeWatcher);
    }

    /**
     * Sends one field name and value per request. On code 1001 it sets the activity result to
     * 1122, shows any added score, keeps the response in userSign and reloads the profile so the
     * form and its locks follow the server. Other codes and errors show the server or error
     * message.
     */
    private void updateUserField(String field, String value) {
        ApiServiceFactory.getInstance().getUserApi().editUser(UserInfoUtils.getUserIdString(), field, value, new ResultCallback<UserSignEntity>() {
            @Override
            public void onResult(UserSignEntity result, Object requestCode) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                if (result.getResponseCode() == 1001) {
                    setResult(1122);
                    if (result.getResponseData() != null) {
                        showScoreToast(result.getResponseData().getAddScore());
                        userSign = result.getResponseData();
                    }
                    loadUserInfo();
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object requestCode) {
                hideLoading();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object requestCode) {
                showLoading();
            }
        });
    }

    private void showScoreToast(int score) {
        // Only a positive score shows the dialog; for example, a score of 5 shows +5 followed by
        // the unit text.
        if (score > 0 && !isDestroyed()) {
            if (scoreToastDialog == null) {
                scoreToastDialog = new MultiDialog(mActivity);
            }
            scoreToastDialog.showAddPoint(PersonInformationActivity.this);
            scoreToastDialog.setMileageText("修改成功");
            scoreToastDialog.setPointerText("+" + score + "里程");
            scoreToastDialog.show();
            // The dialog closes itself after 1800 ms unless the activity has been destroyed by
            // then.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isDestroyed()) {
                        scoreToastDialog.dismiss();
                    }
                }
            }, 1800);
        }
    }

    /**
     * Saves the address text and region ids in one request. On success it shows any score, keeps
     * the response and reloads the profile as updateUserField does, but it shows no loading
     * dialog, sets no activity result, and ignores errors and other codes.
     */
    private void updateAddress(String address, int provinceId, int cityId) {
        ApiServiceFactory.getInstance().getUserApi().editCompanyAddress(UserInfoUtils.getUserIdString(), address, provinceId, cityId, new ResultCallback<UserSignEntity>() {
            @Override
            public void onResult(UserSignEntity result, Object requestCode) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null) {
                        showScoreToast(result.getResponseData().getAddScore());
                        userSign = result.getResponseData();
                    }
                    loadUserInfo();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object requestCode) {

            }

            @Override
            public void onComplete(Object requestCode) {

            }
        });
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap returns null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encoded at JPEG quality 100, so the size is reduced only by the earlier
                // downsampling.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Reading after close works, because closing a ByteArrayOutputStream has no effect
                // on its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     *
     * @param pathName 文件路径
     * @return 返回压缩后的图片资源
     */
    public static Bitmap decodeSampledBitmap(String pathName) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the image size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 按200像素高度四舍五入计算inSampleSize值
        options.inSampleSize = options.outHeight / 200 + (options.outHeight % 200 / 200.0F >= 0.5 ? 1 : 0);
        // A height under 100 or an unreadable file leaves the value at 0 or below, so it is
        // clamped to 1 and the image is decoded at full size.
        if (options.inSampleSize <= 0) {
            options.inSampleSize = 1;
        }

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file cannot be decoded, and bitmapToBase64 then returns
        // null for the upload value.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

        return bitmap;
    }

}
