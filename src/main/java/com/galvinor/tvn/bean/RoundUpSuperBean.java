/*
 * Holds one item as a type code, a title and a keyword string, filled by the three-argument
 * constructor or by the setters.
 */
package com.galvinor.tvn.bean;

//searchPara------type 0-省份，1-城市，2-功能，3-公司类别
public class RoundUpSuperBean {

    public int type;
    public String titleName;
    public String keyWords;

    /**
     * Declaring the three-argument constructor removes Java's implicit default one, so this empty
     * constructor keeps no-argument creation possible; it leaves type at 0 and both strings null.
     */
    public RoundUpSuperBean(){}


    public String getKeyWords() {
        return keyWords;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getType() {
        return type;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RoundUpSuperBean(int type, String titleName, String keyWords) {
        this.type = type;
        this.titleName = titleName;
        this.keyWords = keyWords;
    }
}
