/*
 * Shows a centered dialog where the user writes a short description and applies to join the
 * enterprise identified by enterpriseId. A text watcher keeps a remaining-character counter and
 * the commit button's look and clickability in step with the input. Tapping commit sends the id
 * and the trimmed text through the card API. On success code 1001 the dialog closes and the
 * optional JoinListener is notified. Closing through dismiss, as commit and the quit icon do,
 * first hides the soft keyboard.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import network.packparam.MyJson;

import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import app.error.ErrorInfo;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * 供货企业申请
 */
public class EnterpriseJoinDialog extends FullWidthDialog {
    public final TextView nameView;
    public final EditText describeEdit;
    /**
     * Read by the length filter once at construction and again on every text change for the
     * counter. Changing it later moves the counter but not the input limit.
     */
    public int maxLength = 50;
    public Context ownerContext;
    /**
     * Sent with each commit. updateEnterprise can replace it, so one dialog instance can serve
     * another enterprise.
     */
    public int enterpriseId;
    /**
     * Optional. If it is null, a successful commit still shows the toast and dismisses the dialog
     * but notifies no one.
     */
    public JoinListener successListener;

    public EnterpriseJoinDialog(@NonNull Context context, @NonNull String name, int id) {
        super(context, Gravity.CENTER);
        ownerContext = context;
        enterpriseId = id;
        setAnimations(R.style.anim_center);
        // Inflated with a null parent, so the root layout's params only take effect once
        // setContentView attaches it.
        View contentView = LayoutInflater.from(ownerContext).inflate(R.layout.dialog_enterprise_join, null);
        setContentView(contentView);
        nameView = contentView.findViewById(R.id.dialog_enterprise_join_enterprise_name_tv);
        describeEdit = contentView.findViewById(R.id.dialog_enterprise_join_enterprise_describe_et);
        TextView limitTv = contentView.findViewById(R.id.dialog_enterprise_join_limit_tv);
        TextView commitTv = contentView.findViewById(R.id.dialog_enterprise_join_commit_tv);
        ImageView quiteIv = contentView.findViewById(R.id.dialog_enterprise_join_quit_iv);
        // An empty or null name keeps whatever text the layout gives the name view.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        describeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        describeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Feeds the counter below. For example, 12 characters typed with maxLength 50
                // shows "38"; the length filter keeps the value from going negative.
                int contentLen = content.length();
                // Empty input dims the button and makes it unclickable, so an empty description
                // cannot be submitted by tapping.
                if (TextUtils.isEmpty(content)) {
                    commitTv.setBackgroundResource(R.drawable.shape_rectangle_22_60percent_blue_round);
                    commitTv.setClickable(false);
                } else {
                    commitTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
                    commitTv.setClickable(true);
                }
                limitTv.setText(String.valueOf(maxLength - contentLen));
            }
        });

        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, and the dialog stays open until its result arrives.
                ApiServiceFactory.getInstance().getCardApi()
                        .applyCompany(enterpriseId
                                , describeEdit.getText().toString().trim()
                                , new ResultCallback<MyJson>() {
                                    @Override
                                    public void onResult(MyJson result, Object tag) {
                                        // 1001 marks success. Any other code shows the server's
                                        // responseMessage as a toast and leaves the dialog open
                                        // for another try.
                                        int code = result.getInt("responseCode");
                                        if (code == 1001) {
                                            ToastUtils.showCommentSuccess();
                                            // Dismissed before notifying, so the listener runs
                                            // with the dialog already closed.
                                            dismiss();
                                            if (successListener != null) {
                                                successListener.onJoinSuccess();
                                            }
                                        } else {
                                            ToastUtils.showMessage(result.getString("responseMessage"));
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorInfo error, Object tag) {
                                        // A failed request only shows a toast; the dialog stays
                                        // open with the typed text intact.
                                        ToastUtils.showMessage(error.getMessage());
                                    }

                                    @Override
                                    public void onComplete(Object tag) {

                                    }
                                });
            }
        });
        // Must come after setOnClickListener, which makes the view clickable. This puts back the
        // unclickable state while the description is empty, because the watcher only runs on later
        // changes.
        commitTv.setClickable(!TextUtils.isEmpty(describeEdit.getText()));
        quiteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss because the edit text has a window token only while the
        // dialog's window is still attached.
        hideKeyboard();
        super.dismiss();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard only if it was not shown explicitly by the user.
        imm.hideSoftInputFromWindow(describeEdit.getWindowToken()
                , InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A null name blanks the name view. The constructor, by contrast, keeps the layout text when
     * the name is empty.
     */
    public void updateEnterprise(String name, int id) {
        if (nameView != null) {
            nameView.setText(name == null ? "" : name);
        }
        enterpriseId = id;
    }

    public void setSuccessListener(JoinListener listener){
        successListener = listener;
    }



    /**
     * Called for a commit the server accepted with code 1001, after the dialog has been dismissed.
     */
    public interface JoinListener {
        void onJoinSuccess();
    }
}
