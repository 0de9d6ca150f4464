/*
 * Describes an order to be placed: the address, the buyer's real name and id card, the total price
 * as text, and the cart lines.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class CreateOrderEntity {


    /**
     * userAddressId : 1426505148643266562
     * totalPrice : 1.00
     * carList : [{"goodsId":3499,"goodsNum":1,"specId":5593,"id":""}]
     */

    public String userAddressId;
    public String realName;
    public String idCard;
    public String totalPrice;
    public List<CarListBean> carList;

    public static class CarListBean {
        /**
         * goodsId : 3499
         * goodsNum : 1
         * specId : 5593
         * id : 1681075137810632705
         */

        public int goodsId;
        public int goodsNum;
        public int specId;
        /**
         * The line id is text; the sample's nineteen-digit id is the same value as the text id of
         * a confirmed cart item.
         */
        public String id;
    }
}
