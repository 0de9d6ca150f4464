/*
 * Two registration flags for a phone number; Serializable so it can be passed as one object.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;

public class PhoneEntity implements Serializable {

    /**
     * isRegister : true
     * isRegisterByInvitationCode : true
     */

    public boolean isRegister;
    public boolean isRegisterByInvitationCode;

}
