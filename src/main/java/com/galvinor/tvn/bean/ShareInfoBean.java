/*
 * Holds four strings for sharing a page and can move two ways: as a Parcel through CREATOR and the
 * Parcel constructor, or by Java serialization, which works because every field is a String.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Share record of a page: title, description, link and image. It travels in Intents and in cached
 * lists.
 */
public class ShareInfoBean implements Parcelable, Serializable {

    public String title;
    public String description;
    public String link;
    public String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public ShareInfoBean() {
    }

    /**
     * Reads title, description, link and image in the order writeToParcel writes them; if a field
     * is added, both must change together.
     */
    protected ShareInfoBean(Parcel in) {
        title = in.readString();
        description = in.readString();
        link = in.readString();
        image = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(link);
        dest.writeString(image);
    }

    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
        @Override
        public ShareInfoBean createFromParcel(Parcel in) {
            return new ShareInfoBean(in);
        }

        @Override
        public ShareInfoBean[] newArray(int size) {
            // Lets Android build typed arrays when a list of these is parcelled; each slot starts
            // as null.
            return new ShareInfoBean[size];
        }
    };
}
