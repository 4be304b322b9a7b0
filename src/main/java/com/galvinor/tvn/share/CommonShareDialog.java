/*
 * Shows a bottom-anchored dialog with a three-column grid of share targets. A tap on a target is
 * routed by its numeric type either to a caller-supplied ShareActionListener or to the built-in
 * actions: web or poster sharing through ShareHelper, or copying the link to the clipboard. The
 * share content is held both in this class's fields and in the ShareHelper built from them in the
 * constructor, so each update method writes to both. ShareHelper results are relayed to an
 * optional ShareResultListener, and the host activity must pass its activity results in through
 * forwardActivityResult.
 */
package com.galvinor.tvn.share;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ShareItemBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dialog.FullWidthDialog;
import app.callback2.OnVoidListener;
import app.callback2.OnItemPositionListener;
import app.share.ShareActionListener;
import app.share.ShareResultListener;
import app.share.ShareHelper;
import app.util.ThirdPartyApps;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通用分享弹框
 */
public class CommonShareDialog extends FullWidthDialog implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public Context context;
    public TextView cancelView;

    /**
     * This code is compared in onPermissionsDenied, so only the answer to this dialog's own
     * storage request shows the toast.
     */
    public final int requestCode = 9527;//存储权限验证请求码

    public ShareAdapter adapter;
    /**
     * Holds the targets in display order; the adapter is built on this list, and every later
     * change mutates it in place before notifying the adapter.
     */
    public List<ShareItemBean> shareItems = new ArrayList<>();

    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public ShareResultListener shareCallback;
    public OnVoidListener dialogListener;
    public ShareActionListener actionListener;

    /**
     * Set by setPoster or setPosterUrl; only the WeChat friend target reads it.
     */
    public boolean hasPoster = false;
    public Bitmap posterBitmap;
    public String posterUrl;
    public String posterTitle;

    public String title, content, url, imageUrl;
    public final ShareHelper shareHelper;

    /**
     * Toast text shown when the app for a tapped platform is not installed; it starts as the
     * apk_un_exist string resource and setUnexistMessage can replace it.
     */
    public String unexistMessage;

    public CommonShareDialog(@NonNull Context context, @NonNull String title, @NonNull String content, @NonNull String url, @NonNull String imageUrl) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_common_share, null));
        setCancelable(true);              //点击返回键可以隐藏
        setCanceledOnTouchOutside(true);  //点击外部可以隐藏
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        // The helper receives the initial share data here, which is why updateShareInfo and setUrl
        // write to both the fields and the helper.
        shareHelper = new ShareHelper(this.context, this.title, this.content, this.url, this.imageUrl);
        unexistMessage = context.getResources().getString(R.string.apk_un_exist);

        // initView must run first because it creates the adapter that initShareItems notifies;
        // bindShareCallback only needs the helper built above.
        initView();
        bindShareCallback();
        // If the permission is missing, context must be a BaseActivity, because
        // requestStoragePermission casts it to one to host the request.
        requestStoragePermission();
    }

    private void initView() {
        cancelView = findViewById(R.id.dialog_common_share_cancel_tv);

        RecyclerView recyclerView = findViewById(R.id.dialog_common_share_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ShareAdapter(shareItems);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemPositionListener<ShareItemBean>() {
            @Override
            public void onItemAt(ShareItemBean item, int position) {
                switch (item.getType()) {
                    case 0://微信好友
                        // A missing app shows unexistMessage and returns before dismiss, so the
                        // dialog stays open for another choice.
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.wechatPkg)) {
                            ToastUtils.show(unexistMessage);
                            return;
                        }
                        // When an actionListener is set, it takes over every platform share and
                        // the copy-link action, and the built-in sharing is skipped.
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.WEIXIN);
                        } else {
                            // Only this WeChat friend case uses the poster; Moments and the other
                            // platforms still share the web page even when hasPoster is set.
                            if (hasPoster) {
                                sharePoster();
                            } else {
                                shareTo(SHARE_MEDIA.WEIXIN);
                            }
                        }

                        dismiss();
                        break;
                    case 1://朋友圈
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.wechatPkg)) {
                            ToastUtils.show(unexistMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        } else {
                            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }

                        dismiss();
                        break;
                    case 2://海报
                        // The poster target only notifies dialogListener; producing the poster is
                        // left to that listener.
                        if (dialogListener != null) {
                            dialogListener.onAction();
                        }
                        dismiss();
                        break;
                    case 3://领英
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.linkedinPkg)) {
                            ToastUtils.show(unexistMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.LINKEDIN);
                        } else {
                            shareTo(SHARE_MEDIA.LINKEDIN);
                        }
                        dismiss();
                        break;
                    case 4://Q Q好友
                        // QQ counts as available when either QQ or TIM is installed.
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.qqPkg) && !ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.timPkg)) {
                            ToastUtils.show(unexistMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.QQ);
                        } else {
                            shareTo(SHARE_MEDIA.QQ);
                        }

                        dismiss();
                        break;
                    case 5://拷贝链接
                        if (actionListener != null) {
                            actionListener.onCopyLink();
                        } else {
                            copyLink();
                        }

                        dismiss();
                        break;
                    case 6://facebook
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.facebookPkg)) {
                            ToastUtils.show(unexistMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.FACEBOOK);
                        } else {
                            shareTo(SHARE_MEDIA.FACEBOOK);
                        }
                        // This case has no dismiss call, so the dialog stays open after a Facebook
                        // share.
                        break;
                }
            }
        });
        initShareItems();

        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_common_share_cancel_tv:
                dismiss();
                break;
            default:
        }
    }

    private void initShareItems() {

        // The default targets are WeChat, Moments, QQ and copy link (types 0, 1, 4 and 5).
        // LinkedIn, Facebook and the poster (types 3, 6 and 2) appear only through setShareItems
        // or addPosterItem.
        ShareItemBean wechatItem = new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0);
        shareItems.add(wechatItem);
        ShareItemBean circleItem = new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1);
        shareItems.add(circleItem);
        ShareItemBean qqItem = new ShareItemBean(R.mipmap.umeng_socialize_qq, "QQ好友", 4);
        shareItems.add(qqItem);
        ShareItemBean copyItem = new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "复制链接", 5);
        shareItems.add(copyItem);

        adapter.notifyDataSetChanged();
    }

    private void bindShareCallback() {
        shareHelper.setListener(new ShareResultListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // shareCallback is read when each event fires, so setShareCallback takes effect
                // even if it is called after construction.
                if (shareCallback != null) {
                    shareCallback.onStart(share_media);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareCallback != null) {
                    shareCallback.onResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The failure toast is shown whether or not a shareCallback is registered.
                ToastUtils.show("分享失败");
                if (shareCallback != null) {
                    shareCallback.onError(share_media, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareCallback != null) {
                    shareCallback.onCancel(share_media);
                }
            }
        });
    }

    /**
     *  更新分享配置
     */
    public void updateShareInfo(@NonNull String title, @NonNull String content, @NonNull String url, @NonNull String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        shareHelper.setShareData(title ,content ,url ,imageUrl);
    }

    /**
     *  更新url
     */
    public void setUrl(String url) {
        // copyLink reads this field rather than the helper, so the field and the helper must be
        // updated together.
        this.url = url;
        shareHelper.setUrl(url);
    }

    /**
     * 分享海报
     */
    public void sharePoster() {
        // A bitmap takes precedence over a poster URL; if neither is set, nothing is shared.
        if (posterBitmap != null) {
            shareBitmap(posterBitmap, posterTitle);
        } else {
            if (!TextUtils.isEmpty(posterUrl))
                shareUrl(posterUrl, posterTitle);
        }
    }

    /**
     *  添加海报分享按钮
     */
    public void addPosterItem() {
        // Inserts the poster target at index 2 only when that slot does not already hold type 2.
        // The default types [0, 1, 4, 5] become [0, 1, 2, 4, 5], and a second call leaves the list
        // unchanged. A list with fewer than three items gets no poster target.
        if (shareItems != null && shareItems.size() >= 3 && shareItems.get(2).getType() != 2) {
            shareItems.add(2, new ShareItemBean(R.mipmap.ic_share_poster, "生成海报", 2));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 分享图片
     */
    public void shareBitmap(Bitmap bitmap, String title){
        shareHelper.shareMiniProgram(bitmap, title);
    }

    /**
     * 分享网络图片
     *
     * @param url   图片链接
     * @param title 分享标题
     */
    public void shareUrl(String url, String title) {
        shareHelper.shareMiniProgram(url, title);
    }

    /**
     *  复制链接
     */
    public void copyLink() {

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the current url field, as last set by the constructor, updateShareInfo or
        // setUrl.
        clipData = ClipData.newPlainText("复制链接", url);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show("已复制");
    }

    /**
     * 支持生成海报
     */
    public void setPoster(Bitmap bitmap, String title) {
        // A bitmap and a URL may both be set, but sharePoster then uses the bitmap; both share one
        // title.
        hasPoster = true;
        posterBitmap = bitmap;
        posterTitle = title;
    }

    /**
     * 支持生成海报
     * 注意，URL跟Bitmap只需要设置一个
     */
    public void setPosterUrl(String url, String title) {
        hasPoster = true;
        posterUrl = url;
        posterTitle = title;
    }

    /**
     * 设置未安装提示语
     */
    public void setUnexistMessage(String message){
        if (TextUtils.isEmpty(message)){return;}
        unexistMessage = message;
    }

    /**
     *  设置自定义分享按钮
     */
    public void setShareItems(List<ShareItemBean> items) {
        // A null or empty list is ignored, so the grid keeps its previous targets rather than
        // becoming empty.
        if (items == null || items.isEmpty())
            return;

        // Clearing and refilling keeps the same list instance that was passed to the adapter.
        shareItems.clear();
        shareItems.addAll(items);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 分享指定平台
     *
     * @param platform 平台
     */
    public void shareTo(SHARE_MEDIA platform) {
        // Shares the web page data currently held by the helper (title, content, url and image) to
        // the given platform.
        shareHelper.shareWeb(platform);
    }

    /**
     * 分享回调转发
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity should call this from its own onActivityResult so the helper receives
        // platform results.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void setShareCallback(ShareResultListener shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setActionListener(ShareActionListener listener) {
        this.actionListener = listener;
    }

    public void setDialogListener(OnVoidListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * 请求存储权限授权
     */
    public void requestStoragePermission() {
        // Only write-external-storage is checked, and a request is made only when that permission
        // is missing.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions((BaseActivity) context, "分享功能需要开启存储权限，请通过", requestCode, perms);
        }
    }

    /**
     * 权限拒绝
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Other request codes belong to other permission requests and are ignored.
        if (requestCode == this.requestCode) {
            ToastUtils.show("存储权限未通过,分享部分功能受限");
        }
    }

    /**
     * 权限授予成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 申请返回结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
