/*
 * Builds a new tag from a selection of the user's favourite companies. Favourites are fetched 30
 * per page into enterpriseList, which the drag-enabled adapter displays. Tapping a row flips its
 * isSelected flag and adjusts selectedCount, which feeds the header text. A search screen can
 * return one company, which is moved or inserted at the top as selected. Companies passed in
 * advance through the intent start out selected. Confirming posts the selected IDs to
 * insertUserLikeSupplier, and only on success to insertSupplierTag; that step opens the new tag's
 * detail and returns result 11002.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnPositionListener;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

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

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import network.packparam.MyJson;

import org.json.JSONArray;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * @describe: 新建标签Activity
 */
public class CreateTagActivity extends BaseActivity {

    @BindView(R.id.activity_create_tag_cancel_tv)
    public TextView mCancelTv;
    @BindView(R.id.activity_create_tag_confirm_tv)
    public TextView mConfirmTv;
    @BindView(R.id.activity_create_tag_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_create_tag_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_create_tag_name_et)
    public EditText mTagNameEt;
    @BindView(R.id.activity_create_tag_search_iv)
    public ImageView mSearchIv;
    @BindView(R.id.activity_create_tag_search_tv)
    public TextView mSearchTv;
    @BindView(R.id.activity_create_tag_selected_tv)
    public TextView mSelectedTv;


    /**
     * Shared by reference with selectAdapter, so display order and list order are the same;
     * dragging reorders it, and submission keeps that order.
     */
    public List<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> enterpriseList;
    public EnterpriseTagSelectDragAdapter selectAdapter;
    public ItemDragAndSwipeCallback dragCallback;
    public ItemTouchHelper itemTouchHelper;
    /**
     * A running counter rather than a count taken from the list, so every change to an item's
     * isSelected flag must be paired with a matching change here.
     */
    public int selectedCount;
    /**
     * The next page to request. It starts at 1 and advances only after a non-empty page, so an
     * empty or failed page is requested again on the next load-more.
     */
    public int pageIndex = 1;
    public final int pageSize = 30;
    /**
     * Filled by updateSelectedText; for example, a count of 3 yields "选择企业（3）".
     */
    public String selectedFormat;
    public String actionFrom;
    public int intentType;
    /**
     * Companies handed in by the caller, all shown as selected. This is null when the extra is
     * absent.
     */
    public ArrayList<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> advanceSelectList;
    /**
     * IDs from advanceSelectList. In TYPE_EDIT they stop the same company from being listed again
     * from the favourites pages.
     */
    public ArrayList<Integer> selectedCompanyIds;
    /**
     * IDs of companies inserted from search that were not already listed. Later favourites pages
     * drop them to avoid duplicate rows.
     */
    public ArrayList<Integer> addedCompanyIds;

    public static final int TYPE_CREATE = 0;
    public static final int TYPE_EDIT = 1;

    /**
     * The lists are created here, before onCreate, so init and the load callbacks never see them
     * as null.
     */
    public CreateTagActivity() {
        enterpriseList = new ArrayList<>();
        selectedFormat = "选择企业（%d）";
        selectedCompanyIds = new ArrayList<>();
        addedCompanyIds = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tag);
        ButterKnife.bind(this);
        setTitleText("新建标签");
        init();
        setListeners();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(manager);
        // Turning off change animations stops a selection toggle, which uses notifyItemChanged,
        // from cross-fading the row. The cast assumes the default animator is still installed.
        if (mRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        selectAdapter = new EnterpriseTagSelectDragAdapter(this, enterpriseList);
        dragCallback = new ItemDragAndSwipeCallback(selectAdapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        // The helper is attached to the RecyclerView and then handed to the adapter so that drag
        // gestures on rows can start it.
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        selectAdapter.enableDragItem(itemTouchHelper);
        mRecyclerView.setAdapter(selectAdapter);
        mRefreshLayout.setEnableRefresh(false);
        // Load-more cannot fire while the list does not yet fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        actionFrom = getIntent().getStringExtra("actionFrom");
        intentType = getIntent().getIntExtra("intentType", TYPE_CREATE);
        advanceSelectList = getIntent()
                .getParcelableArrayListExtra("advance_select_enterprise_list");
        if (advanceSelectList != null) {
            selectedCompanyIds.clear();
            for (int i = 0; i < advanceSelectList.size(); i++) {
                selectedCompanyIds.add(advanceSelectList.get(i).getCompanyID());
            }
            // The count is set to the preselected total before these items enter enterpriseList;
            // they are added later with isSelected already true, so the count is not raised again.
            selectedCount = advanceSelectList.size();
            updateSelectedText();
        }
        loadFavoriteCompanies();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 9998, and a missing intent or bean is ignored.
        if (requestCode == 9998 && resultCode == 9998) {
            if (data == null) {
                return;
            }
            EnterpriseBean.ResponseDataBean.CompanyListBean bean = data.getParcelableExtra("bean");
            if (bean == null) {
                return;
            }
            // Linear search by company ID; -1 means the company is not listed yet.
            int postion = -1;
            for (int i = 0; i < enterpriseList.size(); i++) {
                if (enterpriseList.get(i).getCompanyID() == bean.getCompanyID()) {
                    postion = i;
                    break;
                }
            }
            // A company picked from search is moved to the top (and selected) if already listed, else added there
            if (postion != -1) {
                MyCollectionEnterpriseEntity.ResponseDataBean.ListBean listBean = enterpriseList.get(postion);
                // The count rises only when the row was not already selected, so picking a
                // selected company twice leaves it unchanged.
                if (!listBean.isSelected) {
                    listBean.isSelected = true;
                    selectedCount++;
                    updateSelectedText();
                }
                // Moving rather than re-adding keeps exactly one row per company.
                enterpriseList.remove(postion);
                enterpriseList.add(0, listBean);
            } else {
                MyCollectionEnterpriseEntity.ResponseDataBean.ListBean listBean = new MyCollectionEnterpriseEntity.ResponseDataBean.ListBean();
                listBean.isSelected = true;
                listBean.setCompanyID(bean.getCompanyID());
                listBean.setCompanyName(bean.getCompanyName());
                listBean.setMainProduct(bean.getMainProduct());
                listBean.setMainTypicClient(bean.getMainTypicClient());
                listBean.setMemberType(bean.getMemberType());
                listBean.setLogoImagePath(bean.getLogoImagePath());
                enterpriseList.add(0, listBean);
                selectedCount++;
                updateSelectedText();
                // Recorded so that the same company arriving later in a favourites page is
                // filtered out by appendEnterprises.
                addedCompanyIds.add(listBean.getCompanyID());
            }
            // A full refresh is used because a row may have moved as well as changed.
            selectAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.activity_create_tag_cancel_tv, R.id.activity_create_tag_confirm_tv,
            R.id.activity_create_tag_search_iv, R.id.activity_create_tag_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_create_tag_cancel_tv:
                finish();
                break;
            case R.id.activity_create_tag_confirm_tv:
                validateAndSubmit();
                break;
            case R.id.activity_create_tag_search_iv:
            case R.id.activity_create_tag_search_tv:
                // The chosen company comes back in onActivityResult under request code 9998.
                startActivityForResult(new Intent(CreateTagActivity.this, CreateTagSearchCompanyActivity.class), 9998);
                overridePendingTransition(R.anim.no_feel_in,R.anim.fade_low_out);
                break;
            default:
                break;
        }
    }


    private void loadFavoriteCompanies() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().fetchMyFavoriteShowRoom(UserInfoUtils.getUserIdString(), pageIndex, pageSize,
                new ResultCallback<MyCollectionEnterpriseEntity>() {
                    @Override
                    public void onResult(MyCollectionEnterpriseEntity result, Object tag) {
                        dismissLoading();
                        if (result.getResponseCode() == 1001) {
                            if (result.getResponseData().getList() == null || result.getResponseData().getList().isEmpty()) {
                                // Marks the end of paging. On the first page an empty favourites
                                // list still shows the preselected companies.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                if (pageIndex == 1) {
                                    if (advanceSelectList != null) {
                                        for (int i = 0; i < advanceSelectList.size(); i++) {
                                            advanceSelectList.get(i).isSelected = true;
                                        }
                                        enterpriseList.addAll(advanceSelectList);
                                        selectAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                appendEnterprises(result.getResponseData().getList());
                                // Incremented after appendEnterprises, so that method still sees
                                // the page number just loaded, for example 1 for the first page.
                                pageIndex ++;
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            mRefreshLayout.finishLoadMore();
                            ToastUtils.showMessage(result.getResponseMessage());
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
                        // The blocking loader appears only for the first page; later pages rely on
                        // the refresh footer.
                        if (pageIndex == 1) {
                            showLoading();
                        }
                    }
                });
    }

    private void validateAndSubmit() {
        // The tag name is required before any request is sent.
        if (isEmpty(mTagNameEt)) {
            ToastUtils.showMessage("请输入标签名称");
            return;
        }
        final JSONArray array = new JSONArray();
        // Selected IDs are collected in list order, which reflects any drag reordering and any
        // search insertions at the top.
        for (int i = 0; i < enterpriseList.size(); i++) {
            if (enterpriseList.get(i).isSelected) {
                array.put(enterpriseList.get(i).getCompanyID());
            }
        }
        if (array.length() == 0) {
            ToastUtils.showMessage("请选择公司");
            return;
        }
        submitSelection(array);

    }

    private void setListeners() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadFavoriteCompanies();
            }
        });
        selectAdapter.setListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                boolean selected = enterpriseList.get(position).isSelected;
                enterpriseList.get(position).isSelected = !selected;
                selectAdapter.notifyItemChanged(position);
                if (selected) {
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                updateSelectedText();
            }
        });
    }

    private void updateSelectedText() {
        mSelectedTv.setText(String.format(selectedFormat, selectedCount));
    }

    private void requestCreateTag(JSONArray array) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().insertSupplierTag(UserInfoUtils.getUserIdString(), array, getTrimmedText(mTagNameEt),
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson result, Object tag) {
                        dismissLoading();
                        if (result.getInt("responseCode") == 1001) {
                            ToastUtils.showMessage("新建成功");
                            // responseData is read as the new tag's ID for the detail screen.
                            TagDetailActivity.launch(CreateTagActivity.this, result.getInt("responseData"), actionFrom);
                            // 11002 matches AllTagActivity's request code, which makes it reload
                            // its tags.
                            setResult(11002);
                            finish();
                        } else {
                            ToastUtils.showMessage(result.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        ToastUtils.showMessage("网络错误,新建标签失败");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    private void appendEnterprises(List<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> listBeans) {
        // Companies already added from search are not listed twice
        Iterator<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> iterator = listBeans.iterator();
        while (iterator.hasNext()) {
            MyCollectionEnterpriseEntity.ResponseDataBean.ListBean itemBean = iterator.next();
            if (addedCompanyIds.contains(itemBean.getCompanyID())) {
                iterator.remove();
            }
        }
        if (intentType == TYPE_CREATE) {
            // In TYPE_CREATE every remaining favourite is appended.
            enterpriseList.addAll(listBeans);
        } else if (intentType == TYPE_EDIT) {
            // In TYPE_EDIT without preselected companies the page is discarded: nothing is
            // appended and the adapter is not notified.
            if (advanceSelectList == null || advanceSelectList.isEmpty()) {
                return;
            }
            // The preselected companies are inserted once, on the first page, ahead of the
            // favourites and all flagged as selected.
            if (pageIndex == 1) {
                for (int i = 0; i < advanceSelectList.size(); i++) {
                    advanceSelectList.get(i).isSelected = true;
                }
                enterpriseList.addAll(advanceSelectList);
            }
            for (MyCollectionEnterpriseEntity.ResponseDataBean.ListBean item : listBeans) {
                // Favourites that are already preselected are skipped, so each company appears
                // only once.
                if (!selectedCompanyIds.contains(item.getCompanyID())) {
                    enterpriseList.add(item);
                }
            }
        }
        selectAdapter.notifyDataSetChanged();
    }


    private void submitSelection(final JSONArray array) {
        // The same ID array goes first to insertUserLikeSupplier and, only on 1001, to
        // requestCreateTag. On success the loader stays up until the second call's callback
        // dismisses it.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().insertUserLikeSupplier(UserInfoUtils.getUserIdString(), array, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    requestCreateTag(array);
                } else {
                    dismissLoading();
                    ToastUtils.showMessage("创建标签失败");
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage("网络错误,创建标签失败");
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }
}
