/*
 * Records playback of one article: its id, a completed flag, a progress value and a percent, all
 * set by the constructor. Being Serializable, it can be written and read back with Java
 * serialization. Nothing checks that percent stays within 0 to 100.
 */
package com.galvinor.tvn.bean;

import java.io.Serializable;

/**
 * How far an audio article was played; kept per article across launches.
 */
public class PlayProgressBean implements Serializable {

    public int articleId;
    public boolean completed;
    public int progress;
    public int percent;

    public PlayProgressBean(int articleId, boolean completed, int progress, int percent) {
        this.articleId = articleId;
        this.completed = completed;
        this.progress = progress;
        this.percent = percent;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getProgress() {
        return progress;
    }

    public int getPercent() {
        return percent;
    }
}
