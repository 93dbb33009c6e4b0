/*
 * One tool in the toolbox: an identifier, a name, an icon resource, a category type and whether it
 * can be removed. The four-argument constructor makes the item removable. equals and hashCode use
 * only the id, so sets and list lookups match tools by id alone.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 工具箱中的一个工具
 */
public class JiangXiangItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;          //工具标识
    private String name;        //工具名称
    private int imageResource;  //图标资源
    private int type;           //所属分类 1 推荐 2 生活 3 健康 4 换算 5 更多
    private boolean canDelete;  //是否可移除

    public JiangXiangItem(String id, String name, int imageResource, int type) {
        this(id, name, imageResource, type, true);
    }

    public JiangXiangItem(String id, String name, int imageResource, int type, boolean canDelete) {
        this.id = id;
        this.name = name;
        this.imageResource = imageResource;
        this.type = type;
        this.canDelete = canDelete;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getType() {
        return type;
    }

    /**
     * 同一工具标识即同一工具
     */
    @Override
    public boolean equals(Object o) {
        // An item whose id is null equals no item.
        return o instanceof JiangXiangItem && id != null && id.equals(((JiangXiangItem) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: items with the same id hash the same, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "JiangXiangItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                '}';
    }
}
