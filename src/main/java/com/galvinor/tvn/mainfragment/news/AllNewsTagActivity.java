/*
 * Lists every news tag in a three-column grid grouped by letter. onCreate sets up the grid so that
 * title rows span the full width, gives the shared items list to the adapter and starts loadTags.
 * The callback rebuilds that list in place and refreshes the adapter. If the response carries
 * share info, it also turns the title bar's right icon into a share button. The share dialog is
 * created on the first tap and reused afterwards, and onActivityResult forwards results to it.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.AllNewsTagAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AllArticleTagBean;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * Every news tag, grouped under its initial letter, three to a row. A tap opens the tag page.
 */
public class AllNewsTagActivity extends BaseActivity {
    /**
     * Used both as the grid's span count and as the adapter's column count, so the two always
     * agree on the row width.
     */
    private static final int COLUMN_COUNT = 3;

    /**
     * Shared with the adapter by reference. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    public List<AllArticleTagBean.ResponseDataBean.LetterTagsBean.TagListBean> items = new ArrayList<>();
    public AllNewsTagAdapter adapter;
    public ShareDialog2 shareDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllNewsTagActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_news_tag);
        setTitleText("全部标签");
        RecyclerView recyclerView = findViewById(R.id.activity_all_news_tag_recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title row takes all three spans, so each letter starts a new line. A tag takes
                // one span, so seven tags under one letter fill rows of 3, 3 and 1.
                return adapter.getItemViewType(position) == AllNewsTagAdapter.TYPE_TITLE ? COLUMN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AllNewsTagAdapter(this, items, COLUMN_COUNT);
        recyclerView.setAdapter(adapter);
        loadTags();
    }

    /**
     * Flattens the letter groups: a title row carrying the letter, then that letter's tags.
     */
    private void loadTags() {
        ApiServiceFactory.getInstance().getArticleApi().getAllArticleTags(new ResultCallback<AllArticleTagBean>() {
            @Override
            public void onResult(AllArticleTagBean bean, Object data) {
                if (bean.getResponseCode() != 1001 || bean.getResponseData() == null) {
                    ToastUtils.showMessage(bean.getResponseMessage());
                    return;
                }
                // Cleared only after the response check passes, so a failed load keeps the list
                // that was already shown.
                items.clear();
                if (bean.getResponseData().getLetterTags() != null) {
                    for (AllArticleTagBean.ResponseDataBean.LetterTagsBean group : bean.getResponseData().getLetterTags()) {
                        // Title rows reuse the tag bean type and carry only the letter and the
                        // title view type, so one flat list can feed the adapter.
                        AllArticleTagBean.ResponseDataBean.LetterTagsBean.TagListBean title = new AllArticleTagBean.ResponseDataBean.LetterTagsBean.TagListBean();
                        title.setLetter(group.getLetter());
                        title.setList_item_type(AllNewsTagAdapter.TYPE_TITLE);
                        items.add(title);
                        // A group with a null tag list still gets its title row, which then stands
                        // alone.
                        if (group.getTagList() != null) {
                            items.addAll(group.getTagList());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Called after the grid is refreshed. When the response has no share info, the
                // right icon keeps its default state.
                showShare(bean.getResponseData().getShareInfo());
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void showShare(final AllArticleTagBean.ResponseDataBean.ShareInfoBean shareInfo) {
        if (shareInfo == null) {
            return;
        }
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the share info captured on the first tap and kept, so later taps show
                // the same dialog.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(AllNewsTagActivity.this, shareInfo.getShareTitle(), shareInfo.getShareDescription(), shareInfo.getShareLink(), shareInfo.getShareImage());
                }
                shareDialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the dialog exists, which happens after the first share
        // tap.
        if (shareDialog != null) {
            shareDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
