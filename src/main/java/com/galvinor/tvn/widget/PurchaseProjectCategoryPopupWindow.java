/*
 * Shows a partial-shadow popup with three linked vertical lists for picking a category at up to
 * three levels, using a category tree fetched once when the popup is created. onCreate finds the
 * views, builds the adapters, binds tap handlers and then starts the fetch. The fetch fills the
 * left list and resolves any selection that selectCategory queued before the data arrived. Each
 * tap updates shared per-level name, id and value fields and refills the lists to its right.
 * Confirm reports only the deepest level whose id is non-zero. Each filled list starts with a "全部"
 * row of id 0, so a list position is the tree index plus one.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.callback2.OnMixedListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnTripleListener;
import app.callback2.OnTripleMixedListener;
import app.callback2.OnValueListener;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ConnectionSimpleSiftAdapter;
import com.galvinor.tvn.bean.CategoryBean;
import com.galvinor.tvn.bean.SimpleSiftBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseProjectCategoryPopupWindow extends PartShadowPopupView {
    /**
     * Receives the name, id and value of the deepest chosen level when either confirm button is
     * tapped.
     */
    public OnTripleListener categoryDialogListener;
    /**
     * The per-level ids of the current choice. A value of 0 means nothing is chosen at that level,
     * which matches the id of every "全部" row.
     */
    public int firstCategoryId;
    /**
     * Starts as "全部" and is set back to it by resetFilters, so confirming with nothing picked
     * reports this name with id 0.
     */
    public String firstName = "全部";
    /**
     * The id that findSelectedName searches the tree for. It is set by selectCategory before a
     * search or a deferred search.
     */
    public int pendingCategoryId;
    /**
     * The children of the chosen top-level category. A center-list position p maps to
     * secondCategories.get(p - 1), because of the leading "全部" row.
     */
    public List<CategoryBean.ResponseDataBean> secondCategories;
    public int secondCategoryId;
    public String secondName;
    /**
     * The category value of the deepest level set most recently. Every tap handler and every
     * applySelection step overwrites it.
     */
    public String selectedValue;
    /**
     * Tree indexes for levels one to three of the match found by findSelectedName. A -1 marks a
     * level that the match does not reach.
     */
    public int[] selectedIndexes = new int[]{-1, -1, -1};
    public String thirdName;
    public int thirdCategoryId;
    /**
     * Held when selectCategory runs before the tree has loaded, and called with the resolved name
     * once getAllCategory succeeds.
     */
    public OnValueListener pendingCallback;
    /**
     * Stays null until the first successful fetch. selectCategory uses that null to choose between
     * searching now and deferring.
     */
    public List<CategoryBean.ResponseDataBean> categories;
    public Context context;
    public ConnectionSimpleSiftAdapter leftAdapter;
    public ConnectionSimpleSiftAdapter centerAdapter;
    public ConnectionSimpleSiftAdapter rightAdapter;
    public TextView cancelView;
    public TextView confirmView;
    public RecyclerView leftRecyclerView;
    public RecyclerView centerRecyclerView;
    public RecyclerView rightRecyclerView;
    public TextView clearSiftView;
    public TextView confirmSiftView;
    /**
     * Row data for the three adapters, handed over in initAdapters. The code refills these same
     * list objects in place and never replaces them.
     */
    public List<SimpleSiftBean> leftItems = new ArrayList<>();
    public List<SimpleSiftBean> centerItems = new ArrayList<>();
    public List<SimpleSiftBean> rightItems = new ArrayList<>();
    public LinearLayoutManager leftLayoutManager;
    public LinearLayoutManager centerLayoutManager;
    public LinearLayoutManager rightLayoutManager;
    public OnStringEventListener clearSiftListener;
    /**
     * Told about every tap at any level straight away, before any confirm.
     */
    public OnTripleMixedListener purchaseCategoryListener;

    public PurchaseProjectCategoryPopupWindow(Context context) {
        super(context);
        // The context is kept so initAdapters can build layout managers and adapters after the
        // views exist.
        this.context = context;
    }

    /**
     * Needs the views looked up in onCreate and the adapters from initAdapters, because every
     * setter below dereferences them.
     */
    private void bindListeners() {
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses. The chosen fields keep their values and nothing is
                // reported.
                PurchaseProjectCategoryPopupWindow.this.dismiss();
            }
        });
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the deepest level with a non-zero id. Example:
                // first id 5, second id 12, third id 0 gives onTriple(secondName, 12,
                // selectedValue). With all ids 0 it reports firstName and 0.
                PurchaseProjectCategoryPopupWindow.this.dismiss();
                if (PurchaseProjectCategoryPopupWindow.this.categoryDialogListener != null) {
                    if (PurchaseProjectCategoryPopupWindow.this.thirdCategoryId == 0) {
                        if (PurchaseProjectCategoryPopupWindow.this.secondCategoryId == 0) {
                            PurchaseProjectCategoryPopupWindow.this.categoryDialogListener.onTriple(
                                    PurchaseProjectCategoryPopupWindow.this.firstName,
                                    PurchaseProjectCategoryPopupWindow.this.firstCategoryId,
                                    PurchaseProjectCategoryPopupWindow.this.selectedValue);
                        } else {
                            PurchaseProjectCategoryPopupWindow.this.categoryDialogListener.onTriple(
                                    PurchaseProjectCategoryPopupWindow.this.secondName,
                                    PurchaseProjectCategoryPopupWindow.this.secondCategoryId,
                                    PurchaseProjectCategoryPopupWindow.this.selectedValue);
                        }
                    } else {
                        PurchaseProjectCategoryPopupWindow.this.categoryDialogListener.onTriple(
                                PurchaseProjectCategoryPopupWindow.this.thirdName,
                                PurchaseProjectCategoryPopupWindow.this.thirdCategoryId,
                                PurchaseProjectCategoryPopupWindow.this.selectedValue);
                    }
                }
            }
        });
        // A second confirm control that dismisses and reports with exactly the same deepest-level
        // rule as confirmView.
        this.confirmSiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseProjectCategoryPopupWindow.this.dismiss();
                if (PurchaseProjectCategoryPopupWindow.this.categoryDialogListener != null) {
                    if (PurchaseProjectCategoryPopupWindow.this.thirdCategoryId == 0) {
                        if (PurchaseProjectCategoryPopupWindow.this.secondCategoryId == 0) {
                            PurchaseProjectCategoryPopupWindow.this.categoryDialogListener.onTriple(
                                    PurchaseProjectCategoryPopupWindow.this.firstName,
                                    PurchaseProjectCategoryPopupWindow.this.firstCategoryId,
                                    PurchaseProjectCategoryPopupWindow.this.selectedValue);
                        } else {
                            PurchaseProjectCategoryPopupWindow.this.categoryDialogListener.onTriple(
                                    PurchaseProjectCategoryPopupWindow.this.secondName,
                                    PurchaseProjectCategoryPopupWindow.this.secondCategoryId,
                                    PurchaseProjectCategoryPopupWindow.this.selectedValue);
                        }
                    } else {
                        PurchaseProjectCategoryPopupWindow.this.categoryDialogListener.onTriple(
                                PurchaseProjectCategoryPopupWindow.this.thirdName,
                                PurchaseProjectCategoryPopupWindow.this.thirdCategoryId,
                                PurchaseProjectCategoryPopupWindow.this.selectedValue);
                    }
                }
            }
        });
        // Tapping a top-level row makes it the whole choice. It clears the second and third levels
        // and rebuilds the center list from that row's children.
        this.leftAdapter.setListener(new OnMixedListener() {
            @Override
            public void onMixed(String categoryName, int categoryId, String categoryValue, int position) {
                PurchaseProjectCategoryPopupWindow.this.centerItems.clear();
                PurchaseProjectCategoryPopupWindow.this.firstName = categoryName;
                PurchaseProjectCategoryPopupWindow.this.secondName = "";
                PurchaseProjectCategoryPopupWindow.this.thirdName = "";
                PurchaseProjectCategoryPopupWindow.this.firstCategoryId = categoryId;
                PurchaseProjectCategoryPopupWindow.this.secondCategoryId = 0;
                PurchaseProjectCategoryPopupWindow.this.thirdCategoryId = 0;
                // Levels two and three are zeroed above, so confirm now falls through to the first
                // level until a deeper row is tapped.
                PurchaseProjectCategoryPopupWindow.this.selectedValue = categoryValue;
                if (PurchaseProjectCategoryPopupWindow.this.purchaseCategoryListener != null) {
                    PurchaseProjectCategoryPopupWindow.this.purchaseCategoryListener.onTripleMixed(
                            categoryName,
                            categoryId,
                            categoryValue);
                }
                // Position 0 is the "全部" row and has no children, so the center list stays empty.
                // Otherwise position - 1 indexes categories; for example, tapping position 3 loads
                // the children of categories.get(2).
                if (position != 0) {
                    SimpleSiftBean allSiftBean = new SimpleSiftBean(0, "全部");
                    PurchaseProjectCategoryPopupWindow.this.centerItems.add(allSiftBean);
                    // Stored so that the center tap handler can map its own positions back to
                    // these child categories.
                    PurchaseProjectCategoryPopupWindow.this.secondCategories = PurchaseProjectCategoryPopupWindow.this.categories.get(position - 1).getChildCategory();
                    for (int i = 0; i < PurchaseProjectCategoryPopupWindow.this.secondCategories.size(); i++) {
                        SimpleSiftBean simpleSiftBean = new SimpleSiftBean();
                        simpleSiftBean.id = PurchaseProjectCategoryPopupWindow.this.secondCategories.get(i).getCategoryId();
                        simpleSiftBean.value = PurchaseProjectCategoryPopupWindow.this.secondCategories.get(i).getName();
                        PurchaseProjectCategoryPopupWindow.this.centerItems.add(simpleSiftBean);
                    }
                }
                // The center list has just been replaced, so any old selection in it and the whole
                // right list are no longer valid.
                PurchaseProjectCategoryPopupWindow.this.centerAdapter.clearSelection();
                PurchaseProjectCategoryPopupWindow.this.rightItems.clear();
                PurchaseProjectCategoryPopupWindow.this.rightAdapter.clearSelection();
            }
        });
        // Tapping a second-level row sets level two, zeroes level three and rebuilds the right
        // list from that row's children.
        this.centerAdapter.setListener(new OnMixedListener() {
            @Override
            public void onMixed(String categoryName, int categoryId, String categoryValue, int position) {
                PurchaseProjectCategoryPopupWindow.this.secondName = categoryName;
                PurchaseProjectCategoryPopupWindow.this.secondCategoryId = categoryId;
                PurchaseProjectCategoryPopupWindow.this.thirdName = "";
                PurchaseProjectCategoryPopupWindow.this.thirdCategoryId = 0;
                PurchaseProjectCategoryPopupWindow.this.selectedValue = categoryValue;
                // The right list is emptied before the position check, so tapping the center "全部"
                // row leaves it empty.
                PurchaseProjectCategoryPopupWindow.this.rightItems.clear();
                if (PurchaseProjectCategoryPopupWindow.this.purchaseCategoryListener != null) {
                    PurchaseProjectCategoryPopupWindow.this.purchaseCategoryListener.onTripleMixed(
                            categoryName,
                            categoryId,
                            categoryValue);
                }
                if (position != 0) {
                    SimpleSiftBean allSiftBean = new SimpleSiftBean(0, "全部");
                    PurchaseProjectCategoryPopupWindow.this.rightItems.add(allSiftBean);
                    // Relies on secondCategories having been set by an earlier left tap or by
                    // applySelection for the same top-level category.
                    List<CategoryBean.ResponseDataBean> childCategories = PurchaseProjectCategoryPopupWindow.this.secondCategories.get(position - 1).getChildCategory();
                    for (int i = 0; i < childCategories.size(); i++) {
                        SimpleSiftBean simpleSiftBean = new SimpleSiftBean();
                        simpleSiftBean.id = childCategories.get(i).getCategoryId();
                        simpleSiftBean.value = childCategories.get(i).getName();
                        PurchaseProjectCategoryPopupWindow.this.rightItems.add(simpleSiftBean);
                    }
                }
                PurchaseProjectCategoryPopupWindow.this.rightAdapter.clearSelection();
            }
        });
        // The right list is the last level, so a tap only records the third-level fields and
        // reports them. Nothing further is rebuilt.
        this.rightAdapter.setListener(new OnMixedListener() {
            @Override
            public void onMixed(String categoryName, int categoryId, String categoryValue, int position) {
                PurchaseProjectCategoryPopupWindow.this.thirdName = categoryName;
                PurchaseProjectCategoryPopupWindow.this.thirdCategoryId = categoryId;
                PurchaseProjectCategoryPopupWindow.this.selectedValue = categoryValue;
                if (PurchaseProjectCategoryPopupWindow.this.purchaseCategoryListener != null) {
                    PurchaseProjectCategoryPopupWindow.this.purchaseCategoryListener.onTripleMixed(
                            categoryName,
                            categoryId,
                            categoryValue);
                }
            }
        });
        this.clearSiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every level and empties the center and right lists, then tells the
                // listener with the "类目" tag.
                PurchaseProjectCategoryPopupWindow.this.resetFilters();
                if (PurchaseProjectCategoryPopupWindow.this.clearSiftListener != null) {
                    PurchaseProjectCategoryPopupWindow.this.clearSiftListener.onStringEvent("类目");
                }
            }
        });
    }

    /**
     * Each list gets its own vertical layout manager, kept in a field so that applySelection and
     * resetFilters can scroll to a position later.
     */
    private void initAdapters() {
        this.leftLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        this.leftRecyclerView.setLayoutManager(this.leftLayoutManager);
        this.leftAdapter = new ConnectionSimpleSiftAdapter(this.context, this.leftItems, true);
        this.leftRecyclerView.setAdapter(this.leftAdapter);
        this.centerLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        this.centerRecyclerView.setLayoutManager(this.centerLayoutManager);
        this.centerAdapter = new ConnectionSimpleSiftAdapter(this.context, this.centerItems, false);
        this.centerRecyclerView.setAdapter(this.centerAdapter);
        this.rightLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        this.rightRecyclerView.setLayoutManager(this.rightLayoutManager);
        this.rightAdapter = new ConnectionSimpleSiftAdapter(this.context, this.rightItems, false);
        this.rightRecyclerView.setAdapter(this.rightAdapter);
    }

    // Searches all three category levels for pendingCategoryId, applies the match and returns its name
    private String findSelectedName() {
        String selectedName = "";
        // Reset first, so levels a match does not set stay at -1.
        this.selectedIndexes = new int[]{-1, -1, -1};
        // Searches depth-first by top-level category. For each i it checks i itself, then each
        // child j, then j's children. A match anywhere under category i is found before category i
        // + 1 is checked. With no match it returns "" and never calls applySelection, so
        // selectedIndexes stays all -1.
        for (int i = 0; i < this.categories.size(); i++) {
            if (this.categories.get(i).getCategoryId() == this.pendingCategoryId) {
                selectedName = this.categories.get(i).getName();
                this.selectedIndexes[0] = i;
                applySelection();
                return selectedName;
            }
            for (int j = 0; j < this.categories.get(i).getChildCategory().size(); j++) {
                if (this.categories.get(i).getChildCategory().get(j).getCategoryId() == this.pendingCategoryId) {
                    selectedName = this.categories.get(i).getChildCategory().get(j).getName();
                    this.selectedIndexes[0] = i;
                    this.selectedIndexes[1] = j;
                    applySelection();
                    // This break leaves the j loop and skips j's own children. The check after the
                    // loop then returns the name.
                    break;
                }
                // The third-level loop runs only for children that did not match at level two.
                for (int k = 0; k < this.categories.get(i).getChildCategory().get(j).getChildCategory().size(); k++) {
                    if (this.categories.get(i).getChildCategory().get(j).getChildCategory().get(k).getCategoryId() == this.pendingCategoryId) {
                        selectedName = this.categories.get(i).getChildCategory().get(j).getChildCategory().get(k).getName();
                        this.selectedIndexes[0] = i;
                        this.selectedIndexes[1] = j;
                        this.selectedIndexes[2] = k;
                        applySelection();
                        // Leaves the k loop. The non-empty name check just below then returns,
                        // which ends the j and i loops as well.
                        break;
                    }
                }
                // A match is detected through the name that was just set, because the breaks above
                // cannot leave the outer loops directly.
                if (!TextUtils.isEmpty(selectedName)) {
                    return selectedName;
                }
            }
            if (!TextUtils.isEmpty(selectedName)) {
                return selectedName;
            }
        }
        return selectedName;
    }

    // Rebuilds the three lists and the current selection from selectedIndexes
    private void applySelection() {
        // Logs all three indexes on each call, under the "bottomDialog" tag.
        for (int i = 0; i < this.selectedIndexes.length; i++) {
            Log.i("bottomDialog", i + "---value----" + this.selectedIndexes[i]);
        }
        if (this.selectedIndexes[0] != -1) {
            // Adds 1 to skip the "全部" row. For example, indexes {2, 0, 3} select left row 3,
            // center row 1 and right row 4, and scroll each one to the top.
            this.leftAdapter.selectIndex(this.selectedIndexes[0] + 1);
            this.leftLayoutManager.scrollToPositionWithOffset(this.selectedIndexes[0] + 1, 0);
            this.firstName = this.categories.get(this.selectedIndexes[0]).getName();
            this.firstCategoryId = this.categories.get(this.selectedIndexes[0]).getCategoryId();
            this.selectedValue = this.categories.get(this.selectedIndexes[0]).getCategoryValue();
        }
        this.centerItems.clear();
        SimpleSiftBean allSiftBean = new SimpleSiftBean(0, "全部");
        this.centerItems.add(allSiftBean);
        // Assumes selectedIndexes[0] is set, which findSelectedName does before every call. A -1
        // here would throw at categories.get.
        this.secondCategories = this.categories.get(this.selectedIndexes[0]).getChildCategory();
        for (int i = 0; i < this.secondCategories.size(); i++) {
            SimpleSiftBean simpleSiftBean = new SimpleSiftBean();
            simpleSiftBean.id = this.secondCategories.get(i).getCategoryId();
            simpleSiftBean.value = this.secondCategories.get(i).getName();
            this.centerItems.add(simpleSiftBean);
        }
        // When level two is set, its value replaces the level-one value in selectedValue, and the
        // right list is rebuilt from that child's children.
        if (this.selectedIndexes[1] != -1) {
            this.centerAdapter.selectIndex(this.selectedIndexes[1] + 1);
            this.centerLayoutManager.scrollToPositionWithOffset(this.selectedIndexes[1] + 1, 0);
            this.secondName = this.secondCategories.get(this.selectedIndexes[1]).getName();
            this.secondCategoryId = this.secondCategories.get(this.selectedIndexes[1]).getCategoryId();
            this.selectedValue = this.secondCategories.get(this.selectedIndexes[1]).getCategoryValue();
            this.rightItems.clear();
            SimpleSiftBean rightAllSiftBean = new SimpleSiftBean(0, "全部");
            this.rightItems.add(rightAllSiftBean);
            List<CategoryBean.ResponseDataBean> childCategories = this.secondCategories.get(this.selectedIndexes[1]).getChildCategory();
            for (int j = 0; j < childCategories.size(); j++) {
                SimpleSiftBean rightSiftBean = new SimpleSiftBean();
                rightSiftBean.id = childCategories.get(j).getCategoryId();
                rightSiftBean.value = childCategories.get(j).getName();
                this.rightItems.add(rightSiftBean);
            }
        } else {
            // With only a top-level match, the second level is cleared so that confirm reports the
            // top-level category.
            this.secondName = "";
            this.secondCategoryId = 0;
            this.centerAdapter.clearSelection();
        }
        if (this.selectedIndexes[2] != -1) {
            // Reads through selectedIndexes[1], which findSelectedName always sets together with
            // selectedIndexes[2].
            this.thirdName = this.secondCategories.get(this.selectedIndexes[1]).getChildCategory().get(this.selectedIndexes[2]).getName();
            this.thirdCategoryId = this.secondCategories.get(this.selectedIndexes[1]).getChildCategory().get(this.selectedIndexes[2]).getCategoryId();
            this.selectedValue = this.secondCategories.get(this.selectedIndexes[1]).getChildCategory().get(this.selectedIndexes[2]).getCategoryValue();
            this.rightAdapter.selectIndex(this.selectedIndexes[2] + 1);
            this.rightLayoutManager.scrollToPositionWithOffset(this.selectedIndexes[2] + 1, 0);
            // Returns early so that the clearing of the third level below runs only when the match
            // stops above level three.
            return;
        }
        this.thirdName = "";
        this.thirdCategoryId = 0;
        this.rightAdapter.clearSelection();
    }

    private void getAllCategory() {
        // Only response code 1001 fills the lists. Any other code, or an error, leaves categories
        // null, so later selectCategory calls keep deferring their callbacks.
        ApiServiceFactory.getInstance().getPurchaseApi().getAllCategory(new ResultCallback<CategoryBean>() {
            @Override
            public void onResult(CategoryBean result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    PurchaseProjectCategoryPopupWindow.this.categories = result.getResponseData();
                    PurchaseProjectCategoryPopupWindow.this.leftItems.clear();
                    SimpleSiftBean allSiftBean = new SimpleSiftBean(0, "全部");
                    // The leading "全部" row with id 0 is why the tap handlers subtract 1 from every
                    // position.
                    PurchaseProjectCategoryPopupWindow.this.leftItems.add(allSiftBean);
                    for (int i = 0; i < PurchaseProjectCategoryPopupWindow.this.categories.size(); i++) {
                        SimpleSiftBean simpleSiftBean = new SimpleSiftBean();
                        simpleSiftBean.id = PurchaseProjectCategoryPopupWindow.this.categories.get(i).getCategoryId();
                        simpleSiftBean.value = PurchaseProjectCategoryPopupWindow.this.categories.get(i).getName();
                        PurchaseProjectCategoryPopupWindow.this.leftItems.add(simpleSiftBean);
                    }
                    PurchaseProjectCategoryPopupWindow.this.leftAdapter.notifyDataSetChanged();
                    if (PurchaseProjectCategoryPopupWindow.this.pendingCallback != null) {
                        // Resolves a selection that selectCategory requested before this response
                        // arrived. The search also moves the lists to the matching rows.
                        PurchaseProjectCategoryPopupWindow.this.pendingCallback.onValue(PurchaseProjectCategoryPopupWindow.this.findSelectedName());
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

    @Override
    public void onCreate() {
        // The order matters: the views must exist before initAdapters, the adapters before
        // bindListeners, and both before the fetch result uses leftAdapter.
        super.onCreate();
        this.leftRecyclerView = findViewById(R.id.dialog_bottom_sift_recyclerview_left);
        this.centerRecyclerView = findViewById(R.id.dialog_bottom_sift_recyclerview_center);
        this.rightRecyclerView = findViewById(R.id.dialog_bottom_sift_recyclerview_right);
        this.cancelView = findViewById(R.id.dialog_bottom_sift_cancel_tv);
        this.confirmView = findViewById(R.id.dialog_bottom_sift_confirm_tv);
        this.clearSiftView = findViewById(R.id.tv_clear_sift);
        this.confirmSiftView = findViewById(R.id.tv_confirm_sift);
        initAdapters();
        bindListeners();
        getAllCategory();
    }

    @Override
    public int getImplLayoutId() {
        // This layout must contain every view id looked up in onCreate, or those fields stay null
        // and the setup calls fail.
        return R.layout.layout_bottom_sift_dialog_purchase;
    }

    /**
     * Preselects the category with the given id at whatever depth it sits, and passes its name to
     * onValueListener. If the id is not found, the name is "".
     */
    public void selectCategory(int categoryId, OnValueListener onValueListener) {
        // An id of 0 answers "" at once and leaves the pending id and every selection untouched.
        if (categoryId == 0) {
            onValueListener.onValue("");
            return;
        }
        this.pendingCategoryId = categoryId;
        if (this.categories != null) {
            String selectedName = findSelectedName();
            if (onValueListener != null) {
                onValueListener.onValue(selectedName);
            }
        } else {
            // Deferred until getAllCategory succeeds. Only the latest deferred listener is kept,
            // and it is given the name for the latest pendingCategoryId.
            this.pendingCallback = onValueListener;
        }
    }

    /**
     * Can run before onCreate; the null checks cover adapters and layout managers that do not
     * exist yet. The left list keeps its rows and only loses its selection, while the center and
     * right lists are emptied.
     */
    public void resetFilters() {
        if (this.leftAdapter != null && this.leftLayoutManager != null) {
            this.leftAdapter.clearSelection();
            this.leftLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        this.centerItems.clear();
        if (this.centerAdapter != null) {
            this.centerAdapter.notifyDataSetChanged();
        }
        this.rightItems.clear();
        if (this.rightAdapter != null) {
            this.rightAdapter.notifyDataSetChanged();
        }
        // After the reset, confirm reports "全部" with id 0 and an empty value. selectedIndexes
        // keeps its last values until the next search.
        this.firstName = "全部";
        this.secondName = "";
        this.thirdName = "";
        this.selectedValue = "";
        this.firstCategoryId = 0;
        this.secondCategoryId = 0;
        this.thirdCategoryId = 0;
    }

    public void setClearSiftListener(OnStringEventListener clearSiftListener) {
        // Told only when the clear button is tapped, not when resetFilters is called directly.
        this.clearSiftListener = clearSiftListener;
    }

    public void setOnCategoryDialogClickListener(OnTripleListener listener) {
        // Receives the result of either confirm button.
        this.categoryDialogListener = listener;
    }

    public void setOnPurchaseCategoryListener(OnTripleMixedListener onPurchaseCategoryListener) {
        // Receives every row tap at any level as it happens.
        this.purchaseCategoryListener = onPurchaseCategoryListener;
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
