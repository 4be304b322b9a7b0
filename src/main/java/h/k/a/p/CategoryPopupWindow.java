package h.k.a.p;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import h.k.a.k.OnCategoryConfirmListener;
import h.k.a.k.OnCategoryInitListener;
import h.k.a.k.OnCategorySelectListener;
import h.k.a.k.OnResetListener;
import net.melsatia.ResultCallback;

/**
 * Main-product filter under the search bar: top categories on the left ("全部" first), the chosen
 * category's children on the right ("全部" first). Confirming with nothing chosen reports "全部",
 * which the search screen treats as "keep the current category".
 */
public class CategoryPopupWindow extends PopupWindow {
    public static final String ALL = "全部";
    public static final String DEFAULT_LABEL = "主营产品";

    public List<CategoryBean.ResponseDataBean> categories = new ArrayList<>();
    public List<String> parentNames = new ArrayList<>();
    public List<String> childNames = new ArrayList<>();
    public ArrayAdapter<String> parentAdapter;
    public ArrayAdapter<String> childAdapter;
    public ListView parentList;
    public ListView childList;
    public int parentIndex = -1;
    public int childIndex = -1;
    /** Category id preset by the screen; resolved to a label once the tree has loaded. */
    public int presetCategoryId;
    public OnCategoryInitListener initListener;
    public OnCategorySelectListener selectListener;
    public OnCategoryConfirmListener confirmListener;
    public OnResetListener resetListener;

    public CategoryPopupWindow(Context context, boolean focusable) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_category, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setOutsideTouchable(true);
        View view = getContentView();
        parentList = view.findViewById(R.id.popup_category_parent_lv);
        childList = view.findViewById(R.id.popup_category_child_lv);
        parentAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, parentNames);
        childAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, childNames);
        parentList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        childList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parentList.setAdapter(parentAdapter);
        childList.setAdapter(childAdapter);
        parentList.setOnItemClickListener((parent, item, position, id) -> selectParent(position, true));
        childList.setOnItemClickListener((parent, item, position, id) -> {
            childIndex = position;
            notifySelect();
        });
        view.findViewById(R.id.popup_category_reset_tv).setOnClickListener(v -> {
            reset();
            if (resetListener != null) {
                resetListener.onReset(DEFAULT_LABEL);
            }
        });
        view.findViewById(R.id.popup_category_confirm_tv).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(selectedName(), selectedId(), String.valueOf(selectedId()));
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getAllCategory(new ResultCallback<CategoryBean>() {
            @Override
            public void onResult(CategoryBean bean, Object data) {
                if (bean == null || bean.getResponseCode() != 1001 || bean.getResponseData() == null) {
                    return;
                }
                categories.clear();
                categories.addAll(bean.getResponseData());
                parentNames.clear();
                parentNames.add(ALL);
                for (CategoryBean.ResponseDataBean category : categories) {
                    parentNames.add(category.getName());
                }
                parentAdapter.notifyDataSetChanged();
                applyPreset();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void selectParent(int position, boolean notify) {
        parentIndex = position;
        childIndex = -1;
        childNames.clear();
        List<CategoryBean.ResponseDataBean> children = position > 0 ? categories.get(position - 1).getChildCategory() : null;
        if (children != null && !children.isEmpty()) {
            childNames.add(ALL);
            for (CategoryBean.ResponseDataBean child : children) {
                childNames.add(child.getName());
            }
        }
        childList.clearChoices();
        childAdapter.notifyDataSetChanged();
        parentList.setItemChecked(position, true);
        if (notify) {
            notifySelect();
        }
    }

    private void notifySelect() {
        if (selectListener != null) {
            selectListener.onCategorySelect(selectedName(), selectedId(), String.valueOf(selectedId()));
        }
    }

    /** The picked child, else the picked top category, else "全部". */
    public String selectedName() {
        if (parentIndex > 0 && childIndex > 0) {
            return childNames.get(childIndex);
        }
        return parentIndex > 0 ? parentNames.get(parentIndex) : ALL;
    }

    /** Id of {@link #selectedName()}; 0 for "全部". */
    public int selectedId() {
        if (parentIndex <= 0) {
            return 0;
        }
        CategoryBean.ResponseDataBean parent = categories.get(parentIndex - 1);
        if (childIndex > 0 && parent.getChildCategory() != null) {
            return parent.getChildCategory().get(childIndex - 1).getCategoryId();
        }
        return parent.getCategoryId();
    }

    /** Marks the category with this id (top or child level) and reports its name once known. */
    public void setSelectedCategory(int categoryId, OnCategoryInitListener listener) {
        this.presetCategoryId = categoryId;
        this.initListener = listener;
        if (!categories.isEmpty()) {
            applyPreset();
        }
    }

    private void applyPreset() {
        if (presetCategoryId <= 0) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean.ResponseDataBean parent = categories.get(i);
            if (parent.getCategoryId() == presetCategoryId) {
                selectParent(i + 1, false);
                reportInit();
                return;
            }
            List<CategoryBean.ResponseDataBean> children = parent.getChildCategory();
            if (children == null) {
                continue;
            }
            for (int j = 0; j < children.size(); j++) {
                if (children.get(j).getCategoryId() == presetCategoryId) {
                    selectParent(i + 1, false);
                    childIndex = j + 1;
                    childList.setItemChecked(childIndex, true);
                    reportInit();
                    return;
                }
            }
        }
    }

    private void reportInit() {
        if (initListener != null) {
            initListener.onInit(selectedName());
        }
    }

    /** Clears the selection back to "全部". */
    public void reset() {
        parentIndex = -1;
        childIndex = -1;
        presetCategoryId = 0;
        childNames.clear();
        parentList.clearChoices();
        childList.clearChoices();
        parentAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnConfirmListener(OnCategoryConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnResetListener(OnResetListener listener) {
        this.resetListener = listener;
    }

    public void show(View anchor, int yOffset) {
        showAsDropDown(anchor, 0, yOffset);
    }
}
