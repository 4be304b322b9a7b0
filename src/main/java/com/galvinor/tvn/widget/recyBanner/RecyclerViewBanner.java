/*
 * A horizontal banner built on a RecyclerView that pages one item at a time, draws a row of
 * indicator bars and can play a video inside the current page. setData replaces the list, jumps
 * back to position 0 and starts auto-play; each time scrolling settles, the page listener from
 * ViewPagerLayoutManager updates currentPosition, rebuilds the indicators and calls playVideoAt.
 * playVideoAt either moves the single shared VideoView into the visible item and starts it muted,
 * or queues MSG_SCROLL_NEXT, which the main-thread handler turns into a smooth scroll to the next
 * position three seconds later. Touches cancel pending handler work, and lifting or cancelling the
 * touch starts auto-play again.
 */
package com.galvinor.tvn.widget.recyBanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;
import app.util.Logger;
import app.util.UserInfoUtils;

import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

import lib.core.common.widget.banner.BannerAdapter;
import lib.core.common.widget.banner.OnBannerItemClickListener;
import lib.core.common.widget.banner.OnViewPagerListener;

/**
 * @Describe 轮播图自定义view
 */
public class RecyclerViewBanner extends RelativeLayout {

  public static final int MSG_SCROLL_NEXT = 0;
  public Context context;
  public RecyclerView recyclerView;
  public LinearLayout indicatorContainer;

  public ViewPagerLayoutManager layoutManager;
  public OnBannerItemClickListener itemClickListener;
  public String tag = "RecyclerViewBanner";
  public int currentPosition;
  /**
   * Runs on the main looper. MSG_SCROLL_NEXT scrolls one position past the first visible item.
   * stopAutoPlay and scheduleNextPage remove every pending callback and message, so the delayed
   * playVideoAt runnable and the scroll message cancel each other.
   */
  public Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_SCROLL_NEXT) {
        int currentItem = layoutManager.findFirstVisibleItemPosition();
        recyclerView.smoothScrollToPosition(currentItem + 1);
      }
    }
  };

  /**
   * Always the same list instance: setData clears and refills it before notifyDataSetChanged.
   */
  public List<BannerBean.ResponseDataBean> dataList = new ArrayList<>();
  public BannerAdapter adapter;
  /**
   * One player shared by all pages; playVideoAt detaches it from the previous item container and
   * adds it to the current one.
   */
  public VideoView videoView;
  /**
   * URL last given to videoView, compared in playVideoAt to avoid restarting a video that is
   * already playing.
   */
  public String currentVideoUrl;

  public RecyclerViewBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.recyclerview_banner_layout, this, true);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Created in code rather than inflated so it can be added to whichever item holder is current.
    // It loops and does not request audio focus.
    videoView = new VideoView<>(context);
    videoView.setPlayerBackgroundColor(getResources().getColor(R.color.transparent));
    videoView.setLooping(true);
    videoView.setEnableAudioFocus(false);
    indicatorContainer = findViewById(R.id.indicator_container);
    recyclerView = findViewById(R.id.recyclerview);
    layoutManager = new ViewPagerLayoutManager(context, RecyclerView.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new BannerAdapter(context, dataList);
    recyclerView.setAdapter(adapter);

    // Needs adapter and layoutManager to exist, so it must stay after their creation.
    initListeners();
  }

  /**
   * 设置banner数据
   *
   * @param dataList 数据
   */
  public void setData(List<BannerBean.ResponseDataBean> dataList) {
    // Stops the old video before the list changes under it.
    if (videoView != null) {
      videoView.release();
    }
    stopAutoPlay();

    this.dataList.clear();
    this.dataList.addAll(dataList);
    adapter.notifyDataSetChanged();

    layoutManager.scrollToPositionWithOffset(0, 0);
    currentPosition = 0;
    buildIndicators(currentPosition);
    // Posts playVideoAt(0) after 500 ms. If the new list is empty, the range check there returns
    // at once.
    startAutoPlay();
  }

  /**
   * 为轮播图item设置监听
   *
   * @param listener 监听器
   */
  public void setOnItemClickCListener(OnBannerItemClickListener listener) {
    this.itemClickListener = listener;
  }

  private void initListeners() {
    // Adapter clicks are forwarded only once setOnItemClickCListener has supplied a listener;
    // until then they are dropped.
    adapter.setOnItemClickListener(new OnBannerItemClickListener() {
      @Override
      public void onItemClick(int position) {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(position);
        }
      }
    });

    layoutManager.setPageListener(new OnViewPagerListener() {
      @Override
      public void onInitComplete() {
      }

      @Override
      public void onPageRelease(boolean isNext, int position) {
      }

      @Override
      public void onPageSelected(int position, boolean isBottom) {
        // Maps the adapter position to a data index, e.g. with 3 items position 4 gives 1. Expects
        // a non-empty list, since a size of 0 makes the modulo throw.
        currentPosition = position % dataList.size();
        buildIndicators(currentPosition);
        playVideoAt(currentPosition);
      }
    });
  }

  public int startX, startY;

  /**
   * Down always claims the gesture. On move the banner keeps it while twice the horizontal
   * distance exceeds the vertical: dx 20, dy 30 gives 40 > 30 and is kept, while dx 10, dy 30
   * gives 20 < 30 and the parent may intercept. super is always called, so the RecyclerView still
   * receives every event.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        startX = (int) ev.getX();
        startY = (int) ev.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        stopAutoPlay();
        break;
      case MotionEvent.ACTION_MOVE:
        int endX = (int) ev.getX();
        int endY = (int) ev.getY();
        int disX = endX - startX;
        int disY = endY - startY;
        if (Math.abs(disX) * 2 > Math.abs(disY)) {
          //水平滑动
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        stopAutoPlay();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        startAutoPlay();
        break;
    }

    return super.dispatchTouchEvent(ev);
  }

  /**
   * Unlike destroy, keeps the handler, so auto-play can start again later.
   */
  public void release() {
    stopAutoPlay();
    if (videoView != null) {
      videoView.release();
      videoView.clearOnStateChangeListeners();
    }
  }

  public void stopAutoPlay() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Does not advance while the video is playing. It does not remove earlier posts, so each call
   * adds another pending playVideoAt runnable.
   */
  public void startAutoPlay() {
    // state 3: the video is currently playing
    if (videoView != null && videoView.getCurrentPlayState() == 3) {
      return;
    }
    if (handler != null) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          playVideoAt(currentPosition);
        }
      }, 500);
    }
  }

  public void scheduleNextPage() {
    if (handler != null) {
      // Clearing first leaves exactly one pending advance message.
      handler.removeCallbacksAndMessages(null);
      handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, 3000);
    }
  }

  /**
   * Uses the first attached child of the RecyclerView as the current page's view. There are three
   * outcomes: with no video path the player is detached, and auto-advance either stops (source
   * type 8) or resumes. With a path and playback allowed, the player is kept, resumed or started
   * muted. Otherwise the controls are hidden and the next page is scheduled.
   */
  private void playVideoAt(int position) {
    if (position < 0 || position >= dataList.size()) {
      return;
    }
    View view = recyclerView.getChildAt(0);
    if (view == null) {
      return;
    }
    ImageView videoPlay = view.findViewById(R.id.item_video_play_iv);
    ImageView thumbIv = view.findViewById(R.id.item_video_iv);
    ImageView videoMute = view.findViewById(R.id.item_video_mute_iv);
    ProgressBar progressBar = view.findViewById(R.id.item_video_progressbar);
    if (TextUtils.isEmpty(dataList.get(position).getVideoFilePath())) {
      videoView.release();
      removeFromParent(videoView);
      if (dataList.get(position).getSourceType() == 8) {
        videoMute.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // Source type 8 halts auto-advance; the next touch up or cancel restarts it.
        stopAutoPlay();
      } else {
        videoMute.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        scheduleNextPage();
      }
    } else {
      if (UserInfoUtils.isPlayAllowed(context)) {
        videoMute.setVisibility(VISIBLE);
        if (videoView != null && videoView.getCurrentPlayState() == 3
            && currentVideoUrl.equals(dataList.get(position % dataList.size()).getVideoFilePath())) {
          return;
        }

        // state 4: the video is paused
        if (videoView != null && videoView.getCurrentPlayState() == 4) {
          videoView.resume();
          return;
        }

        // Reads the item's holder from the view's tag, cast to BannerAdapter.ViewHolder.
        BannerAdapter.ViewHolder holder = (BannerAdapter.ViewHolder) view.getTag();
        videoView.release();
        // A View can have only one parent, so the player must be detached before addView.
        removeFromParent(videoView);
        currentVideoUrl = dataList.get(position % dataList.size()).getVideoFilePath();
        videoView.setUrl(currentVideoUrl);
        // Index 1 places the player just after the container's first child.
        holder.videoContainer.addView(videoView, 1);
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
          @Override
          public void onPlayStateChanged(int playState) {
            // The progress bar shows for states 0 to 2 and is hidden for every other state.
            switch (playState) {
              case 0:
              case 1:
              case 2:
                progressBar.setVisibility(VISIBLE);
                break;
              default:
                progressBar.setVisibility(GONE);
            }
          }
        });
        videoView.start();
        videoView.setMute(true);
      } else {
        videoMute.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        if (videoView != null) {
          videoView.release();
          removeFromParent(videoView);
        }
        scheduleNextPage();
      }
    }
  }

  /**
   * Draws one bar per item: the selected bar is 10dp by 2dp and the others 7dp by 2dp, each after
   * the first with a 3dp left margin. With 3 items and index 1 selected, the widths are 7, 10 and
   * 7. An empty list returns before removeAllViews, so the old bars stay.
   */
  private void buildIndicators(int currentPosition) {
    if (dataList == null || dataList.isEmpty()) {
      return;
    }
    indicatorContainer.removeAllViews();
    for (int i = 0; i < dataList.size(); i++) {
      View indicator = new View(context);
      RelativeLayout.LayoutParams params;
      if (currentPosition == i) {
        params = new RelativeLayout.LayoutParams(DensityUtil.dp(context, 10.0F), DensityUtil.dp(context, 2.0F));
        indicator.setBackgroundResource(R.drawable.shape_banner_index_selected);
      } else {
        params = new RelativeLayout.LayoutParams(DensityUtil.dp(context, 7.0F), DensityUtil.dp(context, 2.0F));
        indicator.setBackgroundResource(R.drawable.shape_banner_index_unselected);
      }
      if (i != 0) {
        params.setMargins(DensityUtil.dp(context, 3.0F), 0, 0, 0);
      }

      indicator.setLayoutParams(params);
      indicatorContainer.addView(indicator);
    }
  }

  public void onResume() {
    Logger.info("banner--resume");
    // If the video was paused by onPause, this resumes it; otherwise it chooses between playing
    // and scheduling the next page.
    playVideoAt(currentPosition);
  }

  public void destroy() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      // With the handler null, the null checks in stopAutoPlay, startAutoPlay and scheduleNextPage
      // turn them into no-ops.
      handler = null;
    }
    if (videoView != null) {
      videoView.release();
      videoView.clearOnStateChangeListeners();
    }
  }

  public void onPause() {
    Logger.info("banner--pause");
    stopAutoPlay();
    if (videoView != null) {
      videoView.pause();
    }
  }

  public static void removeFromParent(View view) {
    if (view == null) {
      return;
    }
    ViewParent parent = view.getParent();
    // Removes the view only when its parent is a FrameLayout; it is left attached to any other
    // parent type.
    if (parent instanceof FrameLayout) {
      ((FrameLayout) parent).removeView(view);
    }
  }
}
