package com.chat.cutepet.entity;

public class ShopDetailsEntity {

    /**
     * sellNum : 0
     * releaseNum : 35
     * isFriend : true
     */

    public UserVoBean userVo;
    public int sellNum;
    public int releaseNum;
    public boolean isFriend;

    /**
     * Seller profile. Keys sent as null are typed Object, so check with instanceof before casting.
     */
    public static class UserVoBean {
        /**
         * id : 1465660735155986432
         * nickName :
         * headImg :
         * appleId : null
         * uid : 100000
         * unionid :
         * token : null
         * mobile : null
         * sex : 1
         * areaId : null
         * areaName : 嘉峪关市
         * cityId : null
         * cityName : 嘉峪关市
         * provinceId : null
         * provinceName : 甘肃省
         * userType : 0
         * createType : 1
         * shopStatus : 2
         * birthday : null
         * buyNum : null
         * collNum : null
         * sellerNum : null
         * lastLoginTime : 2021-12-10 21:08:05
         * createTime : 2021-12-09 14:15:18
         * isUpdateAccount : false
         * isSetPayPwd : false
         * isRealNameAuth : true
         * releaseNum : null
         */

        public long id;
        public String nickName;
        public String headImg;
        public Object appleId;
        /**
         * A string, e.g. "100000".
         */
        public String uid;
        public Object unionid;
        public String account;
        public Object token;
        public Object mobile;
        public String sex;
        public Object areaId;
        public String areaName;
        public Object cityId;
        public String cityName;
        public Object provinceId;
        public String provinceName;
        public String userType;
        public String createType;
        /**
         * A string code. Compare it with equals.
         */
        public String shopStatus;
        public Object birthday;
        public Object buyNum;
        public Object collNum;
        public Object sellerNum;
        public String lastLoginTime;
        public String createTime;
        public boolean isUpdateAccount;
        public boolean isSetPayPwd;
        public boolean isRealNameAuth;
        public Object releaseNum;
    }
}
