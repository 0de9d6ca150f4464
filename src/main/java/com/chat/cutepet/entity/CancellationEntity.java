/*
 * Carries two flags, goodsFlag and groupFlag, in a Serializable object.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;

public class CancellationEntity implements Serializable {

    /**
     * goodsFlag : true
     * groupFlag : false
     */

    public boolean goodsFlag;
    public boolean groupFlag;
}
