/*
 * Shows a centered dialog with a web view and two buttons, and fills the web view from a remote
 * app-setting request started in the constructor. Cancel and confirm taps only forward to the
 * listener, and the dialog never dismisses itself. The request starts before any caller can call
 * setListener, so the page loads whether or not a listener is set.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AppSettingEntity;

import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class CopyrightDialog extends FullWidthDialog {

    /**
     * Null until setListener is called; each button tap checks it and does nothing while it is
     * null.
     */
    public CopyrightListener listener;
    public Context context;
    public final WebView webView;

    public interface CopyrightListener {
        void onCancel();

        void onConfirm();
    }

    public void setListener(CopyrightListener listener) {
        this.listener = listener;
    }

    public CopyrightDialog(Context context) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View view = getLayoutInflater().inflate(R.layout.dialog_copyright, null);
        setContentView(view);

        TextView cancel = findViewById(R.id.dialog_copyright_cancel_tv);
        TextView confirm = findViewById(R.id.dialog_copyright_confirm_tv);
        webView = findViewById(R.id.dialog_copyright_webView);
        // Returning false from shouldOverrideUrlLoading keeps links inside the agreement page
        // loading in this web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancel();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onConfirm();
            }
        });
        loadAgreement();
    }

    /**
     * Errors and completion are ignored, so a failed request leaves the web view blank.
     */
    private void loadAgreement() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity data, Object tag) {
                // Only response code 1001 with a non-null payload loads a page; any other result
                // leaves the web view untouched.
                if (data.getResponseCode() == 1001 && data.getResponseData() != null) {
                    webView.loadUrl(data.getResponseData().getLiveLegalAgreementsUrl());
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
}
