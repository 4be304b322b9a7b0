package app.audio;

/**
 * Events of AudioPlayManager's player.
 */
public interface AudioPlayListener {

    /** Playback was paused because another app took the audio focus. */
    void onStart();

    /** The play position in milliseconds, with the source being played; sent with each progress tick. */
    void onTrackChanged(int position, String url);

    /** The play position in milliseconds, about every 20 ms while playing. */
    void onProgress(int progress);

    /** The buffered share of the source, in percent. */
    void onBuffering(int percent);

    /** The source is ready; msec is its length. */
    void onPrepared(int msec);

    void onCompleted();

    void onError();
}
