/*
 * Shows a centered dialog for asking another user to exchange business cards. The other party's
 * name and avatar come from the constructor, while the current user's own card is fetched from the
 * card API and filled in when the response arrives. The constructor sets the layout, binds the
 * views and then starts the request, so every field is bound before a callback writes to it.
 * Confirm hands the trimmed message to the registered ApplyListener and leaves closing the dialog
 * to it; cancel just dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.BusinessCardInfo;
import com.galvinor.tvn.widget.MarkImageView;

import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class ExchangeCardDialog extends FullWidthDialog {
    public EditText messageEdit;
    public TextView confirmTv;
    public TextView cancelTv;
    /**
     * Set through setApplyListener; while it is null, tapping confirm does nothing and the dialog
     * stays open.
     */
    public ApplyListener listener;
    public MarkImageView otherHeadIv, mineHeadIv;
    public TextView otherNameTv, nameTv, depJobTv, enterpriseNameTv, locationTv, phoneTv, emailTv;
    public final int maxLength = 50;

    public ExchangeCardDialog(@NonNull Context context, String otherName, String otherHeadUrl) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        // The layout must be set before initViews, because findViewById searches the dialog's
        // content view.
        setContentView(R.layout.dialog_exchange_card_apply);

        initViews(otherName, otherHeadUrl);
        loadBusinessCard();
    }

    private void initViews(String otherName, String otherHeadUrl) {
        otherHeadIv = findViewById(R.id.dialog_exchange_card_apply_other_iv);
        otherNameTv = findViewById(R.id.dialog_exchange_card_apply_other_name_tv);
        messageEdit = findViewById(R.id.dialog_exchange_card_apply_edit);
        confirmTv = findViewById(R.id.dialog_exchange_card_apply_confirm_tv);
        cancelTv = findViewById(R.id.dialog_exchange_card_apply_cancel_tv);

        nameTv = findViewById(R.id.layout_business_card_in_dialog_name_tv);
        depJobTv = findViewById(R.id.layout_business_card_in_dialog_dep_job_tv);
        enterpriseNameTv = findViewById(R.id.layout_business_card_in_dialog_enterprise_name_tv);
        locationTv = findViewById(R.id.layout_business_card_in_dialog_location_tv);
        phoneTv = findViewById(R.id.activity_business_card_in_dialog_phone_tv);
        emailTv = findViewById(R.id.layout_business_card_in_dialog_email_tv);
        mineHeadIv = findViewById(R.id.layout_business_card_in_dialog_mine_iv);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is trimmed, so input made only of spaces reaches the listener as an
                // empty string.
                if (listener != null)
                    listener.onApply(messageEdit.getText().toString().trim());
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null or empty name keeps whatever text the layout defines, and a missing avatar URL
        // falls back to the default head image.
        if (!TextUtils.isEmpty(otherName))
            otherNameTv.setText(otherName);
        ImageLoadUtils.loadDefaultSize(getContext(), otherHeadUrl, otherHeadIv, R.mipmap.icon_default_head);
    }

    private void loadBusinessCard() {
        // Requests the card of the logged-in user, identified through UserInfoUtils, not the other
        // party's card; the outcome arrives later through the callback.
        ApiServiceFactory.getInstance().getCardApi().getCardInfo(UserInfoUtils.getUserIdString(), new ResultCallback<BusinessCardInfo>() {
            @Override
            public void onResult(BusinessCardInfo businessCardInfo, Object o) {
                // Only response code 1001 fills the card; any other code shows the server's
                // message as a toast and leaves the card fields as the layout defines them.
                if (businessCardInfo.getResponseCode() == 1001) {
                    fillCard(businessCardInfo.getResponseData());
                } else {
                    ToastUtils.showMessage(businessCardInfo.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                // Request failures also surface only as a toast, with the card left unfilled.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {
            }
        });
    }

    private void fillCard(BusinessCardInfo.ResponseDataBean responseData) {
        // Null data leaves the whole card untouched, including the user's own avatar.
        if (responseData == null)
            return;
        ImageLoadUtils.loadDefaultSize(getContext(), responseData.getHeadImage(), mineHeadIv, R.mipmap.icon_default_head);
        String name = responseData.getFullName();
        // The name falls back from full name to nickname to a placeholder: an empty full name with
        // nickname "Li" shows "Li", and both empty shows the placeholder.
        if (TextUtils.isEmpty(name))
            name = responseData.getNickName();
        name = TextUtils.isEmpty(name) ? "姓名未填写" : name;
        nameTv.setText(name);
        String department = TextUtils.isEmpty(responseData.getDepartment()) ? "部门未填写" : responseData.getDepartment();
        String jobTitle = TextUtils.isEmpty(responseData.getJobTitle()) ? "职位未填写" : responseData.getJobTitle();
        // Each part gets its own placeholder and the two are joined by two spaces; for example, an
        // empty department with job title "Manager" gives the department placeholder, two spaces,
        // then "Manager".
        depJobTv.setText(String.format("%1$s  %2$s", department, jobTitle));

        if (TextUtils.isEmpty(responseData.getCompanyName())) {
            enterpriseNameTv.setText("公司信息未填写");
        } else {
            // Only the company name is trimmed; the address, phone and email are shown exactly as
            // received.
            enterpriseNameTv.setText(responseData.getCompanyName().trim());
        }

        if (TextUtils.isEmpty(responseData.getCompanyAddress())) {
            locationTv.setText("地址信息未填写");
        } else {
            locationTv.setText(responseData.getCompanyAddress());
        }

        if (TextUtils.isEmpty(responseData.getMobile())) {
            phoneTv.setText("手机信息未填写");
        } else {
            phoneTv.setText(responseData.getMobile());
        }

        if (TextUtils.isEmpty(responseData.getEmail())) {
            emailTv.setText("邮箱信息未填写");
        } else {
            emailTv.setText(responseData.getEmail());
        }
    }

    /**
     * Replaces any earlier listener, and it must be set before the user taps confirm for the tap
     * to have any effect.
     */
    public void setApplyListener(ApplyListener listener) {
        this.listener = listener;
    }

    public interface ApplyListener {
        void onApply(String message);
    }
}
