/*
 * Shows a player overlay only when playback completes: a full-size cover image dimmed by a
 * translucent black mask, with a replay icon in the centre. The player's controller hands over its
 * ControlWrapper through attach and reports each state through onPlayStateChanged. On completion
 * the view shows itself and moves to the top of its parent, and on every other state it hides.
 * Tapping the icon asks the wrapper to replay.
 */
package com.galvinor.tvn.component.videoUi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.galvinor.tvn.R;

/**
 * 播放完成界面：封面（complete_cover_iv）上盖重播按钮，点击从头重播
 */
public class VideoCompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;

    public VideoCompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        ImageView cover = new ImageView(context);
        // The id lets the cover be found with findViewById; nothing in this class loads an image
        // into it.
        cover.setId(R.id.complete_cover_iv);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View mask = new View(context);
        // An alpha of 0x99 (153 of 255, about 60%) dims the cover so the replay icon stands out.
        mask.setBackgroundColor(0x99000000);
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView replay = new ImageView(context);
        replay.setImageResource(android.R.drawable.ic_menu_rotate);
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper stays null until attach runs, so a tap before then does nothing.
                if (controlWrapper != null) {
                    controlWrapper.replay(true);
                }
            }
        });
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
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // Without bringToFront, controller views added after this one would still draw over
            // it.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
