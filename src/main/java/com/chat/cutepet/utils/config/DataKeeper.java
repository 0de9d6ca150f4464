/*
 * Wraps one private SharedPreferences file with typed getters and setters, so each read returns
 * the caller's default when the key is absent and each write is committed asynchronously with
 * apply. Instances are created only inside this package, and LocalConfig keeps one over the file
 * named config.
 */
package com.chat.cutepet.utils.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 功能: DataKeeper 构造方法为包内私有，只能由本包创建。
 */
public class DataKeeper {
    /**
     * Opened once in the constructor; every method below reads or edits this same file.
     */
    private SharedPreferences preferences; //数据存储

    DataKeeper(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    //字符串
    public String get(String key, String defavlue) {
        return preferences.getString(key, defavlue);
    }

    //布尔
    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    //浮点数
    public float get(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    //整型
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    //长整型
    public long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    //放入 字符串类型，空值时移除该键
    public void put(String key, String value) {
        // An empty or null string removes the key instead of storing it, so a later get returns
        // the default; setToken("") on logout deletes Token this way.
        if (TextUtils.isEmpty(value)) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    //放入 布尔类型
    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    //放入 浮点型
    public void put(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    //放入 长整型
    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    //放入 整型
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    //清空数据
    public void clear() {
        preferences.edit().clear().apply();
    }
}
