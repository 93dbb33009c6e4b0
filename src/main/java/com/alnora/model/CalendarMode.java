/*
 * A serializable almanac entry whose only content is the Huangli lists of activities that are
 * favoured (yi) and those to avoid (ji).
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 万年历（黄历）
 */
public class CalendarMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private Huangli huangli;    //黄历

    public Huangli getHuangli() {
        return huangli;
    }

    /**
     * 黄历宜忌
     */
    public static class Huangli implements Serializable {
        private static final long serialVersionUID = 1L;
        private String[] yi;    //宜
        private String[] ji;    //忌

        /**
         * The arrays are returned as they are held here, not as copies.
         */
        public String[] getYi() {
            return yi;
        }

        public String[] getJi() {
            return ji;
        }
    }
}
