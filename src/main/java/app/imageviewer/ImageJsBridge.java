/*
 * Lets page JavaScript open a full-screen image viewer. openImage finds the clicked image among
 * all of the page's images and shows an XPopup viewer starting at that image, loading each page
 * through PhotoViewImageLoader.
 */
package app.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;
import com.lxj.xpopup.XPopup;

/**
 * 图片相关js交互
 */
public class ImageJsBridge {

    public Context context;


    public ImageJsBridge(Context context) {
        this.context = context;
    }

    public static Context getContext(ImageJsBridge bridge) {
        return bridge.context;
    }

    @JavascriptInterface()
    public void openImage(String clickImg, String[] allImg) {
        List<String> images = new ArrayList<String>();
        int startIndex=0;
        // The last matching entry wins, and no match leaves the index at 0. For clickImg b and
        // images a, b, b, the viewer opens at index 2.
        for (int i = 0; i < allImg.length; i++) {
            images.add(allImg[i]);
            if (clickImg.equals(allImg[i])){
                startIndex=i;
            }
        }
        // The viewer is shown only when the context is an Activity that is not yet destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
            int finalStartIndex = startIndex;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new XPopup.Builder(getContext(ImageJsBridge.this)).asImageViewer(null, finalStartIndex, images, null, new PhotoViewImageLoader()).isShowSaveButton(true).isInfinite(true).show();
                }
            });
        }
    }


}
