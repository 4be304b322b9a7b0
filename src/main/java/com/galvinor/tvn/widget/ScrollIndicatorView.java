/*
 * Wraps a RecyclerView in a LinearLayout so that a chosen item is scrolled to the middle of the
 * view. The orientation is read once from XML in the constructor, and initRecyclerView builds the
 * layout manager from it. setAdapter installs a click listener on the Adapter, so tapping an item
 * smooth-scrolls it to the center. setSelectedItem does the same from code and also notifies the
 * adapter first. The nested Adapter base class wires each bound item's click to its own
 * onItemClick and then to that listener.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.component.ListItemDecoration;

public class ScrollIndicatorView extends LinearLayout {

    public RecyclerView recyclerView;
    public Adapter adapter;

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public LinearLayoutManager layoutManager;
    public String TAG="ScrollIndicatorView";

    /**
     * Zero means vertical and any other value means horizontal; the value is used only when the
     * layout manager is built, so changing it later has no effect on the list.
     */
    public int orientation=0;

    public ScrollIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_scroll_indicator_view, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollIndicatorView);
        // A value of 0 or no value gives a vertical list; any other value gives
        // a horizontal one.
        orientation = ta.getInt(R.styleable.ScrollIndicatorView_siv_orientation, VERTICAL);
        ta.recycle();
        // Must come after the attribute read, because the layout manager takes its direction from
        // orientation.
        initRecyclerView();
    }

    public void setAdapter(Adapter adp) {
        this.adapter = adp;
        recyclerView.setAdapter(adapter);
        // The listener is stored on the adapter passed in here, so a click on one of its items
        // centers that item in this view.
        Adapter.setListenerOf(this.adapter, new Adapter.OnItemClickListener() {
            @Override
            public void onPositionClicked(int pos) {
                scrollToPosition(ScrollIndicatorView.this,pos);
            }
        });

    }

    public void setLeftPadding(int padding) {
        final int leftPadding = padding;
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int pos) {
                int l = 0;
                if (pos == 0) {
                    l = leftPadding;
                }
                return l;
            }

            @Override
            public int getBottomOffset(int pos) {
                return 0;
            }

            @Override
            public int getRightOffset(int pos) {
                return 0;
            }

            @Override
            public int getTopOffset(int pos) {
                return 0;
            }
        });
    }

    public void setSelectedItem(int position) {
        // Does nothing until setAdapter has been called.
        if (adapter == null) {
            return;
        }

        // The adapter is told about the selection before scrolling starts.
        adapter.onSelectionChanged(position);

        centerItem(position);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.layout_scroll_indicator_view_recyclerView);
        layoutManager = new LinearLayoutManager(getContext(),orientation == 0 ?  RecyclerView.VERTICAL: RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Turns off change animations, so item updates such as a selection change redraw in place
        // without a crossfade.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void centerItem(int position) {
        View child = layoutManager.findViewByPosition(position);
        // findViewByPosition returns null for an item that is not laid out, so an off-screen
        // position is only logged and never scrolled to.
        if (child != null) {
            // 该位置view的中间位置 - 本控件的中间位置
            int height;
            int scrollDistance;
            if (orientation == 0) {
                height = child.getHeight();
                // Example: a child with top 300 and height 100 in a view 400 high gives 300 - 200
                // + 50 = 150, which moves the child's center from 350 to 200, the middle of the
                // view.
                scrollDistance = child.getTop() - getHeight() / 2 + height / 2;
                recyclerView.smoothScrollBy(0, scrollDistance);
            } else {
                height = child.getWidth();
                scrollDistance = child.getLeft() - getWidth() / 2 + height / 2;
                recyclerView.smoothScrollBy(scrollDistance,0);
            }
        }else{
            Log.i(TAG,"child--->null");
        }
    }

    /**
     * Subclasses implement bindItem and onItemClick; the listener field stays null until
     * setListenerOf is called.
     */
    public  static abstract class Adapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
        public OnItemClickListener listener;

        @Override

        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
            bindItem(viewHolder, position);
            // A new click listener is set on every bind and captures the position from that bind.
            viewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder, position);
                    // The item's own onItemClick always runs first, and the outer listener runs
                    // only if one has been set.
                    if (Adapter.this.getListenerOf(Adapter.this) != null) {
                        Adapter.this.getListenerOf(Adapter.this).onPositionClicked(position);
                    }
                }
            });
        }

        public abstract void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, int position);

        public abstract void onItemClick(@NonNull RecyclerView.ViewHolder viewHolder, int position);

        /**
         * Does nothing by default; a subclass can override it to show which item is selected.
         */
        public void onSelectionChanged(int i) {
        }

        public  interface OnItemClickListener {
            void onPositionClicked(int position);
        }

        public static void setListenerOf(Adapter adp, OnItemClickListener listener) {
            adp.setListener(listener);
        }

        private void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public static OnItemClickListener getListenerOf(Adapter adp) {
            return adp.listener;
        }

    }

    /**
     * Static entry point to the private centerItem, which the adapter's click listener calls.
     */
    public static void scrollToPosition(ScrollIndicatorView view,int position){
        view.centerItem(position);
    }

}
