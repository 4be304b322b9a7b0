/*
 * Carries a company name, a list of matching clients (each a name plus product strings) and a list
 * of product strings, and can be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel writes three values in a fixed order: name, client list, product list.
 * readFromParcel reads them back in that same order, so the two methods must change together. The
 * platform rebuilds instances and arrays through CREATOR.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.ArrayList;
import java.util.List;

public class ProductAtlasBean implements Parcelable, IResult {

    public static final Creator<ProductAtlasBean> CREATOR = new Creator<ProductAtlasBean>() {
        @Override
        public ProductAtlasBean createFromParcel(Parcel in) {
            return new ProductAtlasBean(in);
        }

        @Override
        public ProductAtlasBean[] newArray(int size) {
            return new ProductAtlasBean[size];
        }
    };

    public String companyName;
    public List<MatchingClientBean> matchingClient;
    public List<String> productList;

    public ProductAtlasBean() {
    }

    /**
     * Rebuilds an instance straight from the parcel. The parcel must be positioned where
     * writeToParcel started writing.
     */
    public ProductAtlasBean(Parcel in) {
        readFromParcel(in);
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<MatchingClientBean> getMatchingClient() {
        return matchingClient;
    }

    public List<String> getProductList() {
        return productList;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMatchingClient(List<MatchingClientBean> matchingClient) {
        this.matchingClient = matchingClient;
    }

    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public void readFromParcel(Parcel in) {
        companyName = in.readString();
        // readList adds into the list it is given rather than creating one, which is why a fresh
        // list is made here. A null client list written by writeList comes back as this empty
        // list, not as null.
        matchingClient = new ArrayList<>();
        in.readList(matchingClient, ProductAtlasBean.MatchingClientBean.class.getClassLoader());
        // Returns a new ArrayList, or null if a null list was written.
        productList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // 0 because none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeList(matchingClient);
        dest.writeStringList(productList);
    }

    public static class MatchingClientBean implements IResult {

        public String matchingClientName;
        public List<String> product;

        public String getMatchingClientName() {
            return matchingClientName;
        }

        public List<String> getProduct() {
            return product;
        }

        public void setMatchingClientName(String matchingClientName) {
            this.matchingClientName = matchingClientName;
        }

        public void setProduct(List<String> product) {
            this.product = product;
        }
    }
}
