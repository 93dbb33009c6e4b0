/*
 * Describes one tab: id, type, name, code, optional icon and data list, plus the Fragment class to
 * build for it. The first two constructors set up tabs backed by a fragment class, with or without
 * a code. The other two set up list-backed tabs keyed by id or by code, and leave fragmentClass
 * null. createFragment returns a new instance on each call; the caller keeps it in the public
 * fragment field and supplies its arguments.
 */
package com.alnora.model;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 一个标签页：标签信息及对应的 fragment
 */
public class FragmentTable {
    private int id;                                 //标签id
    private int type;                               //标签类型，决定生成哪种 fragment
    private String name;                            //标签名称
    private String code;                            //标签编码（分类编码、用户编号等）
    /**
     * No constructor sets it, so getIcon always returns 0.
     */
    private int icon;                               //标签图标，0 为无
    private List<?> list;                           //标签数据
    private Class<? extends Fragment> fragmentClass; //标签对应的 fragment 类
    public Fragment fragment;                       //已生成的 fragment
    public boolean hasTips;                         //是否显示提示点

    public FragmentTable(int id, int type, String name, Class<? extends Fragment> fragmentClass) {
        this(id, type, name, null, fragmentClass);
    }

    public FragmentTable(int id, int type, String name, String code, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.code = code;
        this.fragmentClass = fragmentClass;
    }

    public FragmentTable(int id, int type, List<?> list, String name) {
        this.id = id;
        this.type = type;
        this.list = list;
        this.name = name;
    }

    public FragmentTable(String code, int type, List<?> list, String name) {
        this.code = code;
        this.type = type;
        this.list = list;
        this.name = name;
    }

    /**
     * 生成标签对应的 fragment，参数由调用方设置
     */
    public Fragment createFragment() {
        try {
            // The fragment class needs an accessible no-argument constructor. Only tabs built with
            // a fragment class can use this.
            return fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures are rethrown unchecked, with the class in the message.
            throw new IllegalStateException("无法创建 " + fragmentClass, e);
        }
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<?> getList() {
        return list;
    }

    public int getIcon() {
        return icon;
    }
}
