/*
 * Carries the user's real-name status and name with the list of bound bank cards.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class BankListEntity {

    /**
     * isRealNameAuth : false
     */

    public boolean isRealNameAuth;
    public String realName;
    public List<BankEntity> list;
}
