/*
 * Holds car brands grouped under titled sections, implementing IResult but, unlike sibling beans,
 * with no response code or message. data lists DataBean sections, each with a title, an int id and
 * a list of BrandsBean entries. BrandsBean is a static class declared beside DataBean rather than
 * inside it, so it can be created without any DataBean.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CarBrandBean implements IResult {


    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String title;
        public int id;
        public List<BrandsBean> brands;

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }
    }

    public static class BrandsBean {

        public String brandName;
        /**
         * Brand ids are strings, while section ids in DataBean are ints.
         */
        public String id;
        public String logo;
        /**
         * The custom_ fields change only through their setters or direct access; nothing in this
         * class derives them from brandName, id or logo.
         */
        public String custom_title_name;
        /**
         * Reads false for a brand never touched, just as custom_type reads 0.
         */
        public boolean custom_is_selected;
        public int custom_type;
        /**
         * A header flag kept on each brand; the class does not ensure that only one entry per
         * section sets it.
         */
        public boolean custom_groupHeader;

        public String getBrandName() {
            return brandName;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getCustom_title_name() {
            return custom_title_name;
        }

        public boolean isCustom_is_selected() {
            return custom_is_selected;
        }

        public int getCustom_type() {
            return custom_type;
        }

        public boolean isCustom_groupHeader() {
            return custom_groupHeader;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setCustom_title_name(String custom_title_name) {
            this.custom_title_name = custom_title_name;
        }

        public void setCustom_is_selected(boolean custom_is_selected) {
            this.custom_is_selected = custom_is_selected;
        }

        public void setCustom_type(int custom_type) {
            this.custom_type = custom_type;
        }

        public void setCustom_groupHeader(boolean custom_groupHeader) {
            this.custom_groupHeader = custom_groupHeader;
        }
    }
}
