/*
 * Activity that only runs the base class onCreate, sets no layout here, and keeps a fixed image
 * URL, address, company name, latitude and longitude as public fields.
 */
package com.galvinor.tvn.mainfragment.news;

import android.os.Bundle;

import com.galvinor.tvn.base.BaseActivity;

public class LKMapTestActivity extends BaseActivity {
    public String imageUrl = "https://images.example/upload/companyLogo/0000/0006/6956.jpg";
    public String address = "示例市示例区示例大道1号";
    public String companyName = "示例工贸集团";
    public double latitude  = 31.089018;
    public double longitude = 121.251877;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
