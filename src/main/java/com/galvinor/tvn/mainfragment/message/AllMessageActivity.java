/*
 * Shows a two-row message hub: the newest comment addressed to the current user and the newest
 * system notification, each fetched once when the screen is created. onCreate inflates the layout
 * and calls init, which binds both rows, sends a tap on either row to its full list screen and
 * starts both requests. Each callback treats response code 1001 as success and writes a one-line
 * summary into its own row's text view. renderNotification turns a notification's numeric type
 * into that summary.
 */
package com.galvinor.tvn.mainfragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CommentMessageListBean;
import com.galvinor.tvn.bean.MessageBean;
import com.galvinor.tvn.mainfragment.mine.activity.MessageActivity;

public class AllMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in init before either request starts, so the comment callback can write into it.
     */
    public TextView commentTextView;

    public TextView systemTextView;

    /**
     * Positional placeholders: 1 is the commenter's nickname and 2 is the comment text, so
     * nickname "Li" and content "Nice" give "Li评论了我：Nice".
     */
    public String commentFormat = "%1$s评论了我：%2$s";

    /**
     * Starts the screen from any context; the intent carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AllMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);
        setTitleText("消息");

        // Runs after setContentView because init looks up views in the inflated layout.
        init();
    }

    public void init() {
        RelativeLayout rlComment = findViewById(R.id.fragment_message_comment_container_rl);
        commentTextView = findViewById(R.id.fragment_message_comment_sub_tv);
        RelativeLayout systemContainerRl = findViewById(R.id.fragment_message_system_container_rl);
        systemTextView = findViewById(R.id.fragment_message_system_sub_tv);
        rlComment.setOnClickListener(this);
        systemContainerRl.setOnClickListener(this);
        // The two requests run independently and may finish in either order; each one touches only
        // its own text view.
        loadLatestComment();
        loadLatestNotification();
    }

    @Override
    public void onClick(View v) {
        // Only the two row containers register this listener; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.fragment_message_comment_container_rl:
                CommentMessageListActivity.launch(this);
                break;
            case R.id.fragment_message_system_container_rl:
                MessageActivity.start(this);
                break;
        }
    }

    private void loadLatestComment() {
        // Asks for page 1 with a page size of 1, so at most the newest comment comes back.
        ApiServiceFactory.getInstance().getArticleApi().getNotificationComments(UserInfoUtils.getUserIdString(),
                1 ,
                1,
                new ResultCallback<CommentMessageListBean>() {
                    @Override
                    public void onResult(CommentMessageListBean commentMessageListBean, Object o) {
                        // Any code other than 1001 leaves the row unchanged and shows nothing,
                        // unlike the notification request, which shows a toast.
                        if (commentMessageListBean.getResponseCode() == 1001) {
                            // A null or empty list clears the row instead of keeping the previous
                            // text.
                            if (commentMessageListBean.getResponseData().getCommentList() == null || commentMessageListBean.getResponseData().getCommentList().size() == 0) {
                                commentTextView.setText("");
                            } else {
                                CommentMessageListBean.ResponseDataBean.CommentListBean commentListBean =
                                        commentMessageListBean.getResponseData().getCommentList().get(0);
                                commentTextView.setText(String.format(commentFormat, commentListBean.getNickName(), commentListBean.getCommentContent()));
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {

                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    private void loadLatestNotification() {
        // Passes 1 for all three numeric arguments; only the first element of the returned list is
        // used.
        ApiServiceFactory.getInstance().getUserApi().getNotifications(UserInfoUtils.getUserIdString(),
                1,
                1,
                1,
                new ResultCallback<MessageBean>() {
                    @Override
                    public void onResult(MessageBean messageBean, Object o) {
                        if (messageBean.getResponseCode() == 1001) {
                            // Unlike the comment path, this also checks responseData for null
                            // before reading the list.
                            if (messageBean.getResponseData() == null || messageBean.getResponseData().getNotificationlist() == null || messageBean.getResponseData().getNotificationlist().isEmpty()) {
                                systemTextView.setText("");
                            } else {
                                MessageBean.ResponseDataBean.NotificationlistBean notificationlistBean = messageBean.getResponseData().getNotificationlist().get(0);
                                renderNotification(notificationlistBean);
                            }
                        } else {
                            // A non-success code shows the server's message as a toast and leaves
                            // the row text untouched.
                            ToastUtils.showMessage(messageBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {

                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    /**
     * Picks a text template by notification type; wherever a getter is null-checked, a null value
     * becomes the empty string before formatting.
     */
    private void renderNotification(MessageBean.ResponseDataBean.NotificationlistBean notificationlistBean) {
        String emptyString = "";
        switch (notificationlistBean.getType()) {
            case 0:
                // Type 0: author "Wang" and title "Spring" are placed into the new-article
                // sentence as 你关注的Wang发布了新文章《Spring》快去看看吧!.
                systemTextView.setText(String.format("你关注的%1$s发布了新文章《%2$s》快去看看吧!", notificationlistBean.getContent().getAuthorName() != null ? notificationlistBean.getContent().getAuthorName() : emptyString,
                        notificationlistBean.getContent().getTitleName()));
                break;
            case 1:
            // Types 1 and 2 show the server-supplied template as is, the same text the default
            // branch uses.
            case 2:
                systemTextView.setText(notificationlistBean.getContent().getTemplate() != null ? notificationlistBean.getContent().getTemplate() : emptyString);
                break;
            case 3:
                // Type 3 joins the content's type string and its title inside the 《》 marks, so
                // type "A" and title "Cup" render as 《ACup》.
                String replacedString = notificationlistBean.getContent().getType() == null ? "" : notificationlistBean.getContent().getType();
                systemTextView.setText(String.format("换购中心上线啦！《%1$s%2$s》 限量换购，快去看看吧！", replacedString,
                        notificationlistBean.getContent().getTitle() != null ? notificationlistBean.getContent().getTitle() : emptyString));
                break;
            case 4:
                // Types 4 and 5 both insert the user's name and differ only in the wording of the
                // sentence.
                systemTextView.setText(String.format("%s刚刚收藏了您的企业", notificationlistBean.getContent().getUser().getName() != null ? notificationlistBean.getContent().getUser().getName() : emptyString));
                break;
            case 5:
                systemTextView.setText(String.format("%s刚刚浏览了您的企业", notificationlistBean.getContent().getUser().getName() != null ? notificationlistBean.getContent().getUser().getName() : emptyString));
                break;
            case 6:
                // Type 6 names the sender of the business card.
                systemTextView.setText(String.format("%s向您发送了名片", notificationlistBean.getContent().getCard().getSendName() != null ? notificationlistBean.getContent().getCard().getSendName() : emptyString));
                break;
            case 9:
                // Type 9 inserts the product name of the approved project.
                systemTextView.setText(String.format("您发布的项目%s已通过审核，点击蓝色区去分享吧", notificationlistBean.getContent().getPurchaseInfo().getProductName() != null ? notificationlistBean.getContent().getPurchaseInfo().getProductName() : emptyString));
                break;
            case 10:
                // Type 10 fills two slots: slot 1 gets the product name and slot 2 gets the
                // refusal reason.
                String productName = notificationlistBean.getContent().getPurchaseInfo().getProductName();
                if (productName == null) {
                    productName = "";
                }
                systemTextView.setText(String.format("您发布的项目%1$s未通过审核，点击%2$s请按照提示进行修改后，重新提交吧", productName ,
                        notificationlistBean.getContent().getPurchaseInfo().getRefusereason() != null ? notificationlistBean.getContent().getPurchaseInfo().getRefusereason() : emptyString));
                break;
            // Types with no case of their own, such as 7 and 8, fall back to the template text.
            default:
                systemTextView.setText(notificationlistBean.getContent().getTemplate() != null ? notificationlistBean.getContent().getTemplate() : emptyString);
                break;

        }
    }
}
