/*
 * Shows a player overlay only in the error state: a black background with a centred white message,
 * where the whole view is one tap target. The controller passes its ControlWrapper through attach
 * and reports each state through onPlayStateChanged. STATE_ERROR shows the view and raises it to
 * the front, and any other state hides it. A tap hides it at once and asks the wrapper to replay
 * with false.
 */
package com.galvinor.tvn.component.videoUi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放出错界面：提示文字，点击重试（从当前位置重新播放）
 */
public class VideoErrorView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;

    public VideoErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setText("视频加载失败，点击重试");
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The listener sits on the whole frame, not on the text, so a tap anywhere on the overlay
        // retries.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding before the replay gives feedback at once; a later state other than error
                // would hide it anyway.
                setVisibility(GONE);
                // Before attach the wrapper is null; the tap then only hides the view.
                if (controlWrapper != null) {
                    controlWrapper.replay(false);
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
        if (playState == VideoView.STATE_ERROR) {
            setVisibility(VISIBLE);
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
