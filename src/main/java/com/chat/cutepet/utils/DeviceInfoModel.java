/*
 * getUUID reads the id stored under "deviceUUID" in LocalConfig and creates and stores one if none
 * is there. getPhoneModel joins the manufacturer and model.
 */
package com.chat.cutepet.utils;

import android.os.Build;
import android.text.TextUtils;

import com.chat.cutepet.utils.config.LocalConfig;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfoModel {

    /**
     * 设备唯一标识：首次生成后保存在本地配置里，之后不变
     */
    public static synchronized String getUUID() {
        // synchronized stops two first callers from each creating and storing a different id.
        String uuid = LocalConfig.get().get("deviceUUID", "");
        if (TextUtils.isEmpty(uuid)) {
            // With the hyphens removed, a random UUID becomes 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            LocalConfig.get().put("deviceUUID", uuid);
        }
        return uuid;
    }

    /**
     * 手机型号，例如 "Xiaomi 2201123C"
     */
    public static String getPhoneModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
