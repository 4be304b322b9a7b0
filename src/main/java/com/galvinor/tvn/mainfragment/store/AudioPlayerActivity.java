/*
 * Plays a list of audio tracks from the server through a bound AudioService and updates the player
 * screen from the service's callbacks. A list request builds voiceList as an intro, the catalogue
 * items and an outro. It keeps queueUrls, resList and shareInfos aligned with voiceList, then
 * binds the service at index 0. The listener attached on connect decides what follows each
 * finished track: the first intro finish jumps to the requested item, the outro is inserted after
 * playThreshold counted tracks, playback wraps past the last item to index 1, and in audition mode
 * it stops before non-trial items. Menu picks, the next button, new intents and sharing convert
 * between voiceList and resList indices by an offset of one. Back and pause move the task behind
 * and show a floating control, unless the float could not be created.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.callback2.OnItemFilter;
import app.dialog2.AudioListDialog;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvinor.tvn.GalvinorApplication;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AudioListBean;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.service.AudioService;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

public class AudioPlayerActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTv;
    private TextView currTimeTv;
    private SeekBar seekBar;
    private TextView totalTimeTv;
    private LinearLayout menuLayout;
    private ImageView playIv;
    private LinearLayout nextLayout;
    /**
     * Null until onServiceConnected runs, so every caller outside the listener checks it before
     * use.
     */
    private AudioService audioService;
    /**
     * Built in findViews and attached to the service on connect; its callbacks carry most of the
     * track-sequencing rules.
     */
    private AudioService.EmptyListener playerListener;
    private AudioListDialog menuDialog;
    /**
     * Number of counted catalogue tracks after which shouldAdvance plays the outro before
     * continuing.
     */
    private final int playThreshold = 5;
    /**
     * Set when the outro is prepared with the count at or above the threshold; the next togglePlay
     * on a non-outro track clears it and restarts the count at 1.
     */
    private boolean resumePending;
    /**
     * True while the current track was counted by onTrackChanged (or resumed by togglePlay); the
     * next button then takes that count back. onTrackSelected clears it.
     */
    private boolean autoAdvance = false;
    private boolean seeking;
    /**
     * Counts catalogue tracks prepared since the last reset; intro and outro are never counted.
     */
    private int accumulativePlayValue;
    /**
     * Play order: index 0 is the intro, indices 1..n are the catalogue items and the last index is
     * the outro.
     */
    private List<AudioListBean.ResponseDataBean.ResBean> voiceList = new ArrayList<>();
    /**
     * The catalogue items alone, as the menu shows them; resList index i is voiceList index i + 1.
     */
    private List<AudioListBean.ResponseDataBean.ResBean> resList = new ArrayList<>();
    /**
     * Marker ids for the synthetic intro and outro entries; loadVoiceDetail ignores both.
     */
    private final int headerVoiceId = -100;
    private final int footerVoiceId = -200;
    /**
     * Index in voiceList of the track last selected in the service.
     */
    private int playIndex;
    /**
     * The catalogue index whose finish triggered the outro; after the outro, playback continues at
     * resumeIndex + 1 and the title and share data show this item.
     */
    private int resumeIndex;
    /**
     * -1 when the intent carries no voiceId, which matches no entry and leaves initialIndex at 1.
     */
    private int initialVoiceId;
    private int initialIndex = 1;
    /**
     * Incremented on every selection of index 0; only the first intro finish (count 1) redirects
     * to initialIndex.
     */
    private int headPlayCount = 0;
    /**
     * Log record id returned by addVoiceLog; reportVoicePlay sends it back when a track ends or is
     * left.
     */
    private int currentVoiceId;
    private TextView auditionTv;
    private boolean auditionMode = false;
    private TextView buyTv;
    private LinearLayout buyLayout;
    private ShareDialog2 shareDialog;
    private List<ShareInfoBean> shareInfos = new ArrayList<>();
    private String title;
    /**
     * Cleared when the float fails to be created, so back then finishes the activity and onPause
     * stops showing the float.
     */
    private boolean moveToBackOnExit = true;
    /**
     * Ensures only the first createdResult decides moveToBackOnExit.
     */
    private boolean floatEnabled = true;

    /**
     * Starts the screen without a voiceId; onNewIntent then leaves the current playback unchanged.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the catalogue voiceId to start from; auditionMode stays off unless isAudition is also
     * passed.
     */
    public static void startWithVoiceId(Context context, int voiceId) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra("voiceId", voiceId);
        context.startActivity(intent);
    }

    public static void startWithAudition(Context context, int voiceId, boolean isAudition) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra("voiceId", voiceId);
        intent.putExtra("isAudition", isAudition);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Moving the task back keeps the activity, and with it the service binding, alive while
        // the floating control is shown.
        if (moveToBackOnExit) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (moveToBackOnExit) {
            showFloatView();
        }
    }

    private String[] sampleAudioUrls = {"http://downsc.chinaz.net/files/download/sound1/201206/1608.mp3",
            "http://downsc.chinaz.net/files/download/sound1/201206/1638.mp3",
            "http://downsc.chinaz.net/files/download/sound1/201206/1628.mp3",
            "http://downsc.chinaz.net/files/download/sound1/201206/1658.mp3",
            "http://downsc.chinaz.net/files/download/sound1/201206/1648.mp3"};

    /**
     * URLs passed to the service, one per voiceList entry and in the same order.
     */
    private ArrayList<String> queueUrls = new ArrayList<>();

    private void showFloatView() {
        // Floating window tagged "voice", created with this activity's class as its filter. Its
        // play icon reopens this screen through launch() and its quit icon dismisses the float and
        // finishes the activity.
        EasyFloat.with(this)
                .setLayout(R.layout.audio_play_float_view, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        final ImageView playImg = view.findViewById(R.id.audio_play_float_view_play_iv);
                        final ImageView quitImg = view.findViewById(R.id.audio_play_float_view_quit_iv);
                        Glide.with(GalvinorApplication.getContext())
                                .load(R.mipmap.gif_float_voice).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(playImg);

                        playImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                launch(AudioPlayerActivity.this);
                            }
                        });

                        quitImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyFloat.dismissAppFloat("voice");
                                finish();
                            }
                        });
                    }
                }).setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.RESULT_RIGHT)
                .setTag("voice")
                .setDragEnable(true)
                .hasEditText(false)
                .setGravity(Gravity.END|Gravity.CENTER, 0, 0)
                .setMatchParent(false, false)
                .setFilter(AudioPlayerActivity.class)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void show(@NonNull View floatView) {
                    }

                    @Override
                    public void hide(@NonNull View floatView) {
                    }

                    @Override
                    public void dragEnd(@NonNull View floatView) {
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void touchEvent(@NonNull View view, @NonNull MotionEvent event) {
                    }

                    @Override
                    public void drag(@NonNull View view, @NonNull MotionEvent event) {
                    }

                    @Override
                    public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
                        // Only the first creation result counts: a failed float makes back and
                        // pause behave normally from then on.
                        if (floatEnabled) {
                            moveToBackOnExit = isCreated;
                            floatEnabled = false;
                        }
                    }

                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        setTitleText("远航电台");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        // Both extras are read before initView so showAuditionViews and the list request see them.
        initialVoiceId = getIntent().getIntExtra("voiceId", -1);
        auditionMode = getIntent().getBooleanExtra("isAudition", false);
        initView();
        findViews();
        bindListeners();
    }

    private void initView() {
        titleTv = findViewById(R.id.activity_audio_player_title_tv);
        currTimeTv = findViewById(R.id.activity_audio_player_curr_time_tv);
        seekBar = findViewById(R.id.activity_audio_player_seek_bar);
        totalTimeTv = findViewById(R.id.activity_audio_player_curr_total_tv);
        menuLayout = findViewById(R.id.activity_audio_player_menu_ll);
        playIv = findViewById(R.id.activity_audio_player_play_iv);
        nextLayout = findViewById(R.id.activity_audio_player_next_ll);
        ImageView img = findViewById(R.id.activity_audio_player_play_logo_iv);
        RelativeLayout rl = findViewById(R.id.activity_audio_player_play_logo_container_rl);
        auditionTv = findViewById(R.id.activity_audio_player_audition_tv);
        buyLayout = findViewById(R.id.activity_audio_player_buy_ll);
        buyTv = findViewById(R.id.activity_audio_player_buy_tv);
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMemberAndRenewActivity.startWithFromPage(AudioPlayerActivity.this, "AudioPlayerActivity");
            }
        });
        showAuditionViews();
        // Runs after layout, when the container has a height: the logo becomes a square of the
        // smaller of that height and 250dp. Example: a 600px container at 3x density gives
        // min(600, 750) = 600px.
        img.post(new Runnable() {
            @Override
            public void run() {
                int height = rl.getHeight();
                int widthHeight = DensityUtil.dp2px(AudioPlayerActivity.this, 250.0F);
                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.width = (Math.min(height, widthHeight));
                params.height = (Math.min(height, widthHeight));
                img.setLayoutParams(params);
            }
        });
    }

    /** The trial label and the buy row show only in audition mode. */
    private void showAuditionViews() {
        auditionTv.setVisibility(auditionMode ? View.VISIBLE : View.GONE);
        buyLayout.setVisibility(auditionMode ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroy() {
        Logger.info("AudioPlayActivity-----onDestroy");
        super.onDestroy();
        // Reports the track being left unless it is the intro or outro, which have no log record.
        if (!(playIndex == 0 || playIndex == voiceList.size() - 1)) {
            reportVoicePlay(false);
        }
        unbindAudioService();
        UMShareAPI.get(this).release();
    }

    private void bindListeners() {
        // On response code 1001 with a non-empty item list the player is built; any other response
        // only shows a toast, so no service is bound.
        ApiServiceFactory.getInstance().getShopApi().getVoiceList(UserInfoUtils.getUserIdString(), new ResultCallback<AudioListBean>() {
            @Override
            public void onComplete(Object tag) {
                showLoading();
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onResult(AudioListBean response, Object tag) {
                dismissLoading();
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData() != null) {
                        if (response.getResponseData().getRes() != null) {
                            if (!response.getResponseData().getRes().isEmpty()) {
                                applyVoiceList(response);
                                return;
                            }
                        }
                    }
                    ToastUtils.showMessage("无可用的音频文件");
                } else {
                    ToastUtils.showMessage(response.getResponseMessage());
                }
            }
        });
    }


    private void applyVoiceList(AudioListBean response) {
        // Both lists are cleared so a repeated response rebuilds them rather than appending.
        voiceList.clear();
        resList.clear();
        // The intro entry gets its URL only after initialIndex is known, because the URL depends
        // on the starting item.
        AudioListBean.ResponseDataBean.ResBean resBeanHead = new AudioListBean.ResponseDataBean.ResBean();
        resBeanHead.setVoiceId(headerVoiceId);
        resBeanHead.setTitle("导语");
        voiceList.add(resBeanHead);
        voiceList.addAll(response.getResponseData().getRes());
        resList.addAll(response.getResponseData().getRes());

        // The outro entry takes the end file from the response and the footer marker id.
        String endVoiceFile = response.getResponseData().getEndVoiceFile();
        AudioListBean.ResponseDataBean.ResBean resBeanFooter = new AudioListBean.ResponseDataBean.ResBean();
        resBeanFooter.setVoiceId(footerVoiceId);
        resBeanFooter.setTitle("结束语");
        resBeanFooter.setQCloudUrl(endVoiceFile);
        voiceList.add(resBeanFooter);

        // The loop fills queueUrls in voiceList order and takes the last entry whose voiceId
        // matches the requested one; with no match playback starts from index 1.
        initialIndex = 1;
        queueUrls.clear();
        for (int i = 0; i < voiceList.size(); i++) {
            queueUrls.add(voiceList.get(i).getQCloudUrl());
            if (voiceList.get(i).getVoiceId() == initialVoiceId) {
                initialIndex = i;
            }
        }
        // An old-format starting item uses the plain start file; otherwise the intro depends on
        // audition mode, with a separate intro for non-members.
        if (voiceList.get(initialIndex).getIsOldVoice() == 1) {
            resBeanHead.setQCloudUrl(response.getResponseData().getStartVoiceFile());
        } else {
            resBeanHead.setQCloudUrl(auditionMode ? response.getResponseData().getIsNoMemberStartVoice() : response.getResponseData().getIsMemberStartVoice());
        }
        // The loop stored the intro's URL before it was assigned, so slot 0 is replaced here.
        queueUrls.set(0, resBeanHead.getQCloudUrl());

        title = voiceList.get(initialIndex).getTitle();
        // Index 0 holds the starting item's share info for the intro, then one entry per item, so
        // shareInfos index i matches voiceList index i for 1..n. The outro has no entry.
        shareInfos.clear();
        shareInfos.add(voiceList.get(initialIndex).getShareInfo());
        for (AudioListBean.ResponseDataBean.ResBean resBean : resList) {
            shareInfos.add(resBean.getShareInfo());
        }
        // Playback always begins at the intro.
        bindAudioService(0);
    }

    private void loadVoiceDetail(final int voiceId, int isAudition) {
        // Intro and outro are not logged, so currentVoiceId keeps the last catalogue record.
        if (voiceId == headerVoiceId || voiceId == footerVoiceId) {
            return;
        }
        ApiServiceFactory.getInstance().getShopApi().addVoiceLog(UserInfoUtils.getUserIdString(), voiceId,isAudition, new ResultCallback<MyJson>() {
            @Override
            public void onComplete(Object tag) {
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
            }

            @Override
            public void onResult(MyJson response, Object tag) {
                if (response.getInt("responseCode") == 1001) {
                    MyJson jsonObject = response.getJson("responseData");
                    int newId = jsonObject.getInt("voiceId");
                    // The returned id is kept only if the same voice is still playing, so a late
                    // response for a track already left does not replace the current record.
                    if (voiceList.get(playIndex).getVoiceId() == newId) {
                        currentVoiceId = jsonObject.getInt("id");
                    }
                }
            }
        });
    }

    private void findViews() {
        playerListener = new AudioService.EmptyListener() {
            @Override
            public void onTrackChanged(int duration, int newIndex) {
                Logger.info("音频准备完成,duration---->" + duration + "----playIndex---->" + newIndex);
                seekBar.setProgress(0);
                seekBar.setMax(duration);
                totalTimeTv.setText(TimeFormatter.formatDuration(duration / 1000));
                // Once the count reaches playThreshold, catalogue tracks skip this block; only the
                // outro enters it.
                if (accumulativePlayValue < playThreshold || newIndex == voiceList.size() - 1) {
                    // True only when the outro is prepared after the threshold was reached.
                    resumePending = accumulativePlayValue < playThreshold ? false : true;
                    audioService.pause();
                    playIv.setImageResource(R.mipmap.ic_audio_pause);
                    autoAdvance = true;
                    loadVoiceDetail(voiceList.get(newIndex).getVoiceId(), voiceList.get(newIndex).getIsAudition());
                    // Example: five catalogue tracks raise the count 0→5, and the fifth track's
                    // finish then plays the outro.
                    if (!(newIndex == 0 || newIndex == voiceList.size() - 1)) {
                        accumulativePlayValue += 1;
                    }
                }
            }


            @Override
            public boolean shouldAdvance(int finishedTrackIndex) {
                Logger.info("----onCompleted----");
                Logger.info("playIndex---->" + finishedTrackIndex);
                Logger.info("mAccumulativePlayValue---->" + accumulativePlayValue);

                // A finished catalogue track is reported as played to its end (1).
                if (!(finishedTrackIndex == 0 || finishedTrackIndex == voiceList.size() - 1)) {
                    reportVoicePlay(true);
                }
                // In audition mode, playback stops before the next real track when that track is
                // not an audition track. Index size-1 is excluded from the check because it is the
                // outro, not a catalogue item. The intro's first finish checks the requested track,
                // because it jumps there rather than to index 1.
                int nextIndex = finishedTrackIndex == 0 && headPlayCount == 1 ? initialIndex : finishedTrackIndex + 1;
                if (auditionMode && nextIndex < voiceList.size() - 1 && voiceList.get(nextIndex).getIsAudition() == 0) {
                    playIv.setImageResource(R.mipmap.ic_audio_play);
                    return false;
                }
                // First intro finish: go to the requested item rather than index 1.
                if (finishedTrackIndex == 0 && headPlayCount == 1) {
                    audioService.selectTrack(initialIndex);
                    return false;
                }

                // After the outro, continue after resumeIndex, wrapping to 1. Example with size 7:
                // resumeIndex 5 gives 6 >= 6, so index 1.
                if (finishedTrackIndex == voiceList.size() - 1) {
                    int newIndex = resumeIndex + 1;
                    audioService.selectTrack(newIndex >= voiceList.size() - 1 ? 1 : newIndex);
                    return false;
                }
                // 累计播放满五条后插播结束语，结束语播完再从下一条继续
                if (accumulativePlayValue == playThreshold) {
                    resumeIndex = finishedTrackIndex;
                    audioService.selectTrack((voiceList.size() - 1));
                    return false;
                }
                // The wrap test uses size - 1 so the outro and intro are skipped: finishing the
                // last item goes to index 1. Every path returns false; where playback goes on,
                // this method calls selectTrack itself.
                int newIndex = finishedTrackIndex + 1;
                audioService.selectTrack(newIndex >= voiceList.size() - 1 ? 1 : newIndex);
                return false;
            }

            @Override
            public void onBuffering(final int progress) {
                // Progress updates are dropped while the user drags, so the thumb is not moved
                // under the finger.
                if (!seeking) {
                    // Run on the UI thread because the service may call this from another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.setProgress(progress);
                            String str = TimeFormatter.formatDuration(progress / 1000);
                            // Only time texts of five characters or fewer are shown.
                            if (str.length() <= 5) {
                                currTimeTv.setText(str);
                            }

                        }
                    });
                }
            }

            @Override
            public void onTrackSelected(int trackIndex) {
                seekBar.setProgress(0);
                currTimeTv.setText("00:00");
                totalTimeTv.setText("");
                playIv.setImageResource(R.mipmap.ic_audio_play);
                playIndex = trackIndex;
                autoAdvance = false;
                // The menu lists resList, so voiceList index playIndex is menu row playIndex - 1.
                if (menuDialog != null)
                    menuDialog.scrollToPosition(playIndex - 1, false);
                // The intro shows the starting item's title and the outro shows the title of the
                // item it interrupts.
                if (trackIndex == 0) {
                    titleTv.setText(title != null ? title : "");
                } else if (trackIndex == voiceList.size() - 1) {
                    titleTv.setText(voiceList.get(resumeIndex).getTitle() != null ? voiceList.get(resumeIndex).getTitle() : "");
                } else {
                    titleTv.setText(voiceList.get(playIndex).getTitle() != null ? voiceList.get(playIndex).getTitle() : "");
                }
                if (trackIndex == 0) {
                    headPlayCount += 1;
                }
            }

            @Override
            public void onStart() {
                playIv.setImageResource(R.mipmap.ic_audio_play);
            }
        };
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //随着滚动条的移动显示时间
                if (fromUser) {
                    currTimeTv.setText(TimeFormatter.formatDuration(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Progress uses the same millisecond scale as the duration set in onTrackChanged,
                // so it can be passed to seekTo directly.
                currTimeTv.setText(TimeFormatter.formatDuration(seekBar.getProgress() / 1000));
                if (audioService != null)
                    audioService.seekTo(seekBar.getProgress());
            }
        });
        rightImage.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
        playIv.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
    }


    private void reportVoicePlay(boolean autoPlay) {
        // Reports currentVoiceId with 1 for a track that played to its end and 0 for one left
        // early; the response is ignored.
        ApiServiceFactory.getInstance().getShopApi().callBackVoiceLog(currentVoiceId, autoPlay ? 1 : 0, new ResultCallback<MyJson>() {
            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onResult(MyJson response, Object tag) {

            }
        });
    }

    private void resetAccumulativePlayValue() {
        accumulativePlayValue = 0;
    }

    private void showMenu() {
        if (menuDialog == null) {
            // Created once with the audition mode of that moment; onNewIntent drops it so the next
            // open uses the new mode.
            menuDialog = new AudioListDialog(this, resList, auditionMode);
            menuDialog.setListener(new OnItemFilter<AudioListBean.ResponseDataBean.ResBean>() {
                @Override
                public boolean matches(AudioListBean.ResponseDataBean.ResBean data, int pos) {
                    return pickVoice(data, pos);
                }
            });
        }
        // Row playIndex - 1 matches voiceList index playIndex; for the intro this is -1.
        menuDialog.scrollToPosition(playIndex - 1, true);
        menuDialog.show();
    }

    private boolean pickVoice(AudioListBean.ResponseDataBean.ResBean data, int pos) {
        // In audition mode a non-trial item is refused with a purchase toast, and false tells the
        // dialog the pick failed.
        if (auditionMode && data.getIsAudition() == 0) {
            if (menuDialog != null)
                menuDialog.dismiss();
            ToastUtils.showMessage("点击购买畅听远航电台");
            return false;
        }
        // The track being left is reported as not finished (0), unless it is the intro or outro.
        if (!(playIndex == 0 || playIndex == voiceList.size() - 1)) {
            reportVoicePlay(false);
        }
        // A manual pick restarts the outro count.
        resetAccumulativePlayValue();
        if (audioService != null)
            audioService.selectTrack(pos + 1);
        if (menuDialog != null)
            menuDialog.dismiss();
        return true;
    }

    /**
     * This single instance gets later starts here: a lesson picked elsewhere (with its audition
     * flag) takes the list's path; launch() without a voiceId leaves playback as it is.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("voiceId")) {
            auditionMode = intent.getBooleanExtra("isAudition", false);
            showAuditionViews();
            int voiceId = intent.getIntExtra("voiceId", -1);
            // Every resList entry with the requested voiceId is passed to pickVoice; with none,
            // nothing changes.
            for (int i = 0; i < resList.size(); i++) {
                if (resList.get(i).getVoiceId() == voiceId) {
                    pickVoice(resList.get(i), i);
                }
            }
            // pickVoice has closed the list: the next menu tap builds it with the new mode
            menuDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_base_right_iv:
                if (!ClickUtils.isFastDoubleClick()) {
                    showShareDialog();
                }
                break;
            case R.id.activity_audio_player_menu_ll:
                if (!ClickUtils.isFastDoubleClick()) {
                    showMenu();
                }
                break;
            case R.id.activity_audio_player_play_iv:
                if (!ClickUtils.isFastDoubleClick()) {
                    togglePlay();
                }
                break;
            case R.id.activity_audio_player_next_ll:
                if (!ClickUtils.isFastDoubleClick()) {
                    // The next button follows the same audition rule as shouldAdvance: the outro
                    // index is not checked.
                    if (auditionMode && playIndex + 1 < voiceList.size() - 1 && voiceList.get(playIndex + 1).getIsAudition() == 0) {
                        ToastUtils.showMessage("点击购买畅听远航电台");
                        return;
                    }
                    if (!(playIndex == 0 || playIndex == voiceList.size() - 1)) {
                        reportVoicePlay(false);
                    }
                    seekBar.setProgress(0);
                    currTimeTv.setText("00:00");
                    totalTimeTv.setText("");
                    playIv.setImageResource(R.mipmap.ic_audio_play);
                    // A counted track that is skipped takes its count back; the next track adds it
                    // again when prepared.
                    if (autoAdvance && !(playIndex == 0 || playIndex == voiceList.size() - 1)) {
                        accumulativePlayValue -= 1;
                    }
                    // Skipping the outro restarts the count, as a full outro would not.
                    if (playIndex == voiceList.size() - 1) {
                        resetAccumulativePlayValue();
                    }
                    if (audioService != null) {
                        // Same wrap as automatic advance: from the last item or the outro, the
                        // next track is index 1.
                        int newIndex = playIndex + 1;
                        audioService.selectTrack(newIndex >= voiceList.size() - 1 ? 1 : newIndex);
                    }
                }
                break;
        }
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, "", "", "", "");
        }
        // On the outro, resumeIndex stands in for the outro, which has no share entry.
        int index = playIndex;
        if (index == voiceList.size() - 1 && resumeIndex < shareInfos.size()) {
            index = resumeIndex;
        }
        // The stat ids use the voiceId of that index, or of the outro marker when the outro was
        // kept.
        if (index > -1 && index < voiceList.size()) {
            shareDialog.setStatIds("YzVoice", voiceList.get(index).getVoiceId() + "");
        }
        // If the voice list is still empty (request failed or not finished), there is nothing to
        // share.
        if (shareInfos.isEmpty()) {
            return;
        }
        // shareInfos index i matches voiceList index i, with the intro sharing the starting item.
        shareDialog.updateShareData(shareInfos.get(index).getTitle(),
                shareInfos.get(index).getDescription(),
                shareInfos.get(index).getLink(),
                shareInfos.get(index).getImage());
        shareDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shareDialog != null) {
            // Permission results go to the share dialog only when it exists.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }


    private void togglePlay() {
        if (audioService == null) {
            return;
        }
        // false from togglePlayPause leads to a still-buffering toast, and the icon and count stay
        // unchanged.
        if (audioService.togglePlayPause()) {
            playIv.setImageResource(audioService.isPaused() ? R.mipmap.ic_audio_pause : R.mipmap.ic_audio_play);
            // Resuming after the threshold outro restarts the count at 1 and marks this track as
            // counted.
            if (resumePending && playIndex != voiceList.size() - 1) {
                accumulativePlayValue = 1;
                resumePending = false;
                autoAdvance = true;
            }
        } else {
            ToastUtils.showMessage("音频文件缓冲中...");
        }
    }


    private void unbindAudioService() {
        // unbindService is called only after bindAudioService ran. Nothing is bound when the
        // list request failed.
        if (serviceBound)
            unbindService(serviceConnection);
    }


    AudioServiceConnection serviceConnection = new AudioServiceConnection();
    private boolean serviceBound;

    private void bindAudioService(int index) {
        // The service receives the start index and the full URL list in voiceList order.
        Intent intent = new Intent(this, AudioService.class);
        intent.putExtra("playIndex", index);
        intent.putStringArrayListExtra("audioList", queueUrls);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Set right after bindService so that onDestroy unbinds only when a bind was requested.
        serviceBound = true;
    }

    public class AudioServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info("AudioService", "onServiceConnected");
            // The cast needs the service to be local, in this process.
            AudioService.LocalBinder binder = (AudioService.LocalBinder) service;
            audioService = binder.getService();
            audioService.setListener(playerListener);
            // The listener is attached before restartTrack so callbacks from that track reach this
            // activity.
            audioService.restartTrack();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info("AudioService", "onServiceDisconnected");
        }
    }

}
