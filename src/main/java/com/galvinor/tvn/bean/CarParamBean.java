/*
 * Holds one car's parameter data as a three-level tree: the top object has an image, a price, a
 * display name and a CarShareInfoBean, and its carConfig list holds CarConfigBean tabs, each with
 * DetailsBean rows. Every accessor reads or writes exactly one field, so nothing is checked,
 * copied or derived. Unset references stay null and unset numbers and flags stay 0 or false.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CarParamBean implements IResult {

    public String autoImage;
    /**
     * No unit is defined here, and 0.0 means both "never set" and "set to zero", so readers cannot
     * tell those cases apart.
     */
    public double price;
    public CarShareInfoBean shareInfo;
    public String showName;
    public List<CarConfigBean> carConfig;

    public String getAutoImage() {
        return autoImage;
    }

    public List<CarConfigBean> getCarConfig() {
        return carConfig;
    }

    public double getPrice() {
        return price;
    }

    public CarShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public String getShowName() {
        return showName;
    }

    public void setAutoImage(String autoImage) {
        this.autoImage = autoImage;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up through
     * getCarConfig.
     */
    public void setCarConfig(List<CarConfigBean> carConfig) {
        this.carConfig = carConfig;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShareInfo(CarShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * One tab of configuration: tabName and desc label the tab and details holds its rows, and any
     * of the three may be null.
     */
    public static class CarConfigBean {

        public String desc;
        public String tabName;
        public List<DetailsBean> details;

        public String getDesc() {
            return desc;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public String getTabName() {
            return tabName;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public static class DetailsBean {

            /**
             * The field names already start with "is", which is why the getters are named
             * isIsFontBold and isIsFontHighLights; keep fields and accessors in step when
             * renaming.
             */
            public boolean isFontBold;
            public boolean isFontHighLights;
            /**
             * An int flag whose values are not interpreted anywhere in this class; it is 0 when
             * never set.
             */
            public int showIconStatus;
            public String showValue;
            public String title;

            public int getShowIconStatus() {
                return showIconStatus;
            }

            public String getShowValue() {
                return showValue;
            }

            public String getTitle() {
                return title;
            }

            public boolean isIsFontBold() {
                return isFontBold;
            }

            public boolean isIsFontHighLights() {
                return isFontHighLights;
            }

            public void setIsFontBold(boolean isFontBold) {
                this.isFontBold = isFontBold;
            }

            public void setIsFontHighLights(boolean isFontHighLights) {
                this.isFontHighLights = isFontHighLights;
            }

            public void setShowIconStatus(int showIconStatus) {
                this.showIconStatus = showIconStatus;
            }

            public void setShowValue(String showValue) {
                this.showValue = showValue;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
