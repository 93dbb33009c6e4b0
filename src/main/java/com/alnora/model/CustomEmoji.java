/*
 * Emoticon that is backed only by a path. The path serves as both image path and description, the
 * type is always NORMAL, the resource id is 0 and the Uri is null.
 */
package com.alnora.model;

import android.net.Uri;

import com.alnora.listener.Emoticon;

/**
 * 表情类
 */
public class CustomEmoji implements Emoticon {

    private String path;

    public CustomEmoji(String path) {
        this.path = path;
    }

    @Override
    public String getImagePath() {
        return path;
    }

    @Override
    public String getDesc() {
        return path;

    }

    @Override
    public EmoticonType getEmoticonType() {
        return EmoticonType.NORMAL;
    }

    @Override
    public int getResourceId() {
        return 0;
    }

    @Override
    public Uri getUri() {
        return null;
    }
}
