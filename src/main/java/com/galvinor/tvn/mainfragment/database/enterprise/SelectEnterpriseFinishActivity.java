/*
 * Shows a list of selected companies and lets the user share, collect or tag them as a group. The
 * list comes from one of three sources, checked in this order: a share id or a tag id, each loaded
 * from the server, or otherwise a parcelable list passed in the launching intent. Network loads
 * fill allCompanies, and refreshList copies it into selectedCompanies, which is the list the
 * adapter renders. When logged out, only the first maxVisibleCount entries are shown, with a
 * footer that opens login. A local "user_login" broadcast then rebuilds the full list. Sharing,
 * collecting and tagging all send the company ids of selectedCompanies, and a fetched share link
 * is cached in shareLink for later shares and copies.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseBean.ResponseDataBean.CompanyListBean;
import com.galvinor.tvn.bean.EnterpriseTagBean;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity.ResponseDataBean.ListBean;
import com.galvinor.tvn.bean.TagEnterpriseBean;
import com.galvinor.tvn.bean.TagEnterpriseBean.ResponseDataBean.TagListBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.tag.AddCompanyToTagActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.tag.CreateTagActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

import app.net.ApiServiceFactory;
import app.share.ShareActionListener;
import app.share.ShareDialog2;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

public class SelectEnterpriseFinishActivity extends BaseActivity {
    @BindView(R.id.activity_select_enterprise_finish_recyclerview)
    public RecyclerView                mRecyclerView;
    @BindView(R.id.activity_select_enterprise_finish_container_ll)
    public LinearLayout                mContainerLl;
    @BindView(R.id.activity_select_enterprise_finish_new_tag_tv)
    public TextView                    mNewTagTv;
    @BindView(R.id.activity_select_enterprise_finish_store_tv)
    public TextView                    mStoreTv;
    @BindView(R.id.activity_select_enterprise_finish_share_tv)
    public TextView                    mShareTv;
    /**
     * Rows currently rendered. init assigns it once, and refreshList only clears and refills it in
     * place, so the list given to EnterpriseAdapter in init is the one that changes.
     */
    public ArrayList<CompanyListBean> selectedCompanies;
    public EnterpriseAdapter          enterpriseAdapter;
    public WrapperAdapter             wrapperAdapter;
    /**
     * Set once collecting succeeds and never reset, so a second tap on the store button only shows
     * a toast instead of sending the request again.
     */
    public boolean                    collected;
    public String                     shareTitle = "在车配汇发现了一批优质配套供应商，快点开看看吧。";
    public String                     shareDesc  = "找供应商，上车配汇";
    public ShareDialog2 shareDialog;
    /**
     * Empty until fetchAndShare stores the server's link. The share listener reads this field at
     * click time, so later shares and copies reuse it without a new request.
     */
    public String                     shareLink  = "";
    public String                     shareId;
    public String                     tagId;
    public String actionFrom = "";

    /**
     * Number of rows a logged-out user sees before the login footer replaces the rest, as applied
     * in refreshList.
     */
    public final int          maxVisibleCount = 10;
    /**
     * Full result of the share-id or tag-id load. It stays empty when the list comes from the
     * intent, so refreshList is only reached through the network loads or the login broadcast.
     */
    public List<CompanyListBean> allCompanies    = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, because init reads the bound mStoreTv and
        // mRecyclerView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_enterprise_finish);
        ButterKnife.bind(this);
        setTitleText("在车配汇发现了一批优质配套供应商");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        init();
        registerListeners();
    }

    /**
     * Reads the intent extras, chooses the data source and wires the RecyclerView. For the two
     * network sources, selectedCompanies starts empty and is filled later when the response
     * arrives.
     */
    private void init() {
        shareId = getIntent().getStringExtra("shareId");
        tagId = getIntent().getStringExtra("tagId");
        // Defaults to true, so launch(), which does not pass this extra, keeps the store button
        // visible.
        boolean show = getIntent().getBooleanExtra("isShowCollection", true);
        // getStringExtra returns null when the extra is absent, as it is from launch(), so the ""
        // initial value is replaced by null and passed on as such in startTagPage.
        actionFrom = getIntent().getStringExtra("actionFrom");
        mStoreTv.setVisibility(show ? View.VISIBLE : View.GONE);
        // shareId wins when both ids are present, and tagId is then ignored.
        if (shareId != null) {
            loadShareCompanies();
            selectedCompanies = new ArrayList<>();
        } else if (tagId != null) {
            loadTagCompanies();
            selectedCompanies = new ArrayList<>();
        } else {
            selectedCompanies = getIntent().getParcelableArrayListExtra("select_enterprise_finish");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Turns off the default change cross-fade so that notifyDataSetChanged does not flash the
        // rows.
        if (mRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        enterpriseAdapter = new EnterpriseAdapter(this, selectedCompanies);
        wrapperAdapter = new WrapperAdapter(enterpriseAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * The receiver registered here is unregistered in onDestroy. The two calls must stay paired,
     * or the receiver keeps a reference to this activity after it is destroyed.
     */
    private void registerListeners() {
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("user_login"));
    }

    /**
     * ButterKnife routes the three bottom buttons to one handler: new tag, collect and share.
     * Share does the same thing as the title-bar share icon.
     */
    @OnClick({R.id.activity_select_enterprise_finish_new_tag_tv, R.id.activity_select_enterprise_finish_store_tv, R.id.activity_select_enterprise_finish_share_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_select_enterprise_finish_new_tag_tv:
                onNewTagClick();
                break;
            case R.id.activity_select_enterprise_finish_store_tv:
                collectCompanies();
                break;
            case R.id.activity_select_enterprise_finish_share_tv:
                showShareDialog();
                break;
        }
    }

    /**
     * A logged-out user is sent to login with the "company_select_set_tags" source. A logged-in
     * user with an empty list gets no response at all.
     */
    private void onNewTagClick() {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "company_select_set_tags");
        } else {
            if (selectedCompanies != null && !selectedCompanies.isEmpty()) {
                checkTagExists();
            }
        }
    }

    /**
     * Asks the server for the user's existing supplier tags to decide which tag page to open. Only
     * a 1001 response code with null or empty data opens the create-tag page. Any other code, a
     * non-empty result or an error opens the add-to-tag page.
     */
    private void checkTagExists() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getSuppliersTag(UserInfoUtils.getUserIdString(), new ResultCallback<EnterpriseTagBean>() {
                    @Override
                    public void onResult(EnterpriseTagBean response, Object formatorId) {
                        dismissLoading();
                        if (response.getResponseCode() == 1001) {
                            if (response.getResponseData() == null || response.getResponseData().isEmpty()) {
                                startTagPage(true);
                            } else {
                                startTagPage(false);
                            }
                        } else {
                            startTagPage(false);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errors, Object fromatorId) {
                        dismissLoading();
                        startTagPage(false);
                    }

                    @Override
                    public void onComplete(Object formatorId) {
                        showLoading();
                    }
                });
    }

    /**
     * Copies each shown company into the ListBean type that the tag pages expect, marked as
     * selected, and passes them under "advance_select_enterprise_list". Only the six copied fields
     * reach the next page. The caller has already checked that selectedCompanies is non-empty.
     */
    private void startTagPage(boolean isCreate) {
        ArrayList<ListBean> beans = new ArrayList<>();
        for (CompanyListBean b : selectedCompanies) {
            ListBean bean = new ListBean();
            bean.setCompanyID(b.getCompanyID());
            bean.setCompanyName(b.getCompanyName());
            bean.setMainProduct(b.getMainProduct());
            bean.setMainTypicClient(b.getMainTypicClient());
            bean.setMemberType(b.getMemberType());
            bean.setLogoImagePath(b.getLogoImagePath());
            bean.isSelected = true;
            beans.add(bean);
        }
        Intent intent;
        if (isCreate) {
            intent = new Intent(this, CreateTagActivity.class);
            // intentType 1 is only set for the create page, while the add-to-tag page gets no
            // intentType.
            intent.putExtra("intentType", 1);
        } else {
            intent = new Intent(this, AddCompanyToTagActivity.class);
        }
        intent.putParcelableArrayListExtra("advance_select_enterprise_list", beans);
        intent.putExtra("actionFrom", actionFrom);
        startActivity(intent);
    }

    /**
     * Does nothing while the list is empty, for example before a network load finishes. The dialog
     * and its listener are built once and reused, and only the stat ids are refreshed on each
     * show.
     */
    private void showShareDialog() {
        if (selectedCompanies == null || selectedCompanies.isEmpty()) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDesc, shareLink, "");
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA shareMedia) {
                    // The share is recorded for every platform before the share itself is
                    // attempted, even if the link fetch that follows fails.
                    recordShare();
                    // WeChat shares a mini-program card built from the company ids and does not
                    // need shareLink. Other platforms need the server link and fetch it first if
                    // none is cached yet.
                    if (shareMedia == SHARE_MEDIA.WEIXIN) {
                        shareToMiniProgram();
                    } else {
                        if (isEmpty(shareLink)) {
                            fetchAndShare(shareMedia, 0);
                        } else {
                            // The dialog was built with the shareLink value from its first show,
                            // so the cached link is pushed into it before each share.
                            shareDialog.updateShareData(shareTitle, shareDesc, shareLink, "");
                            shareDialog.shareToPlatform(shareMedia);
                        }
                    }
                }

                @Override
                public void onCopyLink() {
                    // With no link yet, the fetch runs in copy mode (isCopy 1). The WEIXIN
                    // platform passed here is not used in that branch.
                    if (isEmpty(shareLink)) {
                        fetchAndShare(SHARE_MEDIA.WEIXIN, 1);
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("复制链接", shareLink);
                        clipboard.setPrimaryClip(clipData);
                        ToastUtils.showMessage("已复制");
                    }
                }
            });
        }
        // The stat id is shareId if set, else tagId, else the empty string. With shareId "s1" and
        // tagId "t1", "s1" is used.
        shareDialog.setStatIds("CompanySelectShare", shareId != null ? shareId : tagId != null ? tagId : "");
        shareDialog.show();
    }

    /**
     * Builds a WeChat mini-program share. The company ids are sent as a JSON array in the page
     * path query, so three companies give "...&selectedCompanys=[id1,id2,id3]".
     */
    private void shareToMiniProgram() {
        if (selectedCompanies == null || selectedCompanies.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < selectedCompanies.size(); i++) {
            array.put(selectedCompanies.get(i).getCompanyID());
        }

        // Snapshot of the list container is used as the share thumbnail
        mContainerLl.setDrawingCacheEnabled(true);
        mContainerLl.buildDrawingCache();
        mContainerLl.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = mContainerLl.getDrawingCache(true);
        UMMin min = new UMMin("http://i.carparts.example");
        min.setThumb(new UMImage(this, bitmap));
        min.setTitle(shareTitle);
        min.setDescription(shareDesc);
        min.setPath("/pages_supplier/supplierSelectFinish?from=share&selectedCompanys=" + array.toString());

        // The mini-program account id comes from a string resource rather than from code.
        min.setUserName(getString(R.string.mini_program_id));
        new ShareAction(this)
                .withMedia(min)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    /**
     * Asks the server for a share link for the current company ids, stores it in shareLink, then
     * either shares to the platform (isCopy 0) or copies the link to the clipboard (any other
     * value). A non-1001 code or a network error shows a failure toast and leaves shareLink empty,
     * so the next tap tries again.
     */
    private void fetchAndShare(final SHARE_MEDIA platform, int isCopy) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < selectedCompanies.size(); i++) {
            array.put(selectedCompanies.get(i).getCompanyID());
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().insertUserShareTag(UserInfoUtils.getUserIdString(), 0, array,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson response, Object formatorId) {
                        dismissLoading();
                        // The link is only cached when the code is 1001, and responseData is then
                        // read as the link string.
                        if (response.getInt("responseCode") == 1001) {
                            shareLink = response.getString("responseData");
                            if (isCopy == 0) {
                                shareDialog.updateShareData(shareTitle, shareDesc, shareLink, "");
                                shareDialog.shareToPlatform(platform);
                            } else {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("复制链接", shareLink);
                                clipboard.setPrimaryClip(clipData);
                                ToastUtils.showMessage("已复制");
                            }
                        } else {
                            ToastUtils.showMessage("获取分享地址失败");
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object formatorId) {
                        dismissLoading();
                        ToastUtils.showMessage("获取分享地址失败");
                    }

                    @Override
                    public void onComplete(Object formatorId) {
                        showLoading();
                    }
                });
    }

    /**
     * Checks run in order: login, then whether already collected, then an empty list. So a
     * logged-out user is always sent to login first, even when the list is empty.
     */
    private void collectCompanies() {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "company_select_collection");
            return;
        }
        if (collected) {
            ToastUtils.showMessage("已为您收藏了当前页全部企业");
            return;
        }
        if (selectedCompanies == null || selectedCompanies.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedCompanies.size(); i++) {
            jsonArray.put(selectedCompanies.get(i).getCompanyID());
        }
        // Sends all shown company ids in one request. On a 1001 code, the store button is greyed
        // out and collected is set. Otherwise the server's responseMessage is shown.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().insertUserLikeSupplier(UserInfoUtils.getUserIdString(), jsonArray, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson response, Object formatorId) {
                dismissLoading();
                if (response.getInt("responseCode") == 1001) {
                    collected = true;
                    mStoreTv.setTextColor(getResources().getColor(R.color.text_color_BBBBBB));
                    mStoreTv.setBackground(getResources().getDrawable(R.drawable.bg_store_share_f5f6f7));
                    ToastUtils.showCommonSuccess("收藏成功");
                } else {
                    ToastUtils.showMessage(response.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo error, Object formatorId) {
                dismissLoading();
                ToastUtils.showMessage("网络错误,收藏失败");
            }

            @Override
            public void onComplete(Object formatorId) {
                showLoading();
            }
        });
    }

    /**
     * Fire-and-forget share statistic, skipped when logged out. All callbacks are empty, so a
     * failure is silent. The user id string is parsed with Integer.parseInt here, unlike the other
     * calls, which pass it as a string.
     */
    private void recordShare() {
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedCompanies.size(); i++) {
            jsonArray.put(selectedCompanies.get(i).getCompanyID());
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().insertSupplierShare(Integer.parseInt(UserInfoUtils.getUserIdString()), jsonArray, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson list, Object formatorId) {
            }

            @Override
            public void onError(ErrorInfo error, Object formatorId) {
            }

            @Override
            public void onComplete(Object formatorId) {
            }
        });
    }

    /**
     * Logs that the shared list was viewed, under the "sharelist" type. It is called after each
     * successful share-id or tag-id load, and sends the ids now in selectedCompanies, which is the
     * truncated list when logged out.
     */
    private void recordShareListView() {
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedCompanies.size(); i++) {
            jsonArray.put(selectedCompanies.get(i).getCompanyID());
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().addListReadLog("sharelist", UserInfoUtils.getUserIdString(), jsonArray, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson list, Object formatorId) {
            }

            @Override
            public void onError(ErrorInfo error, Object formatorId) {
            }

            @Override
            public void onComplete(Object formatorId) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK has to receive activity results to finish platform shares started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新列表：
     * 1：当未登录时会显示前10条企业信息，，，
     * 2：当已登录时会显示全部的企业信息信息
     */
    private void refreshList() {
        // Logged out with 15 loaded companies and no footer: i = 0..9 are added, then at i = 10
        // the footer is added and the method returns, leaving 10 rows plus the footer. If a footer
        // is already present, the condition is true for every index, so all 15 are added.
        if (!UserInfoUtils.isLoggedIn()) {
            selectedCompanies.clear();
            for (int i = 0; i < allCompanies.size(); i++) {
                if (i < maxVisibleCount || wrapperAdapter.getFooterCount() != 0) {
                    selectedCompanies.add(allCompanies.get(i));
                } else {
                    View v = LayoutInflater.from(this)
                            .inflate(R.layout.layout_viewer_all, null, false);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginActivity.start(SelectEnterpriseFinishActivity.this, false, "");
                        }
                    });
                    wrapperAdapter.addFooterView(v);
                    wrapperAdapter.notifyDataSetChanged();
                    return;
                }
            }
            wrapperAdapter.notifyDataSetChanged();
        } else {
            // Logged in: every loaded company is shown and any login footer is removed.
            selectedCompanies.clear();
            selectedCompanies.addAll(allCompanies);
            if (wrapperAdapter.getFooterCount() > 0) {
                wrapperAdapter.removeFooterViews();
            }
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reacts to the "user_login" broadcast only while a login footer is showing, meaning the list
     * was cut short. refreshList then sees the logged-in state and shows every company.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((wrapperAdapter != null) && (wrapperAdapter.getFooterCount() > 0)) {
                refreshList();
            }
        }
    };

    /**
     * Loads the companies behind a share id. Only a 1001 code with a non-empty company list
     * replaces allCompanies, refreshes and logs the view. Anything else shows the server's
     * responseMessage. Errors only dismiss the loading indicator.
     */
    private void loadShareCompanies() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyListByShareId(shareId, new ResultCallback<EnterpriseBean>() {
            @Override
            public void onResult(EnterpriseBean response, Object formatorId) {
                dismissLoading();
                if (response.getResponseCode() == 1001 && !response.getResponseData().getCompanyList().isEmpty()) {
                    allCompanies.clear();
                    allCompanies.addAll(response.getResponseData().getCompanyList());
                    refreshList();
                    recordShareListView();
                } else {
                    ToastUtils.showMessage(response.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object formatorId) {
                dismissLoading();
            }

            @Override
            public void onComplete(Object formatorId) {
                showLoading();
            }
        });
    }

    private void loadTagCompanies() {
        // tagId is parsed as an int for this request.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSupplierTagById(Integer.parseInt(tagId), new ResultCallback<TagEnterpriseBean>() {
            @Override
            public void onResult(TagEnterpriseBean response, Object formatorId) {
                dismissLoading();
                // A 1001 code with a null or empty tag list leaves the screen empty and shows no
                // message. Only a non-1001 code shows a toast.
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData().getTagList() != null && !response.getResponseData().getTagList().isEmpty()) {
                        allCompanies.clear();
                        for (TagListBean tagEntry : response.getResponseData().getTagList()) {
                            // Maps each tag entry to the CompanyListBean type used by the adapter,
                            // keeping the tag list and status icon, so tag-sourced rows carry the
                            // same fields the display uses.
                            CompanyListBean bean = new CompanyListBean();
                            bean.setCompanyID(tagEntry.getCompanyID());
                            bean.setCompanyName(tagEntry.getCompanyName());
                            bean.setMemberType(tagEntry.getMemberType());
                            bean.setLogoImagePath(tagEntry.getLogoImagePath());
                            bean.setMainProduct(tagEntry.getMainProduct());
                            bean.setMainTypicClient(tagEntry.getMainTypicClient());
                            bean.setShowRoomTagList(tagEntry.getShowRoomTagList());
                            bean.setStatusTypeIcon(tagEntry.getStatusTypeIcon());
                            allCompanies.add(bean);
                        }
                        refreshList();
                        recordShareListView();
                    }
                } else {
                    ToastUtils.showMessage(response.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object formatorId) {
                dismissLoading();
            }

            @Override
            public void onComplete(Object formatorId) {
                showLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and removes the receiver added in
        // registerListeners.
        UMShareAPI.get(this).release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    /**
     * Starts this screen for a share id or a tag id. Passing both makes shareId take priority in
     * init, and passing neither makes init read the "select_enterprise_finish" list extra, which
     * this method does not set.
     */
    public static void launch(Context context, String shareId, String tagId) {
        Intent intent = new Intent(context, SelectEnterpriseFinishActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to EasyPermissions, with the share dialog as the callback
        // receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }
}
