/*
 * Shows a bottom sheet with a company's name and street address. The user can copy the address to
 * the clipboard or go on to route planning. The navigate button hides this sheet and opens an
 * EnterpriseRouteDialog with the same address and the location string, which that dialog parses as
 * coordinates.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;
import app.util.ToastUtils;

public class EnterpriseLocationDialog extends FullWidthDialog {

    public Context ownerContext;
    public String companyName;
    /**
     * Passed unchanged to the route dialog, which reads it as a "longitude,latitude" pair.
     */
    public String location;
    public TextView companyNameView;
    public TextView streetAddressView;
    public Button copyButton;
    public Button navigatorButton;
    public String streetAddress;

    public EnterpriseLocationDialog(Context context, String mCompanyName, String mStreetAddress, String mLocation) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_enterprise_location);
        ownerContext = context;
        companyName = mCompanyName;
        streetAddress = mStreetAddress;
        location = mLocation;
        // Runs after setContentView, since findViewById finds the views only once the layout is
        // set.
        bindViews();
    }

    private void bindViews() {
        companyNameView = findViewById(R.id.tv_companyName);
        streetAddressView = findViewById(R.id.tv_street_address);
        copyButton = findViewById(R.id.btn_copy_address);
        navigatorButton = findViewById(R.id.btn_other_navigator);

        companyNameView.setText(companyName);
        streetAddressView.setText(streetAddress);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) ownerContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the address given to the constructor, not whatever the text view shows
                // now. The clip has no label.
                ClipData clip = ClipData.newPlainText(null, streetAddress);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showMessage("复制成功");
            }
        });
        navigatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps this dialog instance alive instead of dismissing it. A new route
                // dialog is built on every tap.
                EnterpriseLocationDialog.this.hide();
                EnterpriseRouteDialog enterpriseRouteDialog = new EnterpriseRouteDialog(ownerContext, streetAddress, location);
                enterpriseRouteDialog.show();
            }
        });
    }
}
