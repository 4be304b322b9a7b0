/*
 * Wraps one Android MediaPlayer for audio playback and keeps its own MediaPlayStatus copy of the
 * player state. Each public call checks that status first, and where MediaPlayer would reject the
 * call it does nothing or returns false. The usual order is setListener, then prepare(url), then
 * play once onPrepared has reported PREPARED, with pause, seekTo and stop in between and release
 * at the end. Player callbacks update the status and forward to the AudioPlayListener, and while
 * playing a Timer reports the position to that listener. Audio focus is requested on each play,
 * and losing focus pauses playback.
 */
package com.galvinor.tvn.audioPlay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.audio.AudioPlayListener;
import app.util.Logger;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayManager implements AudioManager.OnAudioFocusChangeListener {
    public final String TAG = "AudioPlayManager";
    public Timer progressTimer;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    /**
     * Mirror of the MediaPlayer state, written by this class and by the player callbacks; every
     * public method branches on it.
     */
    public MediaPlayStatus status;
    public Context context;
    public AudioPlayListener listener;

    /**
     * The last source passed to prepare; it is logged when preparation finishes and sent with each
     * progress tick.
     */
    public String dataSource;

    public AudioPlayManager(Context context) {
        this.context = context;
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        status = MediaPlayStatus.IDLE;
        // The player is created only once, here; after release it is null and prepare no longer
        // reaches setDataSource.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.debug(TAG, "mMediaPlayer----onPrepared---->" + dataSource);
                Logger.debug(TAG, "mMediaPlayer----文件时长---->" + mp.getDuration());
                // Only this callback moves PREPARING to PREPARED, so a play call made before it
                // returns false.
                status = MediaPlayStatus.PREPARED;
                if (listener != null) {
                    listener.onPrepared(mp.getDuration());
                }
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Logger.debug(TAG, "mMediaPlayer----onBufferingUpdate当前缓存进度---->" + percent);
                if (listener != null) {
                    listener.onBuffering(percent);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.debug(TAG, "mMediaPlayer----onCompletion");
                status = MediaPlayStatus.PLAYBACK_COMPLETED;
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.debug(TAG, "mMediaPlayer----onError");
                status = MediaPlayStatus.ERROR;
                if (listener != null) {
                    listener.onError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

    }

    private boolean requestAudioFocus() {
        // The AudioManager is fetched here, so abandonAudioFocus only has one to release after
        // play has run at least once.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // When focus is denied, play returns false before looking at status at all.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
    }

    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    private void startProgressTimer() {
        // Without a listener no timer is created and progressTimer stays null.
        if (listener == null) {
            return;
        }
        progressTimer = new Timer();
        // The task runs on the Timer's own thread, so listener calls made from it are not on the
        // main thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                    listener.onTrackChanged(mediaPlayer.getCurrentPosition(), dataSource);
                }
            }
        };
        // No initial delay, then a tick every 20 ms, which is about 50 progress and track
        // callbacks per second while playing.
        progressTimer.schedule(task, 0, 20);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    public void reset() {
        cancelProgressTimer();
        // MediaPlayer.reset returns the player to its idle state, matched here by IDLE, from which
        // a new data source can be set.
        mediaPlayer.reset();
        status = MediaPlayStatus.IDLE;
    }

    public boolean play() {
        if (!requestAudioFocus()) {
            return false;
        }

        // A player that is still PREPARING, IDLE or in ERROR is not started.
        if (status == MediaPlayStatus.PREPARED
                || status == MediaPlayStatus.STARTED
                || status == MediaPlayStatus.PAUSED
                || status == MediaPlayStatus.PLAYBACK_COMPLETED) {
            // A new timer is started on every successful call, so any previous one is cancelled
            // first.
            mediaPlayer.start();
            status = MediaPlayStatus.STARTED;
            cancelProgressTimer();
            startProgressTimer();
            return true;
        }

        return false;
    }

    public void stop() {
        // Stop leaves status STOPPED, which play rejects, so the player has to go through prepare
        // again before it can play.
        if (status == MediaPlayStatus.PAUSED
                || status == MediaPlayStatus.STARTED
                || status == MediaPlayStatus.PREPARED
                || status == MediaPlayStatus.PLAYBACK_COMPLETED
                || status == MediaPlayStatus.STOPPED) {
            cancelProgressTimer();
            mediaPlayer.stop();
            status = MediaPlayStatus.STOPPED;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.info("focusChange---->" + focusChange);
        // Only permanent and transient loss are handled; regaining focus does not resume playback.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // pause returns false and changes nothing unless the player is playing or paused,
                // but the listener is called in either case.
                pause();
                if (listener != null) {
                    listener.onStart();
                }
                break;
            default:
                break;
        }
    }

    public boolean pause() {
        // Pausing while already paused is accepted and cancels any timer again.
        if (status != MediaPlayStatus.STARTED && status != MediaPlayStatus.PAUSED) {
            return false;
        }
        cancelProgressTimer();
        mediaPlayer.pause();
        status = MediaPlayStatus.PAUSED;
        return true;
    }

    public void release() {
        cancelProgressTimer();
        abandonAudioFocus();
        // After this the object cannot play again: mediaPlayer is null and status is END, so
        // prepare skips both of its steps.
        mediaPlayer.release();
        mediaPlayer = null;
        status = MediaPlayStatus.END;
    }

    public MediaPlayStatus getStatus() {
        return status;
    }

    public void prepare(String dataSource) {
        this.dataSource = dataSource;
        // Reset clears any earlier source so that setDataSource can be called again; after release
        // the player is null, this is skipped and status stays END.
        if (mediaPlayer != null) {
            reset();
        }
        //初始化
        if (status == MediaPlayStatus.IDLE) {
            try {
                mediaPlayer.setDataSource(dataSource);
                status = MediaPlayStatus.INITIALIZED;
            } catch (IOException e) {
                // On failure status stays IDLE, so the preparing step below is skipped and no
                // callback follows.
                e.printStackTrace();
            }
        }
        //准备
        if (status == MediaPlayStatus.INITIALIZED || status == MediaPlayStatus.STOPPED) {
            status = MediaPlayStatus.PREPARING;
            // Preparation is asynchronous, and status stays PREPARING until the onPrepared
            // callback above.
            mediaPlayer.prepareAsync();
        }
    }

    public void seekTo(int positon) {
        // Seeks made in any other state are dropped without notice.
        if (status == MediaPlayStatus.PREPARED
                || status == MediaPlayStatus.STARTED
                || status == MediaPlayStatus.PAUSED
                || status == MediaPlayStatus.PLAYBACK_COMPLETED) {
            mediaPlayer.seekTo(positon);
        }
    }

    public void setListener(AudioPlayListener listener) {
        this.listener = listener;
    }


    public enum MediaPlayStatus {
        IDLE,
        INITIALIZED,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        PLAYBACK_COMPLETED,
        ERROR,
        END
    }
}
