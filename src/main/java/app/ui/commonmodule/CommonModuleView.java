/*
 * A FrameLayout that shows a titled, four-column grid of module tiles, each with an icon, a title
 * and an optional number. setData clears and refills the items list that the adapter was
 * constructed with, then notifies the adapter. A tap on a tile looks up the item at that position
 * in items and passes its title and number to the listener set through setListener.
 * TopSpaceDecoration adds a fixed top gap above every tile.
 */
package app.ui.commonmodule;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

public class CommonModuleView extends FrameLayout {

    public TextView titleView;
    public RecyclerView recyclerView;
    public ModuleAdapter adapter;
    public Context context;
    /**
     * Stays null until setListener is called; taps are ignored while it is null.
     */
    public OnModuleClickListener listener;

    public void setListener(OnModuleClickListener listener) {
        this.listener = listener;
    }

    /**
     * setData changes this list in place rather than replacing it, so the adapter built over it
     * and the click handler keep reading the same list.
     */
    public List<ModuleItem> items = new ArrayList<>();

    /**
     * context is assigned before initView, which passes it to the grid layout manager and to the
     * spacing decoration.
     */
    public CommonModuleView(@NonNull Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        // Inflates with this view as root and attachToRoot set to true, so the findViewById calls
        // below find the title and grid inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_module, this, true);

        titleView = findViewById(R.id.view_common_module_title_tv);
        recyclerView = findViewById(R.id.view_common_module_recyclerView);
        // Four columns: tiles fill each row left to right, so eight items make two rows.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopSpaceDecoration(context));

        adapter = new ModuleAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // position indexes items directly; it lines up with the adapter row because
                    // the adapter shows that same list and no header is added here.
                    listener.onModuleClick(items.get(position).getTitle(), items.get(position).getNumber());
                }
            }
        });
    }

    /**
     * 模块标题及其列表项的设置
     */
    public void setData(String title, List<ModuleItem> itemList) {
        // A null or empty title keeps the previous title text instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        items.clear();
        // A null itemList throws here, after items has already been cleared.
        items.addAll(itemList);

        // A full refresh runs convert again for every visible tile.
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each ModuleItem into item_common_module, looking up the tile's views on every bind.
     */
    public static class ModuleAdapter extends BaseQuickAdapter<ModuleItem, BaseViewHolder> {

        public ModuleAdapter(@Nullable List<ModuleItem> data) {
            super(R.layout.item_common_module, data);
        }

        @Override
        public void convert(BaseViewHolder holder, ModuleItem item) {
            TextView titleTextView = holder.itemView.findViewById(R.id.item_common_module_name_tv);
            TextView numberTextView = holder.itemView.findViewById(R.id.item_common_module_number_tv);
            ImageView iconView = holder.itemView.findViewById(R.id.item_common_module_iv);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) numberTextView.getLayoutParams();
            // A number whose text has four or more characters, such as 1000, or -100 because the
            // minus sign counts, is pinned to the parent's right edge; a shorter one, such as 999,
            // sits to the right of the icon.
            if (String.valueOf(item.number).length() >= 4) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_common_module_iv);
            }
            numberTextView.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(item.title)) {
                titleTextView.setText(item.title);
            } else {
                titleTextView.setText(item.title);
            }

            // selected picks both the icon resource and the number color: blue when selected, grey
            // otherwise.
            if (item.selected) {
                iconView.setImageResource(item.selectedIcon);
                numberTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
            } else {
                iconView.setImageResource(item.unselectedIcon);
                numberTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_BBBBBB));
            }

            numberTextView.setText(String.valueOf(item.number));
            if (item.numberVisible) {
                numberTextView.setVisibility(VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a hidden number takes no space in the tile.
                numberTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Mutable holder for one tile; its fields are public and also exposed through getters and
     * setters, and the two icons are drawable resource ids passed to setImageResource.
     */
    public static class ModuleItem {

        public String title;

        public int selectedIcon;
        public int unselectedIcon;

        // 列表项上显示的数字
        public int number;

        public boolean numberVisible;
        public boolean selected;

        /**
         * Leaves title null, both icons and number at 0, and both flags false; a null title binds
         * as empty text.
         */
        public ModuleItem() {
        }

        public int getSelectedIcon() {
            return selectedIcon;
        }

        public int getUnselectedIcon() {
            return unselectedIcon;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isNumberVisible() {
            return numberVisible;
        }

        public ModuleItem(String title, int selectedIcon, int unselectedIcon, int number, boolean numberVisible, boolean selected) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.number = number;
            this.numberVisible = numberVisible;
            this.selected = selected;
        }

        public int getNumber() {
            return number;
        }

        public void setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
        }

        public void setUnselectedIcon(int unselectedIcon) {
            this.unselectedIcon = unselectedIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setNumberVisible(boolean numberVisible) {
            this.numberVisible = numberVisible;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Receives the tapped item's title and number, read from items at the clicked position.
     */
    public interface OnModuleClickListener {
        void onModuleClick(String title, int number);
    }

    /**
     * Gives every tile a 20dp top offset, the first row included, so the grid starts 20dp below
     * its top and rows are 20dp apart.
     */
    public static class TopSpaceDecoration extends RecyclerView.ItemDecoration {

        public Context context;

        public TopSpaceDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = DensityUtil.dp2px(context, 20f);
        }
    }

}
