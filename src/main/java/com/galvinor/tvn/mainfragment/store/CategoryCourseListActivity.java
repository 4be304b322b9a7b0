/*
 * Shows a paged, pull-to-refresh list of courses for one category, with a share button in the
 * title bar. start() packs the category id and title into an Intent, and onCreate reads them back.
 * init() wires the list to the refresh layout, and loadShareConfig() fetches the share text
 * alongside the first page. Both refresh and load-more go through loadCourses, which treats
 * pageIndex as the next page to request and fills courseList, the same list object the
 * CourseAdapter reads. The share dialog is built on the first tap from whatever share fields have
 * arrived by then.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.CategoryCourseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CategoryCourseListActivity extends BaseActivity {


    @BindView(R.id.activity_category_course_list_recyclerview)
    public RecyclerView mRecyclerView;

    @BindView(R.id.activity_category_course_list_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    public String categoryId;

    /**
     * Shared by reference with courseAdapter, so clearing or appending here and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    public List<CategoryCourseBean.ResponseDataBean.ListBean> courseList = new ArrayList<>();

    public CourseAdapter courseAdapter;

    /**
     * Next page that load-more will request; refresh always asks for page 1 and, on a non-empty
     * result, sets this to 2.
     */
    public int pageIndex = 1;

    public final int pageSize = 20;

    /**
     * The extra keys "categoryId" and "title" must match the keys onCreate reads back.
     */
    public static void start(Context context, String categoryId,
                             String title) {
        Intent intent = new Intent(context, CategoryCourseListActivity.class);

        intent.putExtra("categoryId", categoryId);

        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galvinor.tvn.R.layout.activity_category_course_list);
        ButterKnife.bind(this);
        // rightImage is inherited and turned into the share button here; its click handler is set
        // in init().
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(com.galvinor.tvn.R.mipmap.icon_share_new);
        categoryId = getIntent().getStringExtra("categoryId");
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the title bar keeps whatever text the base activity gives it.
        if (title != null) {
            setTitleText(title);
        }
        // init() ends with autoRefresh, so the first page request starts before the share config
        // request.
        init();
        loadShareConfig();
    }

    /**
     * 分享
     */
    public ShareDialog2 shareDialog;
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    public String shareImages;

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        courseAdapter = new CourseAdapter(this, courseList);
        mRecyclerView.setAdapter(courseAdapter);
        // Load-more is not offered while the loaded items do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCourses(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourses(true);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and reused, and it gets the share fields as they are
                // at the first tap. If the config arrives later, the updated fields do not reach a
                // dialog that is already built.
                if (null == shareDialog) {
                    shareDialog = new ShareDialog2(CategoryCourseListActivity.this, shareTitle,
                            shareDesc, shareUrl, shareImages);
                }
                shareDialog.show();
            }
        });
        // Triggers onRefresh, which calls loadCourses(true) to load page 1.
        mRefreshLayout.autoRefresh();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to EasyPermissions with the share dialog as receiver; if the
        // button was never tapped, shareDialog is still null here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }


    private void loadCourses(boolean isRefresh) {
        // Example: after a refresh pageIndex is 2, so load-more requests page 2, and on success
        // pageIndex becomes 3.
        int index = isRefresh ? 1 : pageIndex;
        ApiServiceFactory.getInstance().getShopApi().getCommoditiesByCategory(categoryId, index, pageSize, new ResultCallback<CategoryCourseBean>() {
            @Override
            public void onResult(CategoryCourseBean result, Object source) {
                // Refresh is finished first; any other response code ends load-more and shows the
                // server message in the inner else branch further down.
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh();
                    }
                    // Only code 1001 is handled as success; any other code falls through to the
                    // toast branch.
                    if (result.getResponseCode() == 1001) {
                        // On a null or empty list, a refresh leaves the old items and pageIndex
                        // untouched, while a load-more marks the footer as having no more data.
                        if (result.getResponseData().getList() != null && result.getResponseData().getList().size() != 0) {


                            if (isRefresh) {
                                courseList.clear();
                                // Page 1 has just arrived, so the next load-more asks for page 2.
                                pageIndex = 2;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                pageIndex++;
                            }
                            courseList.addAll(result.getResponseData().getList());
                            courseAdapter.notifyDataSetChanged();

                        } else {
                            if (!isRefresh) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (!isRefresh) {
                            mRefreshLayout.finishLoadMore();
                        }

                        ToastUtils.showMessage(result.getResponseMessage());
                    }
            }

            @Override
            public void onError(ErrorInfo error, Object source) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object source) {

            }
        });
    }

    /**
     * 分享结束返回
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回传数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so a share started from the dialog can complete its
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the screen goes away.
        UMShareAPI.get(this).release();
    }

    private void loadShareConfig() {
        //获取分享信息
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object source) {
                // The share fields are set only on code 1001 with a non-null config; otherwise
                // they keep their earlier values, and errors are ignored.
                if (result.getResponseCode() == 1001 && result.getResponseData().getStudyListShareConfig() != null) {
                    shareTitle = result.getResponseData().getStudyListShareConfig().getTitle();
                    shareDesc = result.getResponseData().getStudyListShareConfig().getDesc();
                    shareUrl = result.getResponseData().getStudyListShareConfig().getUrl();
                    shareImages = result.getResponseData().getStudyListShareConfig().getImages();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object source) {

            }

            @Override
            public void onComplete(Object source) {

            }
        });
    }
}
