/*
 * Holds one car model's data for display, with nested brand details, the rankings of its supplier,
 * and a share record of type CarShareInfoBean. Every specification, prices included, is kept as a
 * String, so no numeric parsing happens here and the values reach the caller exactly as stored.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Details of one car model: prices, specifications, brand, rankings and share record.
 */
public class CarDetailBean implements IResult {

    /**
     * The id is a String here, unlike the numeric ids in the comment classes.
     */
    public String id;
    public String autoModel;
    public String imgPath;
    /**
     * The two prices are strings, so comparing them or forming a range requires parsing first.
     */
    public String lowestPrice;
    public String highestPrice;
    public String bodyType;
    public String powerType;
    public String drivingRange;
    public String wheelbase;
    public String batteryCapacitySize;
    public String acceleration;
    public BrandBean brand;
    /**
     * One entry per ranking, and each entry carries its own listId.
     */
    public List<CompanyRankBean> companyRank;
    public CarShareInfoBean shareInfo;

    public String getId() {
        return id;
    }

    public String getAutoModel() {
        return autoModel;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getPowerType() {
        return powerType;
    }

    public String getDrivingRange() {
        return drivingRange;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public String getBatteryCapacitySize() {
        return batteryCapacitySize;
    }

    public String getAcceleration() {
        return acceleration;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public List<CompanyRankBean> getCompanyRank() {
        return companyRank;
    }

    public CarShareInfoBean getShareInfo() {
        return shareInfo;
    }

    /**
     * The model's brand.
     */
    public static class BrandBean {

        public String brandName;
        public String logo;

        public String getBrandName() {
            return brandName;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * One ranking the model's supplier is listed in.
     */
    public static class CompanyRankBean {

        /**
         * Identifies the ranking list. productName and companyName describe this entry within that
         * list.
         */
        public int listId;
        public String productName;
        public String companyName;

        public int getListId() {
            return listId;
        }

        public String getProductName() {
            return productName;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
