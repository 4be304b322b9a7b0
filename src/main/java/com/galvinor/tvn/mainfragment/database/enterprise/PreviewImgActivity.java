/*
 * Displays a full-screen image viewer for a list of URLs, starting at a given index. launch copies
 * the URLs and index into the intent extras and stores the save option in a static field; onCreate
 * reads both and builds an XPopup image viewer over them. Dismissing the popup finishes the
 * activity, so the viewer is its only visible content.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvinor.tvn.R;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.PhotoViewImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PreviewImgActivity extends Activity {
    /**
     * Static, so it holds the value from the most recent launch call and is shared by every
     * instance; onCreate reads it here rather than from the intent.
     */
    public static boolean canSave;

    /**
     * A null or empty urls gives an empty list. Copying into a new ArrayList makes the cast for
     * putStringArrayList valid whatever List type the caller passes.
     */
    public static void launch(Context context, int index, List<String> urls, boolean canSave) {
        List<String> list = new ArrayList<>();
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                list.add(url);
            }
        }
        PreviewImgActivity.canSave = canSave;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", (ArrayList<String>) list);
        bundle.putInt("i", index);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, PreviewImgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_img);
        Bundle bundle = getIntent().getExtras();
        List<String> urls = bundle.getStringArrayList("urls");
        // The index picks the starting image; it is passed as given, with no check against the list
        // size.
        int index = bundle.getInt("i");

        // The viewer takes a List<Object>, so the strings are copied into one.
        List<Object> bigImageUrls = new ArrayList<Object>();
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                bigImageUrls.add(url);
            }
        }
        // Dismissing the popup finishes the activity, which returns the user to the screen that
        // called launch.
        new XPopup.Builder(this).
                setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                PreviewImgActivity.this.finish();
            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return false;
            }
        }).
                asImageViewer(
                        null,
                        index,
                        bigImageUrls,
                        null,
                        new PhotoViewImageLoader()
                ).
                isShowSaveButton(canSave).
                isInfinite(true).
                show();
    }
}
