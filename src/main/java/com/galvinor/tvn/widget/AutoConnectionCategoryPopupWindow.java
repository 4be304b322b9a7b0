/*
 * Shows a three-column category picker as a partial-shadow popup. On creation it fetches the
 * category tree from a remote API and fills the left list with the top-level categories. Each tap
 * in a column rebuilds the columns to its right from the tapped entry's children. Selections are
 * kept as a name/id pair per level plus one shared categoryValue, and both confirm buttons report
 * the deepest level whose id is nonzero. selectCategoryById can preselect by id; if the tree has
 * not arrived yet, the request is stored and applied when loading finishes.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnMixedListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnTripleListener;
import app.callback2.OnTripleMixedListener;
import app.callback2.OnValueListener;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ConnectionSimpleSiftAdapter;
import com.galvinor.tvn.bean.CategoryBean;
import com.galvinor.tvn.bean.SimpleSiftBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class AutoConnectionCategoryPopupWindow extends PartShadowPopupView {

    public RecyclerView rvLeft;
    public RecyclerView rvCenter;
    public RecyclerView rvRight;
    public TextView tvCancel;
    public TextView tvConfirm;
    public TextView tvClearSift;
    public TextView tvConfirmSift;

    /**
     * Top-level categories as returned by the API. This stays null until getAllCategory succeeds,
     * and selectCategoryById uses that null to decide whether to defer.
     */
    public List<CategoryBean.ResponseDataBean> categories;
    /**
     * Children of the top-level entry picked in the left column. The center listener indexes into
     * this list, so it must be set before any center tap is handled.
     */
    public List<CategoryBean.ResponseDataBean> childCategories;

    /**
     * Backing lists shared with the adapters. Each is cleared and refilled in place rather than
     * replaced, because the adapters were built around these exact list objects.
     */
    public List<SimpleSiftBean> leftItems = new ArrayList<>();
    public List<SimpleSiftBean> centerItems = new ArrayList<>();
    public List<SimpleSiftBean> rightItems = new ArrayList<>();
    public Context context;
    /**
     * Selected name and id for each level. An id of 0 means the level is unselected; the confirm
     * handlers test the ids, not the names.
     */
    public String firstCategoryName = "全部";
    public String secondCategoryName;
    public String thirdCategoryName;
    public int firstCategoryId;
    public int secondCategoryId;
    public int thirdCategoryId;
    /**
     * Category value of the most recent selection at any level. It is overwritten by each tap, so
     * it belongs to the deepest level touched last.
     */
    public String categoryValue;
    public LinearLayoutManager leftLayoutManager;
    public LinearLayoutManager centerLayoutManager;
    public LinearLayoutManager rightLayoutManager;
    public ConnectionSimpleSiftAdapter leftAdapter;
    public ConnectionSimpleSiftAdapter centerAdapter;
    public ConnectionSimpleSiftAdapter rightAdapter;
    public OnTripleListener categoryDialogListener;
    public OnStringEventListener clearSiftListener;
    public OnTripleMixedListener purchaseCategoryListener;
    /**
     * Id remembered by selectCategoryById and searched for by resolveSelectedCategoryName. It is
     * kept after the search, so a late category load still resolves the last requested id.
     */
    public int pendingCategoryId;
    public OnValueListener pendingCallback;
    /**
     * Index of the selected entry at each level within its data list, with -1 for none. List
     * positions are these values plus one because of the leading "all" entry.
     */
    public int[] selectedIndexes = new int[]{-1, -1, -1};

    /**
     * Stores the context because initRecyclerViews later needs it for the layout managers and
     * adapters.
     */
    public AutoConnectionCategoryPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_sift_dialog_enterprise;
    }

    @Override
    public void onCreate() {
        // The views exist only after super.onCreate(), so the lookups and setup must follow it. Listeners
        // are bound after initRecyclerViews() because they are set on the adapters it creates.
        super.onCreate();

        this.rvLeft = findViewById(R.id.dialog_bottom_sift_recyclerview_left);
        this.rvCenter = findViewById(R.id.dialog_bottom_sift_recyclerview_center);
        this.rvRight = findViewById(R.id.dialog_bottom_sift_recyclerview_right);
        this.tvCancel = findViewById(R.id.dialog_bottom_sift_cancel_tv);
        this.tvConfirm = findViewById(R.id.dialog_bottom_sift_confirm_tv);
        this.tvClearSift = findViewById(R.id.tv_clear_sift_enterprise);
        this.tvConfirmSift = findViewById(R.id.tv_confirm_sift_enterprise);

        initRecyclerViews();
        bindClickListeners();
        getAllCategory();
    }

    /**
     * Gives each column its own vertical manager and adapter over the shared lists. The managers
     * are kept in fields so that refreshLists and resetSelection can scroll them later.
     */
    private void initRecyclerViews() {
        this.leftLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        this.rvLeft.setLayoutManager(this.leftLayoutManager);
        this.leftAdapter = new ConnectionSimpleSiftAdapter(this.context, this.leftItems, true);
        this.rvLeft.setAdapter(this.leftAdapter);

        this.centerLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        this.rvCenter.setLayoutManager(this.centerLayoutManager);
        this.centerAdapter = new ConnectionSimpleSiftAdapter(this.context, this.centerItems, false);
        this.rvCenter.setAdapter(this.centerAdapter);

        this.rightLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        this.rvRight.setLayoutManager(this.rightLayoutManager);
        this.rightAdapter = new ConnectionSimpleSiftAdapter(this.context, this.rightItems, false);
        this.rvRight.setAdapter(this.rightAdapter);
    }

    /**
     * Loads the category tree asynchronously and rebuilds the left column when the response
     * arrives. On an error, or a response code other than 1001, nothing changes: categories stays
     * null and no pending selection is applied.
     */
    private void getAllCategory() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getAllCategory(new ResultCallback<CategoryBean>() {
                    @Override
                    public void onResult(CategoryBean result, Object tag) {
                        if (result.getResponseCode() == 1001) {
                            categories = result.getResponseData();
                            leftItems.clear();
                            // The "all" entry has id 0. Selecting it sets firstCategoryId to 0, so
                            // confirming then reports no category filter at the top level.
                            SimpleSiftBean beanOfAll = new SimpleSiftBean(0, "全部");
                            leftItems.add(beanOfAll);
                            // For 5 categories this gives 6 left items, and category i sits at
                            // adapter position i + 1.
                            for (int i = 0; i < categories.size(); i++) {
                                SimpleSiftBean bean = new SimpleSiftBean();
                                bean.id = categories.get(i).getCategoryId();
                                bean.value = categories.get(i).getName();
                                bean.categoryValue = categories.get(i).getCategoryValue();
                                leftItems.add(bean);
                            }
                            leftAdapter.notifyDataSetChanged();

                            // a selection requested before the categories were loaded is applied now
                            if (pendingCallback != null) {
                                pendingCallback.onValue(resolveSelectedCategoryName());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }
                });
    }

    /**
     * Wires up the two buttons, the three column listeners and the clear action. It must run after
     * initRecyclerViews, because it calls setListener on the adapters created there.
     */
    private void bindClickListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Reports the deepest chosen level. For example, first=12, second=34, third=0 sends the
        // second level's name with id 34. With all ids at 0 it sends the first name, which is
        // "all" after a reset.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (categoryDialogListener != null) {
                    if (thirdCategoryId == 0) {
                        if (secondCategoryId == 0) {
                            categoryDialogListener.onTriple(firstCategoryName, firstCategoryId, categoryValue);
                        } else {
                            categoryDialogListener.onTriple(secondCategoryName, secondCategoryId, categoryValue);
                        }
                    } else {
                        categoryDialogListener.onTriple(thirdCategoryName, thirdCategoryId, categoryValue);
                    }
                }
            }
        });

        // A left tap resets the two deeper levels before rebuilding the center list, so a stale
        // second or third id can never be confirmed together with a new top level.
        leftAdapter.setListener(new OnMixedListener() {
            @Override
            public void onMixed(String value, int id, String categoryvalue, int position) {
                centerItems.clear();
                firstCategoryName = value;
                secondCategoryName = "";
                thirdCategoryName = "";
                firstCategoryId = id;
                secondCategoryId = 0;
                thirdCategoryId = 0;
                categoryValue = categoryvalue;
                if (purchaseCategoryListener != null) {
                    purchaseCategoryListener.onTripleMixed(value, id, categoryvalue);
                }
                // position 0 is the "all" entry, which has no children
                if (position != 0) {
                    SimpleSiftBean beanofall = new SimpleSiftBean(0, "全部");
                    centerItems.add(beanofall);
                    // Position minus one undoes the "all" offset. Tapping position 3 loads the
                    // children of categories.get(2).
                    childCategories = categories.get(position - 1).getChildCategory();
                    for (int i = 0; i < childCategories.size(); i++) {
                        SimpleSiftBean bean = new SimpleSiftBean();
                        bean.id = childCategories.get(i).getCategoryId();
                        bean.value = childCategories.get(i).getName();
                        bean.categoryValue = childCategories.get(i).getCategoryValue();
                        centerItems.add(bean);
                    }
                }
                // The right column is always emptied here, because its contents depended on the
                // previous center choice.
                centerAdapter.clearSelection();
                rightItems.clear();
                rightAdapter.clearSelection();
            }
        });

        // A center tap keeps the first level, resets only the third, and rebuilds the right column
        // from childCategories. This assumes childCategories still matches the list that the
        // center column currently shows.
        centerAdapter.setListener(new OnMixedListener() {
            @Override
            public void onMixed(String value, int id, String categoryvalue, int position) {
                secondCategoryName = value;
                secondCategoryId = id;
                thirdCategoryName = "";
                thirdCategoryId = 0;
                categoryValue = categoryvalue;
                rightItems.clear();
                if (purchaseCategoryListener != null) {
                    purchaseCategoryListener.onTripleMixed(value, id, categoryvalue);
                }
                if (position != 0) {
                    SimpleSiftBean beanofall = new SimpleSiftBean(0, "全部");
                    rightItems.add(beanofall);
                    // As in the left listener, position 2 maps to childCategories.get(1).
                    List<CategoryBean.ResponseDataBean> childs = childCategories.get(position - 1).getChildCategory();
                    for (int i = 0; i < childs.size(); i++) {
                        SimpleSiftBean bean = new SimpleSiftBean();
                        bean.id = childs.get(i).getCategoryId();
                        bean.value = childs.get(i).getName();
                        bean.categoryValue = childs.get(i).getCategoryValue();
                        rightItems.add(bean);
                    }
                }
                rightAdapter.clearSelection();
            }
        });

        // The right column is the deepest level, so a tap only records the choice and notifies;
        // nothing further needs rebuilding.
        rightAdapter.setListener(new OnMixedListener() {
            @Override
            public void onMixed(String value, int id, String categoryvalue, int position) {
                thirdCategoryName = value;
                thirdCategoryId = id;
                categoryValue = categoryvalue;
                if (purchaseCategoryListener != null) {
                    purchaseCategoryListener.onTripleMixed(value, id, categoryvalue);
                }
            }
        });

        // Behaves exactly like tvConfirm, resolving third, then second, then first by checking for
        // nonzero ids.
        tvConfirmSift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (categoryDialogListener != null) {
                    if (thirdCategoryId == 0) {
                        if (secondCategoryId == 0) {
                            categoryDialogListener.onTriple(firstCategoryName, firstCategoryId, categoryValue);
                        } else {
                            categoryDialogListener.onTriple(secondCategoryName, secondCategoryId, categoryValue);
                        }
                    } else {
                        categoryDialogListener.onTriple(thirdCategoryName, thirdCategoryId, categoryValue);
                    }
                }
            }
        });

        // Clears all three levels locally, then tells the registered listener with a fixed string
        // so it can drop this filter.
        tvClearSift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
                if (clearSiftListener != null) {
                    clearSiftListener.onStringEvent("类目");
                }
            }
        });
    }

    /**
     * An id of 0 answers at once with an empty name and leaves the current selection untouched.
     */
    public void selectCategoryById(int id, OnValueListener callback) {
        if (id == 0) {
            callback.onValue("");
            return;
        }
        pendingCategoryId = id;
        // Once the tree is loaded, the selection is applied right away; otherwise the callback
        // waits until getAllCategory fills categories.
        if (categories != null) {
            resolveSelectedCategoryName();
        } else {
            pendingCallback = callback;
        }
    }

    // Searches all three category levels for pendingCategoryId and selects the match.
    private String resolveSelectedCategoryName() {
        String resolvedName = "";
        // A fresh array is created so that indexes from an earlier search cannot survive when the
        // new id matches at a shallower level.
        selectedIndexes = new int[]{-1, -1, -1};
        for (int i = 0; i < categories.size(); i++) {
            // Search order is top level, then each child, then each grandchild, depth first. The
            // first match wins, and refreshLists runs only for that match.
            if (categories.get(i).getCategoryId() == pendingCategoryId) {
                resolvedName = categories.get(i).getName();
                selectedIndexes[0] = i;
                refreshLists();
                break;
            }
            for (int j = 0; j < categories.get(i).getChildCategory().size(); j++) {
                if (categories.get(i).getChildCategory().get(j).getCategoryId() == pendingCategoryId) {
                    resolvedName = categories.get(i).getChildCategory().get(j).getName();
                    selectedIndexes[0] = i;
                    selectedIndexes[1] = j;
                    refreshLists();
                    // This break only leaves the child loop. The check at 324 then stops the outer
                    // loop, since a name has been found.
                    break;
                }
                for (int k = 0; k < categories.get(i).getChildCategory().get(j).getChildCategory().size(); k++) {
                    if (categories.get(i).getChildCategory().get(j).getChildCategory().get(k).getCategoryId() == pendingCategoryId) {
                        resolvedName = categories.get(i).getChildCategory().get(j).getChildCategory().get(k).getName();
                        selectedIndexes[0] = i;
                        selectedIndexes[1] = j;
                        selectedIndexes[2] = k;
                        refreshLists();
                        // This break leaves only the grandchild loop. The checks at 320 and 324
                        // unwind the two outer loops.
                        break;
                    }
                }
                if (!TextUtils.isEmpty(resolvedName)) {
                    break;
                }
            }
            if (!TextUtils.isEmpty(resolvedName)) {
                break;
            }
        }
        // Returns an empty string when no level holds pendingCategoryId. In that case
        // selectedIndexes stays all -1 and refreshLists is never called.
        return resolvedName;
    }

    // Fills and scrolls the three lists according to selectedIndexes.
    private void refreshLists() {
        for (int i = 0; i < selectedIndexes.length; i++) {
            Log.i("bottomDialog", i + "---value----" + selectedIndexes[i]);
        }

        // Example: selectedIndexes {2, 1, -1} selects left position 3, rebuilds the center list
        // from categories.get(2), selects center position 2 and fills the right column. The third
        // level is then cleared.
        if (selectedIndexes[0] != -1) {
            leftAdapter.selectIndex(selectedIndexes[0] + 1);
            leftLayoutManager.scrollToPositionWithOffset(selectedIndexes[0] + 1, 0);
            firstCategoryName = categories.get(selectedIndexes[0]).getName();
            firstCategoryId = categories.get(selectedIndexes[0]).getCategoryId();
            categoryValue = categories.get(selectedIndexes[0]).getCategoryValue();
        }

        // The center list is rebuilt from the matched top-level category even when only that level
        // matched, so its children are visible.
        centerItems.clear();
        SimpleSiftBean beanofall = new SimpleSiftBean(0, "全部");
        centerItems.add(beanofall);
        // This relies on selectedIndexes[0] having been set; resolveSelectedCategoryName calls
        // this method only after it has recorded a match.
        childCategories = categories.get(selectedIndexes[0]).getChildCategory();
        for (int i = 0; i < childCategories.size(); i++) {
            SimpleSiftBean bean = new SimpleSiftBean();
            bean.id = childCategories.get(i).getCategoryId();
            bean.value = childCategories.get(i).getName();
            bean.categoryValue = childCategories.get(i).getCategoryValue();
            centerItems.add(bean);
        }

        // categoryValue is overwritten at each level. It ends as the value of the deepest selected
        // level.
        if (selectedIndexes[1] != -1) {
            centerAdapter.selectIndex(selectedIndexes[1] + 1);
            centerLayoutManager.scrollToPositionWithOffset(selectedIndexes[1] + 1, 0);
            secondCategoryName = childCategories.get(selectedIndexes[1]).getName();
            secondCategoryId = childCategories.get(selectedIndexes[1]).getCategoryId();
            categoryValue = childCategories.get(selectedIndexes[1]).getCategoryValue();

            rightItems.clear();
            SimpleSiftBean rightBeanOfAll = new SimpleSiftBean(0, "全部");
            rightItems.add(rightBeanOfAll);
            // The right list is refilled only when a second level was matched. Otherwise it keeps
            // whatever it held before.
            List<CategoryBean.ResponseDataBean> childs = childCategories.get(selectedIndexes[1]).getChildCategory();
            for (int j = 0; j < childs.size(); j++) {
                SimpleSiftBean childBean = new SimpleSiftBean();
                childBean.id = childs.get(j).getCategoryId();
                childBean.value = childs.get(j).getName();
                childBean.categoryValue = childs.get(j).getCategoryValue();
                rightItems.add(childBean);
            }
        } else {
            secondCategoryName = "";
            secondCategoryId = 0;
            centerAdapter.clearSelection();
        }

        // A third-level match always comes with a second-level index, which is what lets this
        // branch index through childCategories.get(selectedIndexes[1]).
        if (selectedIndexes[2] != -1) {
            thirdCategoryName = childCategories.get(selectedIndexes[1]).getChildCategory().get(selectedIndexes[2]).getName();
            thirdCategoryId = childCategories.get(selectedIndexes[1]).getChildCategory().get(selectedIndexes[2]).getCategoryId();
            categoryValue = childCategories.get(selectedIndexes[1]).getChildCategory().get(selectedIndexes[2]).getCategoryValue();
            rightAdapter.selectIndex(selectedIndexes[2] + 1);
            rightLayoutManager.scrollToPositionWithOffset(selectedIndexes[2] + 1, 0);
        } else {
            thirdCategoryName = "";
            thirdCategoryId = 0;
            rightAdapter.clearSelection();
        }
    }

    /**
     * Public and null-guarded, so callers may reset before onCreate has built the adapters and
     * managers. The field values are restored to the same defaults that the field initializers
     * give.
     */
    public void resetSelection() {
        if (leftAdapter != null && leftLayoutManager != null) {
            leftAdapter.clearSelection();
            leftLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        centerItems.clear();
        if (centerAdapter != null) {
            centerAdapter.notifyDataSetChanged();
        }
        rightItems.clear();
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
        // Restoring "all" with id 0 makes a confirm right after clearing report the top-level
        // "all" choice.
        firstCategoryName = "全部";
        secondCategoryName = "";
        thirdCategoryName = "";
        firstCategoryId = 0;
        secondCategoryId = 0;
        thirdCategoryId = 0;
        categoryValue = "";
    }

    public void setClearSiftListener(OnStringEventListener listener) {
        this.clearSiftListener = listener;
    }

    public void setOnCategoryDialogClickListener(OnTripleListener listener) {
        this.categoryDialogListener = listener;
    }

    /**
     * Called with the name, id and value on every tap in any column, before confirm, so the
     * listener sees intermediate choices.
     */
    public void setOnPurchaseCategoryListener(OnTripleMixedListener listener) {
        this.purchaseCategoryListener = listener;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
