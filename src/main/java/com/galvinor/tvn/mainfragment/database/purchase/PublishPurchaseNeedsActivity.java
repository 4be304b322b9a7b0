/*
 * Collects a purchase need in a form and sends it either as a new record or as an update of an
 * existing one. onCreate picks the mode from the Intent. In edit mode loadPurchase fills every
 * field from the server; otherwise the contact fields are prefilled from the stored user profile.
 * The category comes from a popup that writes its id into categoryId. submit checks the login and
 * the required fields, maps the checked radio button to a purchase type, and calls the insert or
 * edit endpoint with one shared callback.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.PurchaseProjectDetailEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.widget.PurchaseProjectCategoryPopupWindow;
import com.lxj.xpopup.XPopup;

import org.json.JSONArray;

import app.callback2.OnTripleListener;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;

/**
 * Publishes a purchase need, or edits one ("edit" extra, with "purchaseId" and the company under
 * "commodityId"). Purchase types: 1 recent, 2 reserve, 3 urgent.
 */
public class PublishPurchaseNeedsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True only when the "edit" extra is exactly the string "edit". Any other value, or none,
     * means publishing a new need.
     */
    public boolean isEdit;
    /**
     * Identifies the record in loadPurchase and in the edit call. It stays 0 in publish mode.
     */
    public int purchaseId;
    public int companyId;
    /**
     * 0 means no category has been chosen yet, and submit rejects that. The popup listener sets
     * it, or loadPurchase sets it from the record's field id.
     */
    public int categoryId;
    public EditText productEdit;
    public EditText autoModelEdit;
    public EditText requirementsEdit;
    public EditText daysEdit;
    public RadioGroup typeGroup;
    public TextView categoryText;
    public EditText companyEdit;
    public EditText nameEdit;
    public EditText mobileEdit;
    public EditText emailEdit;
    public CheckBox contactBuyerCheck;
    /**
     * Created on the first tap and reused afterwards, so later taps show the same popup instance.
     */
    public PurchaseProjectCategoryPopupWindow categoryPopup;

    /**
     * No extras are added, so this always opens in publish mode. Edit mode needs a caller that
     * sets "edit", "purchaseId" and "commodityId" itself.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PublishPurchaseNeedsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_purchase_needs);
        isEdit = "edit".equals(getIntent().getStringExtra("edit"));
        purchaseId = getIntent().getIntExtra("purchaseId", 0);
        companyId = getIntent().getIntExtra("commodityId", 0);
        setTitleText(isEdit ? "编辑采购需求" : "发布采购需求");
        productEdit = findViewById(R.id.activity_publish_purchase_needs_product_et);
        autoModelEdit = findViewById(R.id.activity_publish_purchase_needs_auto_model_et);
        requirementsEdit = findViewById(R.id.activity_publish_purchase_needs_requirements_et);
        daysEdit = findViewById(R.id.activity_publish_purchase_needs_days_et);
        typeGroup = findViewById(R.id.activity_publish_purchase_needs_type_rg);
        categoryText = findViewById(R.id.activity_publish_purchase_needs_category_tv);
        companyEdit = findViewById(R.id.activity_publish_purchase_needs_company_et);
        nameEdit = findViewById(R.id.activity_publish_purchase_needs_name_et);
        mobileEdit = findViewById(R.id.activity_publish_purchase_needs_mobile_et);
        emailEdit = findViewById(R.id.activity_publish_purchase_needs_email_et);
        contactBuyerCheck = findViewById(R.id.activity_publish_purchase_needs_contact_cb);
        categoryText.setOnClickListener(this);
        findViewById(R.id.activity_publish_purchase_needs_submit_tv).setOnClickListener(this);
        // Edit mode skips the profile prefill. The fields stay empty until the detail request
        // returns, and they remain empty if it fails.
        if (isEdit) {
            loadPurchase();
        } else {
            companyEdit.setText(UserInfoUtils.getCompany());
            nameEdit.setText(UserInfoUtils.getUserName());
            mobileEdit.setText(UserInfoUtils.getPhone());
            emailEdit.setText(UserInfoUtils.getEmail());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_publish_purchase_needs_category_tv) {
            showCategoryPopup(v);
        } else if (v.getId() == R.id.activity_publish_purchase_needs_submit_tv && !ClickUtils.isFastDoubleClick()) {
            submit();
        }
    }

    private void showCategoryPopup(View anchor) {
        if (categoryPopup == null) {
            // Anchored at the tapped view. autoOpenSoftInput(false) keeps the keyboard from
            // opening with the popup.
            categoryPopup = (PurchaseProjectCategoryPopupWindow) new XPopup.Builder(this).atView(anchor)
                    .autoOpenSoftInput(false).asCustom(new PurchaseProjectCategoryPopupWindow(this));
            // Only the name and the id are used. The third argument is ignored.
            categoryPopup.setOnCategoryDialogClickListener(new OnTripleListener() {
                @Override
                public void onTriple(String categoryName, int id, String extra) {
                    categoryId = id;
                    categoryText.setText(categoryName);
                }
            });
        }
        categoryPopup.show();
    }

    private void loadPurchase() {
        // The detail is keyed by the current user, the purchase id and the company id that came in
        // under "commodityId".
        ApiServiceFactory.getInstance().getPurchaseApi().getPurchaseInfoDetail(UserInfoUtils.getUserId2(), purchaseId, companyId, new ResultCallback<PurchaseProjectDetailEntity>() {
            @Override
            public void onResult(PurchaseProjectDetailEntity entity, Object data) {
                // A code other than 1001 or a missing payload returns silently and leaves the form
                // as it is. Only transport errors reach onError and show a message.
                if (entity.getResponseCode() != 1001 || entity.getResponseData() == null || entity.getResponseData().getPurchaseInfoEntity() == null) {
                    return;
                }
                PurchaseProjectDetailEntity.ResponseDataBean.PurchaseInfoEntityBean info = entity.getResponseData().getPurchaseInfoEntity();
                productEdit.setText(info.getProductName());
                autoModelEdit.setText(info.getAutoModel());
                requirementsEdit.setText(info.getOtherRequirements());
                daysEdit.setText(String.valueOf(info.getEffectiveDay()));
                // Maps the stored type to a radio button. 3 and 2 select their own buttons; every
                // other value, including 1, selects the first.
                typeGroup.check(info.getPurchaseType() == 3 ? R.id.activity_publish_purchase_needs_type3_rb
                        : info.getPurchaseType() == 2 ? R.id.activity_publish_purchase_needs_type2_rb : R.id.activity_publish_purchase_needs_type1_rb);
                categoryId = info.getFieldID();
                categoryText.setText(info.getClassName());
                companyEdit.setText(info.getCompanyName());
                nameEdit.setText(info.getUserName());
                mobileEdit.setText(info.getMobile());
                emailEdit.setText(info.getEmail());
                // Only 1 ticks the box, which is the value submit sends for a checked box.
                contactBuyerCheck.setChecked(info.getContactBuyer() == 1);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void submit() {
        // A logged-out user goes to login first, and nothing is validated or sent. The string is
        // passed to LoginActivity as a source tag.
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "publish_purchase_needs");
            return;
        }
        String product = productEdit.getText().toString().trim();
        String days = daysEdit.getText().toString().trim();
        // Product, days, category, company, name and mobile are required, while model,
        // requirements and email may be empty. Product and days are trimmed first, so input of
        // only spaces counts as empty.
        if (TextUtils.isEmpty(product) || TextUtils.isEmpty(days) || categoryId == 0 || isEmpty(companyEdit)
                || isEmpty(nameEdit) || isEmpty(mobileEdit)) {
            ToastUtils.showMessage("请完善采购信息");
            return;
        }
        int checkedType = typeGroup.getCheckedRadioButtonId();
        // This reverses the mapping in loadPurchase. With no button checked,
        // getCheckedRadioButtonId returns -1 and the type falls back to 1.
        int purchaseType = checkedType == R.id.activity_publish_purchase_needs_type3_rb ? 3
                : checkedType == R.id.activity_publish_purchase_needs_type2_rb ? 2 : 1;
        // The API takes the categories as a JSON array, and this form always sends exactly one id.
        JSONArray fieldIds = new JSONArray();
        fieldIds.put(categoryId);
        // Shared by the insert and edit calls. Any code other than 1001 shows the server's message
        // and keeps the form open so the user can retry.
        ResultCallback<PostBaseJson> callback = new ResultCallback<PostBaseJson>() {
            @Override
            public void onResult(PostBaseJson result, Object data) {
                dismissLoading();
                if (result.getResponseCode() != 1001) {
                    ToastUtils.showMessage(result.getResponseMessage());
                    return;
                }
                // Editing ends with a toast and publishing with the success screen. Both then
                // close this form.
                if (isEdit) {
                    ToastUtils.showMessage("修改成功");
                } else {
                    PublishSuccessActivity.start(PublishPurchaseNeedsActivity.this);
                }
                finish();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        };
        // The loading indicator appears only after validation has passed, and both onResult and
        // onError dismiss it.
        showLoading();
        int userId = UserInfoUtils.getUserId2();
        int contactBuyer = contactBuyerCheck.isChecked() ? 1 : 0;
        if (isEdit) {
            // The edit call takes the same arguments in the same order as insert, with purchaseId
            // added before the callback.
            ApiServiceFactory.getInstance().getPurchaseApi().editPurchaseInfo(userId, product, purchaseType, Integer.parseInt(days),
                    getTrimmedText(autoModelEdit), getTrimmedText(requirementsEdit), getTrimmedText(companyEdit), contactBuyer,
                    getTrimmedText(mobileEdit), getTrimmedText(nameEdit), getTrimmedText(emailEdit), fieldIds, purchaseId, callback);
        } else {
            ApiServiceFactory.getInstance().getPurchaseApi().insertPurchaseInfo(userId, product, purchaseType, Integer.parseInt(days),
                    getTrimmedText(autoModelEdit), getTrimmedText(requirementsEdit), getTrimmedText(companyEdit), contactBuyer,
                    getTrimmedText(mobileEdit), getTrimmedText(nameEdit), getTrimmedText(emailEdit), fieldIds, callback);
        }
    }
}
