/*
 * Models a paged list of car entries together with a month value and a share block. ReturnListBean
 * carries the paging numbers and the list of DataBean entries. DataBean alone implements
 * Parcelable, so single entries can be written into Android Parcels, for example inside an Intent
 * or Bundle, while the outer bean and ReturnListBean cannot. DataBean's parcel layout is a fixed
 * sequence of nine values, written by writeToParcel and read back in the same order by both the
 * Parcel constructor and readFromParcel, so those three methods must change together.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

public class SearchAutoListBean implements IResult{
    public int month;
    public CarShareInfoBean shareInfo;
    public ReturnListBean returnList;

    public int getMonth() {
        return month;
    }

    public ReturnListBean getReturnList() {
        return returnList;
    }

    public CarShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setReturnList(ReturnListBean returnList) {
        this.returnList = returnList;
    }

    public void setShareInfo(CarShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * dataCount, pageSize, page and pageCount are stored as given; nothing here derives pageCount
     * from dataCount and pageSize or checks that page lies within range.
     */
    public static class ReturnListBean {
        public int dataCount;
        public int pageSize;
        public int page;
        public int pageCount;
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getDataCount() {
            return dataCount;
        }

        public int getPage() {
            return page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class DataBean implements Parcelable{
        /**
         * The Parcel constructor below removes the implicit default constructor, so this empty one
         * keeps no-argument creation available.
         */
        public DataBean(){}
        public String autoId;
        public String autoModel;
        public String autoImage;
        /**
         * minPrice and maxPrice are doubles sent with writeDouble; no check keeps minPrice at or
         * below maxPrice.
         */
        public double minPrice;
        public double maxPrice;
        public int volume;
        public String volumeStr;
        public String desc;
        public int custom_total_count;

        public String getAutoId() {
            return autoId;
        }

        public String getAutoImage() {
            return autoImage;
        }

        public String getAutoModel() {
            return autoModel;
        }

        public int getCustom_total_count() {
            return custom_total_count;
        }

        public String getDesc() {
            return desc;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public int getVolume() {
            return volume;
        }

        public String getVolumeStr() {
            return volumeStr;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public void setAutoImage(String autoImage) {
            this.autoImage = autoImage;
        }

        public void setAutoModel(String autoModel) {
            this.autoModel = autoModel;
        }

        public void setCustom_total_count(int custom_total_count) {
            this.custom_total_count = custom_total_count;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMaxPrice(double maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setVolumeStr(String volumeStr) {
            this.volumeStr = volumeStr;
        }

        /**
         * Returning 0 declares that no file descriptors are among the written values, which holds
         * because only strings, doubles and ints are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nine fields in a fixed order with no tags, and the flags argument is not
         * consulted; null strings are allowed because writeString records null and readString
         * returns it.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(autoId);
            parcel.writeString(autoModel);
            parcel.writeString(autoImage);
            parcel.writeDouble(minPrice);
            parcel.writeDouble(maxPrice);
            parcel.writeInt(volume);
            parcel.writeString(volumeStr);
            parcel.writeString(desc);
            parcel.writeInt(custom_total_count);
        }

        /**
         * Refills an existing instance in place, using the same read order as the Parcel
         * constructor; reading out of step would shift every later value into the wrong field.
         */
        public void readFromParcel(Parcel in) {
            autoId = in.readString();
            autoModel = in.readString();
            autoImage = in.readString();
            minPrice = in.readDouble();
            maxPrice = in.readDouble();
            volume = in.readInt();
            volumeStr = in.readString();
            desc = in.readString();
            custom_total_count = in.readInt();
        }

        /**
         * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
         * DataBean instances, and createFromParcel hands the work to the Parcel constructor.
         */
        public  static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates the array; each slot starts null.
                return new DataBean[size];
            }
        };

        public DataBean(Parcel parcel){
            //读取是需要与存入的顺序一致
            autoId = parcel.readString();
            autoModel = parcel.readString();
            autoImage = parcel.readString();
            minPrice = parcel.readDouble();
            maxPrice = parcel.readDouble();
            volume = parcel.readInt();
            volumeStr = parcel.readString();
            desc = parcel.readString();
            custom_total_count = parcel.readInt();
        }

    }
}
