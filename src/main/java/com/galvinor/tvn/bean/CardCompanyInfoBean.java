package com.galvinor.tvn.bean;

/**
 * One cell of a card's company info grid: its type, count, and whether it is empty.
 */
public class CardCompanyInfoBean {

    /**
     * Not an IResult, unlike the response beans. It is built or held as part of other data.
     */
    public int type;
    public int number;
    public boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }
}
