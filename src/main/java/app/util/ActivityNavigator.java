/*
 * Routes a numeric navigation type and its NavigateBean to the matching screen, and for some types
 * sends a logged-out user to login first. Each navigate call stores the type and bean; if the user
 * is logged in after the switch they are cleared, otherwise they stay as pending state. A local
 * broadcast receiver for the user_login action, registered on construction, calls navigatePending
 * to finish the stored request after login for the login-gated types. Each instance registers its
 * own receiver, so callers should call unregister when done.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.NavigateBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.purchase.PublishPurchaseNeedsActivity;
import com.galvinor.tvn.mainfragment.news.AdActivity;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.LiveActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicNativeActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;
import com.galvinor.tvn.mainfragment.store.MemberCenterActivity;
import com.galvinor.tvn.mainfragment.store.OpenMemberActivity;
import com.galvinor.tvn.mainfragment.store.PublicCourseActivity;
import com.galvinor.tvn.mainfragment.store.UnApplyPublicCourseActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;

import app.web.WebNavigator;

/**
 * 根据跳转类型检测是否是已登录或者已开通会员
 */
public class ActivityNavigator {

    public static final String TAG = "ActivityNavigateUtil";

    public Context context;

    /*登录后第二次处理使用的参数*/
    public int navigateType = -100;
    /**
     * Together with navigateType, which holds -100 when nothing is pending, this keeps the last
     * request so navigatePending can replay it after login.
     */
    public NavigateBean navigateBean;
    /**
     * Kept so that unregister can remove the same receiver instance.
     */
    public BroadcastReceiver loginReceiver;

    /**
     * Passed to LoginActivity on each login redirect; the value headLineBanner also adds a share
     * source extra for ad pages.
     */
    public String source;

    /**
     * A null context leaves the object with no context and no receiver; getInstance returns null
     * instead of building one.
     */
    public ActivityNavigator(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        registerLoginReceiver();
    }

    /**
     * Registered through LocalBroadcastManager, so only in-process broadcasts with the action
     * user_login trigger the replay.
     */
    private void registerLoginReceiver() {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                navigatePending();
            }
        };
        IntentFilter filter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, filter);
    }

    public static ActivityNavigator getInstance(Context context) {
        if (context == null) {
            return null;
        }
        return new ActivityNavigator(context);
    }


    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The bean must be non-null for every type that reads it, and unknown types show the
     * update-version toast. Types 4, 8, 10 and 11 are gated on login; when logged out they open
     * login, and the request stays pending.
     */
    public void navigate(int navigateType, NavigateBean navigateBean) {
        this.navigateType = navigateType;
        this.navigateBean = navigateBean;
        switch (navigateType) {
            /*新闻详情*/
            case 1:
                int id = navigateBean.getId();
                NewsDetailActivity.start(context, id, false);
                break;
            /*新闻专题*/
            case 3:
                // An id of 0 opens the web topic page with the bean's title, url and share info;
                // any other id opens the native topic page.
                if (navigateBean.getId() == 0) { //跳转到h5页面
                    SpecialTopicActivity.launchWithShareInfo(context, navigateBean.getId(), navigateBean.getTitle(),
                            navigateBean.getUrl(), navigateBean.getShareInfoBean());
                } else { //跳转到native页面
                    SpecialTopicNativeActivity.start(context, navigateBean.getId());
                }
                break;
            /*直播*/
            case 8:
                if (UserInfoUtils.isLoggedIn()) {
                    LiveActivity.start(context, navigateBean.getId());
                } else {
                    LoginActivity.start(context, false, source);
                }
                break;
            /*内置文章(文库)详情*/
            case 4:
                if (UserInfoUtils.isLoggedIn()) {
                    ReportDetailActivity.start(context, navigateBean.getId());
                } else {
                    LoginActivity.start(context, false, source);
                }
                break;
            /*汽车头条(h5)*/
            case 2:
                AutoNewsDetailActivity.launch(context, navigateBean.getId());
                break;
            /*企业*/
            case 5:
                EnterpriseIndexActivity.launchCompany(context, navigateBean.getId());
                break;
            /*资讯活动广告位*/
            case 6:
                Intent intent = new Intent(context, AdActivity.class);
                intent.putExtra("URL", navigateBean.getUrl());
                intent.putExtra("title", navigateBean.getTitle());
                // The cast to Parcelable selects the Parcelable overload of putExtra.
                intent.putExtra("share_info", (Parcelable) navigateBean.getShareInfoBean());
                // Only the headline banner source tags the ad page with a share source type.
                if ("headLineBanner".equals(source)) {
                    intent.putExtra("shareSourceType", "HomeBannerAdvert");
                }
                context.startActivity(intent);
                break;
            /*YZ store in app*/
            case 12:
                YZStoreActivity.start(context, null, navigateBean.getUrl());
                break;
            /*产销快讯*/
            case 7:
                ProductionSalesActivity.start(context, navigateBean.getUrl());
                break;
            /*企业*/
            case 9:
                SelectEnterpriseFinishActivity.launch(context, null, String.valueOf(navigateBean.getId()));
                break;
            /*旗舰会员加盟*/
            case 10:
                if (UserInfoUtils.isLoggedIn()) {
                    // Logged-in users with a valid card go to the member center, and all others go
                    // to the open-membership page.
                    if (UserInfoUtils.isCardValid()) {
                        MemberCenterActivity.start(context);
                    } else {
                        OpenMemberActivity.launch(context);
                    }
                } else {
                    LoginActivity.start(context, false, source);
                }
                break;
            /*公开课*/
            case 11:
                if (UserInfoUtils.isLoggedIn()) {
                    if (UserInfoUtils.isCardValid()) {
                        PublicCourseActivity.start(context);
                    } else {
                        UnApplyPublicCourseActivity.launch(context);
                    }
                } else {
                    LoginActivity.start(context, false, source);
                }
                break;
            /*采购需求*/
            case 17:
                PublishPurchaseNeedsActivity.launch(context);
                break;
            /*专题测评*/
            case 18:
                SpecialTopicReviewActivity.startTopicReview(context, navigateBean.getId());
                break;
            /*企业榜单*/
            case 13:
                EnterpriseRankDetailActivity.launch(context, navigateBean.getId());
                break;
            /*投票*/
            case 15:
                VoteDetailActivity.start(context, navigateBean.getId());
                break;
            /*企业榜单列表*/
            case 14:
                AllEnterpriseRankActivity.launch(context);
                break;
            /*360全景*/
            case 19:
                WholeSceneActivity.start(context);
                break;
            /*h5页面*/
            case 22:
                WebNavigator.open(context, navigateBean.getUrl());
                break;
            default:
                ToastUtils.showMessage(context.getString(R.string.alert_update_version));
                break;
        }
        // Clears the stored request only when the user is logged in; when logged out it stays, so
        // a later user_login broadcast can resume it. Example: type 8 while logged out opens login
        // and keeps 8 and the bean; after login, navigatePending opens the live page for that
        // bean's id.
        if (UserInfoUtils.isLoggedIn()) {
            this.navigateType = -100;
            this.navigateBean = null;
        }
    }


    /**
     * 登录完成,继续处理未完成的操作
     */
    private void navigatePending() {
        // Pending types other than 10, 11, 8 and 4 have no case below, so they are cleared without
        // navigating.
        if (navigateType == -100) {
            return;
        }
        switch (navigateType) {
            case 10:
                if (UserInfoUtils.isCardValid()) {
                    MemberCenterActivity.start(context);
                } else {
                    OpenMemberActivity.launch(context);
                }
                break;
            case 11:
                if (UserInfoUtils.isCardValid()) {
                    PublicCourseActivity.start(context);
                } else {
                    UnApplyPublicCourseActivity.launch(context);
                }
                break;
            case 8:
                // The null checks guard types 8 and 4, which need the bean's id; 10 and 11 only
                // check the card state.
                if (navigateBean != null)
                    LiveActivity.start(context, navigateBean.getId());
                break;
            case 4:
                if (navigateBean != null)
                    ReportDetailActivity.start(context, navigateBean.getId());
                break;
        }
        // Clearing here means each stored request is replayed at most once, even if more login
        // broadcasts arrive.
        navigateType = -100;
        navigateBean = null;
    }

    /**
     * Removes the receiver; an instance built with a null context registered none, and this check
     * skips it.
     */
    public void unregister() {
        if (context != null && loginReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(loginReceiver);
        }
    }

}
