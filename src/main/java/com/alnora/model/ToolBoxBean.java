/*
 * Serializable toolbox tab: a tab name and the list of JiangXiangItem tools shown under it, both
 * exposed through getters only.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 工具箱的一个分类页
 */
public class ToolBoxBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;                //分类名称
    private List<JiangXiangItem> list;  //分类下的工具

    public String getName() {
        return name;
    }

    public List<JiangXiangItem> getList() {
        return list;
    }
}
