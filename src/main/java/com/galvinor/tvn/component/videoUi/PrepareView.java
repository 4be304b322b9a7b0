/*
 * Builds its layers in code on a black background, giving the cover, time, back and share views
 * ids from R so they can be looked up by id. The player reports play states to onPlayStateChanged,
 * which keeps the last state for start() and switches between the play button, the loading spinner
 * and hiding the view. Tapping play, or tapping anywhere after setClickStart, calls start(), which
 * asks the attached ControlWrapper to start.
 */
package com.galvinor.tvn.component.videoUi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.galvinor.tvn.R;

import app.util.DensityUtil;

/**
 * 准备播放界面：封面（thumb）、播放按钮、时长（total_time_tv）以及返回、分享按钮，视频播放后隐藏
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private final ImageView startPlay;
    private final ProgressBar loading;
    /**
     * Holds the last state from onPlayStateChanged; start() reads it to check for
     * STATE_START_ABORT.
     */
    private int playState;

    public PrepareView(Context context) {
        // Delegates to the two-argument constructor, so both constructors build the same children.
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        ImageView thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is added first, so the children added later draw on top of it.
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startPlay = new ImageView(context);
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(startPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        // The spinner stays hidden until STATE_PREPARING.
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // One 10 dp margin, converted to pixels, is used on all sides of the time, back and share
        // views.
        int margin = DensityUtil.dp2px(context, 10);
        TextView totalTime = new TextView(context);
        totalTime.setId(R.id.total_time_tv);
        totalTime.setTextColor(Color.WHITE);
        totalTime.setTextSize(12);
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        timeParams.setMargins(margin, margin, margin, margin);
        addView(totalTime, timeParams);

        ImageView back = new ImageView(context);
        back.setId(R.id.back_iv);
        back.setImageResource(R.mipmap.icon_enterprise_back);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        backParams.setMargins(margin, margin, margin, margin);
        addView(back, backParams);

        ImageView share = new ImageView(context);
        share.setId(R.id.share_iv);
        share.setImageResource(R.mipmap.icon_enterprise_share);
        LayoutParams shareParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        shareParams.setMargins(margin, margin, margin, margin);
        addView(share, shareParams);

        startPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    /** Lets a tap anywhere on the view start playback, not only the play button. */
    public void setClickStart() {
        // Replaces any click listener on the whole view; the play button keeps its own.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    private void start() {
        // Starting after a mobile-network stop is the user's leave to play on mobile data.
        if (playState == VideoView.STATE_START_ABORT) {
            // The flag is set on the shared VideoViewManager instance rather than on this view.
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
        }
        // Without an attached wrapper, a tap does nothing beyond setting the flag above.
        if (controlWrapper != null) {
            controlWrapper.start();
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * There is no reaction to the controller showing or hiding its controls.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The state is stored before the switch, so start() sees the latest one, including states
        // that cause no UI change.
        this.playState = playState;
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                // bringToFront moves the view to the top of its parent's drawing order, above the
                // other children.
                bringToFront();
                startPlay.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                // While preparing, the spinner takes the play button's place.
                startPlay.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            default:
                // Any other state, such as playing or paused, hides the whole view.
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
