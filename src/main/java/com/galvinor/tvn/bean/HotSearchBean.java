/*
 * Holds one decoded response with the hot search words: a code and a list of entries, each with a
 * title, an article id and a show type. Only the entry type is Parcelable, so single entries or
 * lists of them can pass through a Parcel while the response wrapper cannot.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the hot search words.
 */
public class HotSearchBean implements IResult {

    public int responseCode;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One hot search word; it may open an article directly.
     */
    public static class ResponseDataBean implements Parcelable {

        public String title;
        public int articleId;
        public int showType;

        public String getTitle() {
            return title;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getShowType() {
            return showType;
        }

        public ResponseDataBean() {
        }

        /**
         * Reads in the same order that writeToParcel writes: title, then articleId, then showType.
         * Changing the order on one side alone shifts every later value.
         */
        protected ResponseDataBean(Parcel in) {
            title = in.readString();
            articleId = in.readInt();
            showType = in.readInt();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptor is written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(articleId);
            dest.writeInt(showType);
        }

        /**
         * Lets Android rebuild entries and arrays of entries from a parcel, so they can be put
         * into an Intent or a Bundle and read back.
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
