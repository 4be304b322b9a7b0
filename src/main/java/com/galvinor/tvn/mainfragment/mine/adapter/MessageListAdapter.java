/*
 * Binds notification messages to rows of a single layout, turning each message into text in which
 * names or titles are clickable links. onCreateViewHolder inflates item_message_list, and
 * MyViewHolder looks up its views once. onBindViewHolder switches on the message type. It builds a
 * SpannableStringBuilder from fixed prefix text and values from the message content, then places
 * ClickableSpan ranges by adding up the character lengths of those pieces. Each span paints its
 * range in text_color_blue without an underline, and on click starts an activity with an id taken
 * from the content. The context and list given to the constructor are stored by reference and read
 * on every bind and click.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MessageBean;
import com.galvinor.tvn.mainfragment.database.purchase.MinePublishedActivity;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeDetailActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.mainfragment.news.AuthorHomePageActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.List;

import app.util.TimeFormatter;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {

    /**
     * Used to inflate rows and also to start activities from span clicks. None of these intents
     * sets FLAG_ACTIVITY_NEW_TASK, so starting them needs an Activity context.
     */
    public Context context;
    /**
     * Read by index in onBindViewHolder and by size in getItemCount. Changes to it appear on
     * screen only after the adapter is notified.
     */
    public List<MessageBean.ResponseDataBean.NotificationlistBean> messages;

    public MessageListAdapter(Context context, List<MessageBean.ResponseDataBean.NotificationlistBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position indexes straight into messages, so the list must still hold that index when
        // the row is bound.
        final MessageBean.ResponseDataBean.NotificationlistBean message = messages.get(position);
        // 类型，0：推荐新闻，3:上架LIST，4:收藏通知，5：浏览通知，6：用户名片
        MessageBean.ResponseDataBean.NotificationlistBean.ContentBean content = message.getContent();
        // Types 0, 3, 4, 5, 6, 9 and 10 build linked text. Types 1 and 2 show the template
        // directly. Any other value shows the template only when it is non-empty.
        switch (message.getType()) {
            case 0:
                // Stays empty when the author name is null or empty, which makes the author span
                // zero-length.
                String news_name = "";
                if (!TextUtils.isEmpty(message.getContent().getAuthorName())) {
                    news_name = message.getContent().getAuthorName();
                }
                String news_title = "《" + message.getContent().getTitleName() + "》";
                // The span offsets below depend on this exact layout: a 4-character prefix, the
                // name, a 6-character phrase, then the title wrapped in book-title marks. For a
                // 3-character name and a 4-character title the title string is 6 long, so the
                // author span is 4..7 and the title span is 13..19.
                SpannableStringBuilder recommendBuilder = new SpannableStringBuilder("你关注的" + news_name +
                        "发布了新文章" + news_title + "快去看看吧!");
                // Covers only the author name. A click opens the author's home page with the
                // content's author id.
                recommendBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Calling super first applies the default link paint, and the two lines
                        // after it override the colour and remove the underline.
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        AuthorHomePageActivity.launch(context, content.getAuthorID());
                    }
                }, 4, 4 + news_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Covers the whole bracketed title, both marks included. A click opens
                // NewsDetailActivity with the title id passed as articleId.
                recommendBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                        ds.setUnderlineText(false);

                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(context, NewsDetailActivity.class);
                        intent.putExtra("articleId", content.getTitleID());
                        context.startActivity(intent);
                    }
                }, 4 + news_name.length() + 6, 4 + news_name.length() + 6 + news_title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod routes touches on the TextView to ClickableSpan.onClick.
                // Without it the spans would only change colour.
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(recommendBuilder);
                break;
            // Types 1 and 2 set the template with no emptiness check, so a null template leaves
            // the text blank.
            case 1:
            case 2:
                holder.contentText.setText(message.getContent().getTemplate());
                break;
            case 3:
                // The opening mark is attached to the type and the closing mark to the title, so
                // each mark appears only when its half is non-empty.
                String name = "";
                if (!TextUtils.isEmpty(message.getContent().getType())) {
                    name = "《" + message.getContent().getType();
                }
                String productName = "";
                if (!TextUtils.isEmpty(message.getContent().getTitle())) {
                    productName = message.getContent().getTitle() + "》";
                }
                // The text before name is 9 characters, counting the space after the exclamation
                // mark, which gives the span start of 4 + 5. The end adds both part lengths. With
                // name "《A" and productName "B》" the span is 9..13 and covers exactly the
                // bracketed part; with both parts empty the span is empty.
                SpannableStringBuilder builder = new SpannableStringBuilder("换购中心上线啦! " + name + productName + " 限量换购，快去看看吧！");
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                        ds.setUnderlineText(false);

                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(context, ExchangeDetailActivity.class);
                        // content.getId() is sent to ExchangeDetailActivity as exchangeId.
                        intent.putExtra("exchangeId", content.getId());
                        context.startActivity(intent);
                    }
                }, 4 + 5, name.length() + 4 + productName.length() + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(builder);
                break;
            case 4:
                // Cases 4 and 5 differ only in the trailing text. In both, the span starts at 0
                // and covers just the user name, and a click opens the user's card with the user
                // id as idEmployee.
                String name_emp = "";
                // getUser() is dereferenced directly, so content for these message types must
                // carry a user object.
                if (!TextUtils.isEmpty(message.getContent().getUser().getName())) {
                    name_emp = message.getContent().getUser().getName();
                }
                SpannableStringBuilder builder_like = new SpannableStringBuilder(name_emp + "刚刚收藏了您的企业");
                builder_like.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(context, OtherCardDetailActivity.class);
                        intent.putExtra("idEmployee", message.getContent().getUser().getId());
                        context.startActivity(intent);
                    }
                }, 0, name_emp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(builder_like);
                break;
            case 5:
                String name_emp1 = "";
                if (!TextUtils.isEmpty(message.getContent().getUser().getName())) {
                    name_emp1 = message.getContent().getUser().getName();
                }
                SpannableStringBuilder builder_brose = new SpannableStringBuilder(name_emp1 + "刚刚浏览了您的企业");
                builder_brose.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(context, OtherCardDetailActivity.class);
                        intent.putExtra("idEmployee", message.getContent().getUser().getId());
                        context.startActivity(intent);
                    }
                }, 0, name_emp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(builder_brose);
                break;
            case 6:
                // Follows the same pattern, but the name comes from the card's sender and the id
                // from getSendUserID(), so content here must carry a card.
                String card_emp = "";
                if (!TextUtils.isEmpty(message.getContent().getCard().getSendName())) {
                    card_emp = message.getContent().getCard().getSendName();
                }
                SpannableStringBuilder builder_card = new SpannableStringBuilder(card_emp + "向您发送了名片");
                builder_card.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(context, OtherCardDetailActivity.class);
                        intent.putExtra("idEmployee", message.getContent().getCard().getSendUserID());
                        context.startActivity(intent);
                    }
                }, 0, card_emp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(builder_card);
                break;
            case 9:
                // The product name is used as returned. The span sits right after the 6-character
                // prefix, so a 5-character product gives the span 6..11.
                String product = content.getPurchaseInfo().getProductName();
                SpannableStringBuilder builder1 = new SpannableStringBuilder("您发布的项目" + product + "已通过审核，点击蓝色区去分享吧");
                builder1.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                        ds.setUnderlineText(false);

                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(context, ProjectDetailActivity.class);
                        // A click opens ProjectDetailActivity with the purchase id passed as
                        // purchaseId.
                        intent.putExtra("purchaseId", content.getPurchaseInfo().getPurchaseID());
                        context.startActivity(intent);
                    }
                }, 6, 6 + product.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(builder1);
                break;
            case 10:
                String unverifyProduct = "";
                String reson = "";
                if (!TextUtils.isEmpty(content.getPurchaseInfo().getProductName())) {
                    unverifyProduct = content.getPurchaseInfo().getProductName();
                }
                if (!TextUtils.isEmpty(content.getPurchaseInfo().getRefusereason())) {
                    reson = content.getPurchaseInfo().getRefusereason();
                }
                // The linked text is built only when both the product name and the refusal reason
                // are non-empty. Otherwise this case sets no text on the row.
                if (!TextUtils.isEmpty(unverifyProduct) && !TextUtils.isEmpty(reson)) {
                    // The offsets follow a 6-character prefix, the product, an 8-character phrase,
                    // then the reason. For a product of length 5 and a reason of length 4, the
                    // product span is 6..11 and the reason span is 19..23.
                    SpannableStringBuilder builderUnverify = new SpannableStringBuilder("您发布的项目" + unverifyProduct + "未通过审核，点击" + reson + "请按照提示进行修改后，重新提交吧");
                    builderUnverify.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {

                        }
                    }, 6, 6 + unverifyProduct.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Covers the refusal reason. A click calls
                    // MinePublishedActivity.startWithStatus with status 2.
                    builderUnverify.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.text_color_blue));
                            ds.setUnderlineText(false);
                        }
                        @Override
                        public void onClick(View widget) {
                            MinePublishedActivity.startWithStatus(context,2);
                        }
                    }, 6 + unverifyProduct.length()+8, 6+ unverifyProduct.length()+8+reson.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.contentText.setText(builderUnverify);
                }
                break;
            default:
                if (!TextUtils.isEmpty(message.getContent().getTemplate())) {
                    holder.contentText.setText(message.getContent().getTemplate());
                }
                break;
        }
        // The time is set only when the raw timestamp string is non-empty. The string is passed
        // unchanged to TimeFormatter.formatRelativeTime.
        if (!TextUtils.isEmpty(message.getUnixData())) {
            holder.timeText.setText(TimeFormatter.formatRelativeTime(message.getUnixData()));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, which must therefore be non-null.
        return messages.size();
    }

    /**
     * Looks up the three views of item_message_list once per holder, so binds avoid repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView noticeImage;
        public TextView contentText;
        public TextView timeText;

        public MyViewHolder(View itemView) {
            super(itemView);
            noticeImage = itemView.findViewById(R.id.img_notice);
            contentText = itemView.findViewById(R.id.tv_msg_content);
            timeText = itemView.findViewById(R.id.tv_time);

        }
    }
}
