/*
 * Builds its whole view tree in code: a 40 dp bar of buttons, times and a SeekBar, plus a 2 dp
 * ProgressBar, both pinned to the bottom and hidden at first. The player drives it through
 * IControlComponent: attach hands over the ControlWrapper used by every button,
 * onVisibilityChanged shows either the bar or the thin line, onPlayStateChanged hides and resets
 * the view or updates the play icon, and setProgress feeds both progress widgets. The dragging
 * flag links the SeekBar listener and setProgress, so player updates do not move the thumb under
 * the user's finger.
 */
package com.galvinor.tvn.component.videoUi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import app.util.DensityUtil;

/**
 * 底部控制栏：播放/暂停、进度、时长、静音和全屏按钮；控制栏隐藏时在底部显示细进度条
 */
public class ControlView extends FrameLayout implements IControlComponent {

    /**
     * This stays null until attach is called, so every click and seek handler checks it first.
     */
    private ControlWrapper controlWrapper;
    private final LinearLayout bar;
    private final ImageView playButton;
    private final ImageView volumeButton;
    private final ImageView fullScreenButton;
    private final TextView currentTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private final ProgressBar bottomProgress;
    /**
     * Both flags are read by onVisibilityChanged and onPlayStateChanged when choosing between the
     * bar and the bottom line.
     */
    private boolean showBottomProgress = true;
    private boolean controlEnabled = true;
    /**
     * True while the user holds the SeekBar thumb; setProgress skips its updates meanwhile.
     */
    private boolean dragging;

    public ControlView(Context context) {
        super(context);
        int padding = DensityUtil.dp2px(context, 8);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        bar.setPadding(padding, 0, padding, 0);
        // The bar starts hidden, and onVisibilityChanged shows it.
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 40), Gravity.BOTTOM));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        bar.addView(playButton);
        currentTime = timeText(context);
        bar.addView(currentTime);
        seekBar = new SeekBar(context);
        // A width of 0 with weight 1 lets the SeekBar take all the space the fixed-size views
        // leave.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        totalTime = timeText(context);
        bar.addView(totalTime);
        volumeButton = new ImageView(context);
        volumeButton.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        bar.addView(volumeButton);
        fullScreenButton = new ImageView(context);
        fullScreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bar.addView(fullScreenButton);

        bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setVisibility(GONE);
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 2), Gravity.BOTTOM));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
            }
        });
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.setMute(!controlWrapper.isMute());
                    // The icon is chosen from isMute after the toggle, so it matches the state the
                    // wrapper now reports.
                    volumeButton.setImageResource(controlWrapper.isMute()
                            ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    // scanForActivity finds the Activity behind the view's context, which
                    // toggleFullScreen takes as its argument.
                    controlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && controlWrapper != null) {
                    // Only the time label follows the thumb; the actual seek waits for the touch
                    // to end. Example: duration 200000 ms and progress 25 of max 100 give 50000
                    // ms. Math.max(1, ...) keeps the divisor from being 0.
                    long position = controlWrapper.getDuration() * progress / Math.max(1, bar.getMax());
                    currentTime.setText(PlayerUtils.stringForTime((int) position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                if (controlWrapper != null) {
                    // stopFadeOut here and startFadeOut on release bracket the drag.
                    controlWrapper.stopFadeOut();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (controlWrapper != null) {
                    // The seek uses the same progress-to-time math as the label, and then the
                    // fade-out restarts.
                    controlWrapper.seekTo(controlWrapper.getDuration() * bar.getProgress() / Math.max(1, bar.getMax()));
                    controlWrapper.startFadeOut();
                }
            }
        });
    }

    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        // The label starts at the formatted time for 0 until setProgress fills it.
        text.setText(PlayerUtils.stringForTime(0));
        return text;
    }

    /** Whether the thin progress line shows at the bottom while the controls are hidden. */
    public void showBottomProgress(boolean show) {
        showBottomProgress = show;
        // Turning the line on does not show it at once; the next visibility or play-state change
        // does.
        if (!show) {
            bottomProgress.setVisibility(GONE);
        }
    }

    /** With the controls disabled the bar never shows; the bottom progress line still may. */
    public void setControlEnabled(boolean enabled) {
        controlEnabled = enabled;
        if (!enabled) {
            // Turning the controls back on takes effect at the next onVisibilityChanged.
            bar.setVisibility(GONE);
        }
    }

    public void setFullScreenButtonVisible(boolean visible) {
        fullScreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVolumeVisible(boolean visible) {
        volumeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The bar and the line never show together; for example, visible controls with the
        // controls disabled hide the bar and show the line if showBottomProgress is set.
        boolean barVisible = isVisible && controlEnabled;
        bar.setVisibility(barVisible ? VISIBLE : GONE);
        bottomProgress.setVisibility(!barVisible && showBottomProgress ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_START_ABORT:
                // Ended, failed or aborted playback hides the whole component and resets both
                // progress widgets to 0.
                setVisibility(GONE);
                seekBar.setProgress(0);
                bottomProgress.setProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                // This repeats the bar-or-line choice, since playback may start while the bar is
                // hidden.
                bottomProgress.setVisibility(bar.getVisibility() != VISIBLE && showBottomProgress ? VISIBLE : GONE);
                break;
            case VideoView.STATE_PAUSED:
                playButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreenButton.setImageResource(playerState == VideoView.PLAYER_FULL_SCREEN
                ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_crop);
    }

    @Override
    public void setProgress(int duration, int position) {
        // Updates are skipped while the user drags, and for a duration of 0 or less, which would
        // break the division below.
        if (dragging || duration <= 0) {
            return;
        }
        // Example: position 30000 of duration 120000 with max 100 gives 25.
        int progress = (int) (position * 1.0 / duration * seekBar.getMax());
        seekBar.setProgress(progress);
        bottomProgress.setProgress(progress);
        currentTime.setText(PlayerUtils.stringForTime(position));
        totalTime.setText(PlayerUtils.stringForTime(duration));
    }
}
