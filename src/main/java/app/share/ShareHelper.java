/*
 * Shares web pages, images, WeChat mini programs and links through the Umeng share SDK, or through
 * the Facebook share dialog for Facebook. Callers set title, description, url and image url
 * through a constructor or setShareData, may set a ShareResultListener, then call a share method,
 * which reads those fields at call time. Umeng results arrive at the single shareListener built in
 * each constructor, which logs them and forwards them to listener. Facebook results come through
 * callbackManager, which exists only after shareToFacebook and only receives results when the host
 * activity forwards onActivityResult. Every share casts context to BaseActivity, so the helper
 * must be built with one.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import app.util.Logger;
import app.util.ToastUtils;

public class ShareHelper {
    public final String tag = "shareCore";
    /**
     * Selects which mini-program id string resource the shareMiniProgram methods put into the
     * card: 0 and 1 each pick a resource, and any other value sets none.
     */
    public int miniProgramType = 0;
    public Context context;
    /**
     * Created once per helper by initShareListener and passed to every Umeng ShareAction; it
     * relays each event to listener, which may be null.
     */
    public UMShareListener shareListener;
    /**
     * Optional; every callback checks it for null, so results are dropped when it is unset.
     */
    public ShareResultListener listener;
    public String title;
    public String description;
    public String url;
    public String imageUrl;
    /**
     * Null until shareToFacebook runs, and replaced by a fresh manager on each Facebook share.
     */
    public CallbackManager callbackManager;

    public ShareHelper(Context context) {
        this.context = context;
        initShareListener();
    }

    /**
     * Both constructors call this, so shareListener is never null once the helper is built.
     */
    private void initShareListener() {
        shareListener = new UMShareListener() {
            /**
             * @param platform 平台类型
             * @descrption 分享开始的回调
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Logger.info(tag, "onStart: " + platform.getName());
                if (listener != null) {
                    listener.onStart(platform);
                }
            }

            /**
             * @param platform 平台类型
             * @descrption 分享成功的回调
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Logger.info(tag, "onResult: " + platform.getName());
                if (listener != null) {
                    listener.onResult(platform);
                }
            }

            /**
             * @param platform 平台类型
             * @param t        错误原因
             * @descrption 分享失败的回调
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Logger.info(tag, "onError: " + platform.getName() + "---errorMessage:" + t.getMessage());
                // The toast is shown before forwarding, so the user sees the failure message even
                // when no listener is set.
                ToastUtils.showMessage("分享失败");
                if (listener != null) {
                    listener.onError(platform, t);
                }
            }

            /**
             * @param platform 平台类型
             * @descrption 分享取消的回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Logger.info(tag, "onCancel: " + platform.getName());
                if (listener != null) {
                    listener.onCancel(platform);
                }
            }
        };
    }

    /**
     * Replaces all four share fields; later share calls read the new values.
     */
    public void setShareData(@NonNull String title, @NonNull String description, @NonNull String url, @NonNull String imageUrl) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    /**
     * Same as the one-argument constructor, but fills the share fields up front.
     */
    public ShareHelper(Context context, String title, String description, String url, String imageUrl) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        initShareListener();
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The Umeng and Facebook callbacks read this field when an event arrives, so a listener set
     * after a share has started still receives that share's later events.
     */
    public void setListener(ShareResultListener listener) {
        this.listener = listener;
    }

    /**
     * An empty or null url stops the share with a toast and no callback. Facebook goes to its own
     * dialog. Every other platform gets a Umeng web card, which uses a few spaces as the
     * description and a fixed default thumbnail when those fields are empty.
     */
    public void shareWeb(SHARE_MEDIA mediaType) {
        Logger.info(tag, "shareWeb: ---shareUrl---->" + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showMessage("分享链接错误，请稍后再试");
            return;
        }
        if (mediaType == SHARE_MEDIA.FACEBOOK) {
            shareToFacebook();
        } else {
            //创建网页
            UMWeb umWeb = new UMWeb(url);
            //标题
            umWeb.setTitle(title);
            //描述
            if (!TextUtils.isEmpty(description)) {
                umWeb.setDescription(description);
            } else {
                umWeb.setDescription("   ");
            }
            //缩略图
            if (!TextUtils.isEmpty(imageUrl)) {
                umWeb.setThumb(new UMImage(context, imageUrl));
            } else {
                umWeb.setThumb(new UMImage(context, "https://images.example/auto/images/weixin_share_default_logo.jpg"));
            }
            //调用分享
            new ShareAction((BaseActivity) context).withMedia(umWeb).setPlatform(mediaType).setCallback(shareListener).share();
        }
    }

    /**
     * The host activity must forward its onActivityResult here so the Facebook dialog's outcome
     * reaches listener; before any Facebook share this does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers result handlers on a new CallbackManager, then shows the link share dialog in
     * automatic mode. Success, cancel and error map to the listener's callbacks with
     * SHARE_MEDIA.FACEBOOK; the error case passes the exception's cause rather than the exception
     * itself.
     */
    public void shareToFacebook() {
        ShareDialog shareDialog = new ShareDialog((BaseActivity) context);
        callbackManager = CallbackManager.Factory.create();
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (listener != null) {
                    listener.onResult(SHARE_MEDIA.FACEBOOK);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel(SHARE_MEDIA.FACEBOOK);
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (listener != null) {
                    listener.onError(SHARE_MEDIA.FACEBOOK, error.getCause());
                }
            }
        });
        // The content is built from the fields as they stand at this call.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentDescription(description)
                .setContentTitle(title)
                .setPageId(imageUrl)
                .build();
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Sets the image as its own thumbnail, then shares it to the given platform through the common
     * Umeng callback.
     */
    public void shareImage(SHARE_MEDIA mediaType, UMImage umImage) {
        umImage.setThumb(umImage);
        new ShareAction((BaseActivity) context).withMedia(umImage).setPlatform(mediaType).setCallback(shareListener).share();
    }

    /**
     * Shares a WeChat mini-program card with a local bitmap as thumbnail, passing url to the UMMin
     * constructor; path is the page opened inside the mini program. A null bitmap or an empty path
     * makes the call do nothing, with no toast or callback.
     */
    public void shareMiniProgram(Bitmap bitmap, String path) {
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            //创建小程序
            UMMin umMin = new UMMin(url);
            //小程序的图片标识
            umMin.setThumb(new UMImage(context, bitmap));
            //标题
            umMin.setTitle(title);
            //描述
            umMin.setDescription(description);
            //要跳转到页面路径
            umMin.setPath(path);

            // Example: miniProgramType 1 uses the mini_program_id_buy_car resource, while a value
            // of 2 leaves the user name unset.
            if (miniProgramType == 0) {
                //小程序的原始id
                umMin.setUserName(context.getString(R.string.mini_program_id));
            } else if (miniProgramType == 1) {
                umMin.setUserName(context.getString(R.string.mini_program_id_buy_car));
            }

            //调用分享
            new ShareAction((BaseActivity) context).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }
    }

    /**
     * Same as the bitmap overload, but loads the thumbnail from the imageUrl parameter, which
     * shadows the imageUrl field, so the field is not used here.
     */
    public void shareMiniProgram(String imageUrl, String path) {
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(path)) {
            //创建小程序
            UMMin umMin = new UMMin(url);
            //小程序的图片标识
            umMin.setThumb(new UMImage(context, imageUrl));
            //标题
            umMin.setTitle(title);
            //描述
            umMin.setDescription(description);
            //要跳转到页面路径
            umMin.setPath(path);

            if (miniProgramType == 0) {
                //小程序的原始id
                umMin.setUserName(context.getString(R.string.mini_program_id));
            } else if (miniProgramType == 1) {
                umMin.setUserName(context.getString(R.string.mini_program_id_buy_car));
            }

            //调用分享
            new ShareAction((BaseActivity) context).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }
    }


}
