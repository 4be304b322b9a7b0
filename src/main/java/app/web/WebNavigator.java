package app.web;

import android.content.Context;
import android.content.Intent;

import com.galvinor.tvn.mainfragment.news.AdActivity;

/**
 * Opens an H5 link in the app's web page screen.
 */
public class WebNavigator {

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, AdActivity.class);
        // The link travels under the extra key "URL"; a null url is passed as is.
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
}
