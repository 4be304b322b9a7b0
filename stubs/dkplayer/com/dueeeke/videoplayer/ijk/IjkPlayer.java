// Stand-in for DKVideoPlayer 3's ijk player: no decoding; a clock walks the source through prepare, play and completion.
package com.dueeeke.videoplayer.ijk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public class IjkPlayer extends AbstractPlayer {
    /** Length given to every source, since nothing is decoded. */
    public static final long STAND_IN_DURATION = 15000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private boolean mPlaying;
    private boolean mLooping;
    private long mPosition;
    private long mStartedAt;
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mPlaying = false;
            mPosition = 0;
            if (mLooping) {
                start();
            } else if (mPlayerEventListener != null) {
                mPlayerEventListener.onCompletion();
            }
        }
    };

    @Override
    public void setDataSource(String path) {
        mPath = path;
    }

    @Override
    public void prepareAsync() {
        // Only a null or empty path fails, and the source is never opened, unlike the library's
        // player, which reports failures from opening and decoding it.
        final boolean ok = !TextUtils.isEmpty(mPath);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayerEventListener == null) return;
                if (ok) {
                    mPlayerEventListener.onPrepared();
                } else {
                    mPlayerEventListener.onError();
                }
            }
        });
    }

    @Override
    public void start() {
        if (mPlaying) return;
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.postDelayed(mEnd, STAND_IN_DURATION - mPosition);
    }

    @Override
    public void pause() {
        if (!mPlaying) return;
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mEnd);
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mPosition = 0;
        mPath = null;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void seekTo(long time) {
        boolean playing = mPlaying;
        pause();
        mPosition = Math.max(0, Math.min(time, STAND_IN_DURATION));
        if (playing) start();
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public long getCurrentPosition() {
        return mPlaying ? Math.min(STAND_IN_DURATION, mPosition + SystemClock.uptimeMillis() - mStartedAt) : mPosition;
    }

    @Override
    public long getDuration() {
        return STAND_IN_DURATION;
    }

    /**
     * Ignored here, unlike the library's player, which passes the surface on for drawing.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    /**
     * Ignored here, so muting changes nothing audible, unlike the library's player.
     */
    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }
}
