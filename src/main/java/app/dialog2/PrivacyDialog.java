/*
 * Centered agreement dialog that the user cannot close by the back key or an outside touch, so its
 * two buttons are the only way out. The left button calls `onEnterAction` and the right one
 * `onExitAction`, each after closing the dialog. The two underlined links each request the app
 * settings from the config API and open a web page for the matching document.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

import app.net.ApiServiceFactory;
import app.callback2.OnEnterExitListener;
import app.dialog.FullWidthDialog;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

/**
 * 协议弹窗
 */

public class PrivacyDialog extends FullWidthDialog {

    public OnEnterExitListener listener;
    /**
     * Kept from the constructor because `openAgreement` uses it later, from the request callback,
     * to start the web activity.
     */
    public Context context;

    public PrivacyDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        this.context = context;

        setAnimations(R.style.anim_center);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        setContentView(contentView);

        // Stops outside taps from closing the dialog.
        setCanceledOnTouchOutside(false);
        // Stops the back key from closing it, so a choice must come from a button.
        setCancelable(false);


        TextView leftTV =  contentView.findViewById(R.id.dialog_left_button_tv);
        TextView rightTV =  contentView.findViewById(R.id.dialog_right_button_tv);
        TextView agreementTV =  contentView.findViewById(R.id.dialog_privacy_agreement_tv);
        TextView strategyTV =  contentView.findViewById(R.id.dialog_privacy_strategy_tv);

        // 将TextView中的文字加上下划线
        agreementTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        strategyTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        agreementTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new settings request; no URL is kept between taps.
                openAgreement(3);
            }
        });

        strategyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreement(2);
            }
        });

        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onEnterAction();
                }
            }
        });

        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onExitAction();
                }
            }
        });
    }

    /**
     * 查看协议，跳转到H5
     * @param type 2-隐私政策  3-服务协议
     */
    private void openAgreement(final int type) {
        (ApiServiceFactory.getInstance().getConfigApi()).getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity appSettingEntity, Object expand) {

                // A page opens only when the response code is 1001 and data is present; any other
                // result does nothing visible.
                if (appSettingEntity.getResponseCode() == 1001 && appSettingEntity.getResponseData() != null) {
                    // These stay empty for a type other than 2 or 3.
                    String agreement = "";
                    String title = "";

                    if (type == 2) {
                        agreement = appSettingEntity.getResponseData().getPrivacyPolicyUrl();
                        title = "隐私政策";

                    } else if (type == 3) {
                        agreement = appSettingEntity.getResponseData().getServiceAgreementUrl();
                        title = "示例服务协议";
                    }

                    // The URL travels under the "URL" key and the page heading under "title".
                    Intent webIntent = new Intent(context, BaseWebViewActivity.class);
                    webIntent.putExtra("title", title);
                    webIntent.putExtra("URL", agreement);
                    context.startActivity(webIntent);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object expand) {
            }

            @Override
            public void onComplete(Object expand) {
            }
        });
    }

    public void setListener(OnEnterExitListener listener) {
        this.listener = listener;
    }
}
