/*
 * Sets a named field on an object by reflection; getDeclaredField sees only fields declared on the
 * object's own runtime class, and any failure becomes a RuntimeException.
 */
package com.alnora.data;

import java.lang.reflect.Field;

/**
 * 通过属性名，给属性赋值
 */
public class XmlPullDate
{
    private String perTag;
    /**
     * 利用java反射技术动态的获取和操作类的实例对象属性值
     */
    public static void setFieldValue(Object object,String key,Object value)
    {
        try
        {
            Field f = object.getClass().getDeclaredField(key);
            f.setAccessible(true);
            f.set(object, value);
        } catch (Exception e)
        {
           throw new RuntimeException();
        }
    }


}
