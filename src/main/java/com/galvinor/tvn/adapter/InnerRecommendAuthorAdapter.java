/*
 * Binds recommended authors to RecyclerView rows showing avatar, name, article and read counts,
 * first article title, and a follow button. Tapping the title opens that article, tapping the row
 * logs an analytics event and opens the author's home page, and tapping follow either sends a
 * logged-out user to login or issues a follow request. A successful follow sets the flag on the
 * entry in the same list the caller passed in and rebinds that row, so renderFollowState draws the
 * followed style.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.RecommendAuthorBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.AuthorHomePageActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.List;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.analytics.Analytics;
import app.util.ImageLoadUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

public class InnerRecommendAuthorAdapter extends RecyclerView.Adapter<InnerRecommendAuthorAdapter.ViewHolder> {


    /**
     * Used for image loading, resource lookups and starting activities from the click handlers.
     */
    public Context context;
    /**
     * Held by reference from the constructor; a null list gives zero rows.
     */
    public List<RecommendAuthorBean.ResponseDataBean.AuthorsBean> authors;


    public InnerRecommendAuthorAdapter(Context context, List<RecommendAuthorBean.ResponseDataBean.AuthorsBean> authors) {
        this.context = context;
        this.authors = authors;
    }


    @Override
    public int getItemCount() {
        return authors == null ? 0 : authors.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_recommend_author, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The click listeners below capture this author and the bind-time position, so they act on
        // the entry that was bound.
        final RecommendAuthorBean.ResponseDataBean.AuthorsBean author = authors.get(position);
        ImageLoadUtils.loadDefaultSize(context, author.getUserHeadPic(), holder.avatar, R.color.text_color_f5f6f7);
        holder.authorName.setText(author.getAuthor() == null ? "" : author.getAuthor());
        // %d formats the count as an integer, so 12 articles displays as 文章数12.
        holder.articleCountText.setText(String.format("文章数%d", author.getArticleCount()));
        holder.readCountText.setText(String.format("阅读量%d", author.getArticleShowHits()));
        // Superscript tags are stripped from the title before display.
        holder.describeText.setText(StringUtils.stripSupTags(author.getFirstArticleTitle()));
        // Rows are recycled, so both branches of renderFollowState reset background, icon, text
        // and colour; otherwise a row could keep the previous author's follow look.
        renderFollowState(holder, author);
        holder.describeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailActivity.start(context, author.getFirstArticleId(), false);
            }
        });
        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes before the follow check, so a logged-out user is sent to
                // login even for an author already marked followed.
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(context, false, "");
                    return;
                }
                // Flag 1 means already followed; the tap does nothing and no unfollow request is
                // made.
                if (author.getIsFllows() == 1) {
                    return;
                }
                // The bind-time position is passed along so the response callback can update and
                // rebind the same list index.
                requestFollow(author.getAuthorUserId(), position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(context, "topHeader_authorPush");
                AuthorHomePageActivity.launch(context, author.getAuthorUserId());
            }
        });
    }

    /**
     * 渲染关注状态
     *
     * @param holder
     * @param author
     */
    private void renderFollowState(ViewHolder holder, RecommendAuthorBean.ResponseDataBean.AuthorsBean author) {
        // Only the value 1 gives the followed style; every other value shows the blue follow
        // button with its icon.
        if (author.getIsFllows() == 1) {
            holder.followLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rectangle_14_f5f6f7_round));
            holder.followIcon.setVisibility(View.GONE);
            holder.followText.setText("已关注");
            holder.followText.setTextColor(Color.parseColor("#FFCCCCCC"));
        } else {
            holder.followLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rectangle_11_blue_round));
            holder.followIcon.setVisibility(View.VISIBLE);
            holder.followText.setText("关注");
            holder.followText.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
    }

    /**
     * 关注
     *
     * @param authorId
     */
    private void requestFollow(int authorId, int position) {
        // Sends the current user's id and this single author id, both as strings, to batchFollow.
        ApiServiceFactory.getInstance().getUserApi().batchFollow(UserInfoUtils.getUserIdString(), String.valueOf(authorId), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson data, Object o) {
                // Only responseCode 1001 counts as success; any other code shows the server's
                // responseMessage as a toast and leaves the flag unchanged.
                if (data.getInt("responseCode") == 1001) {
                    authors.get(position).setIsFllows(1);
                    // Rebinding just this row reruns renderFollowState with the flag now 1.
                    notifyItemChanged(position);
                } else {
                    ToastUtils.showMessage(data.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                // On a request error only a toast is shown; the row keeps its unfollowed state, so
                // the user can tap again.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }


    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public ImageView followIcon;
        public TextView authorName;
        public LinearLayout followLayout;
        public TextView followText;
        public TextView articleCountText;
        public TextView readCountText;
        public TextView describeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_inner_recommend_author_iv);
            followIcon = itemView.findViewById(R.id.item_inner_recommend_author_follow_iv);
            authorName = itemView.findViewById(R.id.item_inner_recommend_author_name_tv);
            followLayout = itemView.findViewById(R.id.item_inner_recommend_author_follow_ll);
            followText = itemView.findViewById(R.id.item_inner_recommend_author_follow_tv);
            articleCountText = itemView.findViewById(R.id.item_inner_recommend_author_article_num_tv);
            readCountText = itemView.findViewById(R.id.item_inner_recommend_author_read_num_tv);
            describeText = itemView.findViewById(R.id.item_inner_recommend_author_describe_tv);
        }
    }
}
