/*
 * Builds a two-level category browser from a single network call. The outer list shows one row per
 * first-level category. Each row holds its own four-column grid of second-level categories, built
 * again every time the row is bound. Tapping a row's title searches the whole category, and
 * tapping a grid cell searches that child within its parent; both open WholeSceneSearchActivity.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.WholeSceneCategoryBean;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * Industry-chain panorama: every first-level category with its second-level ones. A tap opens the
 * company search of that category.
 */
public class WholeSceneActivity extends BaseActivity {
    /**
     * This same list object is the outer adapter's data, so it must be changed in place, never
     * replaced.
     */
    public List<WholeSceneCategoryBean.ResponseDataBean> categories = new ArrayList<>();
    public BaseQuickAdapter<WholeSceneCategoryBean.ResponseDataBean, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WholeSceneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_scene);
        setTitleText("产业链全景");
        RecyclerView recyclerView = findViewById(R.id.activity_whole_scene_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs convert for every outer row, so listeners, the child grid and its adapter are all
        // recreated on each bind.
        adapter = new BaseQuickAdapter<WholeSceneCategoryBean.ResponseDataBean, BaseViewHolder>(R.layout.item_whole_scene_category, categories) {
            @Override
            protected void convert(BaseViewHolder helper, final WholeSceneCategoryBean.ResponseDataBean parent) {
                helper.setText(R.id.item_whole_scene_category_title_tv, parent.getCategoryName());
                // The title click passes only the parent's id and name, which starts a search of
                // the whole first-level category.
                helper.getView(R.id.item_whole_scene_category_title_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WholeSceneSearchActivity.startWithCategory(WholeSceneActivity.this, parent.getCategoryId(), parent.getCategoryName());
                    }
                });
                RecyclerView childList = helper.getView(R.id.item_whole_scene_category_recyclerView);
                // A fixed four columns: a category with 6 children shows a row of 4 and a row of
                // 2.
                childList.setLayoutManager(new GridLayoutManager(WholeSceneActivity.this, 4));
                // A missing child list becomes an empty one, so the grid shows nothing instead of
                // failing.
                List<WholeSceneCategoryBean.ResponseDataBean.ChildCategoryBean> children =
                        parent.getChildCategory() != null ? parent.getChildCategory() : new ArrayList<>();
                BaseQuickAdapter<WholeSceneCategoryBean.ResponseDataBean.ChildCategoryBean, BaseViewHolder> childAdapter =
                        new BaseQuickAdapter<WholeSceneCategoryBean.ResponseDataBean.ChildCategoryBean, BaseViewHolder>(R.layout.item_whole_scene_child, children) {
                            @Override
                            protected void convert(BaseViewHolder childHelper, WholeSceneCategoryBean.ResponseDataBean.ChildCategoryBean child) {
                                childHelper.setText(R.id.item_whole_scene_child_name_tv, child.getCategoryName());
                                ImageLoadUtils.load(WholeSceneActivity.this, child.getIcon(), (ImageView) childHelper.getView(R.id.item_whole_scene_child_icon_iv));
                            }
                        };
                childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        // The position indexes the same children list the child adapter was built
                        // with, so it lines up with the tapped cell.
                        WholeSceneCategoryBean.ResponseDataBean.ChildCategoryBean child = children.get(position);
                        // Sends both levels' ids and names, so the search is narrowed to the child
                        // inside its parent.
                        WholeSceneSearchActivity.startWithChildCategory(WholeSceneActivity.this, parent.getCategoryId(),
                                child.getCategoryId(), parent.getCategoryName(), child.getCategoryName());
                    }
                });
                childList.setAdapter(childAdapter);
            }
        };
        recyclerView.setAdapter(adapter);
        // Called after the adapter is set, so the result can be shown with notifyDataSetChanged.
        loadCategories();
    }

    private void loadCategories() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPbomCategory(new ResultCallback<WholeSceneCategoryBean>() {
            @Override
            public void onResult(WholeSceneCategoryBean bean, Object data) {
                // 1001 is treated as success; success with null data falls to the message branch,
                // and the list is left unchanged.
                if (bean.getResponseCode() == 1001 && bean.getResponseData() != null) {
                    // Clearing first means a reload replaces the rows rather than appending
                    // duplicates.
                    categories.clear();
                    categories.addAll(bean.getResponseData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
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
}
