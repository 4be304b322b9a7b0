/*
 * Shows a bottom sheet with three linked category columns, filled from a category tree fetched
 * over the network, and on confirm reports the deepest chosen category's name and id. Picking a
 * row in the left column fills the center column with that category's children, and picking in the
 * center fills the right column; each pick resets the deeper ids to 0. selectById maps an id to
 * its name and preselects its row in each column, deferring the answer through pendingCallback
 * until the tree has loaded. The click handlers, findSelection and applySelection all share the
 * top, second and third ids and names, childCategories and the three column lists.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.bean.CategoryBean;
import com.galvinor.tvn.bean.SimpleSiftBean;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnNamedCountListener;
import app.callback2.OnRangeListener;
import app.callback2.OnValueListener;
import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class SiftBottomDialog extends FullWidthDialog {

    private Context context;
    /**
     * Kept so applySelection can scroll each column to its selected row.
     */
    private LinearLayoutManager leftLayout, centerLayout, rightLayout;

    /**
     * Each column list is shared with its adapter. When a list is filled, row 0 is a 全部 entry with
     * id 0, so a row at adapter position p stands for the category at index p-1.
     */
    private List<SimpleSiftBean> leftSifts = new ArrayList<>();
    private List<SimpleSiftBean> centerSifts = new ArrayList<>();
    private List<SimpleSiftBean> rightSifts = new ArrayList<>();
    private SimpleSiftAdapter leftAdapter, centerAdapter, rightAdapter;

    /**
     * Set by selectById when categories is not yet loaded, and answered from loadCategories once
     * the tree arrives; only the latest listener is kept.
     */
    private OnValueListener pendingCallback;
    private OnNamedCountListener callback;
    private List<CategoryBean.ResponseDataBean> categories, childCategories;

    /**
     * An id of 0 at a level means nothing is chosen at that level; confirm reports the deepest
     * non-zero one.
     */
    private int topId = 0, secondId = 0, thirdId = 0;
    private String topName = "全部", secondName, thirdName;
    /**
     * Indexes into categories, its children and their children for the match found by
     * findSelection; -1 marks a level the match does not reach.
     */
    private int[] selectedIndexes = new int[]{-1, -1, -1};
    private int selectedId;

    public SiftBottomDialog(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        setAnimations(R.style.anim_bottom);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sift_dialog, null);
        setContentView(view);
        initViews(view);

        // Loading starts at construction, so the tree may already be present when the dialog is
        // first shown.
        loadCategories();
    }

    @Override
    public void show() {
        super.show();
        // Retries whenever the tree is still null. That covers an earlier error or a non-1001
        // response, and also a first request that has not yet returned.
        if (categories == null) {
            loadCategories();
        }
    }

    public void setCallback(OnNamedCountListener callback) {
        this.callback = callback;
    }

    /**
     * 设置选择器内容
     */
    public void selectById(int id, OnValueListener listener) {
        // An id of 0 answers an empty name at once and leaves selectedId and the columns
        // unchanged.
        if (id == 0) {
            listener.onValue("");
            return;
        }

        this.selectedId = id;

        // With the tree loaded, the listener is answered synchronously and the columns are
        // preselected; otherwise the answer waits for loadCategories.
        if (categories != null) {
            listener.onValue(findSelection());
        } else {
            pendingCallback = listener;
        }
    }

    /**
     * 初始化布局，
     */
    private void initViews(View view) {

        RecyclerView mLeftRecycler = view.findViewById(R.id.dialog_bottom_sift_recyclerview_left);
        RecyclerView mCenterRecycler = view.findViewById(R.id.dialog_bottom_sift_recyclerview_center);
        RecyclerView mRightRecycler = view.findViewById(R.id.dialog_bottom_sift_recyclerview_right);
        TextView cancel = view.findViewById(R.id.dialog_bottom_sift_cancel_tv);
        TextView confirm = view.findViewById(R.id.dialog_bottom_sift_confirm_tv);

        //listener
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    // Reports the deepest level with a non-zero id. For example, topId 5, secondId
                    // 12 and thirdId 0 report secondName with 12. Initially, with nothing picked,
                    // it reports 全部 with 0.
                    if (thirdId == 0) {
                        if (secondId == 0) {
                            callback.onNamedCount(topName, topId);
                        } else {
                            callback.onNamedCount(secondName, secondId);
                        }
                    } else {
                        callback.onNamedCount(thirdName, thirdId);
                    }
                }
            }
        });

        // recyclerView
        leftLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mLeftRecycler.setLayoutManager(leftLayout);
        leftAdapter = new SimpleSiftAdapter(context, leftSifts, true);
        mLeftRecycler.setAdapter(leftAdapter);

        centerLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mCenterRecycler.setLayoutManager(centerLayout);
        centerAdapter = new SimpleSiftAdapter(context, centerSifts, false);
        mCenterRecycler.setAdapter(centerAdapter);

        rightLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRightRecycler.setLayoutManager(rightLayout);
        rightAdapter = new SimpleSiftAdapter(context, rightSifts, false);
        mRightRecycler.setAdapter(rightAdapter);

        //adapter listener
        leftAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String typeString, int topId, int position) {
                // A new top choice discards the center and right columns and resets both deeper
                // levels to 0.
                centerSifts.clear();
                topName = typeString;
                secondName = "";
                thirdName = "";
                SiftBottomDialog.this.topId = topId;
                secondId = 0;
                thirdId = 0;

                // Position 0 is the 全部 row, which leaves the center column empty; any other row p
                // maps to categories[p-1].
                if (position != 0) {
                    SimpleSiftBean bean = new SimpleSiftBean(0, "全部");
                    centerSifts.add(bean);

                    // Kept so center clicks can index into the children of the chosen top
                    // category.
                    childCategories = categories.get(position - 1).getChildCategory();
                    for (int i = 0; i < childCategories.size(); i++) {
                        SimpleSiftBean recyclerBean = new SimpleSiftBean();
                        recyclerBean.id = childCategories.get(i).getCategoryId();
                        recyclerBean.value = childCategories.get(i).getName();
                        centerSifts.add(recyclerBean);
                    }
                }
                centerAdapter.clearSelection();
                rightSifts.clear();
                rightAdapter.clearSelection();
            }
        });

        centerAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String typeString, int secondId, int position) {
                secondName = typeString;
                SiftBottomDialog.this.secondId = secondId;
                thirdName = "";
                SiftBottomDialog.this.thirdId = 0;
                rightSifts.clear();

                // Uses the same offset as the left column: row p maps to childCategories[p-1], and
                // row 0 leaves the right column empty.
                if (position != 0) {
                    SimpleSiftBean bean = new SimpleSiftBean(0, "全部");
                    rightSifts.add(bean);
                    List<CategoryBean.ResponseDataBean> rightChildren = childCategories.get(position - 1).getChildCategory();
                    for (int i = 0; i < rightChildren.size(); i++) {
                        SimpleSiftBean recyclerBean = new SimpleSiftBean();
                        recyclerBean.id = rightChildren.get(i).getCategoryId();
                        recyclerBean.value = rightChildren.get(i).getName();
                        rightSifts.add(recyclerBean);
                    }
                }
                rightAdapter.clearSelection();
            }
        });

        rightAdapter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String typeString, int categoryId, int position) {
                // The right column is the last level, so a pick here only records the name and id
                // for confirm.
                thirdName = typeString;
                thirdId = categoryId;
            }
        });

    }


    /**
     * 加载前台分类用于选择
     */
    private void loadCategories() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getAllCategory(new ResultCallback<CategoryBean>() {
            @Override
            public void onResult(CategoryBean categoryBean, Object param) {
                // Only response code 1001 fills the tree; other codes and onError leave categories
                // null, so show retries.
                if (categoryBean.getResponseCode() == 1001) {
                    categories = categoryBean.getResponseData();

                    leftSifts.clear();
                    SimpleSiftBean bean = new SimpleSiftBean(0, "全部");
                    leftSifts.add(bean);
                    for (int i = 0; i < categories.size(); i++) {
                        SimpleSiftBean recyclerBean = new SimpleSiftBean();
                        recyclerBean.id = categories.get(i).getCategoryId();
                        recyclerBean.value = categories.get(i).getName();
                        leftSifts.add(recyclerBean);
                    }
                    leftAdapter.notifyDataSetChanged();

                    // Answers a selectById call made before the tree arrived, using the selectedId
                    // it stored.
                    if (pendingCallback != null) {
                        String name = findSelection();
                        pendingCallback.onValue(name);
                    }


                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object errorParam) {
            }

            @Override
            public void onComplete(Object completeParam) {

            }
        });
    }

    /**
     * id对应的值
     */
    private String findSelection() {
        String name = "";
        // selectedIndexes is reset here, so levels this match does not set stay at -1.
        selectedIndexes = new int[]{-1, -1, -1};
        // Searches depth first: each top category is checked, then each of its children, then each
        // grandchild, and a match sets selectedIndexes and applies it. For example, an id found at
        // categories[2], child 1, grandchild 0 gives {2, 1, 0} and that grandchild's name. The
        // inner break only leaves the grandchild loop; the non-empty name checks below end the
        // outer loops. With no match the name stays empty and the columns are not touched.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCategoryId() == selectedId) {
                name = categories.get(i).getName();
                selectedIndexes[0] = i;
                applySelection();
                break;
            }

            for (int j = 0; j < categories.get(i).getChildCategory().size(); j++) {
                if (categories.get(i).getChildCategory().get(j).getCategoryId() == selectedId) {
                    name = categories.get(i).getChildCategory().get(j).getName();
                    selectedIndexes[0] = i;
                    selectedIndexes[1] = j;
                    applySelection();
                    break;
                }

                for (int k = 0; k < categories.get(i).getChildCategory().get(j).getChildCategory().size(); k++) {
                    if (categories.get(i).getChildCategory().get(j).getChildCategory().get(k).getCategoryId() == selectedId) {
                        name = categories.get(i).getChildCategory().get(j).getChildCategory().get(k).getName();
                        selectedIndexes[0] = i;
                        selectedIndexes[1] = j;
                        selectedIndexes[2] = k;
                        applySelection();
                        break;
                    }
                }

                if (!TextUtils.isEmpty(name)) {
                    break;
                }
            }

            if (!TextUtils.isEmpty(name)) {
                break;
            }
        }
        return name;
    }

    /**
     * 显示
     */
    private void applySelection() {
        // Logs each level's index under the tag bottomDialog.
        for (int i = 0; i < selectedIndexes.length; i++) {
            Log.i("bottomDialog", i + "---value----" + selectedIndexes[i]);
        }

        // Adapter rows are one past the data index because of the leading 全部 row.
        if (selectedIndexes[0] != -1) {
            leftAdapter.selectPosition(selectedIndexes[0] + 1);
            leftLayout.scrollToPositionWithOffset(selectedIndexes[0] + 1, 0);
            topName = categories.get(selectedIndexes[0]).getName();
            topId = categories.get(selectedIndexes[0]).getCategoryId();
        }

        //for the center
        centerSifts.clear();
        SimpleSiftBean bean = new SimpleSiftBean(0, "全部");
        centerSifts.add(bean);

        // Only called from findSelection after selectedIndexes[0] is set, so this index is valid;
        // the center column is rebuilt from that category's children.
        childCategories = categories.get(selectedIndexes[0]).getChildCategory();
        for (int j = 0; j < childCategories.size(); j++) {
            SimpleSiftBean recyclerBean = new SimpleSiftBean();
            recyclerBean.id = childCategories.get(j).getCategoryId();
            recyclerBean.value = childCategories.get(j).getName();
            centerSifts.add(recyclerBean);
        }

        //center selected
        if (selectedIndexes[1] != -1) {
            centerAdapter.selectPosition(selectedIndexes[1] + 1);
            centerLayout.scrollToPositionWithOffset(selectedIndexes[1] + 1, 0);
            secondName = childCategories.get(selectedIndexes[1]).getName();
            secondId = childCategories.get(selectedIndexes[1]).getCategoryId();

            rightSifts.clear();
            rightSifts.add(new SimpleSiftBean(0, "全部"));

            List<CategoryBean.ResponseDataBean> rightChildren = childCategories.get(selectedIndexes[1]).getChildCategory();
            for (int k = 0; k < rightChildren.size(); k++) {
                SimpleSiftBean recyclerBean = new SimpleSiftBean();
                recyclerBean.id = rightChildren.get(k).getCategoryId();
                recyclerBean.value = rightChildren.get(k).getName();
                rightSifts.add(recyclerBean);
            }
        } else {
            // A top-level match leaves the center column with no chosen row and secondId at 0.
            secondName = "";
            secondId = 0;
            centerAdapter.clearSelection();
        }

        //right selected
        if (selectedIndexes[2] != -1) {
            // A grandchild match always sets level 1 as well, so selectedIndexes[1] is valid here.
            thirdName = childCategories.get(selectedIndexes[1]).getChildCategory().get(selectedIndexes[2]).getName();
            thirdId = childCategories.get(selectedIndexes[1]).getChildCategory().get(selectedIndexes[2]).getCategoryId();
            rightAdapter.selectPosition(selectedIndexes[2] + 1);
            rightLayout.scrollToPositionWithOffset(selectedIndexes[2] + 1, 0);
        } else {
            thirdName = "";
            thirdId = 0;
            rightAdapter.clearSelection();
        }


    }

    /**
     * Returns the columns and ids to the 全部 state while keeping the loaded tree and the left
     * column, so no reload is needed; selectedId is left as it was.
     */
    public void reset() {
        if (leftAdapter != null && leftLayout != null){
            leftAdapter.clearSelection();
            leftLayout.scrollToPositionWithOffset(0, 0);
        }
        // The emptied center and right lists need their adapters notified so the rows disappear.
        centerSifts.clear();
        if (centerAdapter != null)
            centerAdapter.notifyDataSetChanged();
        rightSifts.clear();
        if (rightAdapter != null)
            rightAdapter.notifyDataSetChanged();

        topName = "全部";
        secondName = "";
        thirdName = "";
        topId = 0;
        secondId = 0;
        thirdId = 0;
    }
}
