/*
 * Gives each row of a channel list a top gap and paints that gap. getItemOffsets checks the row's
 * view type, and the type of the row just above it, in a ChannelPageAdapter, used either directly
 * or wrapped in a WrapperAdapter. Rows next to types 4 to 8 get the fixed 8dp gap and a tag, and
 * all other rows get the configured spacing. onDraw runs after layout and reads that tag back from
 * each attached row. Tagged rows get a full-width band and untagged rows get an inset divider
 * line.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChannelPageAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;

import app.util.DensityUtil;

public class ChannelPageListItemDecoration extends RecyclerView.ItemDecoration {

    public static final String SPECIAL_TAG = "special";

    /**
     * The number of leading positions that get no gap and no drawing, whether in getItemOffsets or
     * in onDraw.
     */
    public int headerCount;

    public int normalSpacing;
    public int specialSpacing;

    public Context context;

    public final Paint paint;

    public ChannelPageListItemDecoration(Context context, int headerCount, float spacing) {
        this.headerCount = headerCount;
        // The spacing is given in dp and stored in pixels. Only the special gap is fixed at 8dp.
        this.normalSpacing = DensityUtil.dpToPx(context, spacing);
        this.specialSpacing = DensityUtil.dpToPx(context, 8f);
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This starting color never shows, because onDraw sets the paint color before each
        // rectangle.
        paint.setColor(Color.parseColor("#FFE3E3E3"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The layout position is compared with headerCount, so header rows keep an all-zero offset
        // and no tag is set.
        int position = parent.getChildLayoutPosition(view);

        // 跳过header
        if (position < headerCount) {
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();

        if (adapter instanceof ChannelPageAdapter) {
            ChannelPageAdapter channelPageAdapter = (ChannelPageAdapter) adapter;
            int type = channelPageAdapter.getItemViewType(position);
            int nextType;

            boolean special = false;
            boolean preSpecial = false;

            // Types 4 to 8 mark a special row, and any other type is normal.
            if (type == 4) {
                special = true;
            }

            if (type == 5) {
                special = true;
            }

            if (type == 6) {
                special = true;
            }

            if (type == 7) {
                special = true;
            }

            if (type == 8) {
                special = true;
            }

            // Despite its name, nextType holds the type of the row just above. So a normal row
            // right below a special row also gets the special gap. For example, with types
            // [3,5,3,3] and no headers, positions 1 and 2 get 8dp and position 3 gets the normal
            // spacing.
            if (position >= 1) {
                nextType = channelPageAdapter.getItemViewType(position - 1);
                if (nextType == 4) {
                    preSpecial = true;
                }

                if (nextType == 5) {
                    preSpecial = true;
                }

                if (nextType == 6) {
                    preSpecial = true;
                }

                if (nextType == 7) {
                    preSpecial = true;
                }

                if (nextType == 8) {
                    preSpecial = true;
                }
            }

            // The tag is the only thing that passes the special or normal decision from here to
            // onDraw. Clearing it matters because row views are recycled.
            if (special || preSpecial) {
                outRect.top = specialSpacing;
                view.setTag(R.id.tag_special, SPECIAL_TAG);
            } else {
                outRect.top = normalSpacing;
                view.setTag(R.id.tag_special, null);
            }
        }

        if (adapter instanceof WrapperAdapter) {
            WrapperAdapter wrapperAdapter = (WrapperAdapter) adapter;
            RecyclerView.Adapter innerAdapter = wrapperAdapter.getInnerAdapter();
            if (innerAdapter instanceof ChannelPageAdapter) {
                // The wrapper's own header count turns a list position into an inner-adapter
                // position before view types are read. Rows of any other adapter type get no
                // offset and no tag.
                int dataPos = position - wrapperAdapter.getHeaderCount();
                ChannelPageAdapter channelPageAdapter = (ChannelPageAdapter) innerAdapter;
                int type = channelPageAdapter.getItemViewType(dataPos);
                int nextType;

                boolean special = false;
                boolean preSpecial = false;

                if (type == 4) {
                    special = true;
                }

                if (type == 5) {
                    special = true;
                }

                if (type == 6) {
                    special = true;
                }

                if (type == 7) {
                    special = true;
                }

                if (type == 8) {
                    special = true;
                }

                if (dataPos >= 1) {
                    nextType = channelPageAdapter.getItemViewType(dataPos - 1);
                    if (nextType == 4) {
                        preSpecial = true;
                    }

                    if (nextType == 5) {
                        preSpecial = true;
                    }

                    if (nextType == 6) {
                        preSpecial = true;
                    }

                    if (nextType == 7) {
                        preSpecial = true;
                    }

                    if (nextType == 8) {
                        preSpecial = true;
                    }
                }

                if (special || preSpecial) {
                    outRect.top = specialSpacing;
                    view.setTag(R.id.tag_special, SPECIAL_TAG);
                } else {
                    outRect.top = normalSpacing;
                    view.setTag(R.id.tag_special, null);
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Positions run over the adapter's full count, but findViewByPosition returns only
        // attached views, so off-screen rows are skipped.
        for (int i = 0; i < count; i++) {
            // 跳过header
            if (i < headerCount) {
                continue;
            }
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            View item = layoutManager.findViewByPosition(i);
            if (item != null) {
                // Each rectangle fills exactly the gap that getItemOffsets left above the row,
                // from the row's top minus the spacing down to its top. Special gaps span the full
                // width, while normal dividers are inset 20dp on each side.
                if (SPECIAL_TAG.equals(item.getTag(R.id.tag_special))) {
                    paint.setColor(Color.parseColor("#f5f6f7"));
                    c.drawRect(
                            0,
                            item.getTop() - specialSpacing,
                            parent.getWidth(),
                            item.getTop(),
                            paint);
                } else {
                    paint.setColor(Color.parseColor("#E3E3E3"));
                    c.drawRect(
                            DensityUtil.dpToPx(context, 20f),
                            item.getTop() - normalSpacing,
                            parent.getWidth() - DensityUtil.dpToPx(context, 20f),
                            item.getTop(),
                            paint);
                }
            }
        }
    }
}
