/*
 * Serializable dictionary result for a single character: pinyin, radical, Wubi code, stroke count
 * and structure as strings, plus English glosses and explanations. The explanations are split by
 * reading, each Explain pairing one pinyin with its definition text. Every field is read-only
 * through getters.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 字典查字结果
 */
public class WordsMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;            //字
    private String pinyin;          //拼音
    private String bushou;          //部首
    private String wubi;            //五笔
    /**
     * Stroke count is a string, so it must be parsed before it is compared or sorted numerically.
     */
    private String bihua;           //笔画
    private String jiegou;          //结构
    private List<String> english;   //英文释义
    private List<Explain> explain;  //释义

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getBushou() {
        return bushou;
    }

    public String getWubi() {
        return wubi;
    }

    public String getBihua() {
        return bihua;
    }

    public String getJiegou() {
        return jiegou;
    }

    public List<String> getEnglish() {
        return english;
    }

    public List<Explain> getExplain() {
        return explain;
    }

    /**
     * 一个读音的释义
     */
    public static class Explain implements Serializable {
        private static final long serialVersionUID = 1L;
        private String pinyin;  //读音
        private String content; //释义内容

        public String getPinyin() {
            return pinyin;
        }

        public String getContent() {
            return content;
        }
    }
}
