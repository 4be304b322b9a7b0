/*
 * Shows a member report PDF through the shared image and PDF viewer. The file's title and address
 * come from intent extras, and a share button is added to the title bar. The share dialog is built
 * from the extras on the first tap and reused afterwards. Results from other activities are
 * forwarded to it once it exists.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.ImageOrPdfViewerActivity;

import app.share.ShareDialog2;

/**
 * A member report file: the PDF at "virtualFilePath" under its "commodityName", shared with its
 * "logo" and "shareDescribe".
 */
public class SalesReportDetailActivity extends ImageOrPdfViewerActivity {
    public ShareDialog2 shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up after super.onCreate, so the base screen is in place before its right icon is
        // changed.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog == null) {
                    String description = getIntent().getStringExtra("shareDescribe");
                    String logo = getIntent().getStringExtra("logo");
                    // Each null value becomes an empty string, so the dialog always receives four
                    // non-null strings.
                    shareDialog = new ShareDialog2(SalesReportDetailActivity.this, getFileTitle() == null ? "" : getFileTitle(),
                            description == null ? "" : description, getFileUrl() == null ? "" : getFileUrl(), logo == null ? "" : logo);
                }
                shareDialog.show();
            }
        });
    }

    @Override
    public String getFileTitle() {
        // Read from the intent on every call; returns null when the extra is missing.
        return getIntent().getStringExtra("commodityName");
    }

    @Override
    public String getFileUrl() {
        // Read from the intent on every call; the share link uses this same address.
        return getIntent().getStringExtra("virtualFilePath");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareDialog != null) {
            shareDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
