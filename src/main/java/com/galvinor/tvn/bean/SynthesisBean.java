package com.galvinor.tvn.bean;

/**
 * Base of the rows of a tag's overview; syn_type is the row's view type.
 */
public class SynthesisBean {

    /**
     * Defaults to 0, so a row whose type is never set takes view type 0.
     */
    public int syn_type;
    public String syn_tagName;
    public String syn_categoryName;

    public int getSyn_type() {
        return syn_type;
    }

    public String getSyn_tagName() {
        return syn_tagName;
    }

    public String getSyn_categoryName() {
        return syn_categoryName;
    }
}
