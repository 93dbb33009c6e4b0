/*
 * Serializable translation exchange. The caller sets the source and target language codes, the
 * text and the engine name as a request. The result field has only a getter and no setter in this
 * class, so nothing here writes it.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 翻译请求与结果
 */
public class TranslateMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String from;    //源语言代码
    private String to;      //目标语言代码
    private String text;    //待翻译文字
    private String type;    //翻译引擎，如 google
    private String result;  //翻译结果

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }
}
