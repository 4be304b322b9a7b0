/*
 * Lets the user pick tags and apply them to the companies passed in the intent list
 * "advance_select_enterprise_list". onCreate binds the views and runs init. If companyId is
 * nonzero, loadCompanyTags fetches that company's current tag ids into selectedTagIds and then
 * calls loadAllTags; otherwise loadAllTags runs directly. loadAllTags marks matching tags as
 * selected and fills tagList, which SelectTagAdapter shows and taps toggle. Confirm sends the
 * selected tag ids with the company ids. Creating a new tag opens CreateTagActivity for result,
 * and a returned 11002 is passed up to this screen's caller.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.enterprise.tag.adapter.SelectTagAdapter;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseTagBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import network.packparam.MyJson;

import org.json.JSONArray;

public class AddCompanyToTagActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind(this) in onCreate, so none of these views can be used before that
     * call.
     */
    @BindView(R.id.activity_add_company_to_tag_create_tag_iv)
    public ImageView activityAddCompanyToTagCreateTagIv;
    @BindView(R.id.activity_add_company_to_tag_create_tag_rl)
    public RelativeLayout activityAddCompanyToTagCreateTagRl;
    @BindView(R.id.activity_add_company_to_tag_divide_view)
    public View mDivideView;
    @BindView(R.id.activity_add_company_to_tag_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_add_company_to_tag_cancel_tv)
    public TextView activityAddCompanyToTagCancelTv;
    @BindView(R.id.activity_add_company_to_tag_confirm_tv)
    public TextView activityAddCompanyToTagConfirmTv;
    /**
     * Read from the intent, defaulting to 0. With 0, no existing tags are fetched and nothing
     * starts preselected.
     */
    public int companyId;
    /**
     * Shared with SelectTagAdapter and refilled in place with clear and addAll, so the adapter
     * keeps seeing the same list object.
     */
    public List<EnterpriseTagBean.ResponseDataBean> tagList = new ArrayList<>();
    public SelectTagAdapter adapter;
    /**
     * Holds the ids the company already has. It is filled before loadAllTags so tags can start
     * checked, and it is cleared only when the response has tags, so an empty response leaves it
     * unchanged.
     */
    public List<Integer> selectedTagIds = new ArrayList<>();
    /**
     * Chooses what happens after a successful submit and is forwarded unchanged to the create-tag
     * screen.
     */
    public String actionFrom;

    /**
     * 请求当前企业下已经被选中的标签，用于初始化
     */
    private void loadCompanyTags() {

        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getTagByCompanyId(UserInfoUtils.getUserIdString(), companyId, new ResultCallback<EnterpriseTagBean>() {
                    @Override
                    public void onResult(EnterpriseTagBean enterpriseTagBean, Object o) {
                        if (enterpriseTagBean.getResponseCode() == 1001) {
                            //标签加载完成后，对selectedTagIds赋值，确定哪些类型已经被选中
                            if (enterpriseTagBean.getResponseData() != null && !enterpriseTagBean.getResponseData().isEmpty()) {
                                selectedTagIds.clear();
                                for (EnterpriseTagBean.ResponseDataBean dataBean : enterpriseTagBean.getResponseData()) {
                                    selectedTagIds.add(dataBean.getId());
                                }
                            }
                            // All tags are loaded only after this response, so preselection sees
                            // the company's ids. On any other code or a network error, the list is
                            // never loaded and stays empty.
                            loadAllTags();
                        } else {
                            ToastUtils.showMessage(enterpriseTagBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {
                        ToastUtils.showMessage("网络错误,获取标签信息失败");
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    /**
     * 请求所有标签
     */
    private void loadAllTags() {

        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getSuppliersTag(UserInfoUtils.getUserIdString(), new ResultCallback<EnterpriseTagBean>() {
                    @Override
                    public void onResult(EnterpriseTagBean enterpriseTagBean, Object o) {
                        dismissLoading();
                        if (enterpriseTagBean.getResponseCode() == 1001) {
                            if (enterpriseTagBean.getResponseData() != null && !enterpriseTagBean.getResponseData().isEmpty()) {
                                // The divider appears only when at least one tag exists.
                                mDivideView.setVisibility(View.VISIBLE);
                                tagList.clear();
                                List<EnterpriseTagBean.ResponseDataBean> responseData = enterpriseTagBean.getResponseData();
                                for (EnterpriseTagBean.ResponseDataBean dataBean : responseData) {
                                    // Marks each tag whose id the company already has. For
                                    // example, selected ids [3, 7] with tags 1, 3 and 5 start with
                                    // only tag 3 checked.
                                    if (selectedTagIds.contains(dataBean.getId())) {
                                        dataBean.isSelected = true;
                                    }
                                }
                                tagList.addAll(responseData);
                                adapter.notifyDataSetChanged();
                            } else {
                                mDivideView.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showMessage(enterpriseTagBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete(Object o) {
                        showLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the create-tag screen returns result 11002, the same code is passed to this
        // activity's caller and this screen closes. Any other result leaves it open.
        if (requestCode == 11002 && resultCode == 11002) {
            setResult(11002);
            finish();
        }
    }

    private void init() {
        companyId = getIntent().getIntExtra("companyId", 0);
        actionFrom = getIntent().getStringExtra("actionFrom");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SelectTagAdapter(this, tagList);
        mRecyclerView.setAdapter(adapter);
        // A tap flips isSelected on the shared bean itself; submitSelectedTags later reads these
        // flags, not selectedTagIds.
        adapter.setListener(new SelectTagAdapter.SelectTagListener() {
            @Override
            public void onItemClick(int position) {
                tagList.get(position).isSelected = !tagList.get(position).isSelected;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comany_to_tag);
        ButterKnife.bind(this);
        setTitleText("设置标签");
        init();

        // init must run first because both loads rely on companyId and the adapter that it sets.
        if (companyId != 0) {
            loadCompanyTags();
        } else {
            loadAllTags();
        }
    }

    @OnClick({R.id.activity_add_company_to_tag_cancel_tv, R.id.activity_add_company_to_tag_confirm_tv, R.id.activity_add_company_to_tag_create_tag_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_add_company_to_tag_cancel_tv:
                finish();
                break;
            case R.id.activity_add_company_to_tag_confirm_tv:
                submitSelectedTags();
                break;
            case R.id.activity_add_company_to_tag_create_tag_rl:
                Intent intent = new Intent(AddCompanyToTagActivity.this, CreateTagActivity.class);
                intent.putExtra("intentType", 1);
                // Passes the same company list the confirm button would use on to the create-tag
                // screen.
                intent.putParcelableArrayListExtra("advance_select_enterprise_list", getIntent().getParcelableArrayListExtra("advance_select_enterprise_list"));
                intent.putExtra("actionFrom", actionFrom);
                startActivityForResult(intent, 11002);
                break;
            default:
                break;
        }
    }

    /**
     * 点击确认，根据标签id做相应的绑定回调处理
     */
    private void submitSelectedTags() {

        // Builds the tag id array from the flags. For example, tags 1, 3 and 5 with 3 and 5
        // checked give [3, 5].
        JSONArray tagArray = new JSONArray();
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).isSelected) {
                tagArray.put(tagList.get(i).getId());
            }
        }
        // With no tag checked, the user gets a prompt and no request is sent.
        if (tagArray.length() == 0) {
            ToastUtils.showMessage("请选择标签");
            return;
        }

        JSONArray companyIdArray = new JSONArray();
        ArrayList<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> advance_select_enterprise_list
                = getIntent().getParcelableArrayListExtra("advance_select_enterprise_list");
        // If the intent carries no company list, the method returns with no message and no
        // request.
        if (advance_select_enterprise_list == null) {
            return;
        }
        for (int i = 0; i < advance_select_enterprise_list.size(); i++) {
            companyIdArray.put(advance_select_enterprise_list.get(i).getCompanyID());
        }

        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .setCompanyTag(UserInfoUtils.getUserIdString(), tagArray, companyIdArray, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        dismissLoading();
                        if (myJson.getInt("responseCode") == 1001) {
                            ToastUtils.showMessage("设置成功");
                            // For these three sources, a MessageEvent carrying actionFrom is
                            // posted on the default EventBus and AllTagActivity is opened. Any
                            // other source only gets result 11002 for its caller. This screen
                            // finishes in both cases.
                            if ("enterprise_fragment".equals(actionFrom)
                                    || "enterprise_collection".equals(actionFrom)
                                    || "enterprise_search".equals(actionFrom)) {
                                EventBus.getDefault().post(new MessageEvent(actionFrom));
                                AllTagActivity.start(AddCompanyToTagActivity.this, actionFrom);
                            } else {
                                setResult(11002);
                            }
                            finish();
                        } else {
                            // On a code other than 1001 the screen stays open, so the user can
                            // change the selection and submit again.
                            ToastUtils.showMessage(myJson.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {
                        dismissLoading();
                        ToastUtils.showMessage("设置标签失败");
                    }

                    @Override
                    public void onComplete(Object o) {
                        showLoading();
                    }
                });
    }

}
