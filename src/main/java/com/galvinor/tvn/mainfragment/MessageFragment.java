/*
 * Shows a one-line preview of the logged-in user's latest comment and latest system notification,
 * written into commentSubTextView and systemSubTextView. initView finds those views, registers
 * userLoginReceiver for the local user_login broadcast and starts both loads. The same two loads
 * run again when the receiver fires and when the fragment is shown while logged in. onDestroy
 * unregisters the receiver. Tapping either row opens its list screen, or the login screen when no
 * user is logged in.
 */
package com.galvinor.tvn.mainfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.CommentMessageListBean;
import com.galvinor.tvn.bean.MessageBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.message.CommentMessageListActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MessageActivity;

import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.DensityUtil;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


public class MessageFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Filled with the commenter's nickname and the comment text; for example, nickname A and text
     * hi give A评论了我：hi.
     */
    public String commentFormat = "%1$s评论了我：%2$s";
    /**
     * Both preview views are assigned in initView and then written by the request callbacks and by
     * onHiddenChanged.
     */
    public TextView commentSubTextView;
    public TextView systemSubTextView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_1, container, false);
    }

    @Override
    public void initView(View parent) {
        View statusBarView = parent.findViewById(R.id.fragment_message_status_bar_view);
        TextView titleTextView = parent.findViewById(R.id.fragment_message_title_tv);
        RelativeLayout commentContainerLayout = parent.findViewById(R.id.fragment_message_comment_container_rl);
        commentSubTextView = parent.findViewById(R.id.fragment_message_comment_sub_tv);
        RelativeLayout systemContainerLayout = parent.findViewById(R.id.fragment_message_system_container_rl);
        systemSubTextView = parent.findViewById(R.id.fragment_message_system_sub_tv);

        commentContainerLayout.setOnClickListener(this);
        systemContainerLayout.setOnClickListener(this);

        // The status bar spacer view is given the status bar height, so the title sits below it.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = DensityUtil.getStatusBarHeight(getContext());
        statusBarView.setLayoutParams(layoutParams);


        // Registration is skipped when there is no context; onDestroy makes the same check before
        // unregistering.
        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(userLoginReceiver, intentFilter);
        }
        // Both loaders return at once when no user is logged in, leaving the previews as inflated.
        loadCommentList();
        loadNotificationList();
    }

    /**
     * Fetches notifications for the current user id and shows only the first returned item. A 1001
     * response with a missing or empty list clears the preview. Any other code shows the server
     * message as a toast, and errors are ignored.
     */
    private void loadNotificationList() {
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        ApiServiceFactory.getInstance().getUserApi().getNotifications(UserInfoUtils.getUserIdString(), 1, 1
                , 1, new ResultCallback<MessageBean>() {
                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onResult(MessageBean result, Object tag) {
                        if (result.getResponseCode() == 1001) {
                            if (result.getResponseData() != null
                                    && result.getResponseData().getNotificationlist() != null
                                    && !result.getResponseData().getNotificationlist().isEmpty()) {
                                showNotificationText(result.getResponseData().getNotificationlist().get(0));
                            } else {
                                systemSubTextView.setText("");
                            }
                        } else {
                            ToastUtils.show(result.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo e, Object tag) {
                    }
                });
    }


    /**
     * Both rows need a login; without one, either row makes the same LoginActivity call with the
     * tag messageFragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_message_comment_container_rl:
                if (UserInfoUtils.isLoggedIn()) {
                    CommentMessageListActivity.launch(getContext());
                } else {
                    LoginActivity.start(getContext(), false, "messageFragment");
                }
                break;
            case R.id.fragment_message_system_container_rl:
                if (UserInfoUtils.isLoggedIn()) {
                    MessageActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext(), false, "messageFragment");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(userLoginReceiver);
        }
    }

    /**
     * On becoming visible, a logged-out state clears both previews and a logged-in one refreshes
     * them; the null checks cover calls made before initView has assigned the views.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!UserInfoUtils.isLoggedIn()) {
                if (commentSubTextView != null) {
                    commentSubTextView.setText("");
                }
                if (systemSubTextView != null) {
                    systemSubTextView.setText("");
                }
            } else {
                loadCommentList();
                loadNotificationList();
            }
        }
    }

    /**
     * Chooses the preview text by notification type. Types 1 and 2, and any type without its own
     * case, use the server template, or empty text when there is none. The other cases format a
     * fixed sentence and substitute empty text for most missing names; type 0 falls back only for
     * the author name. Types 7 and 8 reach the default branch.
     */
    private void showNotificationText(MessageBean.ResponseDataBean.NotificationlistBean bean) {
        String author = "";
        int type = bean.getType();
        switch (type) {
            case 0:
                if (bean.getContent().getAuthorName() != null) {
                    author = bean.getContent().getAuthorName();
                }
                String content = String.format("你关注的%1$s发布了新文章《%2$s》快去看看吧!", author, bean.getContent().getTitleName());
                systemSubTextView.setText(content);
                break;

            case 1:
            case 2:
                if (bean.getContent().getTemplate() != null) {
                    systemSubTextView.setText(bean.getContent().getTemplate());
                } else {
                    systemSubTextView.setText("");
                }
                break;

            case 3:
                // The content type and the title are joined with no separator inside the title
                // marks.
                String article = String.format("换购中心上线啦！《%1$s%2$s》 限量换购，快去看看吧！", (bean.getContent().getType() == null ? "" : bean.getContent().getType()),
                        (bean.getContent().getTitle() != null ? bean.getContent().getTitle() : ""));
                systemSubTextView.setText(article);
                break;

            case 4: // 用户收藏企业信息
                String user = String.format("%s刚刚收藏了您的企业", (bean.getContent().getUser().getName() != null ? bean.getContent().getUser().getName() : ""));
                systemSubTextView.setText(user);
                break;

            case 5://企业访客信息
                String visitor = String.format("%s刚刚浏览了您的企业", (bean.getContent().getUser().getName() != null ? bean.getContent().getUser().getName() : ""));
                systemSubTextView.setText(visitor);
                break;

            case 6://名片交换信息
                String sendCard = String.format("%s向您发送了名片", (bean.getContent().getCard().getSendName() != null ? bean.getContent().getCard().getSendName() : ""));
                systemSubTextView.setText(sendCard);

                break;

            case 9: //项目审核通过
                // Types 9 and 10 read the project name from purchaseInfo, and type 10 also inserts
                // the refusal reason.
                String purchaseSuccessful = String.format("您发布的项目%s已通过审核，点击蓝色区去分享吧", bean.getContent().getPurchaseInfo().getProductName() != null ? bean.getContent().getPurchaseInfo().getProductName() : "");
                systemSubTextView.setText(purchaseSuccessful);

                break;

            case 10:// 项目审核未通过及拒绝理由
                String failReason = String.format("您发布的项目%1$s未通过审核，点击%2$s请按照提示进行修改后，重新提交吧", bean.getContent().getPurchaseInfo().getProductName() == null ? "" : bean.getContent().getPurchaseInfo().getProductName(),
                        bean.getContent().getPurchaseInfo().getRefusereason() != null ? bean.getContent().getPurchaseInfo().getRefusereason() : "");
                systemSubTextView.setText(failReason);
                break;
            default:
                if (bean.getContent().getTemplate() != null) {
                    systemSubTextView.setText(bean.getContent().getTemplate());
                } else {
                    systemSubTextView.setText("");
                }
                break;
        }

    }

    /**
     * Fetches the current user's comment notifications and shows the first one through
     * commentFormat. On a 1001 response a null or empty list clears the preview; other codes and
     * errors leave the current text unchanged.
     */
    private void loadCommentList() {
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        ApiServiceFactory.getInstance().getArticleApi()
                .getNotificationComments(UserInfoUtils.getUserIdString(), 1, 1, new ResultCallback<CommentMessageListBean>() {
                    @Override
                    public void onComplete(Object tag) {

                    }

                    @Override
                    public void onResult(CommentMessageListBean result, Object tag) {
                        if (result.getResponseCode() == 1001) {
                            if (result.getResponseData().getCommentList() == null || result.getResponseData().getCommentList().size() == 0) {
                                commentSubTextView.setText("");
                            } else {
                                CommentMessageListBean.ResponseDataBean.CommentListBean dataBean = result.getResponseData().getCommentList().get(0);
                                commentSubTextView.setText(String.format(commentFormat, dataBean.getNickName(), dataBean.getCommentContent()));
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo e, Object tag) {

                    }
                });
    }

    /**
     * Created along with the fragment, so it exists before initView registers it. Each user_login
     * broadcast reloads both previews, and each load returns early if no user is logged in.
     */
    public BroadcastReceiver userLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCommentList();
            loadNotificationList();
        }
    };
}
