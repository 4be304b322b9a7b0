/*
 * Holds one product's id, name and image path as public fields; each getter returns its field as
 * is, and there are no setters.
 */
package com.galvinor.tvn.bean;

/**
 * One product case of a company.
 */
public class ProductListBean {

    public int productId;
    public String productName;
    public String imagePath;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
