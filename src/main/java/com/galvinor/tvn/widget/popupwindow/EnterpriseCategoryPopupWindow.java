/*
 * Shows a three-column picker over a three-level category tree that is fetched from the server
 * when the popup is created. The left column lists top-level categories. A click in a column
 * rebuilds the column to its right from the cached `list` and `subCategory`, and clears the
 * choices at deeper levels. Confirm reports the deepest level whose id is not -1 to whichever
 * listeners are set, then dismisses. If `setSelectedCategoryId` was called, the server result is
 * searched for that id and the matching path is selected and scrolled into view in each column.
 * Every column begins with a "全部" row, so adapter position p maps to index p - 1 in the data
 * lists.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.callback2.OnNamedCountListener;
import app.callback2.OnRangeListener;
import app.callback2.OnSevenValueListener;
import app.callback2.OnSixFieldListener;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.bean.CategoryBean;
import com.galvinor.tvn.bean.SimpleSiftBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseCategoryPopupWindow extends PartShadowPopupView {
    private String tag = "EnterpriseCategoryPopupWindow";
    private Context context;

    private RecyclerView recyclerViewLeft;
    private RecyclerView recyclerViewCenter;
    private RecyclerView recyclerViewRight;
    /**
     * Each list is handed to its adapter in setupRecyclerViews and afterwards only cleared and
     * refilled, never reassigned, so the adapters and this class work on the same instances.
     */
    private List<SimpleSiftBean> leftData = new ArrayList<>();
    private List<SimpleSiftBean> centerData = new ArrayList<>();
    private List<SimpleSiftBean> rightData = new ArrayList<>();
    //各级选中的分类id
    private int selectedLeftId = -1;
    /**
     * -1 means nothing is chosen at that level; confirm uses this to decide which level to report.
     */
    private int selectedCenterId = -1;
    private int selectedRightId = -1;

    /**
     * Defaults to "全部" so that confirming with nothing chosen reports "全部" with id -1.
     */
    private String selectedLeftName = "全部";
    private String selectedCenterName = "";
    private String selectedRightName = "";
    /**
     * Category id to preselect, read only when the server result arrives; -1 means no
     * preselection.
     */
    private int selectedCategoryId = -1;

    /**
     * Indices into `list`, into its child list, and into the grandchild list, rather than category
     * ids; -1 means that level was not matched.
     */
    private int[] selectedId = {-1, -1, -1};

    /**
     * Top-level categories from the last successful response; null until then, and the click
     * handlers index into it with position - 1.
     */
    private List<CategoryBean.ResponseDataBean> list;
    /**
     * Children of the currently chosen top-level entry; the center click handler indexes into it,
     * so it must be refreshed whenever the left choice changes.
     */
    private List<CategoryBean.ResponseDataBean> subCategory;

    private SimpleSiftAdapter leftAdapter;
    private SimpleSiftAdapter centerAdapter;
    private SimpleSiftAdapter rightAdapter;

    private LinearLayoutManager leftLayoutManager;
    private LinearLayoutManager centerLayoutManager;
    private LinearLayoutManager rightLayoutManager;
    private TextView clearTv;
    private TextView confirmTv;
    private OnNamedCountListener categoryClickListener;

    /**
     * Only turns on the whole-scene flag of the center and right adapters; the left adapter is
     * unaffected.
     */
    private boolean multiSelect = false;
    private OnSixFieldListener wholeSceneListener;
    /**
     * Whole-scene values copied from the chosen center or right row and passed to the six-field
     * listener on confirm; 0/null means none.
     */
    private int wholeSceneId;
    private int wholeSceneParentId;
    private String wholeSceneTitle;
    private String wholeSceneParentTitle;
    private ProgressBar progressBar;

    public EnterpriseCategoryPopupWindow(@NonNull Context context, boolean multiSelect) {
        super(context);
        this.context = context;
        this.multiSelect = multiSelect;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.enterprise_category_popupwindow;
    }

    @Override
    public void onCreate() {
        // Views are looked up before setupRecyclerViews, which must run before bindListeners
        // because the listeners are attached to the adapters it creates; the request is started
        // last so its callback finds the adapters ready.
        super.onCreate();
        recyclerViewLeft = findViewById(R.id.recyclerview_left);
        recyclerViewCenter = findViewById(R.id.recyclerview_center);
        recyclerViewRight = findViewById(R.id.recyclerview_right);

        clearTv = findViewById(R.id.enterprise_category_popup_clear_tv);
        confirmTv = findViewById(R.id.enterprise_category_popup_confirm_tv);
        progressBar = findViewById(R.id.enterprise_category_popup_progressbar);

        setupRecyclerViews();
        bindListeners();
        getAllCategory();
    }

    private void setupRecyclerViews() {
        leftLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewLeft.setLayoutManager(leftLayoutManager);
        leftAdapter = new SimpleSiftAdapter(context, leftData, true);
        recyclerViewLeft.setAdapter(leftAdapter);

        centerLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewCenter.setLayoutManager(centerLayoutManager);
        centerAdapter = new SimpleSiftAdapter(context, centerData, false);
        if (multiSelect) {
            centerAdapter.setShowWholeSceneFlag(true);
        }
        recyclerViewCenter.setAdapter(centerAdapter);

        rightLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewRight.setLayoutManager(rightLayoutManager);
        rightAdapter = new SimpleSiftAdapter(context, rightData, false);
        if (multiSelect) {
            rightAdapter.setShowWholeSceneFlag(true);
        }
        recyclerViewRight.setAdapter(rightAdapter);
    }

    private void bindListeners() {
        // Left click. Row 0 ("全部") leaves the center column empty. Any other row p fills the
        // center column with "全部" plus the children of list.get(p - 1); for example, p = 3 uses
        // list.get(2). In both cases all deeper names, ids and whole-scene values are reset.
        leftAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String value, int id, int position) {
                centerData.clear();
                selectedLeftName = value;
                selectedCenterName = "";
                selectedRightName = "";

                selectedLeftId = id;
                selectedCenterId = -1;
                selectedRightId = -1;
                wholeSceneParentId = 0;
                wholeSceneId = 0;
                wholeSceneTitle = null;
                wholeSceneParentTitle = null;
                if (position != 0) {
                    SimpleSiftBean simpleSiftBean = new SimpleSiftBean(-1, "全部");
                    centerData.add(simpleSiftBean);
                    // Stores the children in `subCategory` so that a later center click can
                    // resolve its own position against the same list.
                    subCategory = list.get(position - 1).getChildCategory();
                    for (int i = 0; i < subCategory.size(); i++) {
                        SimpleSiftBean centerBean = new SimpleSiftBean();
                        centerBean.id = subCategory.get(i).getCategoryId();
                        centerBean.value = subCategory.get(i).getName();
                        centerBean.wholeSceneId = subCategory.get(i).getPbomCategoryId();
                        centerBean.wholeSceneTitle = subCategory.get(i).getPbomTitle();
                        centerBean.wholeSceneParentId = subCategory.get(i).getPbomParentCategoryId();
                        centerBean.wholeSceneParentTitle = subCategory.get(i).getPbomParentTitle();
                        centerData.add(centerBean);
                    }
                }

                // The right column is emptied because its contents belonged to the previous center
                // choice.
                centerAdapter.clearSelection();
                rightData.clear();
                rightAdapter.clearSelection();
            }
        });

        // Center click. It records the row and takes the whole-scene values passed in for it. Row
        // 0 leaves the right column empty. Row p fills the right column from subCategory.get(p -
        // 1).
        centerAdapter.setSceneClickListener(new OnSevenValueListener() {
            @Override
            public void onSevenValues(String value, int id, int position, int wholeSceneId, String wholeSceneTitle, int wholeSceneParentId, String wholeSceneParentTitle) {
                selectedCenterName = value;
                selectedCenterId = id;
                // A new center choice invalidates any earlier right choice.
                selectedRightName = "";
                selectedRightId = -1;

                EnterpriseCategoryPopupWindow.this.wholeSceneParentId = wholeSceneParentId;
                EnterpriseCategoryPopupWindow.this.wholeSceneId = wholeSceneId;
                EnterpriseCategoryPopupWindow.this.wholeSceneTitle = wholeSceneTitle;
                EnterpriseCategoryPopupWindow.this.wholeSceneParentTitle = wholeSceneParentTitle;

                rightData.clear();

                if (position != 0) {
                    SimpleSiftBean simpleSiftBean = new SimpleSiftBean(-1, "全部");
                    rightData.add(simpleSiftBean);

                    List<CategoryBean.ResponseDataBean> allCategory = subCategory.get(position - 1).getChildCategory();
                    for (int i = 0; i < allCategory.size(); i++) {
                        SimpleSiftBean rightBean = new SimpleSiftBean();
                        rightBean.id = allCategory.get(i).getCategoryId();
                        rightBean.value = allCategory.get(i).getName();
                        rightBean.wholeSceneId = allCategory.get(i).getPbomCategoryId();
                        rightBean.wholeSceneTitle = allCategory.get(i).getPbomTitle();
                        rightBean.wholeSceneParentId = allCategory.get(i).getPbomParentCategoryId();
                        rightBean.wholeSceneParentTitle = allCategory.get(i).getPbomParentTitle();
                        rightData.add(rightBean);
                    }
                }
                rightAdapter.clearSelection();
            }
        });

        // Right click. For row 0 the whole-scene values come from the center entry whose id equals
        // selectedCenterId, and the method returns early so the values passed in are not used. For
        // other rows the values passed in are stored.
        rightAdapter.setSceneClickListener(new OnSevenValueListener() {
            @Override
            public void onSevenValues(String value, int id, int position, int wholeSceneId, String wholeSceneTitle, int wholeSceneParentId, String wholeSceneParentTitle) {
                selectedRightName = value;
                selectedRightId = id;
                if (position == 0) {
                    // The "全部" row keeps the whole-scene data of the chosen center entry.
                    for (SimpleSiftBean centerBean : centerData) {
                        if (centerBean.id == selectedCenterId) {
                            EnterpriseCategoryPopupWindow.this.wholeSceneParentId = centerBean.wholeSceneParentId;
                            EnterpriseCategoryPopupWindow.this.wholeSceneId = centerBean.wholeSceneId;
                            EnterpriseCategoryPopupWindow.this.wholeSceneTitle = centerBean.wholeSceneTitle;
                            EnterpriseCategoryPopupWindow.this.wholeSceneParentTitle = centerBean.wholeSceneParentTitle;
                            break;
                        }
                    }
                    return;
                }
                EnterpriseCategoryPopupWindow.this.wholeSceneParentId = wholeSceneParentId;
                EnterpriseCategoryPopupWindow.this.wholeSceneId = wholeSceneId;
                EnterpriseCategoryPopupWindow.this.wholeSceneTitle = wholeSceneTitle;
                EnterpriseCategoryPopupWindow.this.wholeSceneParentTitle = wholeSceneParentTitle;
            }
        });

        clearTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSelection();
            }
        });

        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryClickListener != null) {
                    if (selectedRightId != -1) {
                        categoryClickListener.onNamedCount(selectedRightName, selectedRightId);
                    } else {
                        if (selectedCenterId != -1) {
                            categoryClickListener.onNamedCount(selectedCenterName, selectedCenterId);
                        } else {
                            categoryClickListener.onNamedCount(selectedLeftName, selectedLeftId);
                        }
                    }
                }
                if (wholeSceneListener != null) {
                    if (selectedRightId != -1) {
                        wholeSceneListener.onSixFields(selectedRightName, selectedRightId, wholeSceneId, wholeSceneTitle, wholeSceneParentId, wholeSceneParentTitle);
                    } else {
                        if (selectedCenterId != -1) {
                            wholeSceneListener.onSixFields(selectedCenterName, selectedCenterId, wholeSceneId, wholeSceneTitle, wholeSceneParentId, wholeSceneParentTitle);
                        } else {
                            wholeSceneListener.onSixFields(selectedLeftName, selectedLeftId, 0, null, 0, null);
                        }
                    }
                }
                // Dismisses whether or not any listener was set.
                EnterpriseCategoryPopupWindow.this.dismiss();
            }
        });
    }

    private void getAllCategory() {
        // Requests the full category tree; all three callbacks update the progress bar.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getAllCategory(new ResultCallback<CategoryBean>() {
            @Override
            public void onResult(CategoryBean categoryBean, Object tag) {
                progressBar.setVisibility(GONE);
                // Only response code 1001 is treated as success; any other code shows the failure
                // toast and leaves the columns unchanged.
                if (categoryBean.getResponseCode() == 1001) {
                    list = categoryBean.getResponseData();
                    leftData.clear();
                    // The leading "全部" row with id -1 shifts every category by one position, which
                    // is why later lookups subtract or add 1.
                    SimpleSiftBean allCategory = new SimpleSiftBean(-1, "全部");
                    leftData.add(allCategory);
                    for (int i = 0; i < list.size(); i++) {
                        SimpleSiftBean bean = new SimpleSiftBean();
                        bean.id = list.get(i).getCategoryId();
                        bean.value = list.get(i).getName();
                        leftData.add(bean);
                    }
                    leftAdapter.notifyDataSetChanged();
                    // Applies any preselected category by selecting and scrolling the columns; the
                    // returned name is not used here.
                    resolveSelectedName();
                } else {
                    ToastUtils.showMessage("类目数据获取失败");
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // On failure `list` stays as it was, so it remains null if nothing has loaded yet.
                ToastUtils.showMessage("类目数据获取失败");
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onComplete(Object tag) {
                progressBar.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Searches the tree depth-first for selectedCategoryId, checking each top-level entry, then
     * each of its children, then each grandchild. At the first match it writes the index path into
     * selectedId and calls updateSelection. It returns the matched name, "全部" when the id is -1,
     * or "" when nothing matches. For example, a match at list[2], child 1, grandchild 0 gives
     * selectedId {2, 1, 0}. A top-level match writes only selectedId[0].
     */
    private String resolveSelectedName() {
        String selectedName = "";
        if (selectedCategoryId == -1) {
            selectedName = "全部";
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCategoryId() == selectedCategoryId) {
                    selectedName = list.get(i).getName();
                    selectedId[0] = i;
                    updateSelection();
                    break;
                } else {
                    for (int j = 0; j < list.get(i).getChildCategory().size(); j++) {
                        if (list.get(i).getChildCategory().get(j).getCategoryId() == selectedCategoryId) {
                            selectedName = list.get(i).getChildCategory().get(j).getName();
                            selectedId[0] = i;
                            selectedId[1] = j;
                            updateSelection();
                            break;
                        } else {
                            for (int k = 0; k < list.get(i).getChildCategory().get(j).getChildCategory().size(); k++) {
                                if (list.get(i).getChildCategory().get(j).getChildCategory().get(k).getCategoryId() == selectedCategoryId) {
                                    selectedName = list.get(i).getChildCategory().get(j).getChildCategory().get(k).getName();
                                    selectedId[0] = i;
                                    selectedId[1] = j;
                                    selectedId[2] = k;
                                    updateSelection();
                                    break;
                                }
                            }
                            // The break in the inner loop exits only that loop, so a non-empty
                            // name is used here and below to stop the outer loops as well.
                            if (!TextUtils.isEmpty(selectedName))
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(selectedName))
                        break;
                }
            }
        }
        return selectedName;
    }

    /**
     * Rebuilds the center and right columns from the index path in selectedId, selecting and
     * scrolling each matched row at adapter position index + 1. It expects selectedId[0] to be a
     * valid index in `list`, as resolveSelectedName sets before each call. For example, {2, -1,
     * -1} selects left position 3, fills the center column from list[2]'s children, and clears the
     * center and right selections.
     */
    private void updateSelection() {
        if (selectedId[0] != -1) {
            leftAdapter.selectPosition(selectedId[0] + 1);
            leftLayoutManager.scrollToPositionWithOffset(selectedId[0] + 1, 0);

            selectedLeftName = list.get(selectedId[0]).getName();
            selectedLeftId = list.get(selectedId[0]).getCategoryId();
        }

        //设置第二级
        centerData.clear();
        SimpleSiftBean allCategory = new SimpleSiftBean(-1, "全部");
        centerData.add(allCategory);
        // `subCategory` is updated here too, so center clicks after a preselection resolve against
        // the preselected top-level entry.
        subCategory = list.get(selectedId[0]).getChildCategory();
        for (int i = 0; i < subCategory.size(); i++) {
            SimpleSiftBean centerBean = new SimpleSiftBean();
            centerBean.id = subCategory.get(i).getCategoryId();
            centerBean.value = subCategory.get(i).getName();
            centerBean.wholeSceneId = subCategory.get(i).getPbomCategoryId();
            centerBean.wholeSceneTitle = subCategory.get(i).getPbomTitle();
            centerBean.wholeSceneParentId = subCategory.get(i).getPbomParentCategoryId();
            centerBean.wholeSceneParentTitle = subCategory.get(i).getPbomParentTitle();
            centerData.add(centerBean);
        }
        // Fills the right column only when a center index was matched; otherwise the center name
        // and id are reset so confirm falls back to the left level.
        if (selectedId[1] != -1) {
            centerAdapter.selectPosition(selectedId[1] + 1);
            centerLayoutManager.scrollToPositionWithOffset(selectedId[1] + 1, 0);

            selectedCenterName = subCategory.get(selectedId[1]).getName();
            selectedCenterId = subCategory.get(selectedId[1]).getCategoryId();

            //第三级
            rightData.clear();
            SimpleSiftBean rightAllCategory = new SimpleSiftBean(-1, "全部");
            rightData.add(rightAllCategory);

            List<CategoryBean.ResponseDataBean> thirdCategories = subCategory.get(selectedId[1]).getChildCategory();
            for (int i = 0; i < thirdCategories.size(); i++) {
                SimpleSiftBean rightBean = new SimpleSiftBean();
                rightBean.id = thirdCategories.get(i).getCategoryId();
                rightBean.value = thirdCategories.get(i).getName();
                rightBean.wholeSceneId = thirdCategories.get(i).getPbomCategoryId();
                rightBean.wholeSceneTitle = thirdCategories.get(i).getPbomTitle();
                rightBean.wholeSceneParentId = thirdCategories.get(i).getPbomParentCategoryId();
                rightBean.wholeSceneParentTitle = thirdCategories.get(i).getPbomParentTitle();
                rightData.add(rightBean);
            }
        } else {
            selectedCenterName = "";
            selectedCenterId = -1;

            centerAdapter.clearSelection();
        }

        // A third-level index is set only together with a second-level index by
        // resolveSelectedName, so selectedId[1] is valid here.
        if (selectedId[2] != -1) {
            selectedRightName = subCategory.get(selectedId[1]).getChildCategory().get(selectedId[2]).getName();
            selectedRightId = subCategory.get(selectedId[1]).getChildCategory().get(selectedId[2]).getCategoryId();
            rightAdapter.selectPosition(selectedId[2] + 1);
            rightLayoutManager.scrollToPositionWithOffset(selectedId[2] + 1, 0);
        } else {
            selectedRightName = "";
            selectedRightId = -1;
            rightAdapter.clearSelection();
        }
    }

    /**
     * Public and null-guarded because it can be called before onCreate has created the adapters
     * and layout managers. Both data columns are emptied and every choice returns to its default,
     * so confirm afterwards reports "全部" with id -1. Unlike a left click, the whole-scene titles
     * are set to "" rather than null.
     */
    public void resetSelection() {
        if (null != leftAdapter && null != leftLayoutManager) {
            leftAdapter.clearSelection();
            leftLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        centerData.clear();
        if (null != centerAdapter)
            centerAdapter.notifyDataSetChanged();


        rightData.clear();
        if (null != rightAdapter)
            rightAdapter.notifyDataSetChanged();

        selectedLeftName = "全部";
        selectedCenterName = "";
        selectedRightName = "";

        selectedLeftId = -1;
        selectedCenterId = -1;
        selectedRightId = -1;

        wholeSceneId = 0;
        wholeSceneParentId = 0;
        wholeSceneTitle = "";
        wholeSceneParentTitle = "";
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Receives the deepest chosen name and id on confirm.
     */
    public void setOnCategoryDialogClickListener(OnNamedCountListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    /**
     * Receives the deepest chosen name and id plus the whole-scene id, title, parent id and parent
     * title on confirm.
     */
    public void setOnCategory_WholeScene_DialogClickListener(OnSixFieldListener wholeSceneListener) {
        this.wholeSceneListener = wholeSceneListener;
    }

    /**
     * Read only when the category response arrives, so it takes effect only if set before that
     * response is handled.
     */
    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }
}
