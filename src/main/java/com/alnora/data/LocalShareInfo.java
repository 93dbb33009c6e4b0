/*
 * Stores and reads values in named SharedPreferences files, opening the file by name in private
 * mode on each call. Strings and primitives go through the typed preference methods. Lists are
 * written as Gson JSON arrays and read back one element at a time. Serializable objects become
 * Java serialization bytes, mapped one byte per char, URL-encoded and kept as a string. The
 * user-info helpers read the object saved under key "user" in the "UserInfo" file.
 */
package com.alnora.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alnora.model.UserInfo;
import com.alnora.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据以及对象 的存储/取出
 */

public class LocalShareInfo
{
    /**
     * @param context
     * @param key
     *            键
     * @param value
     *            值
     */
    public static void saveKeyValue(Context context, String filename, String key, Object value) {
        // The runtime type of value picks the putter, and any other type is stored as its
        // toString() text; a null value reaches value.toString() and throws NullPointerException.
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = settings.edit();
        if (value instanceof String) {
            mEditor.putString(key, String.valueOf(value));
        } else if (value instanceof Integer) {
            mEditor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            mEditor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            mEditor.putLong(key, (Long) value);
        } else
            mEditor.putString(key, value.toString());
        // commit() writes synchronously before it returns; its boolean result is ignored.
        mEditor.commit();
    }

    /**
     * @param context
     * @param key
     *            键
     * @param value
     *            默认值
     */
    public static Object getValueByKey(Context context, String filename, String key, Object value) {
        // The type of the default, not of the stored value, picks the getter, so the default must
        // match how the key was saved: an Integer default for a key saved as a String makes
        // SharedPreferences throw ClassCastException. Types other than the five listed are read as
        // strings, with value.toString() as the fallback.
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        Object result = null;
        if (value instanceof String) {
            result = settings.getString(key, (String) value);
        } else if (value instanceof Integer) {
            result = settings.getInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            result = settings.getBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            result = settings.getFloat(key, (Float) value);
        } else if (value instanceof Long) {
            result = settings.getLong(key, (Long) value);
        } else
            result = settings.getString(key, value.toString());
        return result;
    }

    /**
     * @param context
     * @param key
     *            存储自定义的对象
     */
    public static <T> void saveObject(Context context, String filename, String key, T object) throws Exception {
        // The check runs before any preference is opened, so a non-Serializable object writes
        // nothing, and a null object is rejected here too.
        if (!(object instanceof Serializable)) {
            throw new Exception("User must implements Serializable");
        }
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        try {
            // If serialization fails with IOException, the stack trace is printed and the key
            // keeps its earlier value, because commit is never reached.
            editor.putString(key, serialize(object));
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param key
     *            将列表存到本地
     */
    public static <T> void saveDataList(Context context, String filename, String key, List<T> datalist) {
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null list returns without committing, so a list saved earlier under this key stays in
        // place; an empty list is stored as "[]" and reads back empty.
        if (null == datalist)
            return;
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * @param context
     * @param key
     *            将列表从本地取出
     */
    public static <T> List<T> getDataList(Context context, String filename, String key, Class<T> item) {
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        List<T> datalist = new ArrayList<T>();
        // A missing key gives a new empty list rather than null.
        String strJson = settings.getString(key, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // Each element is converted with the item class separately because the erased T cannot
        // tell Gson the list's element type. A stored value that is not a JSON array makes
        // getAsJsonArray throw IllegalStateException.
        JsonArray arry = new JsonParser().parse(strJson).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            datalist.add(gson.fromJson(jsonElement, item));
        }
        return datalist;
    }

    /**
     * Removing a key that is absent still commits and leaves the file unchanged.
     */
    public static void removeObject(Context context, String filename, String key)
    {
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * @param context
     * @param key
     * @return 获取自定义的对象
     */
    public static <T> T getObject(Context context, String filename, String key) throws IOException, ClassNotFoundException {
        T object = null;
        SharedPreferences settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        String productString = settings.getString(key, "");
        object = deSerialize(productString);
        if (object == null) {
            LogUtil.e("\u53d6\u51fa\u5bf9\u8c61\u7a7a");
        }
        return object;
    }

    /**
     * Both checked exceptions are printed and turned into a null return, so callers see a missing
     * or unreadable user as null.
     */
    public static UserInfo getUserInfo(Context context) {
        try {
            return getObject(context, "UserInfo", "user");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //判断登录信息
    public static UserInfo isUserLogin(Context context) {
        UserInfo userInfo = null;
        try {
            userInfo = getObject(context, "UserInfo", "user");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // A user object without a nested user, or with a null or empty phone, counts as not logged
        // in and also returns null; the final return only runs when userInfo is null.
        if (userInfo != null) {
            if (userInfo.getUser() != null && userInfo.getUser().getPhone() != null && !userInfo.getUser().getPhone().equals("")) {
                return userInfo;
            } else {
                return null;
            }
        }
        return userInfo;
    }

    private static <T> String serialize(T data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(data);
        // ISO-8859-1 maps each byte 0-255 to the char with the same code, so no byte is lost.
        // URL-encoding then turns that text into plain ASCII; for example, byte 0xAC becomes char
        // U+00AC and is written as "%C2%AC".
        String product = byteArrayOutputStream.toString("ISO-8859-1");
        String temp = URLEncoder.encode(product, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return temp;
    }

    private static <T> T deSerialize(String string) throws IOException, ClassNotFoundException {
        // Reverses serialize step by step: URL-decoding restores the one-char-per-byte text, and
        // getBytes with ISO-8859-1 gives back the exact serialized bytes, so "%C2%AC" returns to
        // byte 0xAC.
        string = URLDecoder.decode(string, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(string.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        // The cast is unchecked: readObject rebuilds whatever class was written, and a mismatch
        // with T only fails where the caller assigns the result.
        @SuppressWarnings("unchecked")
        T data = (T) objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        return data;
    }

}
