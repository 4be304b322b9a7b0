/*
 * Holds filter options in five lists, for body type, power type, price range, range type and hot
 * brand, each made of SiftBean items. SiftBean is recursive: childModelSize holds further SiftBean
 * items, so options can nest to any depth. isExpand is a mutable flag kept on each node. Accessors
 * only read or write single fields.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CarSiftBean implements IResult {

    /**
     * The outer id is an int, while SiftBean.id is a String, so the two are not directly
     * comparable.
     */
    public int id;

    public List<SiftBean> bodyType;//车身
    public List<SiftBean> powerType;//动力类型
    public List<SiftBean> priceRange;//价格
    public List<SiftBean> rangeType;//热门类型
    public List<SiftBean> hotBrand;//热门品牌

    public int getId() {
        return id;
    }

    public List<SiftBean> getBodyType() {
        return bodyType;
    }

    public List<SiftBean> getPowerType() {
        return powerType;
    }

    public List<SiftBean> getPriceRange() {
        return priceRange;
    }

    public List<SiftBean> getRangeType() {
        return rangeType;
    }

    public List<SiftBean> getHotBrand() {
        return hotBrand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBodyType(List<SiftBean> bodyType) {
        this.bodyType = bodyType;
    }

    public void setPowerType(List<SiftBean> powerType) {
        this.powerType = powerType;
    }

    public void setPriceRange(List<SiftBean> priceRange) {
        this.priceRange = priceRange;
    }

    public void setRangeType(List<SiftBean> rangeType) {
        this.rangeType = rangeType;
    }

    public void setHotBrand(List<SiftBean> hotBrand) {
        this.hotBrand = hotBrand;
    }

    public static class SiftBean {

        public String id;
        public String logo;
        public String name;
        public boolean isExpand;
        /**
         * The same type nests here, so a recursive walk must handle null as well as an empty list
         * at every level.
         */
        public List<SiftBean> childModelSize;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        /**
         * The accessors are isExpand and setExpand, not isIsExpand as in DetailsBean, because this
         * field name starts with "is" and the accessors drop the repeat.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public List<SiftBean> getChildModelSize() {
            return childModelSize;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * No "this." is needed because the parameter is named expand, not isExpand.
         */
        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setChildModelSize(List<SiftBean> childModelSize) {
            this.childModelSize = childModelSize;
        }
    }
}
