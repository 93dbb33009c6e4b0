/*
 * One name/value row in a system information list; the optional category marks the first row of a
 * group.
 */
package com.alnora.model;

/**
 * 系统信息中的一项
 */
public class SystemMode {
    private String name;        //名称
    private String value;       //值
    private String category;    //分组标题，只在每组第一项

    /**
     * Leaves category null, for rows that continue the current group.
     */
    public SystemMode(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public SystemMode(String name, String value, String category) {
        this.name = name;
        this.value = value;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only value is mutable, so a row can be refreshed in place without rebuilding the list.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getCategory() {
        return category;
    }
}
