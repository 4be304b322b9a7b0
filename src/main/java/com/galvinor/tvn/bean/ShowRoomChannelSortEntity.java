/*
 * Models a response holding a list of id, sequence and value entries that can be sorted by their
 * sequence number. ResponseDataBean implements Comparable, so sorting the list with
 * Collections.sort orders it by seq.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ShowRoomChannelSortEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean implements Comparable<ResponseDataBean> {

        public int id;
        public int seq;
        public String value;

        public int getId() {
            return id;
        }

        public int getSeq() {
            return seq;
        }

        public String getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int compareTo(ResponseDataBean responseDataBean) {
            // Returns the difference of the two seq values: comparing seq 3 with seq 5 gives -2,
            // so 3 sorts first and the natural order is ascending; equal seq values give 0 and
            // keep their relative order under a stable sort such as Collections.sort.
            return this.seq - responseDataBean.getSeq();
        }
    }
}
