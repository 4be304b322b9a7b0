/*
 * Serializable record of an int id, voiceType and playProgress; the three-argument constructor
 * fills all of them, while the no-argument one leaves each at zero for later setters.
 */
package com.galvinor.tvn.bean;

import java.io.Serializable;

public class LastPlayBean implements Serializable{
    public int id;
    public int voiceType;
    public int playProgress;

    public int getId() {
        return id;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    /**
     * Arguments go in the order id, voiceType, playProgress; swapping two ints still compiles but
     * stores them in the wrong fields.
     */
    public LastPlayBean(int id, int voiceType, int playProgress) {
        this.id = id;
        this.voiceType = voiceType;
        this.playProgress = playProgress;
    }

    public LastPlayBean() {
    }
}
