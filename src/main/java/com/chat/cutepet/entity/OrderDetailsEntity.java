package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 订单详情
 */
public class OrderDetailsEntity implements Serializable {
    /**
     * 物流公司名称
     */
    public String companyName;
    /**
     * 物流当前状态
     * <p>
     * “0”：暂无在途  “1”：货物揽件  “2”：在途中  “201”：到达派件城市  “3”：签收  “4”：派送失败  “5”：疑难件  “6”:退件签收
     */
    public String logisticsStatus;
    /**
     * 物流当前状态描述，如：派件中
     */
    public String logisticsStatusText;
    /**
     * 物流单号
     */
    public String logisticsNo;

    /**
     * 是否可以延长确认时间
     */
    public boolean hasDelayConfirm;

    /**
     * 最后延长确认时间
     */
    public String autoConfirmTime;

    /**
     * 是否可以修改物流信息
     */
    public boolean hasUpdateLogistics;
    /**
     * 地址
     */
    public OrderAddressBean orderAddress;
    /**
     * 跨境实名
     */
    public OrderOverseaBean orderOversea;
    /**
     * 订单信息
     */
    public OrderVoBean orderVo;

    /**
     * 进度
     */
    public List<LogisticsInfoBean> logisticsInfoList;

    /**
     * 是否是卖家查看
     */
    public boolean isSeller;


    /**
     * Delivery address. The region ids are strings, e.g. provinceId 110000.
     */
    public static class OrderAddressBean implements Serializable {

        /**
         * id : 1469642142898376704
         * orderId : 1469642142739091456
         * addressType : 1
         * address :
         * provinceId : 110000
         * provinceName : 北京市
         * cityId : 110100
         * cityName : 北京市
         * areaId : 110105
         * areaName : 朝阳区
         */

        public long id;
        public long orderId;
        /**
         * A string code such as "1". Compare it with equals.
         */
        public String addressType;
        public String name;
        public String mobile;
        /**
         * May be empty, as in the sample.
         */
        public String address;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String areaId;
        public String areaName;

    }

    /**
     * Real-name record for cross-border orders. Serializable because OrderDetailsEntity is.
     */
    public static class OrderOverseaBean implements Serializable {

        /**
         * id : 1469963128837828608
         * userId : 1469963128245632000
         * idCardImg : null
         * createTime : 2021-12-11 12:23:09
         */

        public long id;
        public long userId;
        public String realName;
        public String idCard;
        /**
         * Object because the sample sends null.
         */
        public Object idCardImg;
        public String createTime;
    }

    /**
     * One tracking step. ftime is text, e.g. 2021-12-10 11:41:26.
     */
    public static class LogisticsInfoBean implements Serializable {
        /**
         * context : 【郑州市】 已发货，快件已由 圆通速递 从 [河南省郑州市中原区] 发出，将发往 [河北省石家庄市裕华区] 枣强集散中心
         * ftime : 2021-12-10 11:41:26
         * status : 是
         */
        public String context;
        public String ftime;
        /**
         * Free text, e.g. 是, not a boolean.
         */
        public String status;
    }


    /**
     * Order header. id is a String here, and sellerId and buyerId are long.
     */
    public static class OrderVoBean implements Serializable {

        /**
         * id : 1469642142739091456
         * sellerId : 1465660735155986432
         * buyerId : 1465660735155986432
         * sellerUid : 100009
         * buyerUid : 100009
         * orderNo : 17
         * isPay : true
         * payType : 1
         * payTime : 2021-12-09 15:42:05
         * createTime : 2021-12-09 15:42:05
         * deliveryTime :
         * completeTime :
         * deliveryType : 1
         * logisticsPrice : 3
         * beginCreateTime :
         * endCreateTime :
         * realPayPrice : 1502
         * orderStatus : 2
         * refundStatus : 1
         * refundMsg : 退款中
         * refundApplyType : 0
         * sellerNickName :
         * buyerNickName : admin
         * sellerAccount :
         * sellerHeadImg :
         * isOversea : false
         */

        public String id;
        public long sellerId;
        public long buyerId;
        public String sellerUid;
        public String buyerUid;
        public String orderNo;
        public boolean isPay;
        public String payType;
        public String payTime;
        public String createTime;
        public String deliveryTime;
        public String completeTime;
        public String deliveryType;
        public String logisticsPrice;
        public String beginCreateTime;
        public String endCreateTime;
        /**
         * A string such as "1502". Parse it before arithmetic.
         */
        public String realPayPrice;
        public String orderStatus;
        public String refundStatus;
        public String refundMsg;
        public String refundSuccessTime;
        public String refundApplyType;
        public String totalRefundPrice;// 取件退款金额
        public String sellerNickName;
        public String buyerNickName;
        public String sellerAccount;
        public String buyerAccount;
        public String sellerHeadImg;
        public String buyerHeadImg;
        public boolean isOversea;
        /**
         * The items must be Serializable because this class is.
         */
        public List<OrderGoodsListBean> orderGoodsList;
        /**
         * Separate from the outer hasDelayConfirm. The two come from different payload levels and
         * can differ.
         */
        public boolean hasDelayConfirm;

    }
}
