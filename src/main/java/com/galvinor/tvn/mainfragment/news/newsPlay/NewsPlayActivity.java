/*
 * Runs a paged, looping playlist of news voice clips through the bound NewsPlayService and keeps
 * the list dialog, seek bar, title and spinning logo in step with it. At startup,
 * resolveStartTarget picks a target clip from the intent extras, or from the saved last-play
 * record if the page was last opened the same day. fetchVoiceStartUrl then reads the intro URL
 * from the app settings and loads either page 1 or the page holding the target, and only after
 * that binds the service. On connection the intro URL plays with currentIndex at -1; its
 * completion hands over to pendingIndex, and later completions advance through voiceList. Per-clip
 * progress and the last-played clip are written to DataCache on a two-thread executor, so later
 * sessions can mark finished clips and resume mid-clip.
 */
package com.galvinor.tvn.mainfragment.news.newsPlay;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.content.res.AppCompatResources;

import com.galvinor.tvn.GalvinorApplication;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.LastPlayBean;
import com.galvinor.tvn.bean.NewsAudioBean;
import com.galvinor.tvn.bean.NewsVoiceBean;
import com.galvinor.tvn.bean.PlayProgressBean;
import com.galvinor.tvn.bean.SingleNewsAudioBean;
import com.galvinor.tvn.bean.VoicePageBean;
import com.galvinor.tvn.service.NewsPlayService;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.packparam.MyJson;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.NewsPlayListDialog;
import app.share.ShareDialog2;
import app.share.ShareActionListener;
import app.util.DataCache;
import app.util.TimeFormatter;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.ClickUtils;
import app.util.Logger;
import com.bumptech.glide.Glide;

/**
 * 新闻语音播放页面
 */
public class NewsPlayActivity extends BaseActivity implements View.OnClickListener {

  public ImageView logoView;
  public TextView titleView, currTimeView, totalTimeView;
  public ImageView playButton;
  public LinearLayout menuLayout, nextLayout, containerLayout;
  /**
   * List dialog built over the same voiceList instance, so every add or clear here is what it
   * displays once refreshList() runs; taps on its items go through the item filter set in
   * initVoiceAdapter.
   */
  public NewsPlayListDialog voiceAdapter;
  public SeekBar progressSeekBar;
  public ObjectAnimator logoAnimator;
  /**
   * When true, back sends the task to the background and onPause shows the floating control;
   * createdResult sets it once from whether the float could be shown.
   */
  public boolean moveToBackOnBack = true;
  public NewsPlayService playService;
  /**
   * floatPending lets only the first createdResult callback set moveToBackOnBack. fromLastPlay is
   * set when the start target came from the saved last-play record and is cleared in onSeeked once
   * the saved position has been sought.
   */
  public boolean floatPending = true, fromLastPlay;
  public NewsPlayService.EmptyListener playProgressListener;
  public ShareDialog2 shareDialog;
  /**
   * Intro URL taken from the app settings (voiceStartUrl); it is played as soon as the service
   * connects, before any list item.
   */
  public String pendingSourceId;
  public PlayServiceConnection serviceConnection = new PlayServiceConnection();
  public RelativeLayout logoContainer;
  /**
   * Set after a platform share is started and reset in every onResume.
   */
  public static boolean shareCompleted;
  /**
   * Two worker threads for DataCache writes, so progress saving never runs on the UI thread.
   */
  public ExecutorService playExecutor;
  /**
   * Saved progress keyed by articleFlashId and persisted whole under "playProgressMap"; it is used
   * to mark list items as partly played or finished.
   */
  public HashMap<Integer, PlayProgressBean> playProgressMap;
  /**
   * Items per page for every list and page-lookup request.
   */
  public final int pageSize = 50;
  public List<NewsVoiceBean> voiceList = new ArrayList<>();
  /**
   * recordId comes from the open-voice log response, and 0 makes updateRecordStatus do nothing.
   * currentIndex is -2 before the service connects, -1 while the intro URL plays, and otherwise an
   * index into voiceList.
   */
  public int recordId, currentIndex = -2;
  public ArrayList<Integer> pendingIds = new ArrayList<>();
  /**
   * True while the user drags the seek bar; progress callbacks then skip updating it so the thumb
   * does not jump under the finger.
   */
  public boolean seekBarTracking;
  /**
   * First and last loaded page numbers. A refresh requests pageRange[0]-1 and a load-more requests
   * pageRange[1]+1; with {3,3}, a refresh asks for page 2 and a load-more for page 4.
   */
  public int[] pageRange = new int[]{1, 1};
  /**
   * Index in voiceList to play once the intro finishes; it is set when the startup target is found
   * on its page.
   */
  public int pendingIndex = 0;
  // 是否绑定服务
  public boolean bindRequested = false;

  /**
   * Forwards the result to UMShareAPI so share flows started from the share dialog can finish.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    Logger.info("onBackPressed");
    if (moveToBackOnBack) {
      moveTaskToBack(true);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * initView must come before initPlayListener, which attaches a listener to progressSeekBar, and
   * initPlayProgressMap must come before any list load, because the loaders read playProgressMap.
   * Loading starts only after the app-settings request in fetchVoiceStartUrl answers.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_news_play);
    Logger.info("NewsPlayService----onCreate");
    setTitleText("资讯电台");
    rightImage.setVisibility(View.VISIBLE);
    rightImage.setImageResource(R.mipmap.icon_share_new);
    final int articleId = getIntent().getIntExtra("articleId", -1);
    final int voiceType = getIntent().getIntExtra("voiceType", -1);
    initView();
    initPlayListener();
    initPlayProgressMap();
    initVoiceAdapter();
    int[] startIds = resolveStartTarget(articleId, voiceType);
    if (findViews()) {
      fetchVoiceStartUrl(startIds);
    }
  }

  /**
   * If a list item was playing, its open-voice record is closed as unfinished before the service
   * is unbound and the share SDK and logo animation are released.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (currentIndex > -1) {
      updateRecordStatus(false);
    }
    unbindPlayService();
    UMShareAPI.get(this).release();
    cancelLogoRotation();
    Logger.info("NewsPlayActivity----onDestroy");
  }

  /**
   * Only an intent carrying an articleId changes the selection; the clip is picked from the loaded
   * list or fetched by its page through selectVoiceByIds.
   */
  @Override
  public void onNewIntent(Intent intent) {
    // Activity已存在，再次出发intent会执行到这里
    super.onNewIntent(intent);
    Logger.info("NewsPlayService----onNewIntent");
    final int articleId = intent.getIntExtra("articleId", -1);
    final int voiceType = intent.getIntExtra("voiceType", -1);
    if (articleId != -1) {
      Logger.info("mSourceArticleId--->" + articleId);
      selectVoiceByIds(articleId, voiceType);
    }
  }

  /**
   * With moveToBackOnBack set, leaving the screen puts up the floating control so playback can be
   * reopened or stopped.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (moveToBackOnBack) {
      showFloatView();
    }
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Clears the share flag each time the screen comes back to the front.
   */
  @Override
  public void onResume() {
    Logger.info("NewsPlayActivity---onResume");
    super.onResume();
    shareCompleted = false;
  }

  private void initView() {
    containerLayout = findViewById(R.id.activity_news_play_container_ll);
    titleView = findViewById(R.id.activity_news_player_title_tv);
    logoContainer = findViewById(R.id.activity_news_player_play_logo_container_rl);
    logoView = findViewById(R.id.activity_news_player_play_logo_iv);
    currTimeView = findViewById(R.id.activity_news_player_curr_time_tv);
    progressSeekBar = findViewById(R.id.activity_news_player_seek_bar);
    totalTimeView = findViewById(R.id.activity_news_player_curr_total_tv);
    menuLayout = findViewById(R.id.activity_news_player_menu_ll);
    playButton = findViewById(R.id.activity_news_player_play_iv);
    nextLayout = findViewById(R.id.activity_news_player_next_ll);
    menuLayout.setOnClickListener(this);
    nextLayout.setOnClickListener(this);
    rightImage.setOnClickListener(this);
    playButton.setOnClickListener(this);
  }

  /**
   * Play/pause acts without the double-click guard; next, list and share ignore fast repeated
   * taps.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.activity_news_player_play_iv:
        // 播放/暂停
        togglePlayPause();
        break;
      case R.id.activity_news_player_next_ll:
        if (ClickUtils.isFastDoubleClick()) {
          return;
        }
        playNext();
        break;
      case R.id.activity_news_player_menu_ll:
        if (ClickUtils.isFastDoubleClick()) {
          return;
        }
        showVoiceList();
        break;
      case R.id.activity_base_right_iv:
        // 分享
        if (ClickUtils.isFastDoubleClick()) {
          return;
        }
        // While the intro plays (-1) the share targets the clip that will follow it; -2 fails the
        // range check below, so nothing is shared before the service connects.
        int shareIndex = currentIndex == -1 ? pendingIndex : currentIndex;
        if (shareIndex > -1 && !voiceList.isEmpty() && shareIndex < voiceList.size()) {
          // Type 1 clips are shared by their bound article id and all other types by their flash
          // id, the same pairing selectVoiceByIds uses.
          int articleId =
              (voiceList.get(shareIndex).getVoiceSourceType() == 1) ? voiceList.get(shareIndex).getBindArticleId()
                  : voiceList.get(shareIndex).getArticleFlashId();
          fetchShareInfo(articleId, voiceList.get(shareIndex).getVoiceSourceType());
        }
        break;
      default:
        break;
    }
  }

  /**
   * Wires the list dialog: load-more appends the next page and refresh prepends the previous one.
   */
  private void initVoiceAdapter() {
    voiceAdapter = new NewsPlayListDialog(this, voiceList);
    voiceAdapter.setListener(new NewsPlayListDialog.PlayListListener() {
      @Override
      public void onLoadMore() {
        loadMoreAudioList(false, false, false);
      }

      @Override
      public void onRefresh() {
        loadMoreAudioList(false, false, true);
      }
    });
    // The filter closes the current item's record and resets its row, then plays the tapped
    // position itself; it returns true in every case.
    voiceAdapter.setItemFilter((obj, position) -> {
      if (currentIndex > -1) {
        updateRecordStatus(false);
      }
      if (voiceAdapter != null && currentIndex > -1 && currentIndex < voiceList.size()) {
        voiceList.get(currentIndex).setPlayState(0);
        voiceAdapter.updateItem(currentIndex);
      }
      currentIndex = position;
      playService.play(voiceList.get(currentIndex).getVoiceQCloudUrl());
      return true;
    });
  }

  /**
   * Builds the service callbacks that drive the UI and persistence, and the seek bar handler that
   * sends user drags back to the service as seeks.
   */
  private void initPlayListener() {
    playProgressListener = new NewsPlayService.EmptyListener() {
      @Override
      public void onSeeked(int maxProgress) {
        progressSeekBar.setProgress(0);
        progressSeekBar.setMax(maxProgress);
        totalTimeView.setText(TimeFormatter.formatDuration(maxProgress / 1000));
        // Resumes a clip opened from the last-play record at its saved position, unless the saved
        // entry is marked finished; the flag stays set until a seek actually happens.
        if (fromLastPlay && currentIndex > -1 && currentIndex < voiceList.size()) {
          PlayProgressBean bean =
              getPlayProgress(voiceList.get(currentIndex).getArticleFlashId());
          if (bean != null && !bean.isCompleted()) {
            playService.seekTo(bean.getProgress());
            fromLastPlay = false;
          }
        }
        // Starts playback; the pause icon is set only when the toggle succeeds.
        if (playService.togglePlayPause()) {
          playButton.setImageResource(R.mipmap.ic_audio_pause);
        }
        if (currentIndex > -1 && currentIndex < voiceList.size()) {
          // Logs the open on the server, which returns the recordId used later to report finished
          // or unfinished.
          markFlashVoiceOpened(voiceList.get(currentIndex).getArticleFlashId());
        }
      }

      @Override
      public void onStart() {
        playButton.setImageResource(R.mipmap.ic_audio_play);
      }

      @Override
      public void onPreparing() {
        progressSeekBar.setProgress(0);
        currTimeView.setText("00:00");
        totalTimeView.setText("");
        if (currentIndex == -1 && !voiceList.isEmpty() && pendingIndex < voiceList.size()) {
          titleView.setText(voiceList.get(pendingIndex).getTitle());
        }
        if (currentIndex > -1 && currentIndex < voiceList.size()) {
          titleView.setText(voiceList.get(currentIndex).getTitle());
          if (voiceAdapter != null) {
            NewsVoiceBean bean = voiceList.get(currentIndex);
            bean.setPlayState(1);
            bean.setGifState(1);
            voiceAdapter.updateItem(currentIndex);
          }
        }
        startLogoRotation();
      }

      @Override
      public void onCompleted() {
        if (currentIndex > -1) {
          updateRecordStatus(true);
        }
        if (voiceAdapter != null && currentIndex > -1) {
          NewsVoiceBean bean = voiceList.get(currentIndex);
          bean.setPlayProgress(0);
          bean.setPlayState(2);
          voiceAdapter.updateItem(currentIndex);
        }
        if (currentIndex > -1) {
          savePlayProgress(voiceList.get(currentIndex).getArticleFlashId(), true, 0, 0);
          saveLastPlayBean(true, 0, 0, 0);
        }
        // After the intro, play jumps to pendingIndex when it is above 0. Otherwise the index
        // advances and wraps: from -1 it goes to 0, and from the last item back to 0.
        if (currentIndex == -1 && pendingIndex > 0 && pendingIndex < voiceList.size()) {
          currentIndex = pendingIndex;
          playService.play(voiceList.get(currentIndex).getVoiceQCloudUrl());
        } else {
          currentIndex++;
          if (currentIndex >= voiceList.size()) {
            currentIndex = 0;
          }
          if (currentIndex >= 0 && currentIndex < voiceList.size()) {
            playService.play(voiceList.get(currentIndex).getVoiceQCloudUrl());
          }
        }
        // 自动加载数据
        if (currentIndex >= voiceList.size() - 5) {
          Logger.info("自动加载下一页数据");
          loadMoreAudioList(false, false, false);
        }
      }

      @Override
      public void onTrackChanged(int progress, String url) {
        if (seekBarTracking) {
          return;
        }
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (url == null) {
              return;
            }
            progressSeekBar.setProgress(progress);
            String timeText = TimeFormatter.formatDuration(progress / 1000);
            if (timeText.length() <= 5) {
              currTimeView.setText(timeText);
            }
            // Percent of the seek bar max: 30000 ms of 120000 gives 25. The row is updated only if
            // the URL still matches the current item, so late ticks from a previous track are
            // ignored.
            int percent = (int) ((float) progress / progressSeekBar.getMax() * 100);
            if (voiceAdapter != null && currentIndex > -1 &&
                url.equals(voiceList.get(currentIndex).getVoiceQCloudUrl())) {
              NewsVoiceBean bean = voiceList.get(currentIndex);
              bean.setPlayProgress(percent);
              bean.setPlayState(1);
              voiceAdapter.updateItem(currentIndex);
            }
          }
        });
        if (url != null && currentIndex > -1 && url.equals(voiceList.get(currentIndex).getVoiceQCloudUrl())) {
          int percent = (int) ((float) progress / progressSeekBar.getMax() * 100);
          savePlayProgress(voiceList.get(currentIndex).getArticleFlashId(), false, progress, percent);
          // The last-play id follows the source type (2 uses the flash id, otherwise the bound
          // article id), matching how resolveStartTarget and the page lookup identify clips.
          saveLastPlayBean(false,
              voiceList.get(currentIndex).getVoiceSourceType() == 2 ?
                  voiceList.get(currentIndex).getArticleFlashId() :
                  voiceList.get(currentIndex).getBindArticleId(),
              voiceList.get(currentIndex).getVoiceSourceType(), progress);
        }
      }
    };
    // While dragging, only the time label follows the thumb; the service is asked to seek once,
    // when the drag ends.
    progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
        if (fromUser) {
          currTimeView.setText(TimeFormatter.formatDuration(progress / 1000));
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar1) {
        seekBarTracking = true;
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarTracking = false;
        currTimeView.setText(TimeFormatter.formatDuration(seekBar.getProgress() / 1000));
        if (playService != null) {
          playService.seekTo(seekBar.getProgress());
        }
      }
    });
  }

  /**
   * Restores the persisted progress map if one exists, else starts an empty one, and creates the
   * executor that savePlayProgress and saveLastPlayBean use.
   */
  @SuppressWarnings("unchecked")
  private void initPlayProgressMap() {
    if (DataCache.getDataObject("playProgressMap") == null) {
      playProgressMap = new HashMap<>();
    } else {
      playProgressMap = (HashMap<Integer, PlayProgressBean>) DataCache.getDataObject("playProgressMap");
    }
    playExecutor = Executors.newFixedThreadPool(2);
  }

  /**
   * Closes the current record, resets its row, and plays the next item, wrapping from the last
   * item to the first; from the intro (-1) it moves to item 0.
   */
  private void playNext() {
    if (voiceList == null || voiceList.isEmpty()) {
      return;
    }
    if (currentIndex > -1) {
      updateRecordStatus(false);
    }
    if (voiceAdapter != null && currentIndex > -1 && currentIndex < voiceList.size()) {
      voiceList.get(currentIndex).setPlayState(0);
      voiceAdapter.updateItem(currentIndex);
    }
    currentIndex++;
    if (currentIndex >= voiceList.size()) {
      currentIndex = 0;
    }
    if (playService != null) {
      playService.play(voiceList.get(currentIndex).getVoiceQCloudUrl());
    }
  }

  /**
   * When the service refuses the toggle, a buffering toast is shown instead. On success, the icon,
   * logo rotation and the row's gif state all follow isPaused() as mapped here.
   */
  private void togglePlayPause() {
    if (playService == null) {
      return;
    }
    if (playService.togglePlayPause()) {
      playButton.setImageResource(playService.isPaused() ? R.mipmap.ic_audio_pause : R.mipmap.ic_audio_play);
      if (playService.isPaused()) {
        startLogoRotation();
      } else {
        pauseLogoRotation();
      }
      if (currentIndex > -1 && currentIndex < voiceList.size()) {
        voiceList.get(currentIndex).setGifState(playService.isPaused() ? 1 : 0);
        voiceAdapter.updateItem(currentIndex);
      }
    } else {
      ToastUtils.showMessage("音频文件缓冲中...");
    }
  }

  private void pauseLogoRotation() {
    if (logoAnimator != null && logoAnimator.isRunning()) {
      logoAnimator.pause();
    }
  }

  private void resumeLogoRotation() {
    if (logoAnimator != null && logoAnimator.isPaused()) {
      logoAnimator.resume();
    }
  }

  private void cancelLogoRotation() {
    if (logoAnimator != null) {
      logoAnimator.cancel();
    }
  }

  /**
   * While the intro plays with a later clip queued, the dialog is asked to scroll to that clip
   * instead of a plain show.
   */
  private void showVoiceList() {
    if (voiceAdapter != null) {
      if (currentIndex == -1 && pendingIndex > 0) {
        voiceAdapter.scrollToItem(pendingIndex);
      } else {
        voiceAdapter.show();
      }
    }
  }

  /**
   * Shows a draggable foreground float tagged "newsPlay" that is hidden on this screen. Its play
   * button reopens this activity, and its quit button removes the float and finishes the activity.
   */
  private void showFloatView() {
    EasyFloat.with(this).setLayout(R.layout.audio_play_float_view, new OnInvokeView() {
      @Override
      public void invoke(View view) {
        ImageView play = view.findViewById(R.id.audio_play_float_view_play_iv);
        ImageView quit = view.findViewById(R.id.audio_play_float_view_quit_iv);
        Glide.with(GalvinorApplication.getContext())
            .load(R.mipmap.gif_float_voice)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(play);
        play.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NewsPlayActivity.startNewsPlayActivity(NewsPlayActivity.this);
          }
        });
        quit.setOnClickListener(v -> {
          EasyFloat.dismissAppFloat("newsPlay");
          finish();
        });
      }
    }).setShowPattern(ShowPattern.FOREGROUND).setSidePattern(SidePattern.RESULT_RIGHT).setTag("newsPlay")
        .setDragEnable(true).hasEditText(false)
        .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 0).setMatchParent(false, false)
        .setFilter(new Class[]{NewsPlayActivity.class}).registerCallbacks(new OnFloatCallbacks() {
      @Override
      public void createdResult(boolean show, @Nullable String tag, @Nullable View view) {
        // Only the first creation result counts: if the float could not be shown, back then
        // finishes the activity normally.
        if (floatPending) {
          moveToBackOnBack = show;
          floatPending = false;
        }
      }

      @Override
      public void show(@NonNull View view) {
      }

      @Override
      public void touchEvent(@NonNull View view, @NonNull MotionEvent motionEvent) {
      }

      @Override
      public void hide(@NonNull View view) {
      }

      @Override
      public void drag(@NonNull View view, @NonNull MotionEvent motionEvent) {
      }

      @Override
      public void dragEnd(@NonNull View view) {
      }

      @Override
      public void dismiss() {
      }
    }).show();
  }

  /**
   * Creates on first use an endless linear spin of the logo, one turn per 30 seconds; later calls
   * resume the paused animator rather than restart it.
   */
  private void startLogoRotation() {
    if (logoAnimator == null) {
      logoAnimator = ObjectAnimator.ofFloat(logoView, "rotation", 0f, 360f);
      logoAnimator.setRepeatMode(ValueAnimator.RESTART);
      logoAnimator.setRepeatCount(ValueAnimator.INFINITE);
      logoAnimator.setDuration(30000);
      logoAnimator.setInterpolator(new LinearInterpolator());
      logoAnimator.start();
    } else {
      resumeLogoRotation();
    }
  }

  /**
   * Draws the cover on a white canvas 5/4 as wide as it is tall, centred as a square. A 400 px
   * tall drawable gives a 500 px canvas with the cover spanning x 50 to 450.
   */
  private Bitmap createCoverBitmap() {
    Drawable drawable = AppCompatResources.getDrawable(this, R.mipmap.ic_news_play_cover);
    int drawableHeight = drawable.getIntrinsicHeight();
    int bitmapWidth = (drawableHeight / 4) * 5;
    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, drawableHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint bgPaint = new Paint();
    bgPaint.setColor(Color.WHITE);
    canvas.drawRect(0, 0, bitmapWidth, drawableHeight, bgPaint);
    int centerX = bitmapWidth / 2;
    int halfHeight = drawableHeight / 2;
    drawable.setBounds(centerX - halfHeight, 0, centerX + halfHeight, drawableHeight);
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Returns the saved last-play record, or null when none is cached.
   */
  private LastPlayBean getLastPlayBean() {
    if (DataCache.getDataObject("lastPlayBean") == null) {
      return null;
    }
    return (LastPlayBean) DataCache.getDataObject("lastPlayBean");
  }

  private boolean findViews() {
    return true;
  }

  /**
   * Several load paths end in a bind, so bindRequested makes sure only one bind request is sent;
   * playService itself is set later in onServiceConnected.
   */
  private void doBindPlayService() {
    if (playService == null && !bindRequested) {
      bindRequested = true;
      bindService(new Intent(this, NewsPlayService.class),
          serviceConnection, Context.BIND_AUTO_CREATE);
      Logger.info("NewsPlayService----绑定播放服务成功");
    } else {
      Logger.info("NewsPlayService----已连接，无需重新连接");
    }
  }

  /**
   * Unbinds only after a connection was made, since playService is set only in onServiceConnected.
   */
  private void unbindPlayService() {
    if (playService != null && serviceConnection != null) {
      unbindService(serviceConnection);
    }
  }

  /**
   * The dialog is created once, and each share refreshes its title, text, links, images and stat
   * ids. WEIXIN goes through shareContent, while other platforms use shareToPlatform.
   */
  private void showShare(SingleNewsAudioBean.ResponseDataBean.ShareInfoBean bean, int articleId) {
    if (bean == null) {
      return;
    }
    if (shareDialog == null) {
      shareDialog = new ShareDialog2(this, "", "", "", "");
      shareDialog.setActionListener(new ShareActionListener() {
        @Override
        public void onPlatformShare(SHARE_MEDIA shareMedia) {
          if (shareMedia == SHARE_MEDIA.WEIXIN) {
            shareDialog.shareContent();
          } else {
            shareDialog.shareToPlatform(shareMedia);
          }
          shareCompleted = true;
        }

        @Override
        public void onCopyLink() {
          shareDialog.copyLink();
        }
      });
    }
    shareDialog.setStatIds("NewsFlashVoice", String.valueOf(articleId));
    shareDialog.updateShareData(bean.getShareTitle(), bean.getShareDescription(),
        bean.getShareLink(), bean.getShareImage());
    shareDialog.setShareLink(bean.getWxShareImage(), bean.getWxShareLink());
    shareDialog.show();
  }

  /**
   * If the settings call fails or lacks a 1001 code, nothing is loaded and the service is never
   * bound. With no start target, page 1 loads and binds; otherwise the target's page is found
   * first.
   */
  private void fetchVoiceStartUrl(final int[] startIds) {
    ApiServiceFactory.getInstance()
        .getConfigApi()
        .getAppSetting(new ResultCallback<AppSettingEntity>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
          }

          @Override
          public void onResult(AppSettingEntity entity, Object tag) {
            if (entity.getResponseCode() == 1001 && entity.getResponseData() != null) {
              pendingSourceId = entity.getResponseData().getVoiceStartUrl();
              if (startIds == null || startIds.length != 2) {
                loadMoreAudioList(true, true, true);
              } else {
                loadVoicePageAndSeek(startIds[0], startIds[1]);
              }
            }
          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * Asks the server which page holds the clip, then replaces the list with that page and plays it
   * at once; used when a new intent names a clip not yet loaded.
   */
  private void loadVoicePageAndSelect(final int articleId, final int voiceType) {
    ApiServiceFactory.getInstance()
        .getArticleApi()
        .getVoicePage(articleId, voiceType, pageSize, new ResultCallback<VoicePageBean>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
          }

          @Override
          public void onResult(VoicePageBean bean, Object tag) {
            if (bean.getResponseCode() == 1001) {
              if (bean.getResponseData() != null) {
                int page = bean.getResponseData().getPageIndex();
                loadAudioListAndSelect(page, articleId, voiceType);
              }
            }
          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * Startup version of the page lookup: the clip found becomes pendingIndex, to play after the
   * intro, rather than playing now.
   */
  private void loadVoicePageAndSeek(final int articleId, final int voiceType) {
    ApiServiceFactory.getInstance()
        .getArticleApi()
        .getVoicePage(articleId, voiceType, pageSize, new ResultCallback<VoicePageBean>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
          }

          @Override
          public void onResult(VoicePageBean bean, Object tag) {
            if (bean.getResponseCode() == 1001) {
              if (bean.getResponseData() != null) {
                int page = bean.getResponseData().getPageIndex();
                loadAudioListAndSeek(page, articleId, voiceType);
              }
            }
          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * 根据id查找位置
   */
  private void selectVoiceByIds(int articleId, int voiceType) {
    int index = -1;
    for (int i = 0; i < voiceList.size(); i++) {
      NewsVoiceBean bean = voiceList.get(i);
      if (voiceType == bean.getVoiceSourceType()) {
        if (voiceType == 1 && articleId == bean.getBindArticleId()) {
          index = i;
          break;
        } else if (voiceType == 2 && articleId == bean.getArticleFlashId()) {
          index = i;
          break;
        }
      }
    }
    if (index == -1) {
      // 列表不存在，加载数据分页
      if (currentIndex > -1 && currentIndex < voiceList.size()) {
        voiceList.get(currentIndex).setPlayState(0);
        voiceAdapter.updateItem(currentIndex);
      }
      loadVoicePageAndSelect(articleId, voiceType);
    } else {
      // Picking the clip already playing does nothing, so it is not restarted.
      if (index != currentIndex) {
        if (currentIndex > -1 && currentIndex < voiceList.size()) {
          voiceList.get(currentIndex).setPlayState(0);
          voiceAdapter.updateItem(currentIndex);
        }
        currentIndex = index;
        if (playService != null) {
          playService.play(voiceList.get(currentIndex).getVoiceQCloudUrl());
        }
      }
    }
  }

  // 启动该Activity
  public static void startNewsPlayActivity(Context context) {
    Intent intent = new Intent(context, NewsPlayActivity.class);
    context.startActivity(intent);
  }

  /**
   * The extras are read back in onCreate, or in onNewIntent if the activity already exists.
   */
  public static void startNewsPlayActivityWithIds(Context context, int articleId, int voiceType) {
    Intent intent = new Intent(context, NewsPlayActivity.class);
    intent.putExtra("articleId", articleId);
    intent.putExtra("voiceType", voiceType);
    context.startActivity(intent);
  }

  /**
   * Reports the current open-voice record as finished (1) or not (0); with no record id from
   * markFlashVoiceOpened yet, nothing is sent.
   */
  private void updateRecordStatus(boolean isFinished) {
    if (recordId == 0) {
      return;
    }
    ApiServiceFactory.getInstance()
        .getAppLogApi()
        .callBackAppUserOpenVoiceActionLog(recordId, isFinished ? 1 : 0, new ResultCallback<MyJson>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
          }

          @Override
          public void onResult(MyJson json, Object tag) {

          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * The write runs on the executor. The map is locked because the two worker threads can write at
   * once, and the whole map is stored again on every save.
   */
  private void savePlayProgress(int articleId, boolean isComplete, int progress, int percent) {
    if (playProgressMap == null) {
      return;
    }
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        PlayProgressBean bean =
            new PlayProgressBean(articleId, isComplete, progress, percent);
        synchronized (playProgressMap) {
          playProgressMap.put(articleId, bean);
          DataCache.putDataObject("playProgressMap", playProgressMap);
        }
      }
    };
    playExecutor.execute(runnable);
  }

  /**
   * A finished clip stores null, so resolveStartTarget later finds no clip to resume.
   */
  private void saveLastPlayBean(boolean isComplete, int articleId, int voiceType, int progress) {
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        if (!isComplete) {
          LastPlayBean lastPlayBean = new LastPlayBean(articleId, voiceType, progress);
          DataCache.putDataObject("lastPlayBean", lastPlayBean);
        } else {
          DataCache.putDataObject("lastPlayBean", null);
        }
      }
    };
    playExecutor.execute(runnable);
  }

  /**
   * Returns the saved progress for a flash id, or null when the map or entry is missing.
   */
  private PlayProgressBean getPlayProgress(int articleId) {
    if (playProgressMap == null) {
      return null;
    }
    if (playProgressMap.get(articleId) == null) {
      return null;
    }
    return playProgressMap.get(articleId);
  }

  /**
   * 加载语音列表：首页、上一页（刷新）或下一页
   */
  private void loadMoreAudioList(boolean bindAfterLoad, boolean initialLoad, boolean refresh) {
    int page = 1;
    if (initialLoad) {
      page = 1;
    } else if (refresh) {
      page = pageRange[0] - 1;
    } else {
      page = pageRange[1] + 1;
    }
    if (refresh && page <= 0) {
      voiceAdapter.setRefreshState(2);
      return;
    }
    final int currentPage = page;
    ApiServiceFactory.getInstance()
        .getArticleApi()
        .getNewsFlashVoiceList(page, pageSize, new ResultCallback<NewsAudioBean>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
            if (voiceAdapter != null) {
              // Refresh state passed back is 2 for any refresh, 1 when a load-more returns an
              // empty page, and 0 for the other load-more outcomes.
              voiceAdapter.setRefreshState(refresh ? 2 : 0);
            }
            ToastUtils.showMessage(error.getMessage());
          }

          @Override
          public void onResult(NewsAudioBean bean, Object tag) {
            if (bean.getResponseCode() == 1001) {
              if (bean.getResponseData() == null) {
                if (voiceAdapter != null) {
                  voiceAdapter.setRefreshState(refresh ? 2 : 0);
                }
                return;
              }
              if (bean.getResponseData().getList() == null || bean.getResponseData().getList()
                  .size() == 0) {
                if (voiceAdapter != null) {
                  voiceAdapter.setRefreshState(refresh ? 2 : 1);
                }
                return;
              }
              if (voiceAdapter != null) {
                voiceAdapter.setRefreshState(refresh ? 2 : 0);
              }
              List<NewsVoiceBean> list = bean.getResponseData().getList();
              // Marks each incoming item with its saved percent, or as finished with zero progress
              // if its saved entry is complete.
              for (int i = 0; i < list.size(); i++) {
                NewsVoiceBean voiceBean = list.get(i);
                PlayProgressBean progressBean =
                    playProgressMap.get(voiceBean.getArticleFlashId());
                if (progressBean != null) {
                  voiceBean.setPlayProgress(progressBean.getPercent());
                  if (progressBean.isCompleted()) {
                    voiceBean.setPlayState(2);
                    voiceBean.setPlayProgress(0);
                  }
                }
              }
              if (initialLoad) {
                pageRange[0] = currentPage;
                pageRange[1] = currentPage;
                voiceList.addAll(list);
              } else if (refresh) {
                pageRange[0] = currentPage;
                // Prepending shifts positions, so the current index moves by the page size to stay
                // on the same clip (3 becomes 53 after 50 are added); a pendingIndex of 0 is left
                // as it is.
                voiceList.addAll(0, list);
                if (currentIndex == -1) {
                  if (pendingIndex > 0) {
                    pendingIndex += list.size();
                  }
                } else {
                  currentIndex += list.size();
                }
              } else {
                pageRange[1] = currentPage;
                voiceList.addAll(list);
              }
              if (voiceAdapter != null) {
                voiceAdapter.refreshList();
              }
              // Only the startup call asks to bind, so the intro starts only after the first page
              // is in place.
              if (bindAfterLoad) {
                doBindPlayService();
              }
            } else {
              if (voiceAdapter != null) {
                voiceAdapter.setRefreshState(refresh ? 2 : 0);
              }
            }
          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * 列表请求定位
   */
  private void loadAudioListAndSeek(final int pageNum, final int articleId, final int voiceType) {
    ApiServiceFactory.getInstance()
        .getArticleApi()
        .getNewsFlashVoiceList(pageNum, pageSize, new ResultCallback<NewsAudioBean>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
          }

          @Override
          public void onResult(NewsAudioBean bean, Object tag) {
            if (bean.getResponseCode() == 1001) {
              if (bean.getResponseData() == null || bean.getResponseData().getList() == null ||
                  bean.getResponseData().getList().size() == 0) {
                return;
              }
              pageRange[0] = pageNum;
              pageRange[1] = pageNum;
              List<NewsVoiceBean> list = bean.getResponseData().getList();
              for (int i = 0; i < list.size(); i++) {
                NewsVoiceBean voiceBean = list.get(i);
                PlayProgressBean progressBean =
                    playProgressMap.get(voiceBean.getArticleFlashId());
                if (progressBean != null) {
                  voiceBean.setPlayProgress(progressBean.getPercent());
                  if (progressBean.isCompleted()) {
                    voiceBean.setPlayState(2);
                    voiceBean.setPlayProgress(0);
                  }
                }
              }
              voiceList.clear();
              voiceList.addAll(list);
              voiceAdapter.refreshList();
              for (int i = 0; i < voiceList.size(); i++) {
                NewsVoiceBean voiceBean = voiceList.get(i);
                if (voiceType == voiceBean.getVoiceSourceType()) {
                  if (voiceBean.getVoiceSourceType() == 1 &&
                      voiceBean.getBindArticleId() == articleId) {
                    pendingIndex = i;
                    break;
                  } else if (voiceBean.getVoiceSourceType() == 2 &&
                      voiceBean.getArticleFlashId() == articleId) {
                    pendingIndex = i;
                    break;
                  }
                }
              }
              doBindPlayService();
            }
          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * Like the startup load, but plays the found clip immediately; if the service is not yet
   * connected, nothing plays and currentIndex stays unchanged.
   */
  private void loadAudioListAndSelect(final int pageNum, final int articleId, final int voiceType) {
    ApiServiceFactory.getInstance()
        .getArticleApi()
        .getNewsFlashVoiceList(pageNum, pageSize, new ResultCallback<NewsAudioBean>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
          }

          @Override
          public void onResult(NewsAudioBean bean, Object tag) {
            if (bean.getResponseCode() == 1001) {
              if (bean.getResponseData() == null || bean.getResponseData().getList() == null ||
                  bean.getResponseData().getList().size() == 0) {
                return;
              }
              pageRange[0] = pageNum;
              pageRange[1] = pageNum;
              List<NewsVoiceBean> list = bean.getResponseData().getList();
              for (int i = 0; i < list.size(); i++) {
                NewsVoiceBean voiceBean = list.get(i);
                PlayProgressBean progressBean =
                    playProgressMap.get(voiceBean.getArticleFlashId());
                if (progressBean != null) {
                  voiceBean.setPlayProgress(progressBean.getPercent());
                  if (progressBean.isCompleted()) {
                    voiceBean.setPlayState(2);
                    voiceBean.setPlayProgress(0);
                  }
                }
              }
              voiceList.clear();
              voiceList.addAll(list);
              voiceAdapter.refreshList();
              int index = -1;
              for (int i = 0; i < voiceList.size(); i++) {
                NewsVoiceBean voiceBean = voiceList.get(i);
                if (voiceType == voiceBean.getVoiceSourceType()) {
                  if (voiceBean.getVoiceSourceType() == 1 &&
                      voiceBean.getBindArticleId() == articleId) {
                    index = i;
                    break;
                  } else if (voiceBean.getVoiceSourceType() == 2 &&
                      voiceBean.getArticleFlashId() == articleId) {
                    index = i;
                    break;
                  }
                }
              }
              if (index != -1) {
                // 请求播放
                if (playService != null) {
                  currentIndex = index;
                  playService.play(voiceList.get(currentIndex).getVoiceQCloudUrl());
                }
              }
            }
          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * An explicit article id always wins. Otherwise the last-played clip is resumed only if the page
   * was last opened on the same day, and null means start from page 1. Each call stores the
   * current time as the last entry time.
   */
  private int[] resolveStartTarget(int articleId, int voiceType) {
    int[] ids = new int[2];
    if (articleId != -1) {
      ids[0] = articleId;
      ids[1] = voiceType;
      DataCache.putDataObject("lastEnterTimeStamp", System.currentTimeMillis());
    } else {
      boolean isToday;
      if (DataCache.getDataObject("lastEnterTimeStamp") == null) {
        isToday = false;
      } else {
        long lastTimeStamp = (long) DataCache.getDataObject("lastEnterTimeStamp");
        isToday = DateUtils.isSameDay(lastTimeStamp);
      }
      DataCache.putDataObject("lastEnterTimeStamp", System.currentTimeMillis());
      if (isToday) {
        if (getLastPlayBean() != null) {
          LastPlayBean bean = getLastPlayBean();
          ids[0] = bean.getId();
          ids[1] = bean.getVoiceType();
          fromLastPlay = true;
        } else {
          return null;
        }
      } else {
        return null;
      }
    }
    return ids;
  }

  /**
   * Keeps the returned record id only if it belongs to the clip now playing, so a late reply for a
   * clip the user already skipped is ignored.
   */
  private void markFlashVoiceOpened(int articleId) {
    ApiServiceFactory.getInstance()
        .getAppLogApi()
        .addAppUserOpenVoiceActionLog(articleId, "OpenNewsFlashVoice", new ResultCallback<MyJson>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
          }

          @Override
          public void onResult(MyJson json, Object tag) {
            if (json.getInt("responseCode") == 1001) {
              MyJson dataJson = json.getJson("responseData");
              int voiceId = voiceList.get(currentIndex).getArticleFlashId();
              if (voiceId == dataJson.getInt("voiceId")) {
                recordId = dataJson.getInt("id");
              }
            }
          }

          @Override
          public void onComplete(Object tag) {
          }
        });
  }

  /**
   * On success the share info is shown; a missing response body or a non-1001 code gives a toast.
   */
  private void fetchShareInfo(int articleId, int voiceType) {
    ApiServiceFactory.getInstance()
        .getArticleApi()
        .getNewsFlashVoiceInfo(articleId, voiceType, new ResultCallback<SingleNewsAudioBean>() {
          @Override
          public void onError(ErrorInfo error, Object tag) {
            dismissLoading();
            ToastUtils.showMessage(error.getMessage());
          }

          @Override
          public void onResult(SingleNewsAudioBean bean, Object tag) {
            dismissLoading();
            if (bean.getResponseCode() == 1001) {
              if (bean.getResponseData() == null) {
                ToastUtils.showMessage("获取分享信息失败");
                return;
              }
              showShare(bean.getResponseData().getShareInfo(), articleId);
            } else {
              ToastUtils.showMessage(bean.getResponseMessage());
            }
          }

          @Override
          public void onComplete(Object tag) {
            showLoading();
          }
        });
  }

  /**
   * Sets the callbacks before calling play, so the first preparing event reaches the UI. Then it
   * starts the intro URL with currentIndex at -1; if no intro URL was set, nothing plays until the
   * user picks a clip.
   */
  public class PlayServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      NewsPlayService.LocalBinder binder = (NewsPlayService.LocalBinder) service;
      playService = binder.getService();
      playService.setListener(playProgressListener);
      if (!TextUtils.isEmpty(pendingSourceId)) {
        currentIndex = -1;
        playService.play(pendingSourceId);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  }
}
