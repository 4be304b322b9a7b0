/*
 * Opens from a tapped third-party push notification, reads its payload and forwards to the
 * matching news detail screen before finishing itself. The payload comes from the intent data URI,
 * or else from the JMessageExtra extra. It must be JSON holding an n_extras object with ArticleId
 * or ArticleEnId, and an empty payload just finishes the activity.
 */
package com.galvinor.tvn.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Logger;

import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击消息解析跳转对应的Activity
 */
public class NotifyMessageOpenClickActivity extends AppCompatActivity {
    public static final String NOTIFY_EXTRAS_KEY = "n_extras";
    public static final String ARTICLE_ID_KEY = "ArticleId";
    public static final String ARTICLE_EN_ID_KEY = "ArticleEnId";

    public String logTag = "NotifyMessageReceiver";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_message_open_click);
        Logger.info(logTag, "onCreate----第三方推送消息被点击");
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // Falls back to the JMessageExtra extra only when the data URI gave nothing.
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        Logger.info(logTag, "data----" + data);
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getJSONObject throws when n_extras is missing, which lands in the catch below and
            // just finishes.
            JSONObject n_extras = jsonObject.getJSONObject(NOTIFY_EXTRAS_KEY);
            String newsId = n_extras.optString(ARTICLE_ID_KEY);
            String autoNewsId = n_extras.optString(ARTICLE_EN_ID_KEY);
            Intent intent = null;
            if (!TextUtils.isEmpty(newsId)) {
                intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtra("articleId", Integer.parseInt(newsId));


            }
            // As in the receiver service, ArticleEnId overrides ArticleId when both are set.
            if (!TextUtils.isEmpty(autoNewsId)) {
                intent = new Intent(this, AutoNewsDetailActivity.class);
                intent.putExtra("articleId", Integer.parseInt(autoNewsId));
            }
            if (intent != null) {
                startActivity(intent);
            }
            // Finishes after forwarding so this screen does not remain open behind the detail
            // screen.
            finish();
        } catch (JSONException e) {
            Logger.info(logTag, "parse notification error");
            finish();
        }
    }
}
