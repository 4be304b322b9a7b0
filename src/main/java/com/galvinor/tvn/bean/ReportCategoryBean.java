/*
 * Holds the parsed reply for report categories, where the payload is a list of categories rather
 * than a single object, and each category holds its child channels. The child-channel type
 * implements Android's Parcelable, so an instance can be written into a Parcel. writeToParcel
 * writes the id and then the name, and both the Parcel constructor and readFromParcel read them
 * back in that same order. The outer types are plain mutable holders with no checks.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

public class ReportCategoryBean implements IResult {
    /**
     * responseMessage : (String) 返回信息
     * responseData : (List) 返回数据类
     * responseCode : (int) 接口状态
     */

    public int responseCode;
    /**
     * A list of categories rather than one object; null until set.
     */
    public List<ResponseDataBean> responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * categoryId : (int)报告类型ID
         * categoryName : (String)报告类型名称
         * childChannel : (List)子频道集合
         */

        public int categoryId;
        public String categoryName;
        /**
         * Null when no channels were set for a category, so check before iterating.
         */
        public List<ChildChannelBean> childChannel;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ChildChannelBean> getChildChannel() {
            return childChannel;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setChildChannel(List<ChildChannelBean> childChannel) {
            this.childChannel = childChannel;
        }

        public static class ChildChannelBean implements Parcelable {


            /**
             * categoryId : (int) 汽车类型
             * categoryName : (String) 汽车类型名称
             */

            public int categoryId;
            public String categoryName;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors, which holds because only an int
                // and a String are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is the parcel layout: id first, then name; the constructor and
                // readFromParcel must read in the same order or the values misalign.
                dest.writeInt(this.categoryId);
                dest.writeString(this.categoryName);
            }

            /**
             * Refills an existing instance from a parcel positioned at its data, with the same
             * read order as the Parcel constructor; keep the two in step when fields change.
             */
            public void readFromParcel(Parcel source) {
                this.categoryId = source.readInt();
                this.categoryName = source.readString();
            }

            /**
             * Declared explicitly because declaring the Parcel constructor removes Java's implicit
             * no-argument one.
             */
            public ChildChannelBean() {
            }

            public ChildChannelBean(Parcel in) {
                this.categoryId = in.readInt();
                this.categoryName = in.readString();
            }

            /**
             * Android looks up this static CREATOR field when unparcelling; newArray returns an
             * array of nulls of the requested size.
             */
            public static final Creator<ChildChannelBean> CREATOR = new Creator<ChildChannelBean>() {
                @Override
                public ChildChannelBean createFromParcel(Parcel source) {
                    return new ChildChannelBean(source);
                }

                @Override
                public ChildChannelBean[] newArray(int size) {
                    return new ChildChannelBean[size];
                }
            };
        }

    }
}
