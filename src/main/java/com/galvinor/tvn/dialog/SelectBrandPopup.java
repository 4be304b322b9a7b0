/*
 * Full-screen brand picker. onCreate wires the views, then requests brands from the car API and
 * flattens the grouped response into one list with sticky letter headers and a side index bar. In
 * multi-select mode, ticked brands are mirrored into a horizontal strip, and the confirm button
 * returns their ids joined by commas. In hideSelected mode, one tap returns that single id at
 * once. brandList and selectedList are shared by reference with the two adapters, so every change
 * is made in place and followed by a notify call.
 */
package com.galvinor.tvn.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.WindowUtil;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.BrandAdapter;
import com.galvinor.tvn.adapter.BrandSelectedAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CarBrandBean;
import com.galvinor.tvn.component.BrandStickHeaderDecoration;
import com.galvinor.tvn.component.SideBarView;
import com.galvinor.tvn.mainfragment.buyCar.SelectCarBrandActivity;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SelectBrandPopup extends FullScreenPopupView {

    /**
     * Flat list of all brands across groups in response order; the brand adapter holds this same
     * instance, so it is filled in place and never replaced.
     */
    private List<CarBrandBean.BrandsBean> brandList = new ArrayList<>();
    private SideBarView sideBarView;
    private TextView confirmTv;
    private Context context;
    /**
     * Brands currently ticked, in tick order, which sets the order of ids sent on confirm; the
     * strip adapter shares this instance.
     */
    private List<CarBrandBean.BrandsBean> selectedList = new ArrayList<>();
    private BrandSelectedAdapter selectedAdapter;
    private BrandAdapter brandAdapter;
    /**
     * Single brand id to pre-tick once data loads; only the id constructor sets it.
     */
    private String selectedId;
    /**
     * Maps each group title to the flat index of its first brand; it stays null until parseBrands
     * runs with non-empty data.
     */
    private HashMap<String, Integer> letterIndex;
    private ConfirmListener confirmListener;
    private LinearLayoutManager layoutManager;
    /**
     * When true, each tap reports at once and the selected strip and confirm button are hidden.
     */
    private boolean hideSelected = false;


    /**
     * Receives a comma-joined id string, a single id in hideSelected mode, or null when confirm is
     * pressed with nothing ticked.
     */
    public interface ConfirmListener {
        void onBrandConfirmed(String id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        WindowUtil.setStatusBarColor(((BaseActivity) context).getWindow(), Color.WHITE);
        getBrandData();
    }

    @Override
    public void onShow() {
        // Each time the popup shows, the list scrolls back to the top; this is skipped until data
        // has loaded.
        super.onShow();
        if (layoutManager != null && brandList != null && brandList.size() > 0) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_brand;
    }

    /**
     * Builds a multi-select picker that, once data arrives, pre-ticks the brand whose id equals
     * id, if there is one.
     */
    public SelectBrandPopup(@NonNull Context context, String id) {
        super(context);
        this.context = context;
        this.selectedId = id;
    }

    /**
     * Builds a picker whose mode comes from hideSelected, with no preselection.
     */
    public SelectBrandPopup(@NonNull Context context, boolean hideSelected) {
        super(context);
        this.context = context;
        this.hideSelected = hideSelected;
    }

    /**
     * Unticks everything and resets the confirm label; the adapters exist only after onCreate, so
     * calling this earlier throws.
     */
    public void clearSelection() {
        selectedList.clear();
        selectedAdapter.notifyDataSetChanged();
        for (int i = 0; i < brandList.size(); i++) {
            brandList.get(i).setCustom_is_selected(false);
        }
        brandAdapter.notifyDataSetChanged();
        updateConfirmText();
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    /**
     * 按逗号分隔的id设置选中的品牌
     */
    public void setSelectedIds(String selectedIds) {
        // Does nothing until data has loaded and the adapters exist, so ids passed earlier are
        // dropped rather than queued.
        if (brandList == null || brandList.isEmpty() || brandAdapter == null || selectedAdapter == null) return;
        // A null or empty string clears every selection, the same as clearSelection.
        if (TextUtils.isEmpty(selectedIds)) {
            selectedList.clear();
            selectedAdapter.notifyDataSetChanged();
            for (CarBrandBean.BrandsBean bean : brandList) {
                bean.setCustom_is_selected(false);
            }
            brandAdapter.notifyDataSetChanged();
            updateConfirmText();
            return;
        }
        // selectedList follows the order of ids in the string, not list order: "9,3" puts brand 9
        // before brand 3. Unknown ids are skipped, and an id repeated in the string adds its brand
        // once per repeat.
        selectedList.clear();
        String[] split = selectedIds.split(",");
        for (String id : split) {
            for (int i = 0; i < brandList.size(); i++) {
                if (id.equals(brandList.get(i).getId())) {
                    selectedList.add(brandList.get(i));
                }
            }
        }
        // Every bean's flag is set, so brands not named in the string are unticked.
        List<String> idList = Arrays.asList(split);
        for (CarBrandBean.BrandsBean bean : brandList) {
            bean.setCustom_is_selected(idList.contains(bean.getId()));
        }
        brandAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
        updateConfirmText();
    }

    private void initViews() {
        RecyclerView selectedRv = findViewById(R.id.activity_select_car_brand_selected_rv);
        RecyclerView brandRv = findViewById(R.id.activity_select_car_brand_brand_rv);
        sideBarView = findViewById(R.id.activity_select_car_brand_side_bar_view);
        confirmTv = findViewById(R.id.activity_select_car_brand_confirm_tv);
        RelativeLayout titleBarRl = findViewById(R.id.dialog_select_brand_title_bar_rl);
        ImageView quitIv = findViewById(R.id.dialog_select_brand_quit_iv);
        // Pushes the title bar below the status bar, because the popup is full screen.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBarRl.getLayoutParams();
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(context);
        titleBarRl.setLayoutParams(layoutParams);

        selectedRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new BrandSelectedAdapter(selectedList);
        selectedRv.setAdapter(selectedAdapter);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        brandRv.setLayoutManager(layoutManager);
        brandAdapter = new BrandAdapter(context, brandList, hideSelected);
        brandRv.setAdapter(brandAdapter);
        brandRv.addItemDecoration(new BrandStickHeaderDecoration(context));

        // Turning off change animations avoids the cross-fade on rows redrawn when a tick toggles.
        DefaultItemAnimator selectedItemAnimator = (DefaultItemAnimator) selectedRv.getItemAnimator();
        if (selectedItemAnimator != null) {
            selectedItemAnimator.setSupportsChangeAnimations(false);
        }
        DefaultItemAnimator brandItemAnimator = (DefaultItemAnimator) brandRv.getItemAnimator();
        if (brandItemAnimator != null) {
            brandItemAnimator.setSupportsChangeAnimations(false);
        }

        brandAdapter.setListener(new BrandAdapter.OnItemSelectListener<CarBrandBean.BrandsBean>() {
            @Override
            public void onItemSelected(CarBrandBean.BrandsBean bean, boolean check) {
                if (!hideSelected) {
                    if (check) {
                        selectedList.add(bean);
                    } else {
                        selectedList.remove(bean);
                    }
                    selectedAdapter.notifyDataSetChanged();
                    updateConfirmText();
                } else {
                    if (confirmListener != null) {
                        confirmListener.onBrandConfirmed(bean.getId());
                    }
                }
            }
        });

        selectedAdapter.setListener(new OnItemPositionListener<CarBrandBean.BrandsBean>() {
            @Override
            public void onItemAt(CarBrandBean.BrandsBean bean, int position) {
                selectedList.remove(bean);
                selectedAdapter.notifyDataSetChanged();
                // selectedList only ever holds beans taken from brandList, so clearing this flag
                // unticks the row itself; only the index to redraw has to be found.
                bean.setCustom_is_selected(false);
                for (int i = 0; i < brandList.size(); i++) {
                    if (bean.getId().equals(brandList.get(i).getId())) {
                        brandAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                updateConfirmText();
            }
        });

        brandRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side bar on the group title of the topmost visible row; the range
                // check skips -1, which is returned when no row is laid out.
                int findFirst = layoutManager.findFirstVisibleItemPosition();
                if (findFirst >= 0 && findFirst < brandList.size()) {
                    sideBarView.setChooseLetter(brandList.get(findFirst).getCustom_title_name());
                }
            }
        });

        sideBarView.setOnChooseChangeListener(new SideBarView.OnChooseChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                // letterIndex is null until data arrives, so touching the side bar before then
                // does nothing.
                if (letterIndex != null && letterIndex.get(letter) != null) {
                    // With groups A (3 brands) and B (2), choosing B looks up index 3 and puts
                    // that row at the top.
                    layoutManager.scrollToPositionWithOffset(letterIndex.get(letter), 0);
                }
            }

            @Override
            public void onSelectionCleared() {

            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the button does nothing and the popup stays open.
                if (confirmListener != null) {
                    if (selectedList.size() == 0) {
                        confirmListener.onBrandConfirmed(null);
                        dismiss();
                        return;
                    }
                    // Ids are joined in selection order with no trailing comma: ids 12 then 7 give
                    // "12,7".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < selectedList.size(); i++) {
                        builder.append(selectedList.get(i).getId());
                        if (i != selectedList.size() - 1) {
                            builder.append(",");
                        }
                    }
                    confirmListener.onBrandConfirmed(builder.toString());
                    dismiss();
                }
            }
        });


        quitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // In single-tap mode the strip and confirm button are never needed, because taps report
        // directly.
        if (hideSelected) {
            selectedRv.setVisibility(GONE);
            confirmTv.setVisibility(GONE);
        }

    }

    private void updateConfirmText() {
        // The label shows the number of ticked brands in parentheses (2 ticked shows 2), or a
        // fixed prompt when none are ticked. It must run after every change to selectedList.
        confirmTv.setText(selectedList.size() > 0 ? String.format("确认选择（%d）", selectedList.size()) : "选择品牌");
    }

    /**
     * 跳转品牌选择页面
     */
    public static void launchSelectCarBrand(Context context) {
        // Opens the separate brand-selection activity and uses none of this popup's state.
        context.startActivity(new Intent(context, SelectCarBrandActivity.class));
    }


    /**
     * 从接口获取品牌数据
     */
    private void getBrandData() {
        // The request is asynchronous. On success the response is parsed into the list; on failure
        // its message is shown as a toast and the list stays empty.
        ApiServiceFactory.getInstance().getCarApi().getCarBrands(new ResultCallback<CarBrandBean>() {
            @Override
            public void onResult(CarBrandBean data, Object extra) {
                parseBrands(data);
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object extra) {

            }


        });
    }

    /**
     * 解析数据
     */
    private void parseBrands(CarBrandBean carBrandBean) {
        // Null or empty data leaves the list empty and letterIndex null, so the side bar does
        // nothing.
        if (carBrandBean == null) return;
        List<CarBrandBean.DataBean> dataList = carBrandBean.getData();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        letterIndex = new HashMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            CarBrandBean.DataBean dataBean = dataList.get(i);
            // The index is recorded before the group's brands are appended, so brandList.size() is
            // the flat index of its first brand: group A with 3 brands maps to 0, and the next
            // group maps to 3.
            letterIndex.put(dataBean.getTitle(), brandList.size());
            for (int j = 0; j < dataBean.getBrands().size(); j++) {
                CarBrandBean.BrandsBean brandsBean = dataBean.getBrands().get(j);
                // Each brand carries its group title, which the scroll listener reads, plus a
                // header flag that is true only for the first brand of each group.
                brandsBean.setCustom_title_name(dataBean.getTitle());
                brandsBean.setCustom_groupHeader(j == 0);
                brandList.add(brandsBean);
            }
            titles.add(dataBean.getTitle());
        }
        brandAdapter.notifyDataSetChanged();
        // Side bar letters follow group order in the response.
        sideBarView.setAlphabetArray(titles.toArray(new String[]{}));

        if (TextUtils.isEmpty(selectedId)) {
            return;
        }
        // Only the first brand whose id matches selectedId is ticked; with no match, nothing is
        // selected.
        for (int i = 0; i < brandList.size(); i++) {
            if (selectedId.equals(brandList.get(i).getId())) {
                CarBrandBean.BrandsBean brandsBean = brandList.get(i);
                brandsBean.setCustom_is_selected(true);
                brandAdapter.notifyItemChanged(i);
                selectedList.add(brandsBean);
                selectedAdapter.notifyDataSetChanged();
                updateConfirmText();
                break;
            }
        }
    }


}
