/*
 * Builds a list of objects from an XML string by reflection. Each element named tagName starts a
 * new instance of the given class, its attributes and the trimmed text of its child elements go to
 * members with the same names, and the object is added when that element closes. getList drives a
 * pull parser and hands each name/value pair to setValue. setValue looks for a field along the
 * class chain, then for a one-argument public setter, and uses convert to turn the text into the
 * member's primitive or wrapper type. One shared instance is created lazily.
 */
package com.alnora.util;

import android.util.Xml;

import com.alnora.data.XmlPullDate;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets 中的 xml：每个 tagName 节点生成一个 clazz 对象，
 * 节点的属性和子节点文本按名字赋给同名字段（没有字段时用 setXxx）
 */
public class XmlHelper {
    private static XmlHelper instance;

    private XmlHelper() {
    }

    public static synchronized XmlHelper getInstance() {
        if (instance == null) {
            instance = new XmlHelper();
        }
        return instance;
    }

    /**
     * @param xml     xml 文本（FileUtils.getResourceAssetsXML 的结果），null 得到空列表
     * @param tagName 一个对象对应的节点名
     */
    public <T> List<T> getList(Class<T> clazz, String xml, String tagName) {
        List<T> list = new ArrayList<>();
        if (xml == null) {
            return list;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // item is the object being filled, and key is the name of the child element whose text
            // is expected next.
            T item = null;
            String key = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (tagName.equals(parser.getName())) {
                        // Needs an accessible no-argument constructor, otherwise the exception
                        // ends parsing.
                        item = clazz.newInstance();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            setValue(item, parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                    } else if (item != null) {
                        // Child element names become keys only inside an object; elements outside
                        // one are ignored.
                        key = parser.getName();
                    }
                } else if (event == XmlPullParser.TEXT && item != null && key != null
                        && !parser.getText().trim().isEmpty()) {
                    setValue(item, key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    if (tagName.equals(parser.getName()) && item != null) {
                        list.add(item);
                        item = null;
                    }
                    // Any closing tag clears key, so text that follows a closed child is not
                    // written anywhere.
                    key = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Parsing stops at the first error, but objects completed before it are still
            // returned.
            LogUtil.e("xml 解析失败: " + e);
        }
        return list;
    }

    /**
     * 按名字赋值，值转换成字段/参数的类型；找不到或类型不支持时跳过
     */
    private void setValue(Object item, String key, String value) {
        try {
            // Fields declared on the object's own class are searched first, then each superclass
            // up to Object.
            for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!f.getName().equals(key)) {
                        continue;
                    }
                    if (c == item.getClass()) {
                        // Fields of the object's own class go through XmlPullDate.setFieldValue;
                        // inherited fields are set directly after setAccessible.
                        XmlPullDate.setFieldValue(item, key, convert(f.getType(), value));
                    } else {
                        f.setAccessible(true);
                        f.set(item, convert(f.getType(), value));
                    }
                    return;
                }
            }
            // Reached only when no field matches, so a key name is tried as setName.
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            for (Method m : item.getClass().getMethods()) {
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                    m.invoke(item, convert(m.getParameterTypes()[0], value));
                    return;
                }
            }
        } catch (Exception e) {
            // A failed conversion, such as "abc" for an int field, skips only this one value and
            // parsing continues.
            LogUtil.e("xml 字段 " + key + "=" + value + " 赋值失败: " + e);
        }
    }

    private static Object convert(Class<?> type, String value) {
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(value);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(value);
        } else if (type == boolean.class || type == Boolean.class) {
            // Any text other than true, in any case, becomes false.
            return Boolean.valueOf(value);
        }
        // Other types get the raw string, and a type mismatch then fails at the set and is logged.
        return value;
    }
}
