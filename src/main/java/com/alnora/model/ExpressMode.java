/*
 * A serializable parcel tracking result: the tracking number plus a list of ExpressItem steps,
 * each made of a time string and a status text.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快递查询结果
 */
public class ExpressMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String number;              //快递单号
    private List<ExpressItem> list;     //物流轨迹

    public String getNumber() {
        return number;
    }

    /**
     * Returns the list this object holds, not a copy. It is null until filled.
     */
    public List<ExpressItem> getList() {
        return list;
    }

    /**
     * 一条物流轨迹
     */
    public static class ExpressItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String time;    //时间
        private String status;  //物流状态

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
