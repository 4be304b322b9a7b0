/*
 * Holds a fixed video link and title as public, mutable default values.
 */
package com.galvinor.tvn.bean;

public class TestVideoBean {

    public String videoUrl= "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4";
    public String title="测试标题";

}
