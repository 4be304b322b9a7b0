package com.galvinor.tvn.component;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

import app.imageviewer.PhotoViewImageLoader;

/**
 * Full-screen picture viewer of article and topic pictures, with a save button; each picture
 * shows a progress bar until it has loaded.
 */
public class ProgressImageViewerPopup extends ImageViewerPopupView {

    public ProgressImageViewerPopup(@NonNull Context context) {
        super(context);
        // Every viewer built through this constructor shows the save button.
        isShowSaveButton(true);
    }

    /**
     * Loads the viewer's pictures with the big-image placeholder and the progress bar.
     */
    public static class ProgressImageLoader extends PhotoViewImageLoader {
    }
}
