/*
 * Holds a car ranking result: an id and title plus four RankDetailBean groups, for power type,
 * price range, body type and area. Each group has a typeName and a list of AutoRankDetailChildBean
 * sections, and each section has a label, a more-search key/value pair and a childList of
 * ChildListBean car entries. ChildListBean also has custom_ fields whose names mirror the
 * section's moreSearchKey, moreSearchValue and childTitle, plus a type and an inner index. Nothing
 * in these classes fills them, so whoever builds entries must set them explicitly. All other
 * members only read or write one field.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CarRankBean implements IResult {

    /**
     * An int that is 0 when never set, so 0 cannot be told apart from a missing id.
     */
    public int id;
    public String title;
    /**
     * Each of the four groups is set on its own and may be null by itself, so readers need a null
     * check for every group, not just for the first.
     */
    public RankDetailBean powerTypeRank;
    public RankDetailBean priceRangeRank;
    public RankDetailBean autoBodyTypeRank;
    public RankDetailBean areaRank;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RankDetailBean getPowerTypeRank() {
        return powerTypeRank;
    }

    public RankDetailBean getPriceRangeRank() {
        return priceRangeRank;
    }

    public RankDetailBean getAutoBodyTypeRank() {
        return autoBodyTypeRank;
    }

    public RankDetailBean getAreaRank() {
        return areaRank;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPowerTypeRank(RankDetailBean powerTypeRank) {
        this.powerTypeRank = powerTypeRank;
    }

    public void setPriceRangeRank(RankDetailBean priceRangeRank) {
        this.priceRangeRank = priceRangeRank;
    }

    public void setAutoBodyTypeRank(RankDetailBean autoBodyTypeRank) {
        this.autoBodyTypeRank = autoBodyTypeRank;
    }

    public void setAreaRank(RankDetailBean areaRank) {
        this.areaRank = areaRank;
    }

    /**
     * One ranking group: typeName names the grouping and autoRankDetailChild holds its sections,
     * which may be null or empty.
     */
    public static class RankDetailBean {

        public String typeName;
        public List<AutoRankDetailChildBean> autoRankDetailChild;

        public String getTypeName() {
            return typeName;
        }

        public List<AutoRankDetailChildBean> getAutoRankDetailChild() {
            return autoRankDetailChild;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setAutoRankDetailChild(List<AutoRankDetailChildBean> autoRankDetailChild) {
            this.autoRankDetailChild = autoRankDetailChild;
        }
    }

    /**
     * One section inside a group; childTitle is its label and childList holds the ranked cars.
     */
    public static class AutoRankDetailChildBean {
        public String childName;
        public String childTitle; //标签
        /**
         * moreSearchKey and moreSearchValue are separate strings and nothing ties them together,
         * so set both or neither to keep the pair meaningful.
         */
        public String moreSearchKey;
        public String moreSearchValue;
        public List<ChildListBean> childList;

        public String getChildName() {
            return childName;
        }

        public String getChildTitle() {
            return childTitle;
        }

        public String getMoreSearchKey() {
            return moreSearchKey;
        }

        public String getMoreSearchValue() {
            return moreSearchValue;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public void setChildTitle(String childTitle) {
            this.childTitle = childTitle;
        }

        public void setMoreSearchKey(String moreSearchKey) {
            this.moreSearchKey = moreSearchKey;
        }

        public void setMoreSearchValue(String moreSearchValue) {
            this.moreSearchValue = moreSearchValue;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }
    }

    /**
     * One car entry; price data, ids and engine size are all plain stored values with no
     * cross-checks.
     */
    public static class ChildListBean {
        /**
         * autoId and autoStyleId are Strings while powerTypeId and bodyTypeId are ints, so
         * comparisons must use the declared type.
         */
        public String autoId;
        public String autoStyleId;
        public String autoImage;
        public String autoModel;
        public String desc;
        /**
         * minPrice, maxPrice and price are independent doubles; nothing enforces minPrice <=
         * maxPrice or keeps price inside that range.
         */
        public double maxPrice; //最大价格
        public double minPrice; //最小价格
        public double price;
        public int powerTypeId;
        public int bodyTypeId;
        /**
         * volume and volumeStr are stored separately, so setting one never updates the other; e.g.
         * setVolume(2000) leaves volumeStr as it was.
         */
        public int volume;
        public String volumeStr; //发动机大小

        //custom
        public String custom_more_search_key;
        /**
         * These custom_ fields are copies of section-level data (key, value, label) held per
         * entry, and they stay null until a caller sets them.
         */
        public String custom_more_search_value;
        public String custom_title;//标签
        /**
         * custom_type and custom_inner_index default to 0, which cannot be told apart from an
         * explicit 0.
         */
        public int custom_type;
        public int custom_inner_index;

        public String getAutoId() {
            return autoId;
        }

        public String getAutoStyleId() {
            return autoStyleId;
        }

        public String getAutoModel() {
            return autoModel;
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

        public String getAutoImage() {
            return autoImage;
        }

        public double getPrice() {
            return price;
        }

        public int getPowerTypeId() {
            return powerTypeId;
        }

        public int getBodyTypeId() {
            return bodyTypeId;
        }

        public int getVolume() {
            return volume;
        }

        public String getVolumeStr() {
            return volumeStr;
        }

        /**
         * Getter and setter names keep the underscores of the field names, e.g.
         * getCustom_more_search_key.
         */
        public String getCustom_more_search_key() {
            return custom_more_search_key;
        }

        public String getCustom_more_search_value() {
            return custom_more_search_value;
        }

        public String getCustom_title() {
            return custom_title;
        }

        public int getCustom_type() {
            return custom_type;
        }

        public int getCustom_inner_index() {
            return custom_inner_index;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public void setAutoStyleId(String autoStyleId) {
            this.autoStyleId = autoStyleId;
        }

        public void setAutoModel(String autoModel) {
            this.autoModel = autoModel;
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

        public void setAutoImage(String autoImage) {
            this.autoImage = autoImage;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPowerTypeId(int powerTypeId) {
            this.powerTypeId = powerTypeId;
        }

        public void setBodyTypeId(int bodyTypeId) {
            this.bodyTypeId = bodyTypeId;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setVolumeStr(String volumeStr) {
            this.volumeStr = volumeStr;
        }

        public void setCustom_more_search_key(String custom_more_search_key) {
            this.custom_more_search_key = custom_more_search_key;
        }

        public void setCustom_more_search_value(String custom_more_search_value) {
            this.custom_more_search_value = custom_more_search_value;
        }

        public void setCustom_title(String custom_title) {
            this.custom_title = custom_title;
        }

        public void setCustom_type(int custom_type) {
            this.custom_type = custom_type;
        }

        public void setCustom_inner_index(int custom_inner_index) {
            this.custom_inner_index = custom_inner_index;
        }
    }
}
