/*
 * Lets the user pick several car brands from a sectioned, alphabet-indexed list. loadBrands
 * fetches brand groups, and populateBrands flattens them into brandItems. Each group becomes a
 * header row followed by its brands, and every row is tagged with the group title. populateBrands
 * also records header positions in letterPositions and hands the titles to the side bar. Toggles
 * in the brand list add to or remove from selectedBrands, which feeds a horizontal strip. Tapping
 * a strip item deselects it and redraws its brand row. Every change calls refreshConfirmButton.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.BrandAdapter;
import com.galvinor.tvn.adapter.BrandSelectedAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CarBrandBean;
import com.galvinor.tvn.component.SideBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.util.ToastUtils;

public class SelectCarBrandActivity extends BaseActivity {
    /**
     * This flat list holds header rows and brand rows, and brandAdapter reads from it directly, so
     * changes need a notify call.
     */
    public List<CarBrandBean.BrandsBean> brandItems = new ArrayList<>();
    public BrandAdapter brandAdapter;
    public BrandSelectedAdapter selectedAdapter;
    public SideBarView sideBar;
    /**
     * Maps a section title to the adapter position of its header row; it is null until the brands
     * load, and onLetterChanged ignores the side bar until then.
     */
    public HashMap<String, Integer> letterPositions;
    /**
     * Brands are kept in the order they were picked, and the strip adapter reads this list
     * directly.
     */
    public List<CarBrandBean.BrandsBean> selectedBrands = new ArrayList<>();
    public TextView confirmButton;

    /**
     * No extras are passed; the brands always come from the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectCarBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_brand);
        setTitleText("品牌");

        initView();
        loadBrands();
    }

    private void initView() {
        RecyclerView selectedRv = findViewById(R.id.activity_select_car_brand_selected_rv);
        RecyclerView brandRv = findViewById(R.id.activity_select_car_brand_brand_rv);
        sideBar = findViewById(R.id.activity_select_car_brand_side_bar_view);
        confirmButton = findViewById(R.id.activity_select_car_brand_confirm_tv);

        selectedRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new BrandSelectedAdapter(selectedBrands);
        selectedRv.setAdapter(selectedAdapter);

        final LinearLayoutManager brandLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        brandRv.setLayoutManager(brandLayoutManager);
        brandAdapter = new BrandAdapter(this, brandItems, false);
        brandRv.setAdapter(brandAdapter);

        // Change animations are turned off so that notifyItemChanged redraws a row in place
        // without a cross-fade. The null check covers a removed animator, and the cast assumes
        // RecyclerView's default animator.
        if (selectedRv.getItemAnimator() != null)
            ((DefaultItemAnimator) selectedRv.getItemAnimator()).setSupportsChangeAnimations(false);
        if (brandRv.getItemAnimator() != null)
            ((DefaultItemAnimator) brandRv.getItemAnimator()).setSupportsChangeAnimations(false);

        brandAdapter.setListener(new BrandAdapter.OnItemSelectListener<CarBrandBean.BrandsBean>() {
            @Override
            public void onItemSelected(CarBrandBean.BrandsBean item, boolean isSelected) {
                if (isSelected) {
                    selectedBrands.add(item);
                } else {
                    // Deselecting removes the first element equal to the item, by the bean's
                    // equals.
                    selectedBrands.remove(item);
                }

                selectedAdapter.notifyDataSetChanged();
                refreshConfirmButton();
            }
        });

        selectedAdapter.setListener(new OnItemPositionListener<CarBrandBean.BrandsBean>() {
            @Override
            public void onItemAt(CarBrandBean.BrandsBean item, int position) {
                // The strip item's own object has its flag cleared. The brand row to redraw is
                // then found by matching ids, and the loop stops after the first match.
                selectedBrands.remove(item);
                selectedAdapter.notifyDataSetChanged();
                item.setCustom_is_selected(false);
                for (int i = 0; i < brandItems.size(); i++) {
                    if (item.getId().equals(brandItems.get(i).getId())) {
                        brandAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                refreshConfirmButton();
            }
        });

        brandRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The range check drops NO_POSITION (-1) on an empty list. Header rows and brand
                // rows both carry their section title, so any first visible row names its section.
                int pos = brandLayoutManager.findFirstVisibleItemPosition();
                if (pos >= 0 && pos < brandItems.size()) {
                    sideBar.setChooseLetter(brandItems.get(pos).getCustom_title_name());
                }
            }
        });

        sideBar.setOnChooseChangeListener(new SideBarView.OnChooseChangeListener() {
            @Override
            public void onLetterChanged(String data) {
                // Unknown titles, or taps before loading, are ignored. Otherwise the section's
                // header is placed at the top. For example, groups A (3 brands) and B (2 brands)
                // give A's header at 0, its brands at 1–3 and B's header at 4, so choosing B
                // scrolls row 4 to the top.
                if (letterPositions != null && letterPositions.get(data) != null) {
                    brandLayoutManager.scrollToPositionWithOffset(letterPositions.get(data), 0);
                }
            }

            @Override
            public void onSelectionCleared() {
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void loadBrands() {
        ApiServiceFactory.getInstance().getCarApi().getCarBrands(new ResultCallback<CarBrandBean>() {
            @Override
            public void onResult(CarBrandBean data, Object other) {
                populateBrands(data);
            }

            @Override
            public void onError(ErrorInfo error, Object other) {
                // On failure only a message is shown; the list stays empty and letterPositions
                // stays null.
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object other) {

            }
        });
    }

    private void populateBrands(CarBrandBean data) {
        // Null or empty data leaves every field as it was.
        if (data == null) {
            return;
        }

        List<CarBrandBean.DataBean> dataList = data.getData();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        List<String> letterList = new ArrayList<>();
        letterPositions = new HashMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            CarBrandBean.DataBean item = dataList.get(i);
            CarBrandBean.BrandsBean header = new CarBrandBean.BrandsBean();
            // custom_type 1 marks this bean as a section header rather than a brand.
            header.setCustom_type(1);
            header.setCustom_title_name(item.getTitle());
            // The size is read before the header is added, so it equals the header's own index.
            letterPositions.put(item.getTitle(), brandItems.size());
            brandItems.add(header);
            for (int j = 0; j < item.getBrands().size(); j++) {
                CarBrandBean.BrandsBean brandsBean = item.getBrands().get(j);
                // Each brand stores its group title, which the scroll listener uses to highlight
                // the side bar.
                brandsBean.setCustom_title_name(item.getTitle());
                brandItems.add(brandsBean);
            }
            letterList.add(item.getTitle());
        }
        brandAdapter.notifyDataSetChanged();
        // The side bar gets the titles in server order, only after every header position has been
        // recorded.
        sideBar.setAlphabetArray(letterList.toArray(new String[0]));
    }

    private void refreshConfirmButton() {
        // The button follows the selection count: for example, 2 selected gives an enabled button
        // showing the count 2 at full opacity, while 0 gives a disabled button with the plain
        // label at half opacity.
        confirmButton.setEnabled(selectedBrands.size() > 0);
        confirmButton.setText(selectedBrands.size() > 0 ? String.format("确认选择（%d）", selectedBrands.size()) : "选择品牌");
        confirmButton.setAlpha(selectedBrands.size() > 0 ? 1f : 0.5f);
    }
}
