/*
 * Runs a two-section channel grid in a RecyclerView: a header row, the user's own channels, a
 * second header, then the remaining channels, with every position worked out from two lists that
 * are shared with the caller. Tapping the first header switches edit mode on or off. In edit mode,
 * tapping an own channel moves it to the front of the other list, and pressing one long enough and
 * then moving starts an ItemTouchHelper drag that onProgress turns into a list reorder. Tapping an
 * other channel appends it to the own list and turns edit mode on. When the target cell is on
 * screen, a bitmap copy of the tapped cell slides there over the RecyclerView's parent while the
 * data move is notified.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleChannelBean;

import java.util.List;

import app.callback.ActionListener;
import app.callback.ProgressListener;

/**
 * Implementing ProgressListener lets the drag code call onProgress, which reorders the own-channel
 * list during a drag.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProgressListener {

//  首行标识头：我的频道/点击进入频道
    public static final int TYPE_MY_HEADER = 0;
//  我的频道模块
    public static final int TYPE_MY_ITEM = 1;
//  更多频道标识头
    public static final int TYPE_OTHER_HEADER = 2;
//  更多频道模块
    public static final int TYPE_OTHER_ITEM = 3;
//  第一个固定频道的位置
    public static final int FIXED_POSITION_FIRST = 1;
//  第二个固定频道的位置
    public static final int FIXED_POSITION_SECOND = 2;
//  频道移动动画的播放时间
    public static final long ANIMATION_DURATION = 360;
//  开始拖动前需要按住的最短时间（毫秒）
    public static final long LONG_PRESS_DELAY = 100;
//  布局加载器
    private LayoutInflater inflater;
//  item拖动帮助类
    private ItemTouchHelper itemTouchHelper;
//  我的频道列表
    private List<ArticleChannelBean.ResponseDataBean.IsUseListBean> myChannels;
//  更多频道列表
    private List<ArticleChannelBean.ResponseDataBean.IsUseListBean> otherChannels;
//  是否为编辑模式
    private boolean editMode;
    //  外部传进来的item监听器
    private ItemActionListener listener;
    //  按下我的频道item的时间，用于判断是否开始拖动
    private long lastTouchTime;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the adapter. It is
     * used only to post the delayed notifications in animateOtherItemToMy.
     */
    private Handler handler = new Handler();

    /**
     * onItemClick receives the adapter position minus one, which is the index into the own-channel
     * list rather than the grid position.
     */
    public interface ItemActionListener {
//      点击item时触发
        void onItemClick(View view, int position);
//      编辑模式完成触发
        void onEditFinished();
    }

    /**
     * 构造器
     *
     * @param context      上下文
     * @param helper ItemTouch帮助类
     * @param myChannels   我的频道列表数据
     * @param otherChannels 其他频道列表数据
     */
    public ChannelAdapter(final Context context,
                          ItemTouchHelper helper,
                          List<ArticleChannelBean.ResponseDataBean.IsUseListBean> myChannels,
                          List<ArticleChannelBean.ResponseDataBean.IsUseListBean> otherChannels) {
        inflater = LayoutInflater.from(context);
        itemTouchHelper = helper;
        // Both lists are kept by reference and changed in place by the move methods and
        // onProgress, so the caller's lists follow every move.
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
    }

    /**
     * 设置item监听器
     *
     * @param itemListener ItemActionListener监听器
     */
    public void setListener(ItemActionListener itemListener) {
        this.listener = itemListener;
    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
//      我的频道模块标题栏+我的频道列表数量+更多频道标题栏+更多频道列表数量
        return myChannels.size() + otherChannels.size() + 2;
    }

    /**
     * 获取item类型
     *
     * @param position 当前位置
     */
    @Override
    public int getItemViewType(int position) {
//      首行标题栏
        if (position == 0) {
            // With 3 own channels the layout is: 0 first header, 1 to 3 own items, 4 second
            // header, 5 onward other items. Own channel i therefore sits at position i + 1, and
            // other channel j sits at position j + size + 2.
            return TYPE_MY_HEADER;
        }
//      更多频道标题栏
        if (position == myChannels.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
//      我的频道item
        if (position > 0 && position < myChannels.size() + 1) {
            return TYPE_MY_ITEM;
        }
//      更多频道item
        return TYPE_OTHER_ITEM;
    }

    /**
     * 创建view holder
     *
     * @param parent   父布局
     * @param viewType view类型
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Listeners are attached once per holder and read getAdapterPosition when the click
        // happens, because a recycled holder can show a different position later.
        switch (viewType) {
//          首行标题栏
            case TYPE_MY_HEADER:
                View headerView = inflater.inflate(R.layout.item_my_channel_header, parent, false);
                final MyChannelHeaderHolder headerHolder = new MyChannelHeaderHolder(headerView);
                headerHolder.buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A count of 2 means both lists are empty and only the two headers remain,
                        // so the edit toggle does nothing.
                        if (getItemCount() == 2) {
                            return;
                        }
//                      当前非编辑模式时，点击后进入编辑模式
                        if (!editMode) {
                            // The parent passed to onCreateViewHolder is the RecyclerView itself,
                            // which is why the casts here and below work.
                            showEditIcons((RecyclerView) parent);
                            headerHolder.hintText.setText(R.string.channel_long_press);
                            headerHolder.buttonText.setText(R.string.channel_manager_finish);
                        } else {
//                          编辑模式下，点击后退出编辑模式
                            hideEditIcons((RecyclerView) parent);
                            headerHolder.hintText.setText(R.string.channel_click);
                            headerHolder.buttonText.setText(R.string.channel_manager_edit);
//                          编辑完成回调
                            if (listener != null) {
                                // onEditFinished fires only when edit mode is left through this
                                // button, not when tapping an other channel turns edit mode on.
                                listener.onEditFinished();
                            }
                        }
                    }
                });
                return headerHolder;
//          更多频道标题栏
            case TYPE_OTHER_HEADER:
                View otherHeaderView = inflater.inflate(R.layout.item_other_channel_header, parent, false);
                return new RecyclerView.ViewHolder(otherHeaderView) {};
//          我的频道item
            case TYPE_MY_ITEM:
                View myView = inflater.inflate(R.layout.item_my_channel, parent, false);
                final MyChannelHolder myHolder = new MyChannelHolder(myView);
//              item点击监听
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, and subtracting one turns it into
                        // the own-list index.
                        int position = myHolder.getAdapterPosition();
//                      非编辑模式点击后
                        if (!editMode && listener != null) {
//                          回调onItemClick方法
                            listener.onItemClick(v, position - 1);
                        }
//                      如果当前是编辑模式，且当前item非第一、二item时
                        if (editMode && position != FIXED_POSITION_FIRST && position != FIXED_POSITION_SECOND) {
                            // Positions 1 and 2, the first two own channels, are fixed: they can
                            // be opened but never moved out.
                            RecyclerView recyclerView = (RecyclerView) parent;
                            // Position size + 2 is the first other channel before the move, which
                            // is the slot the removed item takes after moveMyItemToOther.
                            View next = recyclerView.getLayoutManager().findViewByPosition(myChannels.size() + 2);
                            View current = recyclerView.getLayoutManager().findViewByPosition(position);
                            float currentX;
                            float currentY;
//                          更多频道第一个item可见时，播放移动动画
                            if (recyclerView.indexOfChild(next) >= 0) {
                                // findViewByPosition gives null for a row that is not laid out,
                                // and indexOfChild then returns a negative value, so the animation
                                // runs only when the target cell is on screen.
                                int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
//                              按我的频道数量与列数决定动画的目标位置
                                if ((myChannels.size() - 1) % spanCount == 0) {
                                    // After the removal the own list holds size - 1 items. When
                                    // that is a multiple of spanCount, the own section loses its
                                    // last row and everything below moves up one row. The landing
                                    // corner is then taken from the cell at position size + 1, the
                                    // second header. Example: 4 columns and 5 own channels leave
                                    // 4, a single full row.
                                    View lastRowFirst = recyclerView.getLayoutManager()
                                            .findViewByPosition(myChannels.size() + 2 - 1);
                                    currentX = lastRowFirst.getLeft();
                                    currentY = lastRowFirst.getTop();
                                } else {
                                    // Otherwise the landing corner is the first other cell's
                                    // current corner. The coordinates are read before the move,
                                    // and the copy is animated from the pre-move layout.
                                    currentX = next.getLeft();
                                    currentY = next.getTop();
                                }
//                              移动item
                                moveMyItemToOther(myHolder);
//                              动画效果
                                animateDropTo(recyclerView, current, currentX, currentY);
                            } else {
//                              目标不可见时直接将我的频道item移到更多频道内
                                moveMyItemToOther(myHolder);
                            }
                        }
                    }
                });
//              item触摸监听
                myHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touches only matter in edit mode; outside it the listener does nothing
                        // and returns false.
                        if (editMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
//                                  记录按下的时间
                                    lastTouchTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // A move more than LONG_PRESS_DELAY ms after the ACTION_DOWN
                                    // timestamp starts a drag, but only for positions above 2,
                                    // which excludes the header and both fixed channels.
                                    long moveTime = System.currentTimeMillis();
//                                  按住超过阈值且不是固定频道时，开始拖动调整频道顺序
                                    if ((moveTime - lastTouchTime) > LONG_PRESS_DELAY
                                            && myHolder.getAdapterPosition() > FIXED_POSITION_SECOND) {
                                        itemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    // The timestamp is cleared at the end of each gesture.
                                    lastTouchTime = 0;
                                    break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the click listener above
                        // still receives taps.
                        return false;
                    }
                });
                return myHolder;
//          更多频道item
            case TYPE_OTHER_ITEM:
                View otherView = inflater.inflate(R.layout.item_other_channl, parent, false);
                final OtherChannelHolder otherHolder = new OtherChannelHolder(otherView);
//              点击监听器
                otherHolder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                      找该位置的item
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // This adapter position is captured before moveOtherItemToMy changes the
                        // lists.
                        int position = otherHolder.getAdapterPosition();
                        View current = layoutManager.findViewByPosition(position);
//                      我的频道最后一个item
                        View next = layoutManager.findViewByPosition(myChannels.size() - 1 + 1);
                        // next is the cell at position size, the last own channel, which the
                        // landing slot is placed against.
                        float currentX;
                        float currentY;
                        // Set when the adapter notification is deferred to animateOtherItemToMy.
                        // That path also skips the immediate notifyDataSetChanged below.
                        boolean delayedMove = false;
//                      我的频道最后一个item可见时，播放移动动画
                        if (recyclerView.indexOfChild(next) >= 0) {
                            currentX = next.getLeft();
                            currentY = next.getTop();
//                          被点击item加入我的频道后的位置
                            int adjPosition = myChannels.size() - 1 + 2;
                            // adjPosition equals size + 1, the slot the tapped item takes at the
                            // end of the own section, where the second header sits now.
                            GridLayoutManager manager = (GridLayoutManager) layoutManager;
                            int spanCount = manager.getSpanCount();
//                          新位置在行内的序号，为0表示新位置在新的一行开头
                            int lastRowCount = (adjPosition - 1) % spanCount;
                            // lastRowCount is size % spanCount. Zero means the own rows are full,
                            // so the new item starts a new row and lands at the corner the second
                            // header occupies now. Example with 4 columns: size 8 gives 0 and uses
                            // the cell at position 9; size 6 gives 2 and places the target one
                            // cell width to the right of the last own cell.
                            if (lastRowCount == 0) {
                                View lastRowFirst = layoutManager.findViewByPosition(adjPosition);
                                currentX = lastRowFirst.getLeft();
                                currentY = lastRowFirst.getTop();
                            } else {
//                              目标位置在我的频道最后一个item的右边
                                currentX += next.getWidth();
//                              列表最后一个item可见时，修正因更多频道行数变化引起的上偏移量
                                if (manager.findLastVisibleItemPosition() == getItemCount() - 1) {
                                    // The left side is the index of the last other channel. When
                                    // it is 0 modulo spanCount, that channel is alone in its row,
                                    // so removing one other channel drops a row and the visible
                                    // cells shift. Example: 4 columns and 5 other channels give
                                    // index 4.
                                    if ((getItemCount() - 1 - myChannels.size() - 2) % spanCount == 0) {
                                        if (manager.findFirstVisibleItemPosition() == 0) {
                                            // When the first header is partly scrolled off, the
                                            // hidden part of its height (minus top padding) is
                                            // added to Y. When the first header is fully visible,
                                            // no correction is made.
                                            if (manager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                currentY += -recyclerView.getChildAt(0).getTop()
                                                        - recyclerView.getPaddingTop();
                                            }
                                        } else {
                                            // When the first header is off screen, Y is shifted by
                                            // one cell height.
                                            currentY += next.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                }
                            }
//                          被点击的是可见的最后一个item且不在行首时，延时刷新移动
                            if (position == manager.findLastVisibleItemPosition()
                                    && (position - myChannels.size() - 2) % spanCount != 0
                                    && lastRowCount != 0) {
                                // When the tapped item is the last visible one, is not first in
                                // its row in the other section, and the target is not a new row
                                // start, the lists are changed now and the adapter move is posted
                                // after the animation.
                                animateOtherItemToMy(otherHolder);
                                delayedMove = true;
                            } else {
                                moveOtherItemToMy(otherHolder);
                            }
                            // The copy starts from the tapped cell's pre-move bounds and slides to
                            // the computed slot.
                            animateDropTo(recyclerView, current, currentX, currentY);
                        } else {
//                          目标不可见时直接将更多频道item移到我的频道内
                            moveOtherItemToMy(otherHolder);
                        }
//                      进入编辑模式
                        showEditIcons((RecyclerView) parent);
                        // Rebinds every row so icons and header texts follow editMode, which
                        // showEditIcons has just set to true. On the delayed path the rebind
                        // runs after the delayed move instead.
                        if (!delayedMove) {
                            notifyDataSetChanged();
                        }
                    }
                });
                return otherHolder;
            default:
                break;
        }
        return null;
    }

    /**
     * View绑定数据
     *
     * @param holder ViewHolder
     * @param position 当前位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//      我的频道item数据绑定
        if (holder instanceof MyChannelHolder) {
            MyChannelHolder myHolder = (MyChannelHolder) holder;
            // Own channel rows use position - 1 as the list index, matching the layout in
            // getItemViewType.
            myHolder.nameText.setText(myChannels.get(position - 1).getClassName());
//          固定频道的文字置灰
            myHolder.nameText.setTextColor(Color.parseColor((position == FIXED_POSITION_FIRST
                    || position == FIXED_POSITION_SECOND) ? "#999999" : "#333333"));
//          显示编辑/删除图标
            if (editMode && position != FIXED_POSITION_FIRST && position != FIXED_POSITION_SECOND) {
                // The edit icon shows only in edit mode and never on the two fixed channels.
                // INVISIBLE keeps its space so the cell size does not change.
                myHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
//              隐藏编辑/删除图标
                myHolder.editIcon.setVisibility(View.INVISIBLE);
            }
//              更多频道item数据绑定
        } else if (holder instanceof OtherChannelHolder) {
            ((OtherChannelHolder) holder).nameText.setText("+ " + otherChannels.get(position - myChannels.size() - 2).getClassName());
//              我的频道标题栏绑定
        } else if (holder instanceof MyChannelHeaderHolder) {
            // Header texts are set from editMode on every bind, so a notifyDataSetChanged brings
            // them in line with the current mode.
            MyChannelHeaderHolder headerHolder = (MyChannelHeaderHolder) holder;
//              进入编辑模式下
            if (editMode) {
                headerHolder.hintText.setText(R.string.channel_long_press);
                headerHolder.buttonText.setText(R.string.channel_manager_finish);
            } else {
                headerHolder.hintText.setText(R.string.channel_click);
                headerHolder.buttonText.setText(R.string.channel_manager_edit);
            }
        }
    }

    /**
     * 进入编辑模式并显示编辑图标
     *
     * @param recyclerView RecyclerView
     */
    private void showEditIcons(RecyclerView recyclerView) {
        // The flag is set first so that rows bound later, including off-screen ones, also show the
        // icon.
        editMode = true;
        // Only attached children are updated directly; rows not on screen pick up the state in
        // onBindViewHolder.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
//          第一、二个item不显示编辑移动图标
            if (i == FIXED_POSITION_FIRST || i == FIXED_POSITION_SECOND) {
                continue;
            }
            ImageView imageView = recyclerView.getChildAt(i).findViewById(R.id.item_my_channel_img_edit);
            // findViewById returns null for rows that have no view with this id, and those rows
            // are skipped.
            if (imageView == null) {
                continue;
            }
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退出编辑模式并隐藏编辑图标
     *
     * @param recyclerView RecyclerView
     */
    private void hideEditIcons(RecyclerView recyclerView) {
        // Unlike showEditIcons, this loop has no index skip and hides the icon on every attached
        // child that has one.
        editMode = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ImageView imageView = recyclerView.getChildAt(i).findViewById(R.id.item_my_channel_img_edit);
            if (imageView == null) {
                continue;
            }
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将被点击的更多频道数据移入我的频道
     *
     * @param holder 更多频道 ViewHolder
     * @return 被点击item原来的位置，位置无效时返回-1
     */
    private int moveOtherItemToMyList(OtherChannelHolder holder) {
//      获取列表中当前位置
        int position = holder.getAdapterPosition();
        // This converts the adapter position to an other-list index. Example: with 3 own channels,
        // position 6 gives index 1.
        int newCurrentPosition = position - myChannels.size() - 2;
        // A result past the end of the other list returns -1, and callers then skip the
        // notification.
        if (newCurrentPosition > otherChannels.size() - 1) {
            return -1;
        }
//      被点击更多频道的item位置加入我的频道内
        ArticleChannelBean.ResponseDataBean.IsUseListBean myChannel = otherChannels.get(newCurrentPosition);
        otherChannels.remove(newCurrentPosition);
        // The channel is appended, so its new adapter position is the new own size, which is
        // myChannels.size() - 1 + 1 in the callers.
        myChannels.add(myChannel);
        // The old adapter position is returned so callers can pass it to notifyItemMoved as the
        // start.
        return position;
    }

    /**
     * 将更多频道item移入我的频道，动画结束后再通知列表移动
     *
     * @param holder 更多频道 ViewHolder
     */
    private void animateOtherItemToMy(OtherChannelHolder holder) {
//      点击更多频道item的位置
        final int position = moveOtherItemToMyList(holder);
//      position=-1 表示位置无效
        if (position == -1) {
            // An invalid position leaves both the lists and the adapter untouched.
            return;
        }
//      延时操作
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs ANIMATION_DURATION ms later, when the 360 ms slide has finished. The
                // lists have already changed, so the move is followed by a full rebind.
                notifyItemMoved(position, myChannels.size() - 1 + 1);
                notifyDataSetChanged();
            }
        }, ANIMATION_DURATION);
    }

    /**
     * item移动的平移动画效果。
     *
     * @param recyclerView RecyclerView
     * @param destView 被移动的item
     * @param x 目标位置的X坐标
     * @param y 目标位置的Y坐标
     */
    private void animateDropTo(RecyclerView recyclerView, final View destView, float x, float y) {
        // The floating copy goes into the RecyclerView's parent so it can move freely above the
        // grid instead of scrolling with it.
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();
//      创建一个动态的item
        final ImageView floatingView = createDragImage(parent, recyclerView, destView);
//      创建动画效果
        TranslateAnimation animation = createTranslateAnimation(x - destView.getLeft(), y - destView.getTop());
//      设置被移动的item不可见，开启动画
        destView.setVisibility(View.INVISIBLE);
        // The offsets run from the cell's own left and top to the target. Example: a cell at (0,
        // 120) with a target at (270, 120) gives dx 270 and dy 0.
        floatingView.startAnimation(animation);
//      给动画添加监听器
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
//              移除动态item并恢复被移动的item可见
                parent.removeView(floatingView);
                // The real cell stays hidden until the copy lands, and is made visible again only
                // if it is still INVISIBLE at that point.
                if (destView.getVisibility() == View.INVISIBLE) {
                    destView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 复制item的截图，加到RecyclerView的父布局中用于动画
     *
     * @param parent ViewGroup
     * @param recyclerView RecyclerView
     * @param view 被复制的item
     */
    private ImageView createDragImage(ViewGroup parent, RecyclerView recyclerView, View view) {
        // Destroying and then enabling the cache makes getDrawingCache capture the cell as it
        // looks now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);

//      复制被移动的item
        ImageView floatingView = new ImageView(recyclerView.getContext());
        // createBitmap copies the cache, so the image stays valid after the cache is disabled on
        // the next line.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        floatingView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);

//      item在屏幕上的位置
        int blLocation[] = new int[2];
        view.getLocationOnScreen(blLocation);
//      recyclerView在屏幕上的位置
        int rvLocation[] = new int[2];
        recyclerView.getLocationOnScreen(rvLocation);

//      复制的图片item大小
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the cell's screen x. The top margin is the cell's screen y minus the
        // RecyclerView's screen y; for example, a cell at y 500 and a list at y 300 give 200.
        lp.setMargins(blLocation[0], blLocation[1] - rvLocation[1], 0, 0);

//      在RecyclerView parent布局中加入复制的item
        parent.addView(floatingView, lp);
        return floatingView;
    }

    /**
     * 创建一个平移动画
     *
     * @param dx X方向的移动距离
     * @param dy Y方向的移动距离
     */
    private TranslateAnimation createTranslateAnimation(float dx, float dy) {
        // Start values of 0 relative to self and absolute end values make the view move from where
        // it is laid out by exactly dx and dy.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.ABSOLUTE, dx, Animation.RELATIVE_TO_SELF, 0.0F, Animation.ABSOLUTE, dy);
        animation.setDuration(ANIMATION_DURATION);
        // fillAfter keeps the copy at its end point until onAnimationEnd removes it.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 更多频道 item点击操作
     *
     * @param holder 更多频道 ViewHolder
     */
    private void moveOtherItemToMy(OtherChannelHolder holder) {
//      添加一个新加频道item
        int position = moveOtherItemToMyList(holder);
        if (position == -1) {
            return;
        }
        // The item goes from its old position to the end of the own section, at adapter position
        // new size.
        notifyItemMoved(position, myChannels.size() - 1 + 1);
    }

    /**
     * 编辑模式下将我的频道item移到更多频道
     *
     * @param holder 我的频道 ViewHolder
     */
    private void moveMyItemToOther(MyChannelHolder holder) {
//      当前位置序号
        int position = holder.getAdapterPosition();
        // Subtracting one turns the adapter position into the own-list index.
        int newCurrentPosition = position - 1;
//      位置超出我的频道列表时不做移除操作
        if (newCurrentPosition > myChannels.size() - 1) {
            return;
        }
        ArticleChannelBean.ResponseDataBean.IsUseListBean otherChannel = myChannels.get(newCurrentPosition);
        myChannels.remove(newCurrentPosition);
        // The channel is inserted at the front of the other list, so it shows first in that
        // section.
        otherChannels.add(0, otherChannel);
//      通知列表移动到更多频道第一个位置
        notifyItemMoved(position, myChannels.size() + 2);
    }

    /**
     * 拖动排序时移动我的频道item
     *
     * @param fromPos fromPos移动起始位置
     * @param toPos toPos移动终了位置
     */
    @Override
    public void onProgress(int fromPos, int toPos) {
        // Drag positions are adapter positions, so both are reduced by one to get list indices.
        // Example: from 4 to 6 removes index 3 and inserts the channel at index 5.
        ArticleChannelBean.ResponseDataBean.IsUseListBean channel = myChannels.get(fromPos - 1);
        myChannels.remove(fromPos - 1);
        myChannels.add(toPos - 1, channel);
        notifyItemMoved(fromPos, toPos);
    }

    /**
     * 我的频道标题栏的ViewHolder
     */
    public class MyChannelHeaderHolder extends RecyclerView.ViewHolder {

        /**
         * Both fields are read by the header click listener and by onBindViewHolder to show the
         * current mode.
         */
        private TextView buttonText;
        private TextView hintText;

        public MyChannelHeaderHolder(View itemView) {
            super(itemView);
            buttonText = itemView.findViewById(R.id.item_my_channel_head_btn_tv);
            hintText = itemView.findViewById(R.id.item_my_channel_head_hint_tv);
        }
    }

    /**
     * 我的频道item的ViewHolder
     */
    public class MyChannelHolder extends RecyclerView.ViewHolder implements ActionListener {

        private TextView nameText;
        private ImageView editIcon;

        public MyChannelHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_my_channel_name_tv);
            editIcon = itemView.findViewById(R.id.item_my_channel_img_edit);
        }

        @Override
        public void onStart() {
            // onStart sets bg_channel on the name, and onStop sets bg_channel_pressed.
            nameText.setBackgroundResource(R.drawable.bg_channel);
        }

        @Override
        public void onStop() {
            nameText.setBackgroundResource(R.drawable.bg_channel_pressed);
        }
    }

    /**
     * 更多频道item的ViewHolder
     */
    public class OtherChannelHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public OtherChannelHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_other_channel_name_tv);
        }
    }
}
