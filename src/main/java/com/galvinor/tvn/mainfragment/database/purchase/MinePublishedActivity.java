/*
 * Shows the user's published purchase projects in three tabs (running, under review, refused),
 * each a BasePublishedFragment told its tab by a "type" argument of 0, 1 or 2. onCreate builds the
 * views, adds only the running fragment, requests the child accounts, then applies an optional
 * "status" extra by checking a radio button. Checking a button goes through the RadioGroup
 * listener into switchFragment, which hides and shows fragments instead of replacing them, so each
 * tab keeps its state. When the server returns more than one account, a right-side drawer lets the
 * user pick one, and the pick is posted on EventBus as a "switchAccount" MessageEvent carrying
 * that user id. The current tab index in status is also sent when share info is requested from the
 * share icon.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.Analytics;
import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.share.ShareHelper;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.PurchaseShareInfoBean;
import com.galvinor.tvn.dialog.SelectChildAccountPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePublishedActivity extends BaseActivity {

    //RadioGroup
    public RadioGroup tabRadioGroup;
    //RadioButton
    public RadioButton runningRadioButton, auditRadioButton, refuseRadioButton;
    //TextView
    public TextView switchAccountTextView;
    //Fragment
    public Fragment currentFragment;
    /**
     * All three are the same class; only the "type" argument set in initFragments tells them
     * apart, and its value matches both status and the index into statusTags.
     */
    public BasePublishedFragment runningFragment, auditFragment, refuseFragment;
    //FragmentTransaction
    public FragmentTransaction fragmentTransaction;
    //BasePopupView视图
    public BasePopupView accountDrawerView;
    //父子账号切换弹窗
    public SelectChildAccountPopupView accountPopupView;
    //FrameLayout
    public FrameLayout contentFrameLayout;
    //当前状态 0 进行中 1 审核 2 被拒绝
    public int status = 0;

    /**
     * Fragment切换使用的tag
     */
    public String[] statusTags = {"running", "audit", "refuse"};

    /**
     * No "status" extra is set, so checkIntentStatus reads -1, checks no button, and the running
     * fragment added in initFragments stays visible.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MinePublishedActivity.class));
    }

    /**
     * 创建子账号弹窗
     *
     * @param accountList 子账号列表
     */
    public static void showAccounts(MinePublishedActivity thisActivity, List<ChangeAccountEntity.ResponseDataBean> accountList) {
        // Thin static wrapper around createAccountPopup, called from the loadChildAccounts
        // callback once more than one account is known.
        thisActivity.createAccountPopup(accountList);
    }

    /**
     * Values 0, 1 and 2 select the running, review and refused tabs in checkIntentStatus; any
     * other value leaves the running tab showing. PublishSuccessActivity passes 1 to land on the
     * review tab.
     */
    public static void startWithStatus(Context context, int status) {
        Intent intent = new Intent(context, MinePublishedActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * 初始化所有的Fragment
     */
    private void initFragments() {
        runningFragment = (BasePublishedFragment) Fragment.instantiate(this, BasePublishedFragment.class.getName());
        auditFragment = (BasePublishedFragment) Fragment.instantiate(this, BasePublishedFragment.class.getName());
        refuseFragment = (BasePublishedFragment) Fragment.instantiate(this, BasePublishedFragment.class.getName());
        Bundle runningBundle = new Bundle();
        runningBundle.putInt("type", 0);
        runningFragment.setArguments(runningBundle);
        Bundle auditBundle = new Bundle();
        auditBundle.putInt("type", 1);
        auditFragment.setArguments(auditBundle);
        Bundle refuseBundle = new Bundle();
        refuseBundle.putInt("type", 2);
        refuseFragment.setArguments(refuseBundle);
        // After the activity is recreated, the FragmentManager may hold restored fragments under
        // these tags; removing them first keeps a stale copy from sitting in the container beside
        // the new one.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (String tag : statusTags) {
            Fragment restoredFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (restoredFragment != null) {
                fragmentTransaction.remove(restoredFragment);
            }
        }
        // Only the running fragment is added here; the other two are added on their first switch
        // in switchFragment, under their own tags, so this loop can find them after a later
        // recreation.
        fragmentTransaction.add(R.id.activity_mine_published_frameLayout, runningFragment, statusTags[0])
                .commit();
        // switchFragment hides currentFragment, so this must be set before any tab is checked;
        // that is why initFragments runs before checkIntentStatus in onCreate.
        currentFragment = runningFragment;
    }

    /**
     * Does nothing until loadChildAccounts has built the account view; the drawer wrapping it is
     * built once on first use and reused for later opens.
     */
    private void showAccountPopup() {
        if (accountPopupView == null) {
            return;
        }
        if (accountDrawerView == null) {
            accountDrawerView = new XPopup.Builder(this)
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(false)
                    .asCustom(accountPopupView);
        }
        accountDrawerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the UMeng share SDK so that shares started from loadShareInfo
        // can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_published);
        setTitleText("我发布的项目");
        initView();
        // Must follow initView, since the tab listener and checkIntentStatus use the views it
        // finds, and must precede checkIntentStatus so a fragment is current.
        initFragments();
        loadChildAccounts();
        checkIntentStatus();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        tabRadioGroup = findViewById(R.id.activity_mine_published_rg);
        runningRadioButton = findViewById(R.id.activity_mine_published_running_rb);
        auditRadioButton = findViewById(R.id.activity_mine_published_audit_rb);
        refuseRadioButton = findViewById(R.id.activity_mine_published_refuse_rb);
        contentFrameLayout = findViewById(R.id.activity_mine_published_frameLayout);
        switchAccountTextView = findViewById(R.id.activity_mine_published_switch_account_tv);
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Logger.info("选中改变---" + checkedId);
                // Each case records the tab index in status, calls finishRefresh on the target
                // fragment, then shows it; an id outside these three changes nothing.
                switch (checkedId) {
                    case R.id.activity_mine_published_running_rb:
                        status = 0;
                        if (runningFragment != null) {
                            runningFragment.finishRefresh();
                        }
                        switchFragment(runningFragment, 0);
                        break;
                    case R.id.activity_mine_published_audit_rb:
                        status = 1;
                        if (auditFragment != null) {
                            auditFragment.finishRefresh();
                        }
                        switchFragment(auditFragment, 1);
                        break;
                    case R.id.activity_mine_published_refuse_rb:
                        status = 2;
                        if (refuseFragment != null) {
                            refuseFragment.finishRefresh();
                        }
                        switchFragment(refuseFragment, 2);
                        break;
                }
            }
        });
        switchAccountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountPopup();
            }
        });
        // rightImage comes from BaseActivity's title bar; here it becomes the share button.
        rightImage.setImageResource(R.mipmap.icon_share_new);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadShareInfo();
                Analytics.onEvent(MinePublishedActivity.this, "purchase_mine_publish_share");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeAllStickyEvents clears sticky events for the whole default bus, not only ones this
        // activity used.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Checking the review button fires the RadioGroup listener, which sets status to 1 and
        // shows the review fragment.
        if (event != null && "modifyPublishSuccess".equals(event.getMessage())) {
            auditRadioButton.setChecked(true);
        }
    }

    private void checkIntentStatus() {
        Intent intent = getIntent();
        if (intent != null) {
            // This local shadows the status field; the field is updated only when a setChecked
            // call below fires the tab listener.
            int status = intent.getIntExtra("status", -1);
            if (status != -1) {
                if (status == 0) {
                    runningRadioButton.setChecked(true);
                } else if (status == 1) {
                    auditRadioButton.setChecked(true);
                } else if (status == 2) {
                    refuseRadioButton.setChecked(true);

                }
            }
        }
    }

    private void loadChildAccounts() {
        ApiServiceFactory.getInstance().getPurchaseApi().getApplyPassReleaseUserInfo(UserInfoUtils.getUserId2(), new ResultCallback<ChangeAccountEntity>() {
            @Override
            public void onResult(ChangeAccountEntity data, Object tag) {
                // 1001 is treated as success. The switch link is shown only for more than one
                // account, so a list of one account hides it, as does any other code; on a network
                // error its visibility is left as is.
                if (data.getResponseCode() == 1001 && data.getResponseData() != null
                        && data.getResponseData().size() > 1) {
                    switchAccountTextView.setVisibility(View.VISIBLE);
                    showAccounts(MinePublishedActivity.this, data.getResponseData());
                } else {
                    switchAccountTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * 获取分享信息
     */
    private void loadShareInfo() {
        // The first argument is the fixed 0; the second is the current tab index from status.
        ApiServiceFactory.getInstance().getPurchaseApi().getPurchaseShareInfoByType(0, status, new ResultCallback<PurchaseShareInfoBean>() {
            @Override
            public void onResult(PurchaseShareInfoBean data, Object tag) {
                dismissLoading();
                // Share details are used only when the response code is 1001 and both the data and
                // its share object are present; otherwise a failure toast is shown.
                if (data.getResponseCode() == 1001 && data.getResponseData() != null
                        && data.getResponseData().getShare() != null) {
                    PurchaseShareInfoBean.ResponseDataBean.ShareBean shareBean = data.getResponseData().getShare();
                    ShareHelper shareHelper = new ShareHelper(MinePublishedActivity.this);
                    shareHelper.setShareData(shareBean.getShareTitle(), shareBean.getShareDescription(), shareBean.getShareLink(), shareBean.getShareImage());
                    // The title, description, link and image are set first; the separate WeChat
                    // image and link are passed to the mini program share.
                    shareHelper.shareMiniProgram(shareBean.getWxShareImage(), shareBean.getWxShareLink());
                } else {
                    ToastUtils.showMessage("获取分享信息失败");
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    /**
     * Fragment切换
     *
     * @param targetFragment 要跳转的Fragment
     * @param index 跳转的Tag下标
     */
    public void switchFragment(Fragment targetFragment, int index) {
        // Selecting the already visible fragment does nothing. commitAllowingStateLoss lets a
        // switch from an EventBus event or intent run even after state is saved, at the cost that
        // such a switch may not survive recreation.
        if (currentFragment != targetFragment) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment)
                        .add(R.id.activity_mine_published_frameLayout, targetFragment, statusTags[index]).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
        }
    }

    private void createAccountPopup(List<ChangeAccountEntity.ResponseDataBean> accountList) {
        accountPopupView = new SelectChildAccountPopupView(this, false);
        accountPopupView.setData(accountList);
        accountPopupView.setOnListItemClickListener(new OnItemPositionListener<ChangeAccountEntity.ResponseDataBean>() {
            @Override
            public void onItemAt(ChangeAccountEntity.ResponseDataBean entity, int index) {
                // The title changes only when the picked account has a name; an empty name leaves
                // the previous title.
                if (!TextUtils.isEmpty(entity.getUserName())) {
                    setTitleText(entity.getUserName() + "发布的项目");
                }
                if (accountDrawerView != null) {
                    accountDrawerView.dismiss();
                }
                // Only "modifyPublishSuccess" is handled in this activity, so the "switchAccount"
                // event is for other subscribers on the default bus.
                MessageEvent event = new MessageEvent("switchAccount");
                event.setSwitchAccountUserId(entity.getUserId());
                EventBus.getDefault().post(event);
            }
        });
    }
}
