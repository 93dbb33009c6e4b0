/*
 * A serializable record of one past parcel lookup: the tracking number and the latest tracking
 * message for it.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 快递查询历史
 */
public class ExpressHistoryMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String logisticsNumber; //快递单号
    private String logisticsMsg;    //最新物流信息

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getLogisticsMsg() {
        return logisticsMsg;
    }
}
