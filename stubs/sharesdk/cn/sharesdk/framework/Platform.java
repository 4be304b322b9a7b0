// Stand-in for ShareSDK's Platform: shares text through the platform's own app when it is installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.linkedin.LinkedIn;

public class Platform {
    public static final int SHARE_TEXT = 1;
    private final String mName;

    Platform(String name) {
        mName = name;
    }

    /** Sends the title and text to the platform's app; without the app installed nothing is sent. */
    public void share(ShareParams params) {
        Context context = appContext();
        // Only LinkedIn and Facebook get a target app, and the share goes through that installed
        // app alone; ShareSDK can also share through the platform's own web interface.
        String pkg = LinkedIn.NAME.equals(mName) ? "com.linkedin.android" : Facebook.NAME.equals(mName) ? "com.facebook.katana" : null;
        if (context == null || pkg == null) return;
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(params.comment) ? params.text : params.comment + "\n" + params.text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(send);
    }

    /** The running application, which MobSDK would otherwise learn from its own provider. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static class ShareParams {
        String title;
        String text;
        String comment;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /** Only text is shared here. */
        public void setShareType(int shareType) {
        }
    }
}
