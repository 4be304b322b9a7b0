/*
 * Carries a category-list reply: responseCode and responseMessage sit beside responseData, which
 * holds the banner flag and a list of InfoBean categories. Only InfoBean is Parcelable, so a
 * single category can go into a Bundle or Intent and be rebuilt through CREATOR, while the outer
 * types cannot.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

/**
 * Response with the categories of the company rankings.
 */
public class RankCategoryBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The categories and whether the ranking support banner shows.
     */
    public static class ResponseDataBean {

        /**
         * An int, not a boolean; it stays 0 when never set, so an absent flag reads the same as 0.
         */
        public int isShowSupportBanner;
        public List<InfoBean> info;

        public int getIsShowSupportBanner() {
            return isShowSupportBanner;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * One category.
         */
        public static class InfoBean implements Parcelable {

            public int id;
            public String value;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }

            public InfoBean() {
            }

            /**
             * Reads id then value, the same order writeToParcel writes them; changing one order
             * without the other mixes the fields up.
             */
            protected InfoBean(Parcel in) {
                id = in.readInt();
                value = in.readString();
            }

            @Override
            public int describeContents() {
                // Zero because the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(value);
            }

            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel in) {
                    return new InfoBean(in);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    return new InfoBean[size];
                }
            };
        }
    }
}
