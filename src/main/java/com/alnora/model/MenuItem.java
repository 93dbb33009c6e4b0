/*
 * One bottom-menu entry: its text, its style and the MenuItemOnClickListener that closes the menu
 * and handles the tap. All three are plain mutable fields set after construction.
 */
package com.alnora.model;

import com.alnora.listener.MenuItemOnClickListener;

/**
 * 底部菜单中的一项
 */
public class MenuItem {
    private String text;                                        //显示文字
    private MenuItemStyle style;                                //样式
    private MenuItemOnClickListener menuItemOnClickListener;    //点击监听

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MenuItemStyle getStyle() {
        return style;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }

    /**
     * 菜单项样式
     */
    public enum MenuItemStyle {
        /**
         * This is the only style, so every styled item is COMMON.
         */
        COMMON  //普通（主题色文字）
    }
}
