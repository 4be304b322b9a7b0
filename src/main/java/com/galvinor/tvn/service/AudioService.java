/*
 * Runs a foreground, bindable service that plays a list of audio URLs one after another through
 * AudioPlayManager. The binding intent supplies the list and the starting position. The bound
 * client then gets the instance from LocalBinder and drives playback with togglePlayPause,
 * selectTrack, playNext, restartTrack and seekTo. Player callbacks update the shared ready and
 * paused flags and are passed on to an optional PlaybackListener; on completion that listener
 * decides whether playNext moves on, wrapping to the first track after the last. Destroying the
 * service releases the player and closes the "voice" floating window.
 */
package com.galvinor.tvn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galvinor.tvn.R;
import com.galvinor.tvn.audioPlay.AudioPlayManager;

import java.util.ArrayList;

import app.audio.AudioPlayListener;
import app.util.Logger;
import com.lzf.easyfloat.EasyFloat;

public class AudioService extends Service {

    private final String TAG = "AudioService";

    /**
     * Returned from every onBind, so each client receives this same service instance through
     * getService.
     */
    private LocalBinder binder = new LocalBinder();

    private ArrayList<String> playlist;
    private AudioPlayManager playManager;
    /**
     * Position in playlist of the current track; playTrack reads it, and after binding only
     * playNext and selectTrack change it.
     */
    private int index = 0;
    /**
     * True only between the player's onPrepared and the next playTrack or onError; togglePlayPause
     * refuses to act while it is false.
     */
    private boolean ready = false;
    private boolean paused = false;
    private PlaybackListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        //绑定服务
        Logger.info(TAG, "onBind");
        // onCreate runs before onBind, so these values overwrite the reset to 0 done in
        // initPlayer; a missing extra gives position 0 or a null playlist.
        index = intent.getIntExtra("playIndex", 0);
        playlist = intent.getStringArrayListExtra("audioList");

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "onCreate");
        // Promotes the service to foreground with notification id 1 before the player is created,
        // which lets it keep running while the app is in the background.
        startForeground(1, createNotification());
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        if (playManager != null) {
            playManager.release();
        }

        // Closes the floating player window tagged "voice", so it does not outlive the service.
        EasyFloat.dismissAppFloat("voice");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext())
                .setAutoCancel(true);
        builder.setContentTitle("示例资讯"); //设置通知栏标题
        builder.setContentText("每日速听"); // 设置通知栏显示内容
        builder.setSmallIcon(R.mipmap.ic_app); //设置通知栏小图标
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(true);  //一直显示
        builder.setDefaults(Notification.DEFAULT_ALL);  //通知默认的声音 震动 呼吸灯

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Appending the current time gives a fresh id on every call, so each notification
            // built here registers a new high-importance channel rather than reusing an existing
            // one.
            String NOTIFICATION_CHANNEL_ID = "channelId"+System.currentTimeMillis();
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    this.getResources().getString(R.string.app_name),NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        // 点击
        builder.setContentIntent(null);
        return builder.build();
    }

    private void initPlayer(){
        playManager = new AudioPlayManager(this);
        // Each player callback updates this service's flags first and then forwards to listener,
        // which stays null until a client calls setListener.
        playManager.setListener(new AudioPlayListener() {
            @Override
            public void onStart() {
                paused = false;
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onTrackChanged(int position, String url) {
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onBuffering(int percent) {
                if (listener != null) {
                    listener.onBuffering(percent);
                }
            }

            @Override
            public void onPrepared(int msec) {
                ready = true;
                if (listener != null) {
                    // The prepared length in milliseconds is passed as the listener's duration
                    // argument, together with the index of the track that was just loaded.
                    listener.onTrackChanged(msec, index);
                }


            }

            @Override
            public void onCompleted() {
                // Moving on happens only when a listener is set and agrees; with no listener,
                // playback stops after the current track.
                if (listener != null && listener.shouldAdvance(index)) {
                    playNext(false);
                }
            }

            @Override
            public void onError() {
                ready = false;
                if (listener != null) {
                    listener.onError();
                }
            }
        });

        // Starts at the first track; a bind that follows replaces this with the intent's
        // playIndex.
        index = 0;
    }

    /**
     * Loads playlist[index] only when the index is in range. It clears ready and paused, tells the
     * listener which track was chosen, then asks the manager to prepare the URL; ready becomes
     * true again only through onPrepared.
     */
    private void playTrack() {
        if (playManager != null && index < playlist.size()) {
            ready = false;
            paused = false;

            if (listener != null) {
                listener.onTrackSelected(index);
            }

            playManager.prepare(playlist.get(index));
        }
    }

    public class LocalBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    /**
     * Returns false without touching the player until the current track is prepared; otherwise it
     * calls the manager's pause or play depending on the paused flag, then flips that flag and
     * returns true.
     */
    public boolean togglePlayPause() {
        if (!ready) {
            return false;
        }
        if (paused) {
            playManager.pause();
        } else {
            playManager.play();
        }

        paused = !paused;
        return true;
    }

    public void pause(){
        playManager.play();

        paused = true;
    }

    /**
     * Wraps around with modulo: with three tracks, index 2 becomes 3 % 3 = 0, the first track. An
     * empty playlist makes the modulo throw ArithmeticException. The fromUser argument is not
     * read.
     */
    public void playNext(boolean fromUser) {
        index++;
        index = index % playlist.size();

        playTrack();
    }

    /**
     * Prepares the current index again, so the track starts over from the beginning.
     */
    public void restartTrack() {
        playTrack();
    }

    public void seekTo(int milliseconds) {
        playManager.seekTo(milliseconds);
    }

    public boolean isPaused() {
        return paused;
    }

    public void selectTrack(int index) {
        // Does nothing when no playlist was bound, the index is past the end, or that track is
        // already current, so selecting the playing track does not restart it.
        if (playlist != null && index < playlist.size() && this.index != index) {
            this.index = index;
            playTrack();
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public interface PlaybackListener {
        void onStart();

        void onProgress(int progress);

        void onTrackChanged(int duration, int index);

        void onBuffering(int progress);

        boolean shouldAdvance(int index);

        void onTrackSelected(int index);

        void onError();
    }

    /**
     * No-op listener for clients that need only some callbacks; shouldAdvance returns true, so
     * tracks advance automatically.
     */
    public static class EmptyListener implements PlaybackListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onTrackChanged(int duration, int index) {

        }

        @Override
        public void onBuffering(int progress) {

        }

        @Override
        public boolean shouldAdvance(int index) {


            return true;
        }

        @Override
        public void onTrackSelected(int index) {

        }

        @Override
        public void onError() {

        }
    }
}
