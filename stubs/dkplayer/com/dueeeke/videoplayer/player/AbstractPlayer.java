// Stand-in for DKVideoPlayer 3's AbstractPlayer: the player a VideoView drives (decoding is a device, not rebuilt).
package com.dueeeke.videoplayer.player;

import android.view.Surface;

public abstract class AbstractPlayer {
    protected PlayerEventListener mPlayerEventListener;

    public abstract void setDataSource(String path);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void setLooping(boolean looping);

    public void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    /**
     * Lacks the library's onInfo and onVideoSizeChanged callbacks, so no render start or video
     * size is reported.
     */
    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onPrepared();
    }
}
