/*
 * Shows the current user's applied projects in three tabs. Each tab is a BaseAppliedFragment with
 * a "type" argument of 0, 1 or 2, and they are swapped in one FrameLayout by hiding and showing.
 * The radio group sets selectedStatus and calls switchFragment; selectedStatus also picks which
 * share info requestShareInfo asks for. An optional "status" extra preselects a tab. When the
 * server returns more than one account, a right-side popup lets the user pick one, and the choice
 * is posted as a sticky "switchAccount" MessageEvent on EventBus.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import org.greenrobot.eventbus.EventBus;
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

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.PurchaseShareInfoBean;
import com.galvinor.tvn.dialog.SelectChildAccountPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import app.analytics.Analytics;
import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.share.ShareHelper;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import com.lxj.xpopup.XPopup;

public class MineAppliedActivity extends BaseActivity {

    public RadioGroup statusGroup;
    public RadioButton runningRadio;
    public RadioButton auditRadio;
    public RadioButton refuseRadio;
    public FrameLayout frameLayout;
    /**
     * Indexed the same way as the "type" argument and selectedStatus, so index 1 is the fragment
     * tagged "audit".
     */
    public String[] tabTags = new String[]{"running", "audit", "refuse"};
    public Fragment currentFragment;
    public FragmentTransaction transaction;
    public TextView switchAccountText;
    public SelectChildAccountPopupView accountPopup;
    public BasePopupView popupView;
    public BaseAppliedFragment runningFragment;
    public BaseAppliedFragment auditFragment;
    public BaseAppliedFragment refuseFragment;
    /**
     * Mirrors the checked tab and is sent with the share request.
     */
    public int selectedStatus = 0;

    private void initFragments() {
        // All three fragments are the same class and differ only by their "type" argument.
        runningFragment = (BaseAppliedFragment) Fragment.instantiate(this, BaseAppliedFragment.class.getName());
        auditFragment = (BaseAppliedFragment) Fragment.instantiate(this, BaseAppliedFragment.class.getName());
        refuseFragment = (BaseAppliedFragment) Fragment.instantiate(this, BaseAppliedFragment.class.getName());
        Bundle runningArgs = new Bundle();
        runningArgs.putInt("type", 0);
        runningFragment.setArguments(runningArgs);
        Bundle auditArgs = new Bundle();
        auditArgs.putInt("type", 1);
        auditFragment.setArguments(auditArgs);
        Bundle refuseArgs = new Bundle();
        refuseArgs.putInt("type", 2);
        refuseFragment.setArguments(refuseArgs);
        transaction = getSupportFragmentManager().beginTransaction();
        // Removes fragments that the FragmentManager restored under these tags after a recreation,
        // so the fresh instances are not stacked over old ones. Only the running tab is added
        // here; the others are added on first switch.
        for (String tag : tabTags) {
            Fragment restoredFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (restoredFragment != null) {
                transaction.remove(restoredFragment);
            }
        }
        transaction.add(R.id.activity_mine_applied_frameLayout, runningFragment, tabTags[0]).commit();
        currentFragment = runningFragment;
    }

    private void showAccountPopup() {
        // accountPopup exists only after loadSwitchAccounts found more than one account, so
        // tapping earlier does nothing.
        if (accountPopup == null) {
            return;
        }
        // The popup wrapper is built on first use and reused afterwards.
        if (popupView == null) {
            popupView = new XPopup.Builder(this)
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(false).asCustom(accountPopup);
        }
        popupView.show();
    }

    private void initView() {
        statusGroup = findViewById(R.id.activity_mine_applied_rg);
        runningRadio = findViewById(R.id.activity_mine_applied_running_rb);
        auditRadio = findViewById(R.id.activity_mine_applied_audit_rb);
        refuseRadio = findViewById(R.id.activity_mine_applied_refuse_rb);
        frameLayout = findViewById(R.id.activity_mine_applied_frameLayout);
        switchAccountText = findViewById(R.id.activity_mine_applyed_switch_account_tv);

        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to the same index used for the tag, the type and the
                // share request.
                switch (checkedId) {
                    case R.id.activity_mine_applied_running_rb:
                        selectedStatus = 0;
                        switchFragment(runningFragment, 0);
                        break;
                    case R.id.activity_mine_applied_audit_rb:
                        selectedStatus = 1;
                        switchFragment(auditFragment, 1);
                        break;
                    case R.id.activity_mine_applied_refuse_rb:
                        selectedStatus = 2;
                        switchFragment(refuseFragment, 2);
                        break;
                }
            }
        });
        switchAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountPopup();
            }
        });
        // rightImage is inherited and here becomes the share button.
        rightImage.setImageResource(R.mipmap.icon_share_new);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShareInfo();
                Analytics.onEvent(MineAppliedActivity.this, "purchase_mine_applied_share");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_applyed);
        setTitleText("我报名的项目");
        initView();
        // initView must run first, because the radio listener refers to the fragment fields.
        // initFragments must run before selectTabFromIntent, since checking a radio button calls
        // switchFragment with those fragments and currentFragment.
        initFragments();
        loadSwitchAccounts();
        selectTabFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears every sticky event on the default bus, not only "switchAccount", so a later
        // screen does not receive a stale account switch.
        EventBus.getDefault().removeAllStickyEvents();
        UMShareAPI.get(this).release();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineAppliedActivity.class));
    }

    private void selectTabFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 means no preselection and the running tab stays shown; values other than 0, 1 or
            // 2 are ignored as well.
            int status = intent.getIntExtra("status", -1);
            if (status != -1) {
                if (status == 0) {
                    runningRadio.setChecked(true);
                } else if (status == 1) {
                    auditRadio.setChecked(true);
                } else if (status == 2) {
                    refuseRadio.setChecked(true);
                }
            }
        }
    }

    private void loadSwitchAccounts() {
        ApiServiceFactory.getInstance().getPurchaseApi().getApplyPassReleaseUserInfo(UserInfoUtils.getUserId2(),
            new ResultCallback<ChangeAccountEntity>() {

            @Override
            public void onResult(ChangeAccountEntity changeAccountEntity, Object tag) {
                // Switching is offered only when the response code is 1001 and the list has at
                // least two accounts; with one account or none, the switch text is hidden.
                if (changeAccountEntity.getResponseCode() == 1001
                    && changeAccountEntity.getResponseData() != null
                    && changeAccountEntity.getResponseData().size() > 1) {
                    switchAccountText.setVisibility(View.VISIBLE);
                    setupAccountPopup(changeAccountEntity.getResponseData());
                } else {
                    switchAccountText.setVisibility(View.GONE);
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

    private void requestShareInfo() {
        // Asks for share info of type 1 for the tab that is checked when the share button is
        // tapped.
        ApiServiceFactory.getInstance().getPurchaseApi().getPurchaseShareInfoByType(1, this.selectedStatus, new ResultCallback<PurchaseShareInfoBean>() {
            @Override
            public void onResult(PurchaseShareInfoBean purchaseShareInfoBean, Object tag) {
                dismissLoading();
                // Sharing happens only when the code is 1001 and both the data and its share block
                // are present; anything else shows a failure toast.
                if (purchaseShareInfoBean.getResponseCode() == 1001 && purchaseShareInfoBean.getResponseData() != null && purchaseShareInfoBean.getResponseData().getShare() != null) {
                    PurchaseShareInfoBean.ResponseDataBean.ShareBean shareBean = purchaseShareInfoBean.getResponseData().getShare();
                    ShareHelper shareHelper = new ShareHelper(MineAppliedActivity.this);
                    // The general share data is set first, then a mini-program share with its own
                    // image and link.
                    shareHelper.setShareData(
                        shareBean.getShareTitle(),
                        shareBean.getShareDescription(),
                        shareBean.getShareLink(),
                        shareBean.getShareImage());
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
     * 切换fragment
     */
    public void switchFragment(Fragment fragment, int index) {
        // Reselecting the shown fragment skips the transaction. Going from running to audit the
        // first time hides running and adds audit under "audit"; going back later hides audit and
        // shows running.
        if (currentFragment != fragment) {
            transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment)
                        .add(R.id.activity_mine_applied_frameLayout, fragment, tabTags[index])
                        .commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    private void setupAccountPopup(List<ChangeAccountEntity.ResponseDataBean> datas) {
        // The popup is rebuilt from each successful account response, and the account list is
        // handed to it.
        accountPopup = new SelectChildAccountPopupView(this, true);
        accountPopup.setData(datas);
        accountPopup.setOnListItemClickListener(new OnItemPositionListener<ChangeAccountEntity.ResponseDataBean>() {
            @Override
            public void onItemAt(ChangeAccountEntity.ResponseDataBean itemBean, int position) {
                // The title changes only when the chosen account has a non-empty name.
                if (!TextUtils.isEmpty(itemBean.getUserName())) {
                    setTitleText(itemBean.getUserName().concat("报名的项目"));
                }
                if (popupView != null) {
                    popupView.dismiss();
                }
                MessageEvent event = new MessageEvent("switchAccount");
                event.setSwitchAccountUserId(itemBean.getUserId());
                // Posted as sticky so that tab fragments added after the switch still receive the
                // chosen user id when they subscribe.
                EventBus.getDefault().postSticky(event);
            }
        });
    }

    /**
     * Opens the screen on a given tab: status 0, 1 or 2 selects running, audit or refuse.
     */
    public static void startWithStatus(Context context, int status) {
        Intent intent = new Intent(context, MineAppliedActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }
}
