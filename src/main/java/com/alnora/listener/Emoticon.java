/*
 * Describes an emoticon by image path, Uri, resource id, description and an EmoticonType of NORMAL
 * or UNIQUE.
 */
package com.alnora.listener;

import android.net.Uri;

/**
 * 表情类型标识接口
 */
public interface Emoticon {

    String getImagePath();

    Uri getUri();

    int getResourceId();

    String getDesc();

    EmoticonType getEmoticonType();

    enum EmoticonType {
        /**
         * 普通类型表情
         */
        NORMAL,
        /**
         * 唯一类型表情
         */
        UNIQUE
    }
}
