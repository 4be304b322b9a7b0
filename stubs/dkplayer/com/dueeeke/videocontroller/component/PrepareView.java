// Stand-in for DKVideoPlayer 3's PrepareView: the cover and start button shown until the video plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.galvinor.tvn.R;

public class PrepareView extends ComponentView {
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;
    private int mPlayState;

    public PrepareView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        ImageView thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartPlay = addIcon(android.R.drawable.ic_media_play);
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping start after a mobile-network stop is the user's leave to use it.
                if (mPlayState == VideoView.STATE_START_ABORT) {
                    VideoViewManager.instance().setPlayOnMobileNetwork(true);
                }
                if (mControlWrapper != null) mControlWrapper.start();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        mPlayState = playState;
        switch (playState) {
            case VideoView.STATE_IDLE:
            // The library shows a separate mobile-network warning here; this stub reuses the start
            // button.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
        }
    }
}
