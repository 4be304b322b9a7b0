/*
 * Collects invoice details in a bottom sheet and hands them to an OnFiveFieldListener: company
 * name, tax number, email, an email verification code and an invoice-type switch. The constructor
 * binds listeners and then requests the user's saved invoice header, which pre-fills the fields.
 * Typing in the name field debounces a company search on a Timer. Results feed a dropdown popup,
 * and picking an entry fills the name and starts a tax-number lookup. Every field change
 * recomputes whether confirm is enabled, which also needs a matching verification code when the
 * email differs from the account email.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.InvoiceCompanyBean;
import com.galvinor.tvn.bean.InvoiceReceiverBean;
import com.galvinor.tvn.widget.EllipsizeEndEditText;
import com.galvinor.tvn.widget.VerifyTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.callback2.OnFiveFieldListener;
import app.callback2.OnItemPositionListener;
import app.dialog.FullWidthDialog;
import app.widget.EmailInputFilter;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ValidationUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import network.packparam.MyJson;

/**
 * Request invoice dialog
 *
 */
public class InvoiceRequestDialog extends FullWidthDialog {

    /**
     * Created lazily by ensureAttachPopup on the first search callback and reused afterwards.
     */
    public InvoiceAttachPopup attachPopup;
    public OnFiveFieldListener fiveFieldListener;
    /**
     * sourceId and sourceType pass unchanged to onFiveFields; bizType goes only to the
     * invoice-header request.
     */
    public String sourceId;
    /**
     * invoiceType starts at 1; the switch sets it to 0 when checked and 1 when unchecked.
     */
    public int invoiceType, bizType, sourceType;
    public String userId;
    public Context context;
    /**
     * The pending search is cancelled and replaced on each name edit, so only the last text typed
     * within searchDelay is searched.
     */
    public TimerTask searchTimerTask;
    /**
     * Shared by the search callbacks, which refill it, and showAttachPopup, which reads it.
     */
    public List<String> companies = new ArrayList<>();
    /**
     * Debounce delay for the company search, in milliseconds.
     */
    public int searchDelay = 100;
    public Timer timer = new Timer();
    /**
     * One-shot flag: set false before the dialog writes the name field itself, as the pre-fill and
     * popup pick do. The next name edit event is consumed without a search, and the flag is set
     * back to true.
     */
    public boolean searchEnabled = true;

    public final ImageView quitIv;
    public EllipsizeEndEditText nameEt;
    public EllipsizeEndEditText codeEt;
    public EllipsizeEndEditText emailEt;
    public TextView confirmTv;
    public final ProgressBar progressBar;
    public final LinearLayout invoiceNameLayout;
    public final LinearLayout titleLayout;

    public final Switch typeSwitch;
    public final LinearLayout emailCodeLayout;
    public final EditText emailCodeEt;
    public final VerifyTextView emailVerifyTv;

    public InvoiceRequestDialog(@NonNull Context context, String sourceId, int sourceType, int bizType) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        this.context = context;
        this.invoiceType = 1;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.bizType = bizType;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_request_invoice, null);
        setContentView(view);

        quitIv = view.findViewById(R.id.dialog_request_invoice_quit_iv);
        nameEt = view.findViewById(R.id.dialog_request_invoice_name_et);
        codeEt = view.findViewById(R.id.dialog_request_invoice_code_et);
        emailEt = view.findViewById(R.id.dialog_request_invoice_email_et);
        confirmTv = view.findViewById(R.id.dialog_request_invoice_confirm_tv);
        invoiceNameLayout = view.findViewById(R.id.dialog_request_invoice_invoice_name_ll);
        progressBar = view.findViewById(R.id.dialog_request_invoice_progress_bar);
        titleLayout = view.findViewById(R.id.dialog_request_invoice_title_ll);
        typeSwitch = view.findViewById(R.id.dialog_request_invoice_type_switch);
        emailCodeLayout = view.findViewById(R.id.dialog_request_invoice_emailCode_container_ll);
        emailCodeEt = view.findViewById(R.id.dialog_request_invoice_emailCode_et);
        emailVerifyTv = view.findViewById(R.id.dialog_request_invoice_emailCode_verify_tv);

        // Read before loadReceiverInfo, which sends it with the header request.
        userId = UserInfoUtils.getUserIdString();
        bindListeners();
        loadReceiverInfo();
    }

    public void setFiveFieldListener(OnFiveFieldListener listener) {
        this.fiveFieldListener = listener;
    }

    public void setProgressVisible(boolean isShow) {
        if (isShow)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    private void bindListeners() {
        nameEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(final String text) {
                // Confirm state is refreshed on every name edit, including the programmatic ones
                // that skip the search.
                updateConfirmState();

                if (!searchEnabled) {
                    searchEnabled = true;
                } else {
                    if (searchTimerTask != null)
                        searchTimerTask.cancel();
                    // Names shorter than four characters clear the results and hide the popup
                    // instead of searching. For example, "ABC" hides it, while "ABCD" schedules a
                    // search after 100 ms.
                    if (text.length() < 4) {
                        companies.clear();
                            if (attachPopup != null)
                                attachPopup.dismiss();
                        return;
                    }
                    searchTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread, not the UI thread.
                            searchCompanies(text);
                        }
                    };
                    timer.schedule(searchTimerTask, searchDelay);
                }
            }
        });
        codeEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                updateConfirmState();
            }
        });
        emailEt.setFilters(new InputFilter[]{new EmailInputFilter()});
        emailEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                // Text containing spaces is rewritten without them, and that pass does not refresh
                // the confirm state; only space-free text reaches the branch below.
                if(text.contains(" ")) {
                    emailEt.setText(text.replaceAll(" ",""));
                } else {
                    updateConfirmState();
                    // A non-empty email that differs from the account email resets the verify
                    // view.
                    if (text.length() > 0 && !text.equals(UserInfoUtils.getEmail())){
                        if (null != emailVerifyTv)
                            emailVerifyTv.reset();
                    }
                }

            }
        });
        emailVerifyTv.setOnVerifyListener(new VerifyTextView.EmailProvider() {
            @Override
            public String getEmail() {
                // Shows a toast and returns null when the email field is empty.
                if (TextUtils.isEmpty(emailEt.getTextValue())) {
                    ToastUtils.showMessage("请输入邮箱地址");
                    return null;
                }
                return emailEt.getTextValue();
            }
        });
        emailCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
                // Once the code has at least four characters and an email is present, it is
                // checked. A mismatch only shows a toast; enabling confirm is left to
                // updateConfirmState.
                if (s.toString().length() >= 4) {
                    if (!TextUtils.isEmpty(emailEt.getTextValue())) {
                        if (!emailVerifyTv.verifyCode(emailEt.getTextValue(), s.toString().trim())) {
                            ToastUtils.showMessage("验证码输入错误");
                        }
                    }
                }
            }
        });
        quitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email format is checked here on tap, because updateConfirmState only checks
                // that the field is non-empty.
                if (isValidEmail(emailEt.getTextValue())) {
                    if (fiveFieldListener != null) {
                        // The listener gets invoiceType, sourceId, name, tax number, email and
                        // sourceType; the verification code is not passed on.
                        fiveFieldListener.onFiveFields(invoiceType, sourceId, nameEt.getTextValue(),
                                codeEt.getTextValue(), emailEt.getTextValue(), sourceType
                        );
                    }
                } else {
                    ToastUtils.showMessage("邮箱地址不合法，请重新输入");
                }
            }
        });

        typeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                invoiceType = isChecked ? 0 : 1;
            }
        });
    }

    /**
     * Pre-fills the fields from the saved header on response code 1001; errors are ignored and the
     * fields stay as they are.
     */
    private void loadReceiverInfo() {
        ApiServiceFactory.getInstance().getShopApi().getInvoiceHead(userId, bizType, new ResultCallback<InvoiceReceiverBean>() {
            @Override
            public void onResult(InvoiceReceiverBean bean, Object tag) {
                if (bean.getResponseCode() == 1001) {
                    // Suppresses the search that the name pre-fill would trigger. Each field is
                    // written only when its saved value is non-empty.
                    searchEnabled = false;
                    if (!TextUtils.isEmpty(bean.getResponseData().getCompanyName()))
                        nameEt.setText(bean.getResponseData().getCompanyName());
                    if (!TextUtils.isEmpty(bean.getResponseData().getTaxNumber()))
                        codeEt.setText(bean.getResponseData().getTaxNumber());
                    if (!TextUtils.isEmpty(bean.getResponseData().getEmail()))
                        emailEt.setText(bean.getResponseData().getEmail());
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
     * On response code 1001 the returned tax number goes into codeEt. Other codes and errors leave
     * the field as the popup pick cleared it.
     */
    private void fetchTaxNumber(String companyName) {
        ApiServiceFactory.getInstance().getShopApi().getTaxNumber(companyName, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object tag) {
                if (myJson.getInt("responseCode") == 1001) {
                    codeEt.setText(myJson.getString("responseData"));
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
     * onResult and onError both rebuild companies and pass type 1 to showAttachPopup. An error
     * leaves the list empty, which dismisses the popup.
     */
    private void searchCompanies(final String companyName) {
        ApiServiceFactory.getInstance().getShopApi().searchCompanyName(
                companyName, new ResultCallback<InvoiceCompanyBean>() {
                    @Override
                    public void onResult(InvoiceCompanyBean bean, Object tag) {
                        companies.clear();
                        if (bean.getResponseCode() == 1001 && bean.getResponseData() != null)
                            companies.addAll(bean.getResponseData());
                        showAttachPopup(1);
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        companies.clear();
                        showAttachPopup(1);
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showAttachPopup(0);
                    }
                });
    }

    private void ensureAttachPopup() {
        if (attachPopup == null) {
            attachPopup = new InvoiceAttachPopup(context);
            attachPopup.setListener(new OnItemPositionListener<String>() {
                @Override
                public void onItemAt(String bean, int position) {
                    // Picking a suggestion suppresses the search for the name write, moves the
                    // cursor to the end, clears the old tax number and looks up the number for the
                    // chosen company.
                    searchEnabled = false;
                    nameEt.setText(bean);
                    nameEt.setSelection(bean.length());
                    attachPopup.dismiss();
                    codeEt.setText("");
                    fetchTaxNumber(bean);
                }
            });
        }
    }

    /**
     * Type 0 shows the loading state; any other type shows companies. The popup is dismissed
     * instead when the list is empty or the name has since dropped below four characters, so a
     * late result for stale text does not reopen it.
     */
    private void showAttachPopup(int type) {
        ensureAttachPopup();
        if (type == 0) {
            attachPopup.showLoading();
        } else {
            if (companies.isEmpty() || nameEt.getTextValue().length() < 4) {
                attachPopup.dismiss();
                return;
            }
            attachPopup.updateItems(companies);
        }
        // Anchors the popup under the company-name row.
        attachPopup.showAsDropDown(invoiceNameLayout);
    }

    /**
     * Confirm is enabled only when name, tax number and email are all non-empty. If the email
     * differs from the account email, the code field must also hold a code that verifyCode accepts
     * for that email. Otherwise confirm gets the faded background and stops taking clicks.
     */
    private void updateConfirmState() {
        boolean fourField = TextUtils.isEmpty(nameEt.getTextValue())
                || TextUtils.isEmpty(codeEt.getTextValue())
                || TextUtils.isEmpty(emailEt.getTextValue());
        boolean validEmailCode = true;
        if (!emailEt.getTextValue().equals(UserInfoUtils.getEmail())) {
            if (!TextUtils.isEmpty(emailCodeEt.getText().toString())) {
                validEmailCode = emailVerifyTv.verifyCode(emailEt.getTextValue(), emailCodeEt.getText().toString().trim());
            } else {
                validEmailCode = false;
            }
        }
        if (fourField || !validEmailCode) {
            confirmTv.setBackgroundResource(R.drawable.shape_rectangle_22_60percent_blue_round);
            confirmTv.setClickable(false);
        } else {
            confirmTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
            confirmTv.setClickable(true);
        }
    }

    /**
     * The format check is delegated to ValidationUtils.isEmail.
     */
    private boolean isValidEmail(String email) {
        return ValidationUtils.isEmail(email);
    }
}
