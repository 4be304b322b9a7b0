/*
 * Carries a text message plus optional extras in one mutable object: a string value, an int flag,
 * a card count, a Parcelable, a success flag, a latitude and longitude pair and an account user
 * id. Only message is set by the constructor. Every other field keeps its Java default (null, 0,
 * 0.0 or false) until a setter or a direct assignment fills it, so a reader cannot tell an unset
 * value from a stored default.
 */
package com.galvinor.tvn.bean;

import android.os.Parcelable;

public class MessageEvent {
    public String message;
    public String sendValue;
    public int flagValue;
    public int newCardCount;
    /**
     * setParcelable and getParcelable store and return the same reference, with no copy or
     * marshalling.
     */
    public Parcelable parcelable;
    public boolean success;
    public double lat;
    public double lng;
    public int switchAccountUserId;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSendValue() {
        return sendValue;
    }

    public void setSendValue(String sendValue) {
        this.sendValue = sendValue;
    }

    public int getFlagValue() {
        return flagValue;
    }

    public void setFlagValue(int flagValue) {
        this.flagValue = flagValue;
    }

    public int getNewCardCount() {
        return newCardCount;
    }

    public void setNewCardCount(int newCardCount) {
        this.newCardCount = newCardCount;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }

    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getSwitchAccountUserId() {
        return switchAccountUserId;
    }

    public void setSwitchAccountUserId(int switchAccountUserId) {
        this.switchAccountUserId = switchAccountUserId;
    }
}
