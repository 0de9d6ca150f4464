/*
 * Keeps app-wide values such as the login token, login flags, cached user and app configuration,
 * areas, selected goods and search history in the config preferences file through one shared
 * DataKeeper. Object values are stored as JSON strings written by callers and parsed with Gson on
 * each read. getInstance(Context) must run once before the no-argument accessors, since the
 * private constructor is what creates the keeper; later calls with a Context return the same
 * instance.
 */
package com.chat.cutepet.utils.config;

import android.content.Context;
import android.text.TextUtils;

import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LastAreasInfo;
import com.chat.cutepet.entity.ShopCarEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.im.MessageProcessor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能: 本地保存数据
 */
public class LocalConfig {

    /**
     * Static and assigned in the constructor, so get() returns null until getInstance(Context) has
     * run.
     */
    private static DataKeeper keeper;
    private static LocalConfig mLocalConfig;

    private LocalConfig(Context context) {
        keeper = new DataKeeper(context, "config");
    }

    public synchronized static LocalConfig getInstance(Context context) {
        if (mLocalConfig == null) {
            mLocalConfig = new LocalConfig(context);
        }
        return mLocalConfig;
    }

    /**
     * Returns null until the Context overload has created the instance; setLogin and the image
     * utilities call through this one.
     */
    public synchronized static LocalConfig getInstance() {
        return mLocalConfig;
    }

    public static DataKeeper get() {
        return keeper;
    }

    public static LocalConfig getLocalConfig(){
        return mLocalConfig;
    }

    /**
     * 获取Token
     */
    public String getToken() {
        return keeper.get("Token", "");
    }

    /**
     * 设置Token
     */
    public void setToken(String token) {
        keeper.put("Token", token);
    }

    public boolean isVirtualNumber() {
        return keeper.get("isVirtualNumber", false);
    }

    public void setVirtualNumber(boolean isVirtualNumber) {
        keeper.put("isVirtualNumber", isVirtualNumber);
    }


    public boolean isUserBan() {
        return keeper.get("userBan", false);
    }

    public void setUserBan(boolean isUserBan) {
        keeper.put("userBan", isUserBan);
    }

    /**
     * 是否登陆
     */
    public boolean isLogin() {
        return keeper.get("isLogin", false);
    }

    /**
     * 设置登陆状态，退出登录时清除用户信息、Token和搜索记录
     */
    public void setLogin(boolean isLogin) {
        // On logout the user info and token are written as empty strings, which DataKeeper turns
        // into key removals, and search history is emptied before the isLogin flag is stored.
        if (!isLogin) {
            getInstance().setUserInfo("");
            getInstance().setToken("");
            clearSearchKey();
        } else {
            MessageProcessor.setIsOffline(false);
        }
        keeper.put("isLogin", isLogin);
    }


    /**
     * 获取图片Url
     */
    public String getImageUrl() {
        return keeper.get("imageUrl", "");
    }

    /**
     * 设置图片Url
     */
    public void setImageUrl(String Url) {
        keeper.put("imageUrl", Url);
    }

    /**
     * 获取用户信息
     */
    public UserEntity getUserInfo() {
        // Parsed afresh on each call; when nothing is stored the empty string goes to Gson, which
        // returns null, so callers get null before setUserInfo.
        String str = keeper.get("userInfo", "");
        return new Gson().fromJson(str, UserEntity.class);
    }

    /**
     * 设置用户信息(JSON)
     */
    public void setUserInfo(String str) {
        keeper.put("userInfo", str);
    }

    /**
     * 获取应用配置
     */
    public AppConfig getAppConfig() {
        String str = keeper.get("appConfig", "");
        return new Gson().fromJson(str, AppConfig.class);
    }

    /**
     * 设置应用配置(JSON)
     */
    public void setAppConfig(String str) {
        keeper.put("appConfig", str);
    }

    /**
     * 获取上次选择的地区
     */
    public LastAreasInfo getLastAreas() {
        String str = keeper.get("lastAreas", "");
        return new Gson().fromJson(str, LastAreasInfo.class);
    }

    /**
     * 设置选中的商品(JSON)
     */
    public void setCheckGoods(String str) {
        keeper.put("checkGoods", str);
    }


    /**
     * Returns null when checkGoods was never set, as with the other JSON getters; otherwise a new
     * list is built on each call.
     */
    public List<ShopCarEntity.GoodsCarItemVoListBean> getCheckGoods() {
        String str = keeper.get("checkGoods", "");
        return new Gson().fromJson(str, new TypeToken<List<ShopCarEntity.GoodsCarItemVoListBean>>() {
        }.getType());
    }

    /**
     * 设置上次选择的地区(JSON)
     */
    public void setLastAreas(String str) {
        keeper.put("lastAreas", str);
    }

    /**
     * 获取搜索记录
     */
    public List<String> getSearchKey() {
        // History is one comma-joined string; an empty value yields an empty, modifiable list, and
        // split drops trailing empty pieces.
        String str = keeper.get("searchKey", "");
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] strings = str.split(",");
            Collections.addAll(keys, strings);
        }
        return keys;
    }


    /**
     * Removes only the first matching entry, then rewrites the whole joined string; removing the
     * last entry stores "", which removes the key.
     */
    public void removeSearchKey(String key) {
        List<String> strings = getSearchKey();
        strings.remove(key);
        keeper.put("searchKey", TextUtils.join(",", strings));
    }

    /**
     * 添加搜索记录，超过8个字符时截断；已存在则移到末尾
     */
    public void addSearchKey(String key) {
        // Keys are cut to their first 8 characters plus "...", e.g. "abcdefghij" becomes
        // "abcdefgh...", and the duplicate check below compares this cut form.
        if (key.length() > 8) {
            key = key.substring(0, 8) + "...";
        }
        List<String> strings = getSearchKey();
        // If the key is already present, removeSearchKey drops it and this method runs again, where
        // it is now absent and gets appended. The net effect moves it to the end. The list has no
        // size limit.
        if (strings.size() > 0) {
            if (!strings.contains(key)) {
                // Appends to the raw stored string instead of rejoining the list, so entries stay
                // in oldest-first order.
                String list = keeper.get("searchKey", "");
                list += "," + key;
                keeper.put("searchKey", list);
            } else {
                removeSearchKey(key);
                addSearchKey(key);
            }
        } else {
            keeper.put("searchKey", key);
        }
    }

    /**
     * 清空搜索记录
     */
    public void clearSearchKey() {
        keeper.put("searchKey", "");
    }


    public List<AreasEntity> getAreasEntity() {
        String str = keeper.get("areas", "");
        return new Gson().fromJson(str, new TypeToken<List<AreasEntity>>() {
        }.getType());
    }


    public void setAreasEntity(String list) {
        keeper.put("areas", list);
    }


    /**
     * 获取用户标记列表
     */
    public List<UserMark> getUserMark() {
        String str = keeper.get("userMark", "");
        return new Gson().fromJson(str, new TypeToken<List<UserMark>>() {
        }.getType());
    }

    /**
     * 设置用户标记列表(JSON)
     */
    public void setUserMark(String list) {
        keeper.put("userMark", list);
    }

    /**
     * 获取数据库版本号
     */
    public int getDBVersion() {
        // Defaults to 1 when no version has been stored.
        return keeper.getInt("dbVersion", 1);
    }

    public void setDBVersion(int version) {
        keeper.putInt("dbVersion", version);
    }

}
