/*
 * Holds the list of activity categories from one response. Each category is Parcelable, so it can
 * be put into an Intent or a Bundle and restored from it.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the list of activity categories.
 */
public class ActivityCategoryBean implements IResult {

    public int responseCode;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One category: its key, sent back when listing activities, and its name.
     */
    public static class ResponseDataBean implements Parcelable {

        /**
         * Category key, used as an int.
         */
        public int key;
        public String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        /**
         * Creates an empty category whose fields have default values; the Parcel constructor fills
         * the fields instead.
         */
        public ResponseDataBean() {
        }

        /**
         * Fields are read in the same order writeToParcel writes them, key and then value;
         * changing the order in one place but not the other mixes up the fields.
         */
        protected ResponseDataBean(Parcel in) {
            key = in.readInt();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel contains no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(key);
            dest.writeString(value);
        }

        /**
         * Android's Parcelable mechanism finds this static field by the name CREATOR to rebuild
         * objects and arrays; renaming it breaks unparcelling.
         */
        public static final Creator<ResponseDataBean> CREATOR = new Creator<ResponseDataBean>() {
            @Override
            public ResponseDataBean createFromParcel(Parcel in) {
                return new ResponseDataBean(in);
            }

            @Override
            public ResponseDataBean[] newArray(int size) {
                return new ResponseDataBean[size];
            }
        };
    }
}
