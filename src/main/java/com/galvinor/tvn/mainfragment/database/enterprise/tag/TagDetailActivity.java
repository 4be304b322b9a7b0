/*
 * Shows the companies filed under one saved tag and lets the user edit the tag or share it. init
 * reads the tag id from the launching intent and calls loadTagDetail, which refills companyList in
 * place; the adapter holds that same list, so each reload is a clear, refill and notify. Sharing
 * goes through a lazily built ShareDialog2: WeChat gets a mini-program card, while other platforms
 * and link copying need a share URL that fetchShareUrl requests once and caches in shareUrl.
 * Editing opens ModifyTagActivity with request code 11001, and a matching result reloads the tag.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.share.ShareActionListener;
import app.share.ShareDialog2;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity;
import com.galvinor.tvn.bean.TagEnterpriseBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @function 标签列表
 */

public class TagDetailActivity extends BaseActivity {
    /**
     * The view fields below are injected by TagDetailActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate; they are null before that and after unbind.
     */
    @BindView(R.id.activity_tag_detail_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_tag_detail_edit_tag_tv)
    public TextView mEditTagTv;
    @BindView(R.id.activity_tag_detail_share_tag_tv)
    public TextView mShareTagTv;
    @BindView(R.id.activity_tag_detail_container_ll)
    public LinearLayout mContainerLl;

    /**
     * Built in init over companyList itself, so companyList must be changed in place and never
     * reassigned, or the rows on screen would stop following it.
     */
    public EnterpriseAdapter enterpriseAdapter;
    /**
     * Tag id from the launching intent; 0 means none was given, in which case nothing is loaded,
     * companyList stays empty and both the share and edit actions return early.
     */
    public int tagId;
    public List<EnterpriseBean.ResponseDataBean.CompanyListBean> companyList = new ArrayList<>();
    public String tagName = "";
    /**
     * Refilled in step with companyList, in the same order, on each successful load.
     */
    public ArrayList<Integer> companyIds = new ArrayList<>();

    /**
     * Set when the edit screen reports a change; nothing here clears it again.
     */
    public boolean tagModified;
    /**
     * Handed back to AllTagActivity.start when the user presses back.
     */
    public String actionFrom;

    //分享 title
    public String shareTitle = "";
    //分享 description
    public String shareDescription = "找供应商，上示例网";
    //分享 url
    public String shareUrl = "";
    /**
     * Created on the first showShareDialog call and reused afterwards; onRequestPermissionsResult
     * forwards permission results to it.
     */
    public ShareDialog2 shareDialog;

    /**
     * Starts this screen; the extra keys "tagId" and "actionFrom" must match the ones init reads.
     */
    public static void launch(Context context, int tagId, String actionFrom) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("actionFrom", actionFrom);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_detail);
        ButterKnife.bind(this);

        // rightImage is inherited from BaseActivity; init turns it into the toolbar share button.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);

        // init must run after ButterKnife.bind, because it uses mRecyclerView straight away.
        init();
    }

    @Override
    public void onBackPressed() {
        // Back does not just pop this screen: it opens the full tag list with the same actionFrom
        // and then finishes this activity.
        AllTagActivity.start(TagDetailActivity.this, actionFrom);
        TagDetailActivity.this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs activity results forwarded so that platform shares can report their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 如果标签被修改了
        if (requestCode == 11001 && resultCode == 11001) {
            // 11001 is the request code openModifyTag uses, and the edit screen must also return
            // 11001 as its result. The reload passes false so the read log is not uploaded a
            // second time.
            tagModified = true;
            loadTagDetail(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to EasyPermissions, with the share dialog as the object that
        // receives them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    /**
     * 初始化
     */
    private void init() {
        // Falls back to 0 when the extra is missing.
        tagId = getIntent().getIntExtra("tagId", 0);
        actionFrom = getIntent().getStringExtra("actionFrom");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        enterpriseAdapter = new EnterpriseAdapter(this, companyList);
        mRecyclerView.setAdapter(enterpriseAdapter);

        // The toolbar icon and the share text both lead to showShareDialog.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        if (tagId != 0) {
            // Passing true makes this first load the only one that reports the companies to the
            // read log.
            loadTagDetail(true);
        }
    }

    /**
     * 加载标签详情
     */
    private void loadTagDetail(final boolean upload) {
        // Fetches the tag and its companies; showLoading is called from onComplete, and
        // dismissLoading from both onResult and onError.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSupplierTagById(tagId, new ResultCallback<TagEnterpriseBean>() {
            @Override
            public void onComplete(Object params) {
                showLoading();
            }

            @Override
            public void onResult(TagEnterpriseBean result, Object params) {
                dismissLoading();
                // Only response code 1001 counts as success; any other code shows the server's
                // message and leaves the current list untouched.
                if (result.getResponseCode() == 1001) {
                    tagName = result.getResponseData().getTagNmae();
                    // The tag name also serves as the share title for the dialog and the
                    // mini-program card.
                    shareTitle = tagName;
                    // An empty name leaves the previous screen title in place.
                    if (!isEmpty(tagName)) {
                        setTitleText(tagName);
                    }

                    // The shown companies are always cleared, so an empty or null list leaves
                    // the screen empty.
                    companyList.clear();
                    companyIds.clear();
                    if (result.getResponseData().getTagList() != null &&
                            !result.getResponseData().getTagList().isEmpty()) {
                        // Each server entry is copied field by field into the adapter's company
                        // bean type; for example, three entries give three rows and three ids in
                        // companyIds.
                        for (TagEnterpriseBean.ResponseDataBean.TagListBean bean : result.getResponseData().getTagList()) {
                            companyIds.add(bean.getCompanyID());

                            EnterpriseBean.ResponseDataBean.CompanyListBean listBean = new EnterpriseBean.ResponseDataBean.CompanyListBean();
                            listBean.setCompanyID(bean.getCompanyID());
                            listBean.setCompanyName(bean.getCompanyName());
                            listBean.setMemberType(bean.getMemberType());
                            listBean.setLogoImagePath(bean.getLogoImagePath());
                            listBean.setMainProduct(bean.getMainProduct());
                            listBean.setMainTypicClient(bean.getMainTypicClient());
                            listBean.setShowRoomTagList(bean.getShowRoomTagList());
                            listBean.setStatusTypeIcon(bean.getStatusTypeIcon());
                            companyList.add(listBean);
                        }
                        enterpriseAdapter.notifyDataSetChanged();

                        // The read log is uploaded only when upload is true and at least one
                        // company came back.
                        if (upload) {
                            uploadCompanyIds();
                        }
                    } else {
                        enterpriseAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object params) {
                dismissLoading();
            }
        });
    }

    /**
     * 向服务器上传 companyIds
     */
    private void uploadCompanyIds() {
        // Builds the array from companyList rather than companyIds; after a load both hold the
        // same ids in the same order.
        JSONArray companyIdArray = new JSONArray();
        for (int i = 0; i < companyList.size(); i++) {
            companyIdArray.put(companyList.get(i).getCompanyID());
        }
        // Reports the ids under the type "tag" for the current user; every callback outcome is
        // ignored.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addListReadLog("tag"
                , UserInfoUtils.getUserIdString(), companyIdArray, new ResultCallback<MyJson>() {
                    @Override
                    public void onComplete(Object params) {

                    }

                    @Override
                    public void onResult(MyJson result, Object params) {
                    }

                    @Override
                    public void onError(ErrorInfo error, Object params) {
                    }
                });
    }

    /**
     * Shares a fixed test web page to Sina Weibo and logs each callback stage under the tag
     * sinaShareTest.
     */
    private void testSinaShare() {
        UMWeb web = new UMWeb("http://www.baidu.com");
        web.setTitle("测试标题");//标题
        web.setDescription("测试内容");//描述
        UMImage image = new UMImage(this, R.mipmap.ic_app);                                      //资源文件
        web.setThumb(image);

        new ShareAction(this).withMedia(web)
                .setPlatform(SHARE_MEDIA.SINA)
                //分享回调
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Logger.info("sinaShareTest", "onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Logger.info("sinaShareTest", "onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Logger.info("sinaShareTest", "onError---" + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Logger.info("sinaShareTest", "onCancel");
                    }
                })
                .share();
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // No dialog is offered for a tag without companies, which is also the case when tagId was
        // 0 or the load failed.
        if (companyList == null || companyList.isEmpty()) {
            return;
        }

        // Built once, with the title and URL as they stand at that moment; later shares refresh
        // them through updateShareData.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareUrl, "");
            shareDialog.setStatIds("CompanyTag", "" + tagId);
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onCopyLink() {
                    // With no cached URL, the copy waits for fetchShareUrl with action 1; the
                    // WEIXIN value passed there plays no part in copying.
                    if (isEmpty(shareUrl)) {
                        fetchShareUrl(SHARE_MEDIA.WEIXIN, 1);
                    } else {
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("复制链接", shareUrl));
                        ToastUtils.showMessage("已复制");
                    }
                }

                @Override
                public void onPlatformShare(SHARE_MEDIA media) {
                    // WeChat gets a mini-program card, which needs no share URL; every other
                    // platform needs shareUrl.
                    if (media == SHARE_MEDIA.WEIXIN) {
                        shareToMiniProgram();
                    } else {
                        if (isEmpty(shareUrl)) {
                            fetchShareUrl(media, 0);
                        } else {
                            // The dialog may hold the URL from its creation time, possibly empty,
                            // so it is refreshed before sharing.
                            shareDialog.updateShareData(shareTitle, shareDescription, shareUrl, "");
                            shareDialog.shareToPlatform(media);
                        }
                    }
                }
            });
        }

        shareDialog.show();
    }

    /**
     * 分享到微信小程序
     */

    private void shareToMiniProgram() {
        // The container is snapshotted from its drawing cache to serve as the card thumbnail; the
        // cache must be enabled and built before getDrawingCache is asked for it.
        mContainerLl.setDrawingCacheEnabled(true);
        mContainerLl.buildDrawingCache();
        mContainerLl.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = mContainerLl.getDrawingCache(true);

        UMMin umMini = new UMMin("http://i.supplier-portal.example");
        umMini.setThumb(new UMImage(this, bitmap));
        umMini.setTitle(shareTitle);
        umMini.setDescription(shareDescription);

        // The mini-program page receives the tag id and the sharing user's id; for example, tagId
        // 42 and user id 7 give "?from=share&tagId=42&userId=7".
        String path = "/pages/supplier/userTagShar?from=share" + "&tagId=" + tagId + "&userId=" + UserInfoUtils.getUserIdString();
        umMini.setPath(path);
        // The mini-program account id comes from a string resource.
        umMini.setUserName(getString(R.string.mini_program_id));
        //分享
        new ShareAction(this)
                .withMedia(umMini)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    /**
     * 获取分享 url
     *
     * @param action 0 分享到平台，其他值复制链接
     */
    private void fetchShareUrl(final SHARE_MEDIA shareMedia, final int action) {
        // Asks the server to record a share of this tag for the current user; on success its
        // responseData is the share URL.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .insertUserShareTag(UserInfoUtils.getUserIdString(), tagId, null, new ResultCallback<MyJson>() {
                    @Override
                    public void onComplete(Object params) {
                        showLoading();
                    }

                    @Override
                    public void onResult(MyJson result, Object params) {
                        dismissLoading();
                        if (result.getInt("responseCode") == 1001) {
                            // Caching the URL means later copy or share actions skip this request.
                            shareUrl = result.getString("responseData");

                            // action 0 finishes a platform share; any other value copies the link,
                            // which matches the two callers.
                            if (action == 0) {
                                shareDialog.updateShareData(shareTitle, shareDescription, shareUrl, "");
                                shareDialog.shareToPlatform(shareMedia);
                            } else {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("复制链接", shareUrl));
                                ToastUtils.showMessage("已复制");
                            }
                        } else {
                            ToastUtils.showMessage("获取分享地址失败");
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object params) {
                        dismissLoading();
                        ToastUtils.showMessage("获取分享地址失败");
                    }
                });
    }

    @OnClick({R.id.activity_tag_detail_edit_tag_tv, R.id.activity_tag_detail_share_tag_tv})
    public void onViewClicked(View view) {
        // Both bound views call here; the share text does the same as the toolbar icon.
        switch (view.getId()) {
            case R.id.activity_tag_detail_edit_tag_tv:
                openModifyTag();
                break;
            case R.id.activity_tag_detail_share_tag_tv:
                showShareDialog();
                break;
        }
    }

    /**
     * 打开修改标签界面
     */
    private void openModifyTag() {
        // There is nothing to edit when the tag holds no companies.
        if (companyList == null || companyList.isEmpty()) {
            return;
        }
        ArrayList<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> modifyTagList = new ArrayList<>();
        // Each company is passed on as a ListBean already marked selected, with the same fields
        // copied as in loadTagDetail.
        for (EnterpriseBean.ResponseDataBean.CompanyListBean bean : companyList) {
            MyCollectionEnterpriseEntity.ResponseDataBean.ListBean listBean =
                    new MyCollectionEnterpriseEntity.ResponseDataBean.ListBean();
            listBean.isSelected = true;
            listBean.setCompanyID(bean.getCompanyID());
            listBean.setCompanyName(bean.getCompanyName());
            listBean.setMainProduct(bean.getMainProduct());
            listBean.setMainTypicClient(bean.getMainTypicClient());
            listBean.setMemberType(bean.getMemberType());
            listBean.setLogoImagePath(bean.getLogoImagePath());
            listBean.setShowRoomTagList(bean.getShowRoomTagList());
            listBean.setStatusTypeIcon(bean.getStatusTypeIcon());
            modifyTagList.add(listBean);
        }
        Intent intent = new Intent(this, ModifyTagActivity.class);
        intent.putExtra("tagName", tagName);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tag_enterprise_list", modifyTagList);
        // Request code 11001 is matched in onActivityResult to reload the tag.
        startActivityForResult(intent, 11001);
    }
}
