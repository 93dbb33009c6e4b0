/*
 * One entry in a share panel: numeric id, label and icon, all fixed at construction. Unlike the
 * other models it is not Serializable, and it holds a Drawable.
 */
package com.alnora.model;

import android.graphics.drawable.Drawable;

/**
 * 分享面板中的一项
 */
public class ShareModel {
    private int id;                 //分享方式id
    private String name;            //显示名称
    /**
     * Despite its name, this holds the Drawable itself, not a resource id.
     */
    private Drawable resourceId;    //图标

    public ShareModel(int id, String name, Drawable resourceId) {
        this.id = id;
        this.name = name;
        this.resourceId = resourceId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Drawable getResourceId() {
        return resourceId;
    }
}
