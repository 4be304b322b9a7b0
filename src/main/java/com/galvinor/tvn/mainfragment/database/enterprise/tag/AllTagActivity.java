/*
 * Shows the user's tags in a vertical list fetched from the server. Tapping a tag opens
 * TagDetailActivity, a long press asks for confirmation and then deletes it, and the create row
 * opens CreateTagActivity. The actionFrom extra is read on create and on every new intent, is
 * forwarded to both child screens, and decides where back navigation goes. Both child screens are
 * started for a result, and a matching result code triggers a full reload. The adapter holds the
 * same tagList instance, which is always changed in place and then notified.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseTagBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.mainfragment.database.enterprise.MyCollectionEnterpriseActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchActivity;

import app.dialog2.CommonAlertDialog;
import app.enterprise.tag.adapter.EnterpriseTagAdapter;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import network.packparam.MyJson;

/**
 * @describe: 标签所有列表Activity
 */
public class AllTagActivity extends BaseActivity {

    @BindView(R.id.activity_all_tag_create_tag_iv)
    public ImageView activityAllTagCreateTagIv;
    @BindView(R.id.activity_all_tag_create_tag_rl)
    public RelativeLayout activityAllTagCreateTagRl;
    @BindView(R.id.activity_all_tag_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_all_tag_divide_view)
    public View mDivideView;


    /**
     * Shared by reference with tagAdapter, so it must never be reassigned; it is only cleared,
     * refilled or trimmed, followed by an adapter notify.
     */
    public List<EnterpriseTagBean.ResponseDataBean> tagList;
    public EnterpriseTagAdapter tagAdapter;
    /**
     * Null when the launching intent carries no "actionFrom" extra; onBackPressed then falls
     * through to the default behaviour.
     */
    public String actionFrom;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tag);
        ButterKnife.bind(this);
        setTitleText("所有标签");
        // init must run before loadTags, because the load callback writes into tagList and
        // tagAdapter, which init creates.
        init();
        loadTags();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the newest caller's origin, so both back routing and forwarded
        // extras follow the latest launch.
        actionFrom = intent.getStringExtra("actionFrom");
        loadTags();
    }

    private void init() {
        tagList = new ArrayList<>();
        actionFrom = getIntent().getStringExtra("actionFrom");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(manager);
        tagAdapter = new EnterpriseTagAdapter(this, tagList);
        mRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setListener(new EnterpriseTagAdapter.TagListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(AllTagActivity.this, TagDetailActivity.class);
                // The click position indexes tagList directly, because the adapter was built over
                // this same list.
                intent.putExtra("tagName", tagList.get(position).getTagName());
                intent.putExtra("tagId", tagList.get(position).getId());
                intent.putExtra("actionFrom", actionFrom);
                // The reload in onActivityResult happens only if the detail screen also answers
                // with result code 11001.
                startActivityForResult(intent, 11001);
            }

            @Override
            public void onItemLongClick(int position) {
                CommonAlertDialog dialog = new CommonAlertDialog(AllTagActivity.this, "取消", "确认", "确定删除该标签吗 ？");
                dialog.setListener(new CommonAlertDialog.CommonAlertListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        // Uses the position captured at long-press time; nothing local changes
                        // until the server confirms the deletion.
                        deleteTag(position);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Response code 1001 is success. A null or empty payload clears the list and hides the
     * divider, while any other code only shows the server message and keeps the current list.
     */
    private void loadTags() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSuppliersTag(UserInfoUtils.getUserIdString(), new ResultCallback<EnterpriseTagBean>() {
            @Override
            public void onResult(EnterpriseTagBean result, Object tag) {
                dismissLoading();
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() == null || result.getResponseData().isEmpty()) {
                        mDivideView.setVisibility(View.GONE);
                        tagList.clear();
                        tagAdapter.notifyDataSetChanged();
                    } else {
                        mDivideView.setVisibility(View.VISIBLE);
                        tagList.clear();
                        tagList.addAll(result.getResponseData());
                        tagAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes must both match, so a cancelled child screen causes no reload.
        // CreateTagActivity sets 11002 only after a tag is created.
        if (requestCode == 11002 && resultCode == 11002) {
            loadTags();
        }
        if (requestCode == 11001 && resultCode == 11001) {
            loadTags();
        }
    }

    @OnClick(R.id.activity_all_tag_create_tag_rl)
    public void onViewClicked() {
        Intent intent = new Intent(this, CreateTagActivity.class);
        // TYPE_CREATE makes the create screen list every favourite company rather than only the
        // preselected ones.
        intent.putExtra("intentType", CreateTagActivity.TYPE_CREATE);
        intent.putExtra("actionFrom", actionFrom);
        startActivityForResult(intent, 11002);
    }

    @Override
    public void onBackPressed() {
        // Back navigation depends on where this screen was opened from. No branch here calls
        // finish, so this activity stays on the back stack under the screen it opens.
        if ("enterprise_fragment".equals(actionFrom)) {
            // The event carries the origin string so that subscribers can tell which screen sent
            // it.
            EventBus.getDefault().post(new MessageEvent(actionFrom));
            startActivity(new Intent(AllTagActivity.this, MainActivity.class));
        } else if ("enterprise_collection".equals(actionFrom)) {
            MyCollectionEnterpriseActivity.start(this);
        } else if ("enterprise_search".equals(actionFrom)) {
            startActivity(new Intent(AllTagActivity.this, EnterpriseSearchActivity.class));
        } else {
            // Any other origin, including null, gives the normal back behaviour.
            super.onBackPressed();
        }
    }

    private void deleteTag(final int position) {
        // The row is removed from tagList only when the server answers 1001; any other code or a
        // network error leaves the list untouched.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().deleteUserTag(tagList.get(position).getId(), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                dismissLoading();
                if (result.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("删除成功");
                    tagList.remove(position);
                    tagAdapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so their positions stay current. For
                    // example, removing index 2 of 5 leaves 4 rows, and the range (2, 2) rebinds
                    // indices 2 and 3.
                    tagAdapter.notifyItemRangeChanged(position, tagList.size() - position);
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
                }

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage("网络错误,删除失败");
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    /**
     * Entry point for callers: it stores the origin as the "actionFrom" extra that init and
     * onBackPressed read.
     */
    public static void start(Context context, String actionFrom) {
        Intent starter = new Intent(context, AllTagActivity.class);
        starter.putExtra("actionFrom", actionFrom);
        context.startActivity(starter);
    }
}
