/*
 * Holds string constants for the app. Config keeps the app identifiers and keys handed to external
 * SDKs, with one nested class per provider. SP holds the SharedPreferences file name and the keys
 * of the entries stored in it. Nothing here has behavior: other code reads the fields directly by
 * qualified name, such as Constant.SP.token.
 */
package com.chat.cutepet.utils;

public class Constant {

    /**
     * Every field is a static final String set from a literal, which makes it a compile-time
     * constant that compiling classes copy into their own code. After a value changes, every class
     * that uses it must be recompiled, not just this one.
     */
    public static class Config{
        /**
         * AppId
         */
        public static final String WX_APPID = "YOUR_WX_APPID";

        /**
         * 小米
         */
        public static class XiaoMi{
            /**
             * Each nested provider class uses the same two field names, APPID and APPKEY, so
             * calling code picks the provider by class name and reads the same pair from it.
             */
            public static final String APPID = "YOUR_XIAOMI_APPID";//小米分配给您的app的id
            public static final String APPKEY = "YOUR_XIAOMI_APPKEY";//小米分配给您的app的key
        }
        /**
         * 魅族
         */
        public static class MEIZU{

            public static final String APPID = "YOUR_MEIZU_APPID";
            public static final String APPKEY = "YOUR_MEIZU_APPKEY";
        }

        /**
         * oppo
         */
        public static class OPPO{
            public static final String APPID = "YOUR_OPPO_APPID";
            public static final String APPKEY = "YOUR_OPPO_APPKEY";
        }


        /**
         * bugly
         */
        public static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";//Bugly App ID

        public static final String oneKey = "YOUR_ONE_KEY_SECRET";


    }

    /**
     * What gets stored is the string value, not the field name; token, for example, is stored
     * under "Token". Renaming a field is harmless, but changing a string orphans entries already
     * saved under the old key. Two fields with the same string would read and write the same
     * entry.
     */
    public static class  SP{
        /**
         * SharedPreferences 文件名
         */
        public static final String SP_CONFIG = "config";

        /**
         * 缓存目录
         */
        public static final String cache_dir = "cache_dir";

        /**
         * 是否设置播放语音
         */
        public static final String voice = "voice";
        /**
         * 语音文件的最后插入的位置
         */
        public static final String dividerId = "dividerId";

        /**
         * 本地仓库地址url
         */
        public static final String address = "address";
        /**
         * 仓库版本号
         */
        public static final String dbVersion = "dbVersion";




        /**
         * 是否更新本地数据库
         */
        public static final String updateDBVersion = "updateDBVersion";
        /**
         * 是否获取过地址
         */
        public static final String areas = "areas";
        public static final String appConfig = "appConfig";

        /**
         * 是否获取过商品
         */
        public static final String checkGoods = "checkGoods";

        /**
         * token
         */
        public static final String token = "Token";
        /**
         * 是否已经登录
         */
        public static final String isLogin = "isLogin";
        /**
         * 用户基础信息
         */
        public static final String userInfo = "userInfo";

        /**
         * 云信地址
         */
        public static final String imAddress = "imAddress";

        public static final String lastAreas = "lastAreas";

        /**软键盘的高度*/
        public  static final String softInputHeight = "softInputHeight";
        /** 导航页 isFirst*/
        public static final String guide = "guide";
        /** lottery获取过*/
        public static final String isDouble = "isDouble";
        /**
         * 是否显示虚拟号码
         */
        public static final String isVirtualNumber = "isVirtualNumber";




        /**
         * 用户信息唯一标识
         */
        public static final String userMark = "userMark";
        /**用户是否被封禁*/
        public static final String userBan = "userBan";

        /**是否检查过充值金额*/
        public static final String checkTime = "checkTime";

        /**
         * 字体大小
         */
        public static final String fontSize = "fontSize";

        /**
         * 是否获取过授权
         */
        public static final String agreementCheck = "agreementCheck";

        /**
         * 是否获取过authorization
         */
        public static final String agreement = "agreement";

        /**
         * 是否能注册
         */
        public static final String canRegister = "canRegister";

        /**
         * 物流号
         */
        public static final String logistics = "logistics";
        /**
         * 输入搜素的关键字
         */
        public static final String searchKey = "searchKey";

        /**
         * 图片地址
         */
        public static final String imageUrl = "imageUrl";

    }
}
