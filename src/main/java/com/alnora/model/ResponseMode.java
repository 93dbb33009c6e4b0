/*
 * Generic envelope for API replies, where T is the payload type read from the data field; all
 * three fields are read-only, and code 0 marks success.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 接口统一返回格式 {code, msg, data}
 */
public class ResponseMode<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private int code;       //状态码，0 为成功
    private String msg;     //提示信息
    private T data;         //返回数据

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Prints all three fields, with data rendered through its own toString.
     */
    @Override
    public String toString() {
        return "ResponseMode{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
