/*
 * Runs a foreground, bindable service that plays one audio URL at a time through AudioPlayManager.
 * A bound client gets the instance from LocalBinder and registers a PlaybackListener. It then
 * calls play with a URL, which stores the URL and asks the manager to prepare it; togglePlayPause
 * and seekTo act on that stream. Player callbacks set the shared ready and paused flags and pass
 * events straight through to the listener. Tapping the notification opens NewsPlayActivity, and
 * destroying the service releases the player and closes the "newsPlay" floating window.
 */
package com.galvinor.tvn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galvinor.tvn.R;
import com.galvinor.tvn.audioPlay.AudioPlayManager;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;

import app.audio.AudioPlayListener;
import com.lzf.easyfloat.EasyFloat;

public class NewsPlayService extends Service {

    private LocalBinder binder = new LocalBinder();

    private AudioPlayManager playManager;
    private boolean ready = false;
    private boolean paused = false;
    private PlaybackListener listener;
    /**
     * Last URL given to play; startPlayback prepares it and ignores a null or empty value.
     */
    private String currentUrl;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Intent extras are not read here; what to play comes only from later play calls.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses notification id 2, distinct from the id 1 used by AudioService, so the two
        // foreground notifications do not replace each other.
        startForeground(2, createNotification());
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playManager != null) {
            playManager.release();
        }

        // Closes the floating player window tagged "newsPlay" when the service goes away.
        EasyFloat.dismissAppFloat("newsPlay");
    }

    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext())
                .setAutoCancel(true);
        builder.setContentTitle("示例电台"); //设置通知栏标题
        builder.setContentText("全球视野 中国声音 听见汽车产业未来"); // 设置通知栏显示内容
        builder.setSmallIcon(R.mipmap.ic_app); //设置通知栏小图标
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(true);  //一直显示
        builder.setDefaults(Notification.DEFAULT_ALL);  //通知默认的声音 震动 呼吸灯

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // The time-based id means each call registers a new high-importance channel.
            String NOTIFICATION_CHANNEL_ID = "channelId"+System.currentTimeMillis();
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    this.getResources().getString(R.string.app_name),NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        // 点击
        Intent intent = new Intent(this, NewsPlayActivity.class);

        // FLAG_UPDATE_CURRENT with request code 0 makes a later build refresh the extras of an
        // existing matching PendingIntent instead of keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        return builder.build();
    }

    private void initPlayer(){
        playManager = new AudioPlayManager(this);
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
                if (listener != null) {
                    listener.onTrackChanged(position, url);
                }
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
                // The prepared length in milliseconds reaches the listener as onSeeked, and only
                // this callback sets ready, which enables togglePlayPause.
                ready = true;
                if (listener != null) {
                    listener.onSeeked(msec);
                }
            }

            @Override
            public void onCompleted() {
                // Completion is only reported; this service never starts another URL on its own.
                if (listener != null) {
                    listener.onCompleted();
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
    }

    /**
     * Clears ready and paused and signals onPreparing before preparing, so togglePlayPause is
     * refused until onPrepared sets ready again.
     */
    private void startPlayback() {
        if (playManager != null && !TextUtils.isEmpty(currentUrl)) {
            ready = false;
            paused = false;

            if (listener != null) {
                listener.onPreparing();
            }

            playManager.prepare(currentUrl);
        }
    }

    public class LocalBinder extends Binder {
        public NewsPlayService getService() {
            return NewsPlayService.this;
        }
    }

    /**
     * The paused flag changes only when the manager's call reports success, and a player that is
     * not ready also resets paused to false. The return value is the manager's result, or false
     * when not ready.
     */
    public boolean togglePlayPause() {
        if (!ready) {
            paused = false;
            return false;
        }
        if (paused) {
            boolean succeeded = playManager.pause();
            if (succeeded){
                paused = false;
            }
            return succeeded;
        } else {
            boolean succeeded = playManager.play();
            if (succeeded) {
                paused = true;
            }
            return succeeded;
        }
    }

    /**
     * Calling play again with the same URL prepares it again from the start.
     */
    public void play(String url) {
        this.currentUrl = url;
        startPlayback();
    }

    public void seekTo(int milliseconds) {
        if (playManager != null) {
            playManager.seekTo(milliseconds);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public interface PlaybackListener {
        void onStart();

        void onProgress(int progress);

        void onTrackChanged(int duration, String url);

        void onPreparing();

        void onBuffering(int progress);

        void onSeeked(int msec);

        void onCompleted();

        void onError();
    }

    /**
     * No-op PlaybackListener, so clients can override only the callbacks they need.
     */
    public static class EmptyListener implements PlaybackListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onTrackChanged(int duration, String url) {

        }

        @Override
        public void onPreparing() {

        }

        @Override
        public void onBuffering(int progress) {

        }

        @Override
        public void onSeeked(int msec) {

        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError() {

        }
    }
}
