/*
 * Shows the user's channels and the unused channels in a three-column grid where items can be
 * dragged to reorder, and reports back to the calling screen whether the order changed. When the
 * user is not logged in, the lists come from a "bean" extra and edits are written back into that
 * bean in memory. When logged in, the lists are fetched from the server, and each finished edit is
 * posted back and then reloaded. Change detection compares initialUseList, which is fixed at first
 * load, with savedUseList, which is updated after edits or reloads. Results go out through
 * setResult code 1 when a channel is clicked and code 2 on back after a change.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnVoidListener;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChannelAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ArticleChannelBean;
import com.galvinor.tvn.component.helper.ItemDragHelperCallback;
import com.galvinor.tvn.widget.StatusView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.json.JSONArray;
import org.json.JSONException;

public class ChannelManagerActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ChannelAdapter adapter;
    public String userId;
    public StatusView statusView;
    /**
     * 用户频道
     */
    public List<ArticleChannelBean.ResponseDataBean.IsUseListBean> userChannels = new ArrayList<>();
    /**
     * 保存一开始的列表 或者用户点击时保存一开始的状态
     */
    public List<ArticleChannelBean.ResponseDataBean.IsUseListBean> savedUseList = new ArrayList<>();
    /**
     * 用于记录初始的列表
     */
    public List<ArticleChannelBean.ResponseDataBean.IsUseListBean> initialUseList = new ArrayList<>();
    /**
     * 未使用频道
     */
    public List<ArticleChannelBean.ResponseDataBean.IsUseListBean> unusedList = new ArrayList<>();
    /**
     * 用于记录列表是否是第一次加载
     */
    public boolean isFirstLoad = true;
    /**
     * True only when the user is not logged in, which keeps edits in memory and adds responseData
     * to the returned intent.
     */
    public boolean returnBean;
    /**
     * Set only from the intent; in the logged-in path it stays unset because loadChannels uses a
     * local variable of the same name.
     */
    public ArticleChannelBean.ResponseDataBean responseData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_manager);

        setTitleText("全部频道");
        leftImage.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.ic_title_finish_right);


        // Read once here and stamped onto every channel that saveChannels sends.
        userId = UserInfoUtils.getUserIdString();
        initView();
        if (!UserInfoUtils.isLoggedIn()){
            returnBean = true;
            showChannelsFromIntent();
        }else{
            // The loading state stays visible until the first server callback hides the status
            // view.
            statusView.setVisibility(View.VISIBLE);
            statusView.setType(StatusView.StatusTypeEnum.LOADING);
            loadChannels();
        }

    }

    /**
     * If there is no "bean" extra, the lists stay empty and the adapter is not notified.
     * initialUseList is filled only on the first load, so later loads never move the baseline that
     * isChannelListChanged compares against.
     */
    private void showChannelsFromIntent() {
        Intent intent = getIntent();
        responseData = intent.getParcelableExtra("bean");
        if (responseData == null) {
            return;
        }

        if (responseData.getIsUseList() != null) {
            userChannels.clear();
            userChannels.addAll(responseData.getIsUseList());
            savedUseList.clear();
            savedUseList.addAll(responseData.getIsUseList());
            if (isFirstLoad) {
                initialUseList.clear();
                initialUseList.addAll(responseData.getIsUseList());
            }
            isFirstLoad = false;
        }
        if (responseData.getIsNotUseList() != null) {
            unusedList.clear();
            unusedList.addAll(responseData.getIsNotUseList());
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        statusView = findViewById(R.id.activity_channel_manager_status_view);
        recyclerView = findViewById(R.id.activity_channel_manager_recyclerview);
        // Three columns per row; the span lookup below decides which items take a single cell.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // The adapter is given these exact list instances, which is why later loads clear and
        // refill them in place rather than assigning new lists.
        adapter = new ChannelAdapter(this, itemTouchHelper, userChannels, unusedList);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int viewType = adapter.getItemViewType(position);
                // View types 1 and 3 take one of the three columns, so three fit in a row; any
                // other view type spans all three columns and sits on its own row.
                return (viewType == 1
                        || viewType == 3)
                        ? 1 : 3;
            }
        });
        recyclerView.setAdapter(adapter);
        // Tapping the status view, for example in its network-error state, retries the load.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                loadChannels();
            }
        });
        adapter.setListener(new ChannelAdapter.ItemActionListener() {
            @Override
            public void onEditFinished() {
                // In memory, both lists are written into responseData, and savedUseList becomes
                // the same list object as userChannels, so later change checks see the current
                // order directly.
                if (returnBean){
                    responseData.setIsUseList(userChannels);
                    responseData.setIsNotUseList(unusedList);
                    savedUseList =userChannels;
                }else{
                    saveChannels();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is used directly as an index into userChannels.
                int channelID = userChannels.get(position).getChannelID();

                Intent intent = new Intent();
                intent.putExtra("channelId", channelID);
                // isNeedRefresh and the bean are added only when the order differs from the first
                // load; channelId is always sent.
                if (isChannelListChanged()) {
                    intent.putExtra("isNeedRefresh", true);
                    intent.putExtra("bean", (Parcelable) responseData);
                }
                setResult(1, intent);
                finish();
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //检查是否列表是否有改变
    private boolean isChannelListChanged() {
        // Compares channel IDs position by position. For example, initial [5,7,9] against saved
        // [5,9,7] differs at index 1 and returns true, and any size difference returns true
        // immediately. A drag counts only once savedUseList has been updated after the edit.
        if (initialUseList.size() == savedUseList.size()) {
            for (int i = 0; i < initialUseList.size(); i++) {
                if (initialUseList.get(i).getChannelID() != savedUseList.get(i).getChannelID()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    private void loadChannels() {
        String userIdStr = UserInfoUtils.getUserIdString();
        // The response is passed through UserInfoUtils.filterChannels before the lists are
        // refilled, the same way showChannelsFromIntent fills them.
        ApiServiceFactory.getInstance().getArticleApi().getChannels(userIdStr, new ResultCallback<ArticleChannelBean>() {
            @Override
            public void onResult(ArticleChannelBean model, Object object) {
                dismissLoading();
                statusView.setVisibility(View.GONE);
                // 1001 is treated as success; any other code only shows the server's
                // responseMessage.
                if (model.getResponseCode() == 1001) {
                    // With no data, the lists keep their previous contents, and the status view is
                    // already hidden.
                    if (model.getResponseData() == null) {
                        
                        return;
                    }
                    ArticleChannelBean.ResponseDataBean responseData = UserInfoUtils.filterChannels(model.getResponseData());
                    if (responseData.getIsUseList() != null) {
                        userChannels.clear();
                        userChannels.addAll(responseData.getIsUseList());
                        savedUseList.clear();
                        savedUseList.addAll(responseData.getIsUseList());
                        if (isFirstLoad) {
                            initialUseList.clear();
                            initialUseList.addAll(responseData.getIsUseList());
                        }
                        isFirstLoad = false;
                    }
                    if (responseData.getIsNotUseList() != null) {
                        unusedList.clear();
                        unusedList.addAll(responseData.getIsNotUseList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMessage(model.getResponseMessage()); //返回错误信息
                }
            }

            @Override
            public void onError(ErrorInfo info, Object object) {
                dismissLoading();
                // Switching to NET_ERROR lets the user retry through the status view's click
                // listener.
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                ToastUtils.showMessage(info.getMessage()); //返回错误信息
            }

            @Override
            public void onComplete(Object object) {
                showLoading();
            }
        });
    }

    private void saveChannels() {
        boolean needSave;
        // Skips the upload when the IDs in userChannels match savedUseList in the same order.
        if (savedUseList.size() == userChannels.size()) {
            needSave = false;
            for (int i = 0; i < savedUseList.size(); i++) {
                if (savedUseList.get(i).getChannelID() != userChannels.get(i).getChannelID()) {
                    needSave = true;
                    break;
                }
            }
        } else {
            needSave = true;
        }

        if (!needSave) {
            return;
        }

        // Sequence numbers run across both lists. With 3 used and 2 unused channels, the used ones
        // get seq 1–3 with isUserDelete 0, and the unused ones get seq 4–5 with isUserDelete 1.
        int position = 1;
        List<ArticleChannelBean.ResponseDataBean.IsUseListBean> allChannels = new ArrayList<>();
        for (int i = 0; i < userChannels.size(); i++) {
            userChannels.get(i).setIsUserDelete(0);
            userChannels.get(i).setUserId(userId);
            userChannels.get(i).setSeq(position++);
            // The parent list is cleared so it is not written out when Gson serializes the
            // channel.
            userChannels.get(i).setParentList(null);
            allChannels.add(userChannels.get(i));
        }

        for (int i = 0; i < unusedList.size(); i++) {
            unusedList.get(i).setIsUserDelete(1);
            unusedList.get(i).setUserId(userId);
            unusedList.get(i).setSeq(position++);
            unusedList.get(i).setParentList(null);
            allChannels.add(unusedList.get(i));
        }
        JSONArray jsonArray = null;
        try {
            // Gson builds the JSON text, which is then parsed into the org.json array the API
            // takes; if parsing throws, jsonArray stays null and is passed on as is.
            jsonArray = new JSONArray(new Gson().toJson(allChannels));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiServiceFactory.getInstance().getArticleApi().getArticleClasses(jsonArray, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson model, Object object) {
                dismissLoading();
                if (model.getInt("responseCode") == 1001) {
                    // Reloading after a successful save resets savedUseList to the stored order,
                    // while initialUseList stays as first loaded.
                    loadChannels();

                } else {
                    ToastUtils.showMessage(model.getString("responseMessage")); //返回用户看到的信息
                }
            }

            @Override
            public void onError(ErrorInfo info, Object object) {
                dismissLoading();
                ToastUtils.showMessage(info.getMessage()); //返回错误信息
            }

            @Override
            public void onComplete(Object object) {
                showLoading();
            }
        });

    }

    @Override
    public void onBackPressed() {
        //如果频道顺序有改变,则告知上层activity
        if (isChannelListChanged()) {
            Intent intent = new Intent();
            if (returnBean){
                intent.putExtra("bean", (Parcelable) responseData);
            }
            setResult(2, intent);
            finish();
        } else {
            // When nothing changed, the default back behavior runs, and no result is set here.
            super.onBackPressed();
        }
    }
}
