/*
 * Holds one boolean, false unless set through setZipAnnex or the one-argument constructor.
 */
package com.galvinor.tvn.bean;

public class AnnexBean {
    public boolean isZipAnnex;//是否是zip类型的附件

    public boolean isZipAnnex() {
        return isZipAnnex;
    }

    public void setZipAnnex(boolean zipAnnex) {
        isZipAnnex = zipAnnex;
    }

    public AnnexBean() {
    }

    public AnnexBean(boolean zipAnnex) {
        isZipAnnex = zipAnnex;
    }
}
