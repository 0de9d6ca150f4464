/*
 * Holds an int type, a code string and an extend field for extra data.
 */
package com.chat.cutepet.entity;

public class CodeInfo {
    public int type;

    public String code;

    public String extend;  // 扩展字段

}
