/*
 * Holds one page of entries: four int paging counters at the top level and a List of DataBean
 * items, with no code and message envelope, unlike the other beans here. Each DataBean has String
 * ids and labels, an int model year, a double price and an int volume next to a String volumeStr.
 * Fields are public with plain accessors and no checks.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class AutoSeriesYearBean implements IResult {

    /**
     * The paging counters are independent: with dataCount 45 and pageSize 20, pageCount keeps
     * whatever was stored, because nothing here computes 45 divided by 20 rounded up to 3.
     */
    public int dataCount;
    public int page;
    public int pageCount;
    public int pageSize;
    /**
     * data is the caller's List reference, returned as is by getData, and it stays null until set.
     */
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String autoFullTitle;
        /**
         * Ids here are Strings, unlike the int ids in the article beans of this package.
         */
        public String autoId;
        public String autoImage;
        public String autoModel;
        public String autoMotiveStyle;
        public String autoStyleId;
        public String filePath;
        public int modelYear;
        /**
         * Stored as a double, so a value such as 0.1 + 0.2 is not held exactly; no currency or
         * rounding rule is applied here.
         */
        public double price;
        /**
         * volume and volumeStr are set separately, so changing volume does not update volumeStr.
         */
        public int volume;
        public String volumeStr;

        public String getAutoFullTitle() {
            return autoFullTitle;
        }

        public String getAutoId() {
            return autoId;
        }

        public String getAutoImage() {
            return autoImage;
        }

        public String getAutoModel() {
            return autoModel;
        }

        public String getAutoMotiveStyle() {
            return autoMotiveStyle;
        }

        public String getAutoStyleId() {
            return autoStyleId;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getModelYear() {
            return modelYear;
        }

        public double getPrice() {
            return price;
        }

        public int getVolume() {
            return volume;
        }

        public String getVolumeStr() {
            return volumeStr;
        }

        public void setAutoFullTitle(String autoFullTitle) {
            this.autoFullTitle = autoFullTitle;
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

        public void setAutoMotiveStyle(String autoMotiveStyle) {
            this.autoMotiveStyle = autoMotiveStyle;
        }

        public void setAutoStyleId(String autoStyleId) {
            this.autoStyleId = autoStyleId;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setModelYear(int modelYear) {
            this.modelYear = modelYear;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setVolumeStr(String volumeStr) {
            this.volumeStr = volumeStr;
        }
    }
}
