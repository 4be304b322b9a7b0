/*
 * Bottom share sheet that lists share targets in a three-column grid. On a tap, it either hands
 * the target to an optional ShareActionListener or shares through ShareHelper, then reports a stat
 * and dismisses. The constructor builds the views and hooks ShareHelper's result callbacks; later
 * setters change the share data, the items or the listeners. Content given through setShareLink or
 * setPosterBitmap replaces plain web sharing only for item type 0, and ShareHelper's results are
 * forwarded to an optional ShareResultListener.
 */
package app.share;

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
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.share.ShareAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnItemPositionListener;
import app.callback2.OnSimpleListener;
import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import app.util.ThirdPartyApps;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import network.packparam.MyJson;

public class ShareDialog2 extends FullWidthDialog implements View.OnClickListener {

    private Context context;
    private final ShareHelper shareHelper;
    private final int requestCode = 0x2537;
    /**
     * The url field is also what copyLink puts on the clipboard. shareUrl, shareThumb and
     * posterBitmap hold the content from setShareLink or setPosterBitmap, and statKey with its two
     * values feeds reportShareStat.
     */
    private String title, content, url, image, statKey, statValueOne, statValueTwo, shareUrl, shareThumb;
    private Bitmap posterBitmap;
    private ClipboardManager clipboardManager;
    private ClipData clipData;
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Toast text for a missing target app; it starts from a string resource and can be replaced by
     * setErrorMessage.
     */
    private String errorMessage;
    /**
     * Set true by setShareLink or setPosterBitmap and not reset here; once it is true, the type 0
     * item calls shareContent instead of shareToPlatform.
     */
    private boolean hasContent = false;
    private ShareResultListener resultListener;
    private ShareActionListener actionListener;
    private OnSimpleListener orderListener;
    /**
     * Passed to the adapter at creation; each method that changes this list calls
     * notifyDataSetChanged afterwards.
     */
    private List<ShareItemBean> shareItems = new ArrayList<>();
    private ShareAdapter shareAdapter;
    private TextView cancelView;

    public ShareDialog2(@NonNull Context context, @NonNull String title, @NonNull String content, @NonNull String url,
                        @NonNull String image) {
        super(context, Gravity.BOTTOM);
        this.setAnimations(R.style.anim_bottom);
        // The content view must be set before initViews, because its findViewById calls would
        // otherwise find nothing.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_common_share, null));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
        // ShareHelper gets its own copy of the data, which is why updateShareData and setShareUrl
        // update both this dialog and the helper.
        shareHelper = new ShareHelper(this.context, this.title, this.content, this.url, this.image);
        errorMessage = context.getResources().getString(R.string.apk_un_exist);
        initViews();
        bindShareCallbacks();
    }

    /**
     * Only the cancel text is registered with this listener, in initViews.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_common_share_cancel_tv) {
            dismiss();
        }
    }

    /**
     * Registers a single wrapper with ShareHelper so that the outside ShareResultListener can be
     * set or replaced at any time; each callback checks it for null when it fires.
     */
    private void bindShareCallbacks() {
        shareHelper.setListener(new ShareResultListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                if (resultListener != null) {
                    resultListener.onStart(media);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                if (resultListener != null) {
                    resultListener.onResult(media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                // The toast appears on every error, whether or not a result listener is set.
                ToastUtils.showMessage("分享失败");
                if (resultListener != null) {
                    resultListener.onError(media, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (resultListener != null) {
                    resultListener.onCancel(platform);
                }
            }
        });
    }

    private void initViews() {
        cancelView = findViewById(R.id.dialog_common_share_cancel_tv);
        RecyclerView recyclerView = findViewById(R.id.dialog_common_share_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        shareAdapter = new ShareAdapter(shareItems);
        recyclerView.setAdapter(shareAdapter);
        // Dispatches on the item's type. Types 0, 1, 3, 4 and 6 first check that the needed app is
        // installed; if it is not, they show errorMessage and return, leaving the dialog open.
        shareAdapter.setListener(new OnItemPositionListener<ShareItemBean>() {
            @Override
            public void onItemAt(ShareItemBean item, int position) {
                switch (item.getType()) {
                    case 0:
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.wechatPkg)) {
                            ToastUtils.showMessage(errorMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.WEIXIN);
                        } else {
                            // hasContent is consulted only for type 0: a poster or link from the
                            // setters is shared here, otherwise the web data held by ShareHelper.
                            if (hasContent) {
                                shareContent();
                            } else {
                                shareToPlatform(SHARE_MEDIA.WEIXIN);
                            }
                        }
                        // Stat numbers differ from item types: type 0 reports 1, 1 reports 2, 2
                        // reports 3, 3 reports 4, 4 reports 5 and 5 reports 7.
                        reportShareStat(1);
                        dismiss();
                        break;
                    case 1:
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.wechatPkg)) {
                            ToastUtils.showMessage(errorMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        } else {
                            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                        reportShareStat(2);
                        dismiss();
                        break;
                    case 2:
                        // Type 2 is the poster item from addPosterItem; it needs no app check and
                        // hands off to the order listener.
                        if (orderListener != null) {
                            orderListener.onSimple();
                        }
                        reportShareStat(3);
                        dismiss();
                        break;
                    case 3:
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.linkedinPkg)) {
                            ToastUtils.showMessage(errorMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.LINKEDIN);
                        } else {

                            shareToPlatform(SHARE_MEDIA.LINKEDIN);
                        }
                        reportShareStat(4);
                        dismiss();
                        break;
                    case 4:
                        // Having either qqPkg or timPkg installed is enough here.
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.qqPkg) && !ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.timPkg)) {
                            ToastUtils.showMessage(errorMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.QQ);
                        } else {
                            shareToPlatform(SHARE_MEDIA.QQ);
                        }
                        reportShareStat(5);
                        dismiss();
                        break;
                    case 5:
                        // Copying the link needs no installed app; an action listener, when set,
                        // replaces the clipboard copy.
                        if (actionListener != null) {
                            actionListener.onCopyLink();
                        } else {
                            copyLink();
                        }
                        reportShareStat(7);
                        dismiss();
                        break;
                    case 6:
                        if (!ThirdPartyApps.isAppInstalled(context, ThirdPartyApps.facebookPkg)) {
                            ToastUtils.showMessage(errorMessage);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onPlatformShare(SHARE_MEDIA.FACEBOOK);
                        } else {
                            shareToPlatform(SHARE_MEDIA.FACEBOOK);
                        }
                        break;
                }
            }
        });

        // The default items are added only after the adapter exists, because addShareItems
        // notifies it.
        addShareItems();
        cancelView.setOnClickListener(this);
    }

    public void shareByType(int miniProgramType) {
        if (shareHelper != null) {
            shareHelper.setMiniProgramType(miniProgramType);
        }
    }

    /**
     * Switches the type 0 item to this link and clears any poster, so shareContent takes the link
     * branch.
     */
    public void setShareLink(String link, String thumb) {
        hasContent = true;
        shareUrl = link;
        shareThumb = thumb;
        posterBitmap = null;
    }

    /**
     * Shares at once through ShareHelper, without the installed-app check that the grid items
     * make.
     */
    public void shareLink(String path, String link) {
        shareHelper.shareMiniProgram(path, link);
    }

    /**
     * The default order is types 0, 1, 4, 5; addPosterItem relies on index 2 of this list.
     */
    private void addShareItems() {
        ShareItemBean weChat = new ShareItemBean(R.mipmap.umeng_socialize_wechat,
                "微信", 0);
        shareItems.add(weChat);
        ShareItemBean weChatCircle = new ShareItemBean(R.mipmap.umeng_socialize_wxcircle,
                "朋友圈", 1);
        shareItems.add(weChatCircle);
        ShareItemBean qq = new ShareItemBean(R.mipmap.umeng_socialize_qq,
                "QQ好友", 4);
        shareItems.add(qq);
        ShareItemBean copyLink = new ShareItemBean(R.mipmap.umeng_socialize_copyurl,
                "复制链接", 5);
        shareItems.add(copyLink);
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * Updates both this dialog's copy, which copyLink uses, and ShareHelper's copy.
     */
    public void updateShareData(@NonNull String title, @NonNull String content, @NonNull String url,
                                @NonNull String image) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
        shareHelper.setShareData(title, content, url,
                image);
    }

    /**
     * The url field changes here too, so copyLink copies the new address.
     */
    public void setShareUrl(String url) {
        this.url = url;
        shareHelper.setUrl(url);
    }

    public void setShareBitmap(Bitmap bitmap, String link) {
        shareHelper.shareMiniProgram(bitmap, link);
    }

    /**
     * Inserts the poster only when there are at least three items and index 2 is not already type
     * 2, so repeated calls add it once. With the defaults, the order becomes 0, 1, 2, 4, 5.
     */
    public void addPosterItem() {
        if (shareItems != null && shareItems.size() >= 3) {
            if (shareItems.get(2).getType() != 2) {
                ShareItemBean poster = new ShareItemBean(R.mipmap.ic_share_poster, "生成海报", 2);
                shareItems.add(2, poster);
            }
        }
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * Whichever of setPosterBitmap or setShareLink ran last decides the branch, because each
     * clears the other's field; with neither set, or with an empty link, nothing is shared.
     */
    public void shareContent() {
        if (posterBitmap != null) {
            setShareBitmap(posterBitmap, shareThumb);
        } else if (!TextUtils.isEmpty(shareUrl)) {
            shareLink(shareUrl, shareThumb);
        }
    }

    public void setPosterBitmap(Bitmap bitmap, String link) {
        hasContent = true;
        posterBitmap = bitmap;
        shareThumb = link;
        shareUrl = null;
    }

    /**
     * Sends up to two log requests, one for each stat value that is set together with statKey, and
     * ignores their responses. Example: after setStatIds("k", "a") only the first request goes
     * out; a later setStatParams("k2", "b") makes both go out, each with key k2.
     */
    private void reportShareStat(int statType) {
        if (!TextUtils.isEmpty(statKey) && !TextUtils.isEmpty(statValueOne)) {
            ApiServiceFactory.getInstance().getAppLogApi().addAppUserShareActionLog(statType, statKey, statValueOne,
                    new ResultCallback<MyJson>() {
                        @Override
                        public void onError(ErrorInfo errorInfo, Object o) {
                        }

                        @Override
                        public void onComplete(Object o) {
                        }

                        @Override
                        public void onResult(MyJson myJson, Object o) {
                        }
                    });
        }

        if (!TextUtils.isEmpty(statKey) && !TextUtils.isEmpty(statValueTwo)) {
            ApiServiceFactory.getInstance().getAppLogApi().addAppUserShareActionLogWithValue(statType, statKey, statValueTwo,
                    new ResultCallback<MyJson>() {
                        @Override
                        public void onError(ErrorInfo errorInfo, Object o) {
                        }

                        @Override
                        public void onComplete(Object o) {
                        }

                        @Override
                        public void onResult(MyJson myJson, Object o) {
                        }
                    });
        }
    }

    /**
     * Shares statKey with setStatIds, so the key from whichever setter ran last is used by both
     * log requests.
     */
    public void setStatParams(String key, String value) {
        statKey = key;
        statValueTwo = value;
    }

    /**
     * A null or empty message is ignored, and the previous text stays.
     */
    public void setErrorMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        errorMessage = message;
    }

    public void setStatIds(String keyOne, String valueOne) {
        statKey = keyOne;
        statValueOne = valueOne;
    }

    /**
     * A null or empty list is ignored and the current items stay; otherwise the given items
     * replace them in order.
     */
    public void setShareItems(List<ShareItemBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        shareItems.clear();
        shareItems.addAll(items);
        if (shareAdapter != null) {
            shareAdapter.notifyDataSetChanged();
        }
    }

    public void shareToPlatform(SHARE_MEDIA media) {
        shareHelper.shareWeb(media);
    }

    /**
     * Forwards an activity result to ShareHelper unchanged; the host has to call this for
     * ShareHelper to see the result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the url field rather than shareUrl, so a link from setShareLink is not what lands on
     * the clipboard.
     */
    public void copyLink() {
        clipboardManager = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        clipData = ClipData.newPlainText("复制链接", url);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showMessage("已复制");
    }

    public void setResultListener(ShareResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * When this listener is set, the platform items and copy link call it instead of sharing,
     * after this dialog's own install check has passed.
     */
    public void setActionListener(ShareActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Only the type 2 poster item uses this listener.
     */
    public void setOrderListener(OnSimpleListener listener) {
        this.orderListener = listener;
    }
}
