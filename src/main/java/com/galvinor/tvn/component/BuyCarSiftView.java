/*
 * Shows four horizontal option lists for car filtering (price range, body type, power type and
 * popular brand) and tracks the entry chosen in each. The constructor inflates the layout, wires
 * one adapter per list and requests the filter criteria. When a result arrives, applySiftBean
 * refills the lists, picks a default or preferred entry per category and reports the combined
 * choice through onSiftChanged. Later taps come back through the adapter callbacks, which store
 * the new value and forward it to the registered OnSiftSelectedListener. Preferred values only
 * count if they are set before the criteria are applied, and getCurrentDataValue copies the
 * current choices into a SiftSelection.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CarSiftAdapter;
import com.galvinor.tvn.bean.CarSiftBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;

public class BuyCarSiftView extends FrameLayout {
    public RecyclerView priceRecycler;
    public RecyclerView levelRecycler;
    public RecyclerView typeRecycler;
    public RecyclerView brandRecycler;
    /**
     * Only the price manager is kept as a field, because applySiftBean scrolls the price list to a
     * preferred entry; the other three managers stay local to the constructor.
     */
    public LinearLayoutManager priceLayoutManager;
    public CarSiftAdapter priceAdapter;
    public CarSiftAdapter levelAdapter;
    public CarSiftAdapter typeAdapter;
    public CarSiftAdapter brandAdapter;
    /**
     * These lists are the ones handed to the adapters; applySiftBean clears and refills them
     * instead of assigning new lists, so the references given to the adapters stay the ones being
     * filled.
     */
    public List<CarSiftBean.SiftBean> priceList = new ArrayList<>();
    public List<CarSiftBean.SiftBean> levelList = new ArrayList<>();
    public List<CarSiftBean.SiftBean> typeList = new ArrayList<>();
    public List<CarSiftBean.SiftBean> brandList = new ArrayList<>();
    /**
     * The "-1" values remain until criteria with a nonempty list for that category are applied;
     * brand and sub-level start as null, and null brand is also what applySiftBean leaves when no
     * brand is chosen.
     */
    public String selectedPrice = "-1";
    public String selectedLevel = "-1";
    public String selectedSubLevel = null;
    public String selectedType = "-1";
    public String selectedBrand = null;
    public OnSiftSelectedListener listener;
    public boolean detached = false;
    public LinearLayout brandContainer;
    // Marks that no preferred value has been given for a category
    public final String defaultPreId = "PRE_ID";
    /**
     * Each preference is compared with equals against defaultPreId, and any other value makes
     * applySiftBean search that category for a matching id.
     */
    public String preferredPrice = defaultPreId;
    public String preferredLevel = defaultPreId;
    public String preferredType = defaultPreId;
    public String preferredBrand = defaultPreId;
    public CarSiftBean siftBean;

    public BuyCarSiftView(Context context) {
        this(context, null);
    }

    public BuyCarSiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyCarSiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_buy_car_sift, this, true);
        priceRecycler = findViewById(R.id.view_car_sift_price_rv);
        levelRecycler = findViewById(R.id.view_car_sift_level_rv);
        typeRecycler = findViewById(R.id.view_car_sift_type_rv);
        brandRecycler = findViewById(R.id.view_car_sift_brand_rv);
        brandContainer = findViewById(R.id.view_car_sift_brand_container_ll);
        // Every category scrolls horizontally and gets its own adapter, bound to its own list and
        // RecyclerView.
        priceLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        priceRecycler.setLayoutManager(priceLayoutManager);
        priceAdapter = new CarSiftAdapter(getContext(), priceList, priceRecycler);
        priceRecycler.setAdapter(priceAdapter);
        LinearLayoutManager levelManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        levelRecycler.setLayoutManager(levelManager);
        levelAdapter = new CarSiftAdapter(getContext(), levelList, levelRecycler);
        levelRecycler.setAdapter(levelAdapter);
        LinearLayoutManager typeManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        typeRecycler.setLayoutManager(typeManager);
        typeAdapter = new CarSiftAdapter(getContext(), typeList, typeRecycler);
        typeRecycler.setAdapter(typeAdapter);
        LinearLayoutManager brandManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        brandRecycler.setLayoutManager(brandManager);
        brandAdapter = new CarSiftAdapter(getContext(), brandList, brandRecycler);
        brandRecycler.setAdapter(brandAdapter);

        // Each callback stores the value before forwarding it, so getCurrentDataValue reflects
        // taps even when no listener is registered.
        priceAdapter.setListener(new CarSiftAdapter.OnSiftSelectListener() {
            @Override
            public void onSiftSelected(String id, String name) {
                selectedPrice = id;
                if (listener != null) {
                    listener.onPriceSelected(selectedPrice);
                }
            }
        });
        levelAdapter.setListener(new CarSiftAdapter.OnSiftSelectListener() {
            @Override
            public void onSiftSelected(String level, String subLevel) {
                selectedLevel = level;
                selectedSubLevel = subLevel;
                if (listener != null) {
                    listener.onLevelSelected(selectedLevel, selectedSubLevel);
                }
            }
        });
        typeAdapter.setListener(new CarSiftAdapter.OnSiftSelectListener() {
            @Override
            public void onSiftSelected(String id, String name) {
                selectedType = id;
                if (listener != null) {
                    listener.onTypeSelected(selectedType);
                }
            }
        });
        brandAdapter.setListener(new CarSiftAdapter.OnSiftSelectListener() {
            @Override
            public void onSiftSelected(String id, String name) {
                selectedBrand = id;
                if (listener != null) {
                    listener.onBrandSelected(selectedBrand);
                }
            }
        });
        // The request starts during construction, so setPreferredValue and setOnSelectedListener
        // only affect this load if they are called before the result is applied.
        getSiftData();
    }

    private void getSiftData() {
        // Only onResult acts; onError and onComplete do nothing, so a failed request leaves the
        // lists empty and the selections at their starting values.
        ApiServiceFactory.getInstance().getCarApi().getCarSiftCriteria(new ResultCallback<CarSiftBean>() {
            @Override
            public void onResult(CarSiftBean data, Object parameter) {
                applySiftBean(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object parameter) {
            }

            @Override
            public void onComplete(Object o) {
            }
        });
    }

    /**
     * Builds a new SiftSelection from the current fields, so later taps do not change a selection
     * already returned.
     */
    public SiftSelection getCurrentDataValue() {
        SiftSelection selection = new SiftSelection();
        selection.setPrice(selectedPrice);
        selection.setLevel(selectedLevel);
        selection.setSubLevel(selectedSubLevel);
        selection.setType(selectedType);
        selection.setBrand(selectedBrand);
        return selection;
    }

    public void setOnSelectedListener(OnSiftSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the bean for resetSelections, then handles each category the same way: refill the
     * list, default to the first id, then honour a preferred id if one is present. It ends by
     * reporting the full selection once.
     */
    private void applySiftBean(CarSiftBean bean) {
        this.siftBean = bean;
        // A null or empty price list leaves the list, the adapter and selectedPrice as they were.
        if (bean.getPriceRange() != null && !bean.getPriceRange().isEmpty()) {
            priceList.clear();
            priceList.addAll(bean.getPriceRange());
            priceAdapter.notifyDataSetChanged();
            // Example: ids "a", "b", "c" with preferredPrice "b" first give selectedPrice "a". The
            // loop then matches index 1, highlights it, sets "b" and scrolls to position 1. With
            // no match the value stays "a".
            selectedPrice = bean.getPriceRange().get(0).getId();
            if (!preferredPrice.equals(defaultPreId)) {
                for (int index = 0; index < bean.getPriceRange().size(); index++) {
                    if (preferredPrice.equals(bean.getPriceRange().get(index).getId())) {
                        priceAdapter.selectItemWithChildren(index);
                        selectedPrice = preferredPrice;
                        // An offset of 0 puts the matched entry at the leading edge of the
                        // horizontal list.
                        priceLayoutManager.scrollToPositionWithOffset(index, 0);
                        break;
                    }
                }
            }

        }
        if (bean.getBodyType() != null && !bean.getBodyType().isEmpty()) {
            levelList.clear();
            levelList.addAll(bean.getBodyType());
            levelAdapter.notifyDataSetChanged();
            // selectedSubLevel is not touched here, so it keeps whatever an earlier level tap set.
            selectedLevel = bean.getBodyType().get(0).getId();
            if (!preferredLevel.equals(defaultPreId)) {
                for (int index = 0; index < bean.getBodyType().size(); index++) {
                    if (preferredLevel.equals(bean.getBodyType().get(index).getId())) {
                        levelAdapter.selectItemWithChildren(index);
                        selectedLevel = preferredLevel;
                        break;

                    }
                }
            }
        }
        if (bean.getPowerType() != null && !bean.getPowerType().isEmpty()) {
            typeList.clear();
            typeList.addAll(bean.getPowerType());
            typeAdapter.notifyDataSetChanged();
            selectedType = bean.getPowerType().get(0).getId();
            if (!preferredType.equals(defaultPreId)) {
                // This loop has no break, so every index whose id matches is passed to
                // selectItemWithChildren.
                for (int index = 0; index < bean.getPowerType().size(); index++) {
                    if (preferredType.equals(bean.getPowerType().get(index).getId())) {
                        typeAdapter.selectItemWithChildren(index);
                        selectedType = preferredType;
                    }
                }
            }
        }
        // The brand list is checked only for null, so an empty list clears the brand row. No brand
        // entry is highlighted in the adapter; a match only sets selectedBrand, which otherwise
        // stays null.
        if (bean.getHotBrand() != null) {
            brandList.clear();
            brandList.addAll(bean.getHotBrand());
            brandAdapter.notifyDataSetChanged();
            selectedBrand = null;
            if (!preferredBrand.equals(defaultPreId)) {
                for (int index = 0; index < bean.getHotBrand().size(); index++) {
                    if (preferredBrand.equals(bean.getHotBrand().get(index).getId())) {
                        selectedBrand = preferredBrand;
                        break;
                    }
                }
            }

        }
        // Fires once for each applied bean, even when every category was skipped, and passes the
        // bean's range types along unchanged.
        if (listener != null) {
            listener.onSiftChanged(selectedPrice, selectedLevel, selectedSubLevel, selectedType, selectedBrand, bean.getRangeType());
        }
    }

    /**
     * Calls release on each adapter that is non-null; the selected fields are left as they are.
     */
    public void clearSelections() {
        if (priceAdapter != null) {
            priceAdapter.release();
        }
        if (levelAdapter != null) {
            levelAdapter.release();
        }
        if (typeAdapter != null) {
            typeAdapter.release();
        }
        if (brandAdapter != null) {
            brandAdapter.release();
        }
    }

    /**
     * Restores the defaults applySiftBean would pick without preferences, ignoring any preferred
     * values, and calls no listener. Before any bean has been applied, only the adapters are
     * reset.
     */
    public void resetSelections() {
        priceAdapter.reset();
        levelAdapter.reset();
        typeAdapter.reset();
        brandAdapter.reset();
        if (siftBean == null) {
            return;
        }
        if (siftBean.getPriceRange() != null && !siftBean.getPriceRange().isEmpty()) {
            selectedPrice = siftBean.getPriceRange().get(0).getId();
        }
        if (siftBean.getBodyType() != null && !siftBean.getBodyType().isEmpty()) {
            selectedLevel = siftBean.getBodyType().get(0).getId();
            // The sub-level is cleared only when the stored bean has a nonempty body-type list.
            selectedSubLevel = null;
        }
        if (siftBean.getPowerType() != null && !siftBean.getPowerType().isEmpty()) {
            selectedType = siftBean.getPowerType().get(0).getId();
        }
        selectedBrand = null;
    }

    /**
     * Sets the detached flag and switches all four adapters to direct callbacks.
     */
    public void detach() {
        detached = true;
        priceAdapter.enableDirectCallback();
        levelAdapter.enableDirectCallback();
        typeAdapter.enableDirectCallback();
        brandAdapter.enableDirectCallback();
    }

    /**
     * Only hides the brand row; selectedBrand is still set and still reported.
     */
    public void hideBrandContainer() {
        brandContainer.setVisibility(GONE);
    }

    /**
     * Matches the category label against the four cases, and an unrecognised label changes
     * nothing. The value is only stored here and takes effect the next time applySiftBean runs.
     */
    public void setPreferredValue(String type, String value) {
        switch (type) {
            case "价格":
                preferredPrice = value;
                break;
            case "级别":
                preferredLevel = value;
                break;
            case "类型":
                preferredType = value;
                break;
            case "热门":
                preferredBrand = value;
                break;
        }
    }

    /**
     * Per-item methods fire on each adapter selection, while onSiftChanged fires after a criteria
     * result has been applied.
     */
    public interface OnSiftSelectedListener {
        void onPriceSelected(String id);

        void onLevelSelected(String level, String subLevel);

        void onTypeSelected(String id);

        void onBrandSelected(String id);

        void onSiftChanged(String price, String level, String subLevel, String type, String brand, List<CarSiftBean.SiftBean> rangeTypes);
    }

    /**
     * This is an inner, non-static class, so each instance is tied to a BuyCarSiftView;
     * getCurrentDataValue fills one with the five current choices.
     */
    public class SiftSelection {
        public String price;
        public String level;
        public String subLevel;
        public String brand;
        public String type;

        public String getBrand() {
            return brand;
        }

        public String getSubLevel() {
            return subLevel;
        }

        public String getLevel() {
            return level;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setSubLevel(String subLevel) {
            this.subLevel = subLevel;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
