/*
 * Builds a bottom sheet that either pages through patent or equipment details or collects a form
 * to apply for a senior account. All three pager paths follow one pattern. A show...Pager call
 * inflates the pager layout, stores the context and list, and registers a page listener. Selecting
 * a page fetches that item's detail by ID, and on success the matching show...Pager rebuilds the
 * whole sheet at the new position and show() runs again. The account path stores a pending type so
 * show() logs a flow event, checks the email remotely through EmailErrorView, and submits either
 * to a caller's SubmitListener or straight to the API.
 */
package com.galvinor.tvn.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.analytics.Analytics;
import app.util.DataCache;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ValidationUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.DevicePagerAdapter;
import com.galvinor.tvn.adapter.MoreDevicePagerAdapter;
import com.galvinor.tvn.adapter.PatentPagerAdapter;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.MoreDeviceListEntity;
import com.galvinor.tvn.bean.OpenSeniorAccountResultEntity;
import com.galvinor.tvn.bean.PatentDetailEntity;
import com.galvinor.tvn.bean.PatentListBean;
import com.galvinor.tvn.bean.ProductListDetailEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreDeviceActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreProductActivity;
import com.galvinor.tvn.widget.EllipsizeEndEditText;
import com.galvinor.tvn.widget.VerifyTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import network.packparam.MyJson;

import app.widget.EmailInputFilter;

/**
 * One instance is reused across rebuilds: each builder call replaces the content view, so the
 * public fields hold whatever the latest builder stored.
 */
public class EnterpriseBottomDialog extends BottomSheetDialog {
    /**
     * Set by showPatentPager and showDevicePager and read by loadPatentDetail and loadDeviceDetail
     * when they rebuild; null until one of those builders has run.
     */
    public Context context;

    public ProductListDetailEntity.ResponseDataBean productDetail;
    public PatentDetailEntity.ResponseDataBean patentDetail;
    /**
     * List backing the more-equipment pager; loadMoreDeviceDetail passes it back so the rebuilt
     * pager keeps the same pages.
     */
    public List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> moreDeviceList;
    public List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean> showRoomDeviceList;
    public List<PatentListBean> patentList;
    public PatentPagerAdapter patentPagerAdapter;
    public DevicePagerAdapter devicePagerAdapter;
    public MoreDevicePagerAdapter moreDevicePagerAdapter;
    /**
     * The context given to the constructor, used here to read the customer service phone string.
     */
    public Context appContext;
    /**
     * Account type from the latest showOpenSeniorAccountDialog call; -1 means none, and show()
     * maps the values 0, 1 and 1000 to 1006 to a source label.
     */
    public int pendingAccountType = -1;
    /**
     * Set true by showOpenSeniorAccountDialog and not reset anywhere in this class, so once set,
     * every later show() on this instance logs, pager reloads included.
     */
    public boolean accountDialogShown = false;
    public MoreProductActivity moreProductActivity;
    /**
     * Stored by showMoreDevicePager and reused as the context when loadMoreDeviceDetail rebuilds.
     */
    public MoreDeviceActivity moreDeviceActivity;
    public AccountOpenedListener accountOpenedListener;
    public TextView openVipButton;
    public TextView contactPhoneView;
    public ImageView seniorImage;
    public EllipsizeEndEditText nameEdit;
    public EllipsizeEndEditText companyEdit;
    public EllipsizeEndEditText jobEdit;
    public EllipsizeEndEditText emailEdit;
    public EllipsizeEndEditText phoneEdit;
    public SubmitListener submitListener;
    /**
     * Result of the latest company-email check; it gates both sending a verification code and
     * submitting the form.
     */
    public boolean companyEmailValid = false;
    /**
     * True between starting a remote email check and its callback, so the code sender can refuse
     * while the result is pending.
     */
    public boolean emailChecking = false;

    /**
     * The context is kept as appContext, while the context field stays null until a pager is
     * built.
     */
    public EnterpriseBottomDialog(Context context) {
        super(context, R.style.style_dialog);
        appContext = context;
    }

    /**
     * Shows the sheet, then logs an application-flow event tagged with the user ID and a source
     * label chosen from pendingAccountType, but only once the account form has been built on this
     * instance.
     */
    @Override
    public void show() {
        super.show();
        if (accountDialogShown && pendingAccountType != -1) {
            // An unmatched type such as 2 leaves the source empty, but the event is still sent.
            String source = "";
            if (pendingAccountType == 1) {
                source = "App查看联系方式";
            } else if (pendingAccountType == 0) {
                source = "APP高级名片";
            } else if (pendingAccountType == 1000) {
                source = "展厅主页-知识产权";
            } else if (pendingAccountType == 1001) {
                source = "展厅主页-经营状况";
            } else if (pendingAccountType == 1002) {
                source = "展厅主页-经营风险";
            } else if (pendingAccountType == 1003) {
                source = "展厅主页-法律诉讼";
            } else if (pendingAccountType == 1004) {
                source = "展厅主页-历史信息";
            } else if (pendingAccountType == 1005) {
                source = "展厅主页-配套图谱";
            } else if (pendingAccountType == 1006) {
                source = "展厅主页-资料下载";
            }

            // Fire-and-forget: all three callbacks are empty, so a failed log has no visible
            // effect.
            ApiServiceFactory.getInstance().getArticleApi().addActivityDataFlowLog(UserInfoUtils.getUserIdString(), "gas-applysenioraccount", source, new ResultCallback<MyJson>() {
                @Override
                public void onResult(MyJson result, Object tag) {
                }

                @Override
                public void onError(ErrorInfo error, Object tag) {
                }

                @Override
                public void onComplete(Object tag) {
                }
            });
        }
    }


    //获取专利的详情
    public void loadPatentDetail(int patentID, int currentItem) {
        // Only response code 1001 with non-null data rebuilds the pager at currentItem and shows
        // it; other codes and errors are ignored, leaving the previous sheet in place.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPatentById(patentID, new ResultCallback<PatentDetailEntity>() {
            @Override
            public void onResult(PatentDetailEntity result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null) {
                        // Uses the stored context and patentList, so showPatentPager must have run
                        // first; for example, swiping to page 3 rebuilds with currentItem 3 and
                        // the same list.
                        showPatentPager(context, currentItem, result.getResponseData(), patentList);
                        EnterpriseBottomDialog.this.show();
                    }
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

    /**
     * When set, the account form hands its trimmed values to this listener instead of calling
     * submitOpenSeniorAccount.
     */
    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    //更多装备的获取详情
    public void loadMoreDeviceDetail(int equipmentID, int currentItem) {
        // Same flow as loadPatentDetail but for the more-equipment list, rebuilding through
        // showMoreDevicePager with the stored activity.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentById(equipmentID, new ResultCallback<DeviceListDetailEntity>() {
            @Override
            public void onResult(DeviceListDetailEntity result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null) {
                        showMoreDevicePager(moreDeviceActivity, currentItem, result.getResponseData(), moreDeviceList);
                        EnterpriseBottomDialog.this.show();
                    }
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

    
    /**
     * Replaces the sheet content with a fresh pager and adapter positioned at currentItem; the
     * adapter receives the detail for that item plus the whole list.
     */
    public void showPatentPager(Context context, int currentItem, PatentDetailEntity.ResponseDataBean result, List<PatentListBean> patentListBeans) {
        this.context = context;
        this.patentDetail = result;
        this.patentList = patentListBeans;

        // A new view is inflated on every call, so each page change discards the previous pager
        // along with its listener.
        View view = LayoutInflater.from(context).inflate(R.layout.product_view_pager_item, null);
        // setContentView must come before adjustSheetHeight, which needs the view attached to the
        // sheet container.
        setContentView(view);

        ViewPager viewPager = view.findViewById(R.id.viewPager_product);
        patentPagerAdapter = new PatentPagerAdapter(context,currentItem, result, patentListBeans);
        viewPager.setAdapter(patentPagerAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int currentItem) {
                // The selected index must lie within patentListBeans; the fetch result calls back
                // into showPatentPager to rebuild at this index.
                loadPatentDetail(patentListBeans.get(currentItem).getPatentId(), currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });


        // Height can be adjusted only once the dialog has a window; the view's parent must carry a
        // bottom sheet behavior, since BottomSheetBehavior.from throws otherwise.
        if (getWindow() != null) {
            adjustSheetHeight(context,view);
        }

        setCanceledOnTouchOutside(true);
    }



    /**
     * Equipment counterpart of loadPatentDetail for show-room equipment, rebuilding through
     * showDevicePager with the stored context and showRoomDeviceList.
     */
    public void loadDeviceDetail(int equipmentID, int currentItem) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentById(equipmentID, new ResultCallback<DeviceListDetailEntity>() {
            @Override
            public void onResult(DeviceListDetailEntity result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null) {
                        showDevicePager(context, currentItem, result.getResponseData(), showRoomDeviceList);
                        EnterpriseBottomDialog.this.show();
                    }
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

    /**
     * Same construction as showPatentPager, keyed by equipment ID; unlike the patent path, it does
     * not keep the detail result in a field.
     */
    public void showDevicePager(Context context, int currentItem, DeviceListDetailEntity.ResponseDataBean result, List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean> equipmentListBeans) {
        this.context = context;
        this.showRoomDeviceList = equipmentListBeans;

        View view = LayoutInflater.from(context).inflate(R.layout.product_view_pager_item, null);
        setContentView(view);
        ViewPager viewPager = view.findViewById(R.id.viewPager_product);
        devicePagerAdapter = new DevicePagerAdapter(context, currentItem, result, equipmentListBeans);
        viewPager.setAdapter(devicePagerAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int currentItem) {
                // The ID is looked up by page index, so the list must still hold that index when
                // the page is selected.
                loadDeviceDetail(equipmentListBeans.get(currentItem).getEquipmentID(), currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        if (getWindow() != null) {
            adjustSheetHeight(context,view);
        }

        setCanceledOnTouchOutside(true);
    }


    //更多装备详情
    public void showMoreDevicePager(MoreDeviceActivity context, int currentItem, DeviceListDetailEntity.ResponseDataBean result, List<MoreDeviceListEntity.ResponseDataBean.EquipmentListBean> equipmentListBeans) {
        // Stores the activity rather than the context field, because loadMoreDeviceDetail reads
        // the activity.
        this.moreDeviceActivity = context;
        this.moreDeviceList = equipmentListBeans;
        View view = LayoutInflater.from(context).inflate(R.layout.product_view_pager_item, null);
        setContentView(view);
        ViewPager viewPager = view.findViewById(R.id.viewPager_product);
        moreDevicePagerAdapter = new MoreDevicePagerAdapter(context, currentItem, result, equipmentListBeans);
        viewPager.setAdapter(moreDevicePagerAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int currentItem) {
                loadMoreDeviceDetail(equipmentListBeans.get(currentItem).getEquipmentID(), currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        if (getWindow() != null) {
            adjustSheetHeight(context,view);
        }

        setCanceledOnTouchOutside(true);
    }


    /**
     * Builds the senior-account form. It is prefilled from the cached user info and validated
     * field by field on click. An email verification code is required only when the entered email
     * differs from the user's stored email.
     */
    public void showOpenSeniorAccountDialog(Context context, int type) {
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // keyboard in the tall sheet.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip_account_item, null);
        setContentView(view);
        // 开通高级账号
        openVipButton = view.findViewById(R.id.tv_open_vip_account);
        // 名字
        nameEdit = view.findViewById(R.id.edt_open_vip_name);
        // 公司
        companyEdit = view.findViewById(R.id.edt_open_vip_company);
        // 职务
        jobEdit = view.findViewById(R.id.edt_open_vip_job);
        //手机号
        phoneEdit = view.findViewById(R.id.edt_open_vip_phone);
        // 邮箱
        emailEdit = view.findViewById(R.id.edt_open_vip_email);
        // 客服电话
        contactPhoneView = view.findViewById(R.id.tv_contact_phone_number);
        // 图片
        seniorImage = view.findViewById(R.id.img_open_senior);
        // 邮箱错误提示
        EmailErrorView emailErrorView = view.findViewById(R.id.dialog_open_vip_account_emailErrorView);
        // 校验码布局
        LinearLayout emailCodeContainer = view.findViewById(R.id.dialog_open_vip_account_emailCode_container_ll);
        // 校验码输入
        EditText emailCodeEdit = view.findViewById(R.id.dialog_open_vip_account_emailCode_et);
        // 发送验证码
        VerifyTextView verifyTextView = view.findViewById(R.id.dialog_open_vip_account_emailCode_verify_tv);

        phoneEdit.setFilters(new InputFilter[]{new EmailInputFilter()});

        // Recording these two values makes every later show() on this instance log the
        // account-request event with this type.
        accountDialogShown = true;
        pendingAccountType = type;
        Analytics.onEvent(context, "enterprise_openSeniorAccount");

        int screenWidth = DensityUtil.getScreenWidth(context);
        // Keeps the banner at a 375:190 ratio to screen width; for a 1080-pixel-wide screen, 1080
        // * 190 / 375 gives 547 after integer division.
        int vipHeight = screenWidth * 190 / 375;
        ViewGroup.LayoutParams layoutParams = seniorImage.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = vipHeight;
        seniorImage.setLayoutParams(layoutParams);

        // 邮箱错误提示：监听回调
        emailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
            @Override
            public void onCheckResult(boolean validResult) {
                // The callback ends a pending check. On success the code row appears only when the
                // email differs from the stored one, so re-entering the current email needs no
                // code.
                emailChecking = false;
                emailErrorView.setVisibility(validResult ? View.GONE : View.VISIBLE);
                if (validResult) {
                    emailCodeContainer.setVisibility(emailEdit.getTextValue().equals(UserInfoUtils.getEmail()) ? View.GONE : View.VISIBLE);
                } else {
                    emailCodeContainer.setVisibility(View.GONE);
                }

                companyEmailValid = validResult;
            }
        });
        emailEdit.setFilters(new InputFilter[]{new EmailInputFilter()});
        emailEdit.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                // When a space is present, the text is rewritten without spaces and no validation
                // happens in this call.
                if (text.contains(" ")) {
                    emailEdit.setText(text.replaceAll(" ", ""));
                } else {
                    // 为空
                    if (text.length() == 0) {
                        emailErrorView.setVisibility(View.GONE);
                        emailCodeContainer.setVisibility(View.GONE);
                    } else {
                        // 邮箱校验
                        if (ValidationUtils.isEmail(text)) {
                            // A well-formed address starts a remote company-email check;
                            // companyEmailValid keeps its previous value until onCheckResult
                            // arrives.
                            emailChecking = true;// 正在校验
                            emailErrorView.checkEmail(text, "开通高级账号");
                        } else {
                            emailErrorView.setVisibility(View.VISIBLE); // 显示
                            emailCodeContainer.setVisibility(View.GONE); // 隐藏
                            // A malformed address fails at once, without a remote check.
                            companyEmailValid = false;
                        }
                    }
                }
            }
        });

        // 发送验证码：提供邮箱地址
        verifyTextView.setOnVerifyListener(new VerifyTextView.EmailProvider() {
            @Override
            public String getEmail() {
                String emailStr = emailEdit.getTextValue();
                if (TextUtils.isEmpty(emailStr)) {
                    ToastUtils.showMessage("请输入邮箱地址");
                    return null;
                }
                if (!ValidationUtils.isEmail(emailEdit.getTextValue())) {
                    ToastUtils.showMessage("邮箱地址不正确");
                    return null;
                }
                if (emailChecking) {
                    ToastUtils.showMessage("正在校验公司邮箱");
                    return null;
                }
                if (!companyEmailValid) {
                    ToastUtils.showMessage("请输入公司邮箱");
                    return null;
                }
                return emailEdit.getTextValue();
            }
        });

        // 邮箱验证码输入    监听
        emailCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入四位及以上校验码，校验合法性
                if (s.toString().length() >= 4 && !TextUtils.isEmpty(emailEdit.getTextValue())) {
                    // Only a mismatch is reported; a correct code shows nothing here, and the
                    // click handler verifies it again before submitting.
                    if (!verifyTextView.verifyCode(emailEdit.getTextValue(), s.toString().trim())) {
                        ToastUtils.showMessage("验证码输入错误");
                    }
                }
            }
        });

        // Prefills the form from the cached user object when present; the cast throws if something
        // else is stored under this key.
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfoEntity = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            nameEdit.setText(userInfoEntity.getUserName());
            companyEdit.setText(userInfoEntity.getCompany());
            jobEdit.setText(userInfoEntity.getJob());
            phoneEdit.setText(userInfoEntity.getPhone());
            emailEdit.setText(userInfoEntity.getEmail());
        }
        openVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in form order and stop at the first failure, so each click shows at
                // most one message; the trimmed values are what get submitted.
                if (TextUtils.isEmpty(nameEdit.getTextValue().trim())) {
                    ToastUtils.showMessage("请输入姓名");
                } else if (TextUtils.isEmpty(companyEdit.getTextValue().toString().trim())) {
                    ToastUtils.showMessage("请输入公司");
                } else if (TextUtils.isEmpty(jobEdit.getTextValue().toString().trim())) {
                    ToastUtils.showMessage("请输入职位");
                } else if (TextUtils.isEmpty(phoneEdit.getTextValue().toString().trim())) {
                    ToastUtils.showMessage("请输入手机号");
                } else if (TextUtils.isEmpty(emailEdit.getTextValue().toString().trim())) {
                    ToastUtils.showMessage("请输入邮箱");
                } else if (!companyEmailValid) {
                    ToastUtils.showMessage("请输入公司邮箱");
                } else {
                    // The stored email counts as already verified, so a code is demanded only for
                    // a different address.
                    if (!emailEdit.getTextValue().equals(UserInfoUtils.getEmail())) {
                        if (TextUtils.isEmpty(emailCodeEdit.getText().toString())) {
                            ToastUtils.showMessage("请输入邮箱验证码");
                            return;
                        }

                        if (!verifyTextView.verifyCode(emailEdit.getTextValue(), emailCodeEdit.getText().toString().trim())) {
                            ToastUtils.showMessage("邮箱验证码输入错误");
                            return;
                        }
                    }

                    // The listener takes name, company, phone, job and email in that order, while
                    // submitOpenSeniorAccount also takes the user ID and the account type.
                    if (submitListener != null) {
                        submitListener.onSubmit(nameEdit.getTextValue().trim(), companyEdit.getTextValue().trim(), phoneEdit.getTextValue().trim(), jobEdit.getTextValue().trim(), emailEdit.getTextValue().trim());
                    } else {
                        submitOpenSeniorAccount(UserInfoUtils.getUserIdString(), nameEdit.getTextValue().trim(), companyEdit.getTextValue().trim(), phoneEdit.getTextValue().trim(), jobEdit.getTextValue().trim(), emailEdit.getTextValue().trim(), type);
                    }
                }
            }
        });
        // Read from appContext once per build; tapping the number opens the dialer prefilled with
        // it rather than placing the call.
        final String servicePhone = appContext.getString(R.string.customer_service_phone);
        contactPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + servicePhone));
                context.startActivity(intent);
            }
        });

        if (getWindow() != null) {
            adjustSheetHeight(context,view);
        }

        setCanceledOnTouchOutside(true);
    }

    public void setAccountOpenedListener(AccountOpenedListener listener) {
        this.accountOpenedListener = listener;
    }

    /**
     * Lets a caller take over submission once every field and the email code have passed
     * validation.
     */
    public interface SubmitListener {
        void onSubmit(String userName, String company, String phone, String job, String email);
    }

    /**
     * Sends the application and acts only on response code 1001, closing the sheet and then either
     * confirming success or showing the server's message; any other code leaves the sheet open
     * silently.
     */
    public void submitOpenSeniorAccount(String userID, String userName, String company, String phone, String job, String email, int type) {
        ApiServiceFactory.getInstance()
                .getShowRoomSupplierApi()
                .applySeniorAccount(userID, userName, company, phone, job, email, type, new ResultCallback<OpenSeniorAccountResultEntity>() {
                    @Override
                    public void onResult(OpenSeniorAccountResultEntity result, Object tag) {
                        if (result.getResponseCode() == 1001) {
                            dismiss();
                            if (result.isResponseData()) {
                                ToastUtils.showOpenVipSuccess();
                                if (accountOpenedListener != null) {
                                    // The listener hears only of success; a false result reaches
                                    // the user solely as a message.
                                    accountOpenedListener.onAccountOpened(true);
                                }
                            } else {
                                ToastUtils.showMessage(result.getResponseMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        // Network or server errors keep the sheet open, so the user can submit
                        // again.
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }
                });
    }

    /**
     * Receives true after a successful application; nothing in this class calls it with false.
     */
    public interface AccountOpenedListener {
        void onAccountOpened(boolean success);
    }


    /**
     * Fixes the content height and peek height to the screen height minus the status bar and 44dp,
     * so the sheet opens almost fully expanded. For example, 2340 - (96 + 132) = 2112 pixels on a
     * 3x-density screen.
     */
    public void adjustSheetHeight(Context context,View view) {
        int screenHeight = DensityUtil.getScreenHeight(context);
        int sheetHeight = screenHeight - (DensityUtil.getStatusBarHeight(context) + DensityUtil.dp2px(context, 44.0F));
        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.height = sheetHeight;
        view.setLayoutParams(param);
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(sheetHeight);
    }


    /**
     * After a one-second delay, slides the pager 300 pixels left over one second and records in
     * DataCache that the hint has been shown.
     */
    private void playSwipeHint(ViewPager viewPager) {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new TranslateAnimation(0, -300, 0, 0);
        animation.setDuration(1000);
        animationSet.addAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animationSet != null) {
                    viewPager.startAnimation(animationSet);
                    DataCache.putBoolean("isFirstShow", true);
                }
            }
        }, 1000);
    }
}
