/*
 * Shows a drop-down panel for walking down a category tree that starts at rootCategoryId. A
 * horizontal breadcrumb list (topList) holds the chosen path, and a vertical list (siftList) holds
 * the children of the node being browsed, fetched from the server by loadSiftData. Tapping a child
 * extends or edits the breadcrumb and loads that child's children, and tapping a breadcrumb entry
 * reloads that node's children. When a preselected id is set, getSortData first fetches the path
 * to it and rebuilds the breadcrumb. Clear returns to the root list, and confirm reports the last
 * breadcrumb entry to the ConfirmClickListener.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ErrorInfo;
import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.WholeSceneSiftAdapter;
import com.galvinor.tvn.adapter.WholeSceneTopAdapter;
import com.galvinor.tvn.bean.CategorySortBean;
import com.galvinor.tvn.bean.WholeSceneSiftBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class WholeSceneCategoryPopupWindow extends PartShadowPopupView {
    public Context context;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public RecyclerView topRecyclerView;
    public WholeSceneTopAdapter topAdapter;
    /**
     * Ordered path of picked categories shown in the top strip; its last entry is what confirm
     * reports, and an empty list means the root itself.
     */
    public List<WholeSceneSiftBean.ResponseDataBean> topList = new ArrayList<>();
    public WholeSceneSiftAdapter siftAdapter;
    // 所有分类的信息
    public List<WholeSceneSiftBean.ResponseDataBean> siftList = new ArrayList<>();
    // 当前选择的分类ID
    public int selectedCategoryId = -1;
    // 默认选中ID
    public int preSelectedCategoryId = -1;
    // 最上级的分类ID
    public int rootCategoryId;

    /**
     * When this is null, the confirm button does nothing.
     */
    public ConfirmClickListener confirmClickListener;

    public void setOnConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Only read in onCreate, so it must be set before the popup is created to change which branch
     * onCreate takes.
     */
    public void setPreSelectedCategoryId(int preSelectedCategoryId) {
        this.preSelectedCategoryId = preSelectedCategoryId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_whole_scene_category_pop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        // A preselection equal to -1 or to the root needs no path lookup, so the root's children
        // are loaded directly.
        if (preSelectedCategoryId != -1 && preSelectedCategoryId != rootCategoryId) {
            // 根据当前选中项获取层级关系
            getSortData();
        } else {
            // 获取全部分类信息
            loadSiftData(rootCategoryId, -1);
        }
    }

    /**
     * The root id is fixed here; every reset, empty confirm and null breadcrumb tap falls back to
     * it.
     */
    public WholeSceneCategoryPopupWindow(@NonNull Context context, int rootCategoryId) {
        super(context);
        this.context = context;
        this.rootCategoryId = rootCategoryId;
    }

    private void initViews() {
        topRecyclerView = findViewById(R.id.layout_whole_scene_category_pop_top_recyclerView);
        RecyclerView recyclerView = findViewById(R.id.layout_whole_scene_category_pop_recyclerView);
        TextView clearTv = findViewById(R.id.layout_whole_scene_category_pop_clear_tv);
        TextView confirmTv = findViewById(R.id.layout_whole_scene_category_pop_confirm_tv);
        progressBar = findViewById(R.id.layout_whole_scene_category_pop_progressbar);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(layoutManager);
        topAdapter = new WholeSceneTopAdapter(topList);
        topRecyclerView.setAdapter(topAdapter);
        // Spacing for the breadcrumb strip: the first item gets a 20dp left inset, every item gets
        // a 12dp right gap, and there is no vertical offset.
        topRecyclerView.addItemDecoration(new ListItemDecoration() {
                                              @Override
                                              public int getLeftOffset(int position) {
                                                  return DensityUtil
                                                          .dp2px(context, position == 0 ? 20f : 0f);
                                              }

                                              @Override
                                              public int getRightOffset(int position) {
                                                  return DensityUtil.dp2px(context, 12f);
                                              }

                                              @Override
                                              public int getTopOffset(int position) {
                                                  return 0;
                                              }

                                              @Override
                                              public int getBottomOffset(int position) {
                                                  return 0;
                                              }
                                          }
        );
        topAdapter.setListener(new WholeSceneTopAdapter.DeleteListener<WholeSceneSiftBean.ResponseDataBean>() {
            @Override
            public boolean canRemoveItem(int position, boolean isRemoved) {
                return true;
            }

            @Override
            public void onItemSelected(WholeSceneSiftBean.ResponseDataBean model) {
                // A null model stands for the root entry, so the root's children are listed again.
                int id = model == null ? rootCategoryId : model.getCategoryId();
                loadSiftData(id, -1);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        siftAdapter = new WholeSceneSiftAdapter(context, siftList);
        recyclerView.setAdapter(siftAdapter);
        siftAdapter.setListener(new OnItemPositionListener<WholeSceneSiftBean.ResponseDataBean>() {
            @Override
            public void onItemAt(WholeSceneSiftBean.ResponseDataBean model, int position) {
                // selectedCategoryId equals the tapped id only when that item is already the node
                // being browsed or the highlighted leaf, so repeating the tap would reload the
                // same data.
                if (selectedCategoryId == model.getCategoryId()) {
                    // 点击的是同一个项目
                    return;
                }
                // True when the current node is itself one of the listed items, which happens when
                // its children came back empty and siftList still shows its siblings. Example:
                // tapping id 5 loads nothing, so the list stays as is; tapping sibling id 7 then
                // replaces 5 at the end of the breadcrumb instead of appending after it.
                if (containsSelectedCategory()) {
                    // 修改类型
                    topList.remove(topList.size() - 1);
                    topList.add(model);
                } else {
                    topList.add(model);
                }
                topAdapter.notifyDataSetChanged();
                // 滚动到最后一项
                layoutManager.scrollToPositionWithOffset(topList.size() - 1, 0);
                // 选择类型并且加载
                loadSiftData(model.getCategoryId(), -1);
            }
        });

        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    // Without a breadcrumb, the root id is reported with an empty name.
                    int id = rootCategoryId;
                    String confirmContent = "";
                    if (topList != null && !topList.isEmpty()) {
                        id = topList.get(topList.size() - 1).getCategoryId();
                        confirmContent = topList.get(topList.size() - 1).getCategoryName();
                    }
                    confirmClickListener.onConfirm(id, confirmContent);
                }
            }
        });
    }

    /**
     * Linear scan of the displayed list for selectedCategoryId; it returns false on an empty list.
     */
    private boolean containsSelectedCategory() {
        for (WholeSceneSiftBean.ResponseDataBean bean : siftList) {
            if (selectedCategoryId == bean.getCategoryId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * pid is the node whose children are requested. An id above zero is a child to highlight once
     * they arrive, and -1 means no highlight.
     */
    private void loadSiftData(int pid, int id) {
        // Set before the request returns, so a fast second tap already compares against the new
        // node; an empty or failed response leaves it pointing at pid while siftList keeps the old
        // items.
        selectedCategoryId = pid;
        ApiServiceFactory.getInstance()
                .getShowRoomSupplierApi()
                .getPbomChildCategory(pid, new ResultCallback<WholeSceneSiftBean>() {
                    @Override
                    public void onResult(WholeSceneSiftBean object, Object extra) {
                        progressBar.setVisibility(GONE);
                        // The list is replaced only when the response code equals 1001 and the
                        // data is non-empty; otherwise the previous items and selection stay on
                        // screen.
                        if (object.getResponseCode() == 1001) {
                            if (object.getResponseData() != null && !object.getResponseData()
                                    .isEmpty()) {
                                siftList.clear();
                                siftList.addAll(object.getResponseData());
                                // The old highlight is dropped because positions now refer to a
                                // different set of items.
                                siftAdapter.clearSelection();
                                siftAdapter.notifyDataSetChanged();
                                // The highlight uses the index of the matching id, or -1 when no
                                // item matches. selectedCategoryId then becomes that leaf, so
                                // tapping a sibling replaces it in the breadcrumb.
                                if (id > 0) {
                                    int location = -1;
                                    for (int i = 0; i < siftList.size(); i++) {
                                        if (id == siftList.get(i).getCategoryId()) {
                                            location = i;
                                            break;
                                        }
                                    }
                                    siftAdapter.selectItem(location);
                                    selectedCategoryId = id;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete(Object extra) {
                        progressBar.setVisibility(VISIBLE);
                    }
                });
    }

    public interface ConfirmClickListener {
        void onConfirm(int categoryId, String confirmContent);
    }

    /**
     * Empties both lists and their selection before asking for the root's children again.
     * loadSiftData then sets selectedCategoryId to the root id.
     */
    private void resetSelection() {
        topList.clear();
        topAdapter.notifyDataSetChanged();
        siftList.clear();
        siftAdapter.clearSelection();
        siftAdapter.notifyDataSetChanged();
        selectedCategoryId = -1;
        loadSiftData(rootCategoryId, -1);
    }

    /**
     * Asks the server for the path from the root to preSelectedCategoryId, then turns each path
     * node into a breadcrumb bean that keeps only its id and name.
     */
    private void getSortData() {
        ApiServiceFactory.getInstance()
                .getShowRoomSupplierApi()
                .getPbomCategorySort(rootCategoryId, preSelectedCategoryId, new ResultCallback<CategorySortBean>() {
                    @Override
                    public void onResult(CategorySortBean categorySortBean, Object extra) {
                        // A response code other than 1001, or a missing or empty path, leaves both
                        // lists empty; onError does the same.
                        if (categorySortBean
                                .getResponseCode() == 1001 && categorySortBean.getResponseData()
                                .getList() != null && !categorySortBean.getResponseData()
                                .getList()
                                .isEmpty()) {
                            List<CategorySortBean.ResponseDataBean.ListBean> list = categorySortBean
                                    .getResponseData()
                                    .getList();
                            topList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                CategorySortBean.ResponseDataBean.ListBean listBean = list.get(i);
                                WholeSceneSiftBean.ResponseDataBean bean = new WholeSceneSiftBean.ResponseDataBean();
                                bean.setCategoryId(listBean.getCategoryId());
                                bean.setCategoryName(listBean.getName());
                                topList.add(bean);
                            }

                            topAdapter.notifyDataSetChanged();

                            // 加载远程数据
                            if (categorySortBean.getResponseData().getIsHasChild() == 1) {
                                loadSiftData(list.get(list.size() - 1).getCategoryId(), -1);
                            } else {
                                loadSiftData(list.size() >= 2 ? list
                                                .get(list.size() - 2).getCategoryId() : rootCategoryId,
                                        list.get(list.size() - 1).getCategoryId());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {

                    }

                    @Override
                    public void onComplete(Object extra) {
                    }
                });
    }
}
