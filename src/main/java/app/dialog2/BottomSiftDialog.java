/*
 * Shows a bottom sheet of three linked lists for choosing a category at up to three levels, all
 * built from one category tree fetched from the purchase API. Each SimpleSiftAdapter reads a list
 * that the dialog changes in place, and every list starts with an id-0 "全部" row, so adapter
 * position p stands for index p-1 of the level above. A left click rebuilds the center list and
 * empties the right list, and a center click rebuilds the right list. Confirm reports the deepest
 * level whose id is non-zero. setValue restores a selection from an id, and waits for the tree if
 * it has not loaded yet.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.bean.CategoryBean;
import com.galvinor.tvn.bean.CategoryBean.ResponseDataBean;
import com.galvinor.tvn.bean.SimpleSiftBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnNamedCountListener;
import app.callback2.OnRangeListener;
import app.callback2.OnValueListener;
import app.dialog.FullWidthDialog;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

/**
 * 底部三级分类筛选弹窗
 */

public class BottomSiftDialog extends FullWidthDialog {

    private Context context;

    private LinearLayoutManager layoutManagerLeft;
    private LinearLayoutManager layoutManagerCenter;
    private LinearLayoutManager layoutManagerRight;

    private SimpleSiftAdapter adapterLeft;
    private SimpleSiftAdapter adapterCenter;
    private SimpleSiftAdapter adapterRight;

    private List<SimpleSiftBean> listLeft = new ArrayList<>();
    private List<SimpleSiftBean> listCenter = new ArrayList<>();
    private List<SimpleSiftBean> listRight = new ArrayList<>();

    /**
     * Top-level categories from the last fetch that returned 1001; stays null until then, and
     * show() and setValue use that null to mean "not loaded".
     */
    private List<ResponseDataBean> list;
    /**
     * Children of the chosen first-level category; the center click handler reads it with
     * position-1, so a left click or applySelection must set it first.
     */
    private List<ResponseDataBean> listChild;

    private String firstName = "全部";//第一列名字
    private String secondName;//第二列名字
    private String thirdName;//第三列名字
    /**
     * Holds indexes into the data lists, not adapter positions; the adapter position is always one
     * higher because of the leading "全部" row.
     */
    private int[] selectedPositions = {-1, -1, -1};//选中位置，数组顺序与上面相同，-1表示未选中

    /**
     * An id of 0 means nothing is chosen at that level, which is also the id of every "全部" row, so
     * choosing "全部" makes confirm fall back to the level above.
     */
    private int firstCategoryId;
    private int secondCategoryId;
    private int thirdCategoryId;
    /**
     * Id that findSelectedName searches the tree for; set only by setValue.
     */
    private int pendingCategoryId;//待赋值的categoryId

    private OnNamedCountListener selectionListener;//筛选监听
    /**
     * Held when setValue runs before the tree has loaded; onResult calls it once the data arrives.
     */
    private OnValueListener pendingCallback;//待回调的监听，用于setValue

    public BottomSiftDialog(Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        setAnimations(R.style.anim_bottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sift_search_dialog, null);
        setContentView(contentView);
        bindViews(contentView);
        // The fetch starts in the constructor, and show() retries it while list is still null.
        loadCategories();
    }

    /**
     * 重置
     */
    public void reset() {
        // Keeps the left data but clears its highlight and scrolls it to the top; the center and
        // right lists are emptied because they depend on a left choice.
        if (adapterLeft != null && layoutManagerLeft != null) {
            adapterLeft.clearSelection();
            layoutManagerLeft.scrollToPositionWithOffset(0, 0);
        }
        listCenter.clear();
        if (adapterCenter != null) {
            adapterCenter.notifyDataSetChanged();
        }
        listRight.clear();
        if (adapterRight != null) {
            adapterRight.notifyDataSetChanged();
        }
        // With every id at 0, confirm reports ("全部", 0). selectedPositions and pendingCategoryId
        // are left unchanged.
        firstName = "全部";
        secondName = "";
        thirdName = "";
        firstCategoryId = 0;
        secondCategoryId = 0;
        thirdCategoryId = 0;
    }

    /**
     * 加载分类
     */
    private void loadCategories() {
        ApiServiceFactory.getInstance().getPurchaseApi().getAllCategory(new ResultCallback<CategoryBean>() {

            @Override
            public void onResult(CategoryBean result, Object flag) {
                // The tree is replaced only when the response code is 1001; other codes and
                // onError leave list as it was, so a null list makes show() fetch again.
                if (result.getResponseCode() == 1001) {

                    list = result.getResponseData();

                    listLeft.clear();
                    // Row 0 is the id-0 "全部" entry, so list index i appears at adapter position
                    // i+1.
                    SimpleSiftBean sb_top = new SimpleSiftBean(0, "全部");
                    listLeft.add(sb_top);
                    for (int i = 0; i < list.size(); i++) {
                        SimpleSiftBean sb = new SimpleSiftBean();
                        sb.id = list.get(i).getCategoryId();
                        sb.value = list.get(i).getName();
                        listLeft.add(sb);
                    }
                    adapterLeft.notifyDataSetChanged();
                    //数据加载前调用过setValue时，回显所选分类
                    if (null != pendingCallback) {
                        // findSelectedName also highlights and fills all three lists for the
                        // pending id, so the lists are restored along with the returned name.
                        pendingCallback.onValue(findSelectedName());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object flag) {

            }

            @Override
            public void onComplete(Object flag) {
            }
        });
    }

    private void bindViews(View rootView) {
        RecyclerView recyclerViewLeft = rootView.findViewById(R.id.dialog_bottom_sift_recyclerview_left);
        RecyclerView recyclerViewCenter = rootView.findViewById(R.id.dialog_bottom_sift_recyclerview_center);
        RecyclerView recyclerViewRight = rootView.findViewById(R.id.dialog_bottom_sift_recyclerview_right);
        TextView tvCancel = rootView.findViewById(R.id.dialog_bottom_sift_cancel_tv);
        TextView tvConfirm = rootView.findViewById(R.id.dialog_bottom_sift_confirm_tv);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reports at most one result.
                dismiss();

                if (selectionListener != null) {
                    // Picks the deepest non-zero id. For example, first=5, second=12, third=0
                    // reports (secondName, 12), and all zeros reports firstName with 0.
                    if (0 == thirdCategoryId) {
                        if (0 == secondCategoryId) {
                            selectionListener.onNamedCount(firstName, firstCategoryId);
                        } else {
                            selectionListener.onNamedCount(secondName, secondCategoryId);
                        }
                    } else {
                        selectionListener.onNamedCount(thirdName, thirdCategoryId);
                    }
                }
            }
        });

        layoutManagerLeft = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewLeft.setLayoutManager(layoutManagerLeft);
        adapterLeft = new SimpleSiftAdapter(context, listLeft, true);
        recyclerViewLeft.setAdapter(adapterLeft);

        layoutManagerCenter = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewCenter.setLayoutManager(layoutManagerCenter);
        adapterCenter = new SimpleSiftAdapter(context, listCenter, false);
        recyclerViewCenter.setAdapter(adapterCenter);

        layoutManagerRight = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewRight.setLayoutManager(layoutManagerRight);
        adapterRight = new SimpleSiftAdapter(context, listRight, false);
        recyclerViewRight.setAdapter(adapterRight);

        adapterLeft.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String text, int id, int position) {
                // Left click: every deeper choice is cleared. Position 0 ("全部") leaves the center
                // list empty and sets firstCategoryId to 0. Position p loads the children of
                // list.get(p-1); for example, tapping row 3 shows the children of list[2].
                listCenter.clear();
                firstName = text;
                secondName = "";
                thirdName = "";
                firstCategoryId = id;
                secondCategoryId = 0;
                thirdCategoryId = 0;
                if (position != 0) {
                    SimpleSiftBean all = new SimpleSiftBean(0, "全部");
                    listCenter.add(all);
                    listChild = list.get(position - 1).getChildCategory();

                    SimpleSiftBean sb;
                    for (int i = 0; i < listChild.size(); i++) {
                        sb = new SimpleSiftBean();
                        sb.id = listChild.get(i).getCategoryId();
                        sb.value = listChild.get(i).getName();
                        listCenter.add(sb);
                    }
                }
                adapterCenter.clearSelection();

                // The right list is emptied because its parent level has changed.
                listRight.clear();
                adapterRight.clearSelection();
            }
        });

        adapterCenter.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String text, int id, int position) {
                // Center click: picking "全部" (position 0) gives id 0 and leaves the right list
                // empty, so confirm falls back to the first level. Any other position p loads the
                // children of listChild.get(p-1).
                secondName = text;
                secondCategoryId = id;
                thirdName = "";
                thirdCategoryId = 0;
                listRight.clear();

                if (position != 0) {
                    SimpleSiftBean all = new SimpleSiftBean(0, "全部");
                    listRight.add(all);

                    List<ResponseDataBean> listChild_child = listChild.get(position - 1).getChildCategory();

                    SimpleSiftBean sb;
                    for (int i = 0; i < listChild_child.size(); i++) {
                        sb = new SimpleSiftBean();
                        sb.id = listChild_child.get(i).getCategoryId();
                        sb.value = listChild_child.get(i).getName();
                        listRight.add(sb);
                    }
                }
                adapterRight.clearSelection();
            }
        });

        adapterRight.setItemClickListener(new OnRangeListener() {
            @Override
            public void onRange(String text, int id, int position) {
                // Right click only records the choice; position 0 gives id 0, so confirm falls
                // back to the second level.
                thirdName = text;
                thirdCategoryId = id;
            }
        });
    }

    public void setValue(int categoryId, OnValueListener callback) {
        // An id of 0 answers "" at once and does not change pendingCategoryId or pendingCallback.
        if (categoryId == 0) {
            callback.onValue("");
            return;
        }
        pendingCategoryId = categoryId;
        // If the tree is loaded, the answer comes back synchronously; otherwise the callback is
        // held for onResult. Either way it receives "" when the id is not in the tree.
        if (list != null) {
            callback.onValue(findSelectedName());
        } else {
            pendingCallback = callback;
        }
    }

    public void setSelectionListener(OnNamedCountListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void show() {
        super.show();
        // Fetches again only when no tree has been stored, for example after a failed or non-1001
        // response.
        if (list == null) {
            loadCategories();
        }
    }

    /**
     * 回显
     */
    private String findSelectedName() {
        // Depth-first search: for each top-level category it checks the category itself, then each
        // child and that child's children, before moving to the next category. The first match
        // wins. For example, an id found as grandchild k=1 of child j=0 under top i=2 gives
        // positions {2,0,1}. With no match it returns "" and changes no list.
        String result = "";
        // Reset to -1 so indexes from an earlier search cannot reach applySelection.
        selectedPositions = new int[]{-1, -1, -1};
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCategoryId() == pendingCategoryId) {
                result = list.get(i).getName();
                selectedPositions[0] = i;
                applySelection();
                break;
            }
            for (int j = 0; j < list.get(i).getChildCategory().size(); j++) {
                if (list.get(i).getChildCategory().get(j).getCategoryId() == pendingCategoryId) {
                    result = list.get(i).getChildCategory().get(j).getName();
                    selectedPositions[0] = i;
                    selectedPositions[1] = j;
                    applySelection();
                    break;
                }

                for (int k = 0; k < list.get(i).getChildCategory().get(j).getChildCategory().size(); k++) {
                    if (list.get(i).getChildCategory().get(j).getChildCategory().get(k).getCategoryId() == pendingCategoryId) {
                        result = list.get(i).getChildCategory().get(j).getChildCategory().get(k).getName();
                        selectedPositions[0] = i;
                        selectedPositions[1] = j;
                        selectedPositions[2] = k;
                        applySelection();
                        break;
                    }
                }
                // A match is detected by a non-empty name, which passes the break from the inner
                // loops out to the outer ones.
                if (!TextUtils.isEmpty(result)) {
                    break;
                }

            }

            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }
        return result;
    }

    /**
     * 根据全局变量，回显
     */
    private void applySelection() {
        for (int i = 0; i < selectedPositions.length; i++) {
            Log.i("bottomDialog", i + "---value----" + selectedPositions[i]);
        }

        // Adds 1 to the data index because of the "全部" row when highlighting and scrolling.
        if (selectedPositions[0] != -1) {
            adapterLeft.selectPosition(selectedPositions[0] + 1);
            layoutManagerLeft.scrollToPositionWithOffset(selectedPositions[0] + 1, 0);
            firstName = list.get(selectedPositions[0]).getName();
            firstCategoryId = list.get(selectedPositions[0]).getCategoryId();
        }

        // Always rebuilds the center list from the children of selectedPositions[0], so that index
        // must already be set, as findSelectedName does before calling this.
        listCenter.clear();
        SimpleSiftBean all = new SimpleSiftBean(0, "全部");
        listCenter.add(all);
        listChild = list.get(selectedPositions[0]).getChildCategory();
        for (int i = 0; i < listChild.size(); i++) {
            SimpleSiftBean sb = new SimpleSiftBean();
            sb.id = listChild.get(i).getCategoryId();
            sb.value = listChild.get(i).getName();
            listCenter.add(sb);
        }
        // When a second-level index is set, the right list is rebuilt from that child's children
        // so a third-level highlight has rows to point at.
        if (selectedPositions[1] != -1) {
            adapterCenter.selectPosition(selectedPositions[1] + 1);
            layoutManagerCenter.scrollToPositionWithOffset(selectedPositions[1] + 1, 0);
            secondName = listChild.get(selectedPositions[1]).getName();
            secondCategoryId = listChild.get(selectedPositions[1]).getCategoryId();

            listRight.clear();
            SimpleSiftBean sb_all = new SimpleSiftBean(0, "全部");
            listRight.add(sb_all);
            List<ResponseDataBean> listChild_child = listChild.get(selectedPositions[1]).getChildCategory();

            for (int i = 0; i < listChild_child.size(); i++) {
                SimpleSiftBean sb = new SimpleSiftBean();
                sb.id = listChild_child.get(i).getCategoryId();
                sb.value = listChild_child.get(i).getName();
                listRight.add(sb);
            }
        } else {
            secondName = "";
            secondCategoryId = 0;
            adapterCenter.clearSelection();
        }

        if (selectedPositions[2] != -1) {
            // Third-level lookups also use selectedPositions[1], since the third level always sits
            // under a chosen second level.
            thirdName = listChild.get(selectedPositions[1]).getChildCategory().get(selectedPositions[2]).getName();
            thirdCategoryId = listChild.get(selectedPositions[1]).getChildCategory().get(selectedPositions[2]).getCategoryId();
            adapterRight.selectPosition(selectedPositions[2] + 1);
            layoutManagerRight.scrollToPositionWithOffset(selectedPositions[2] + 1, 0);
        } else {
            thirdName = "";
            thirdCategoryId = 0;
            adapterRight.clearSelection();
        }
    }
}
