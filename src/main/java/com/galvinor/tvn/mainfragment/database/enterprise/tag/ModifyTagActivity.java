/*
 * Lets the user edit an existing tag: it shows the tag name and a draggable, checkable list of
 * companies, then sends the checked company IDs and the new name to updateSupplierTag. The list
 * starts with the companies passed in the launching Intent. It grows page by page from
 * fetchMyFavoriteShowRoom, dropping any company whose ID is already listed, and it also takes
 * companies picked on the search screen, which go to the top. enterprises is the one list shared
 * by the adapter and every handler. selectedCount has to stay in step with the isSelected flags,
 * because submission checks the count and not the flags.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.packparam.MyJson;

import org.json.JSONArray;

import app.net.ApiServiceFactory;
import app.callback2.OnPositionListener;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ModifyTagActivity extends BaseActivity {
    @BindView(R.id.activity_modify_tag_name_et)
    public EditText mTagNameEt;
    @BindView(R.id.activity_modify_tag_selected_tv)
    public TextView mSelectedTv;
    @BindView(R.id.activity_modify_tag_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_modify_tag_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_modify_tag_cancel_tv)
    public TextView mCancelTv;
    @BindView(R.id.activity_modify_tag_confirm_tv)
    public TextView mConfirmTv;
    @BindView(R.id.activity_modify_tag_search_iv)
    public ImageView mSearchIv;
    @BindView(R.id.activity_modify_tag_search_tv)
    public TextView mSearchTv;
    /**
     * Backing list handed to the adapter in init; each handler that changes it follows up with a
     * notify call on the adapter so the rows match.
     */
    public List<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> enterprises = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is advanced only after a successful non-empty page,
     * so a failed load retries the same page.
     */
    public int pageIndex = 1;
    public final int pageSize = 30;
    /**
     * Number of rows in enterprises counted as selected, kept by hand. init seeds it with the size
     * of the passed-in list, and each tap or search pick moves it by one.
     */
    public int selectedCount;
    /**
     * Format for the counter label, where %d receives selectedCount; for example 3 gives 选择企业（3）.
     */
    public String selectedTpl = "选择企业（%d）";
    public EnterpriseTagSelectDragAdapter adapter;
    /**
     * ID of the tag being edited, read from the Intent; it is 0 if the extra is absent.
     */
    public int tagId;
    public ItemDragAndSwipeCallback dragCallback;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Reads the tag name, tag ID and current companies from the Intent, sets up the RecyclerView
     * with drag support, and requests the first page of favourites.
     */
    private void init() {
        String tagName = getIntent().getStringExtra("tagName");
        mTagNameEt.setText(tagName);
        tagId = getIntent().getIntExtra("tagId", 0);
        // Companies already on the tag go in first, so that later pages are checked against their
        // IDs and not added twice.
        ArrayList<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> item = getIntent().getParcelableArrayListExtra("tag_enterprise_list");
        if (item != null) {
            enterprises.addAll(item);
            selectedCount = item.size();
            updateSelectedText();
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new EnterpriseTagSelectDragAdapter(this, enterprises);
        // One ItemTouchHelper serves both sides: it is attached to the RecyclerView and also given
        // to the adapter, so rows can be dragged.
        dragCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.enableDragItem(itemTouchHelper);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; the listener set later still triggers further page loads.
        mRefreshLayout.setEnableRefresh(false);
        // If the rows do not fill the screen, load-more stays off, so a short first page is the
        // only page requested.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        loadFavoriteCompanies();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9998 && resultCode == 9998) {
            if (data == null) return;
            EnterpriseBean.ResponseDataBean.CompanyListBean bean = data.getParcelableExtra("bean");
            if (bean == null) return;
            int index = -1;
            for (int i = 0; i < enterprises.size(); i++) {
                MyCollectionEnterpriseEntity.ResponseDataBean.ListBean listBean = enterprises.get(i);
                if (listBean.getCompanyID() == bean.getCompanyID()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                //已经有该公司
                MyCollectionEnterpriseEntity.ResponseDataBean.ListBean t = enterprises.get(index);
                // The count rises only when the flag was off, so picking an already-selected
                // company again leaves the count unchanged.
                if (!t.isSelected) {
                    //如果该公司未选中
                    t.isSelected = true;
                    selectedCount++;
                    updateSelectedText();
                }
                // Removing and then inserting at index 0 moves the row to the top without
                // duplicating it.
                enterprises.remove(index);
                enterprises.add(0, t);
            } else {
                //没有该公司
                MyCollectionEnterpriseEntity.ResponseDataBean.ListBean t = new MyCollectionEnterpriseEntity.ResponseDataBean.ListBean();
                t.isSelected = true;
                t.setCompanyID(bean.getCompanyID());
                t.setCompanyName(bean.getCompanyName());
                t.setMainProduct(bean.getMainProduct());
                t.setMainTypicClient(bean.getMainTypicClient());
                t.setMemberType(bean.getMemberType());
                t.setLogoImagePath(bean.getLogoImagePath());

                enterprises.add(0, t);
                selectedCount++;
                updateSelectedText();
            }
            // A full refresh is used because a row may have moved or been inserted, not just
            // changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tag);
        ButterKnife.bind(this);
        setTitleText("编辑标签");
        init();
        setListeners();
    }

    @OnClick({R.id.activity_modify_tag_cancel_tv, R.id.activity_modify_tag_confirm_tv, R.id.activity_modify_tag_search_iv, R.id.activity_modify_tag_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_modify_tag_cancel_tv:
                finish();
                break;
            case R.id.activity_modify_tag_confirm_tv:
                validateAndSubmit();
                break;
            case R.id.activity_modify_tag_search_iv:
            case R.id.activity_modify_tag_search_tv:
                //招到界面：搜索公司
                Intent intent = new Intent(this, CreateTagSearchCompanyActivity.class);
                startActivityForResult(intent, 9998);
                overridePendingTransition(R.anim.no_feel_in, R.anim.fade_low_out);
                break;
        }
    }

    /**
     * Rejects an empty tag name or a zero count with a toast. Otherwise it collects the IDs of the
     * selected rows into a JSON array and sends them with tagId and the trimmed name.
     */
    private void validateAndSubmit() {
        if (isEmpty(mTagNameEt)) {
            ToastUtils.showMessage("请输入标签名称");
            return;
        }
        // Uses the running count here and does not scan the flags.
        if (selectedCount == 0) {
            ToastUtils.showMessage("请选择公司");
            return;
        }

        JSONArray companyIds = new JSONArray();
        // IDs are added in the current order of enterprises.
        for (int i = 0; i < enterprises.size(); i++) {
            MyCollectionEnterpriseEntity.ResponseDataBean.ListBean bean = enterprises.get(i);
            if (bean.isSelected) {
                Logger.info("name--->" + enterprises.get(i).getCompanyName());
                companyIds.put(enterprises.get(i).getCompanyID());
            }
        }
        ApiServiceFactory.getInstance()
                .getShowRoomSupplierApi()
                .updateSupplierTag(UserInfoUtils.getUserIdString(), companyIds, tagId, getTrimmedText(mTagNameEt), new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson data, Object tag) {
                        dismissLoading();
                        // On responseCode 1001 a success toast shows, and after 1800 ms the
                        // activity sets result code 11001 and closes. Any other code shows the
                        // server's responseMessage and keeps the screen open.
                        if (data.getInt("responseCode") == 1001) {
                            ToastUtils.showMessage("修改成功");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(11001);
                                    finish();
                                }
                            }, 1800);
                        } else {
                            ToastUtils.showMessage(data.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        ToastUtils.showMessage("网络错误,修改失败");
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * Fetches page pageIndex of the user's favourite companies, 30 per page. A non-empty page has
     * its already-listed IDs removed; the rest are appended and pageIndex advances. An empty or
     * null page ends load-more for good, and a non-success code or an error ends only the current
     * load. Example: enterprises holds IDs 4 and 9 and page 1 returns 4, 7, 9, 12. Only 7 and 12
     * are appended, and pageIndex becomes 2.
     */
    private void loadFavoriteCompanies() {
        ApiServiceFactory.getInstance()
                .getShowRoomSupplierApi()
                .fetchMyFavoriteShowRoom(UserInfoUtils.getUserIdString(), pageIndex, pageSize, new ResultCallback<MyCollectionEnterpriseEntity>() {
                    @Override
                    public void onResult(MyCollectionEnterpriseEntity data, Object tag) {
                        dismissLoading();
                        if (data.getResponseCode() == 1001) {
                            if (data.getResponseData().getList() != null && !data.getResponseData().getList().isEmpty()) {
                                List<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> responseData = data.getResponseData().getList();
                                // The IDs are gathered first so that the filter compares by
                                // company ID, not by object.
                                List<Integer> ids = new ArrayList<>();
                                for (MyCollectionEnterpriseEntity.ResponseDataBean.ListBean bean : enterprises) {
                                    ids.add(bean.getCompanyID());
                                }
                                // Removing through the iterator keeps the loop valid while
                                // elements are dropped.
                                for (Iterator<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> iterator = responseData.iterator(); iterator.hasNext();) {
                                    MyCollectionEnterpriseEntity.ResponseDataBean.ListBean bean = iterator.next();
                                    if (ids.contains(bean.getCompanyID())) {
                                        iterator.remove();
                                    }
                                }
                                // If every entry on the page was a duplicate, nothing is appended,
                                // but pageIndex still advances.
                                enterprises.addAll(responseData);
                                adapter.notifyDataSetChanged();
                                pageIndex++;
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            mRefreshLayout.finishLoadMore();
                            ToastUtils.showMessage(data.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.showMessage("网络错误,请求失败");
                    }

                    @Override
                    public void onComplete(Object tag) {
                        // The loading dialog is shown only for the first page; later pages rely on
                        // the refresh layout's load-more state.
                        if (pageIndex == 1) {
                            showLoading();
                        }
                    }
                });
    }

    /**
     * Reaching the end of the list loads the next page. Tapping a row flips its isSelected flag,
     * redraws only that row, and moves selectedCount one step in the matching direction.
     */
    private void setListeners() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadFavoriteCompanies();
            }
        });
        adapter.setListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                boolean selected = enterprises.get(position).isSelected;
                enterprises.get(position).isSelected = !selected;
                adapter.notifyItemChanged(position);
                if (selected) {
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                updateSelectedText();
            }
        });
    }

    /**
     * Called after every change to selectedCount so the label shows the current value.
     */
    private void updateSelectedText() {
        mSelectedTv.setText(String.format(selectedTpl, selectedCount));
    }
}
