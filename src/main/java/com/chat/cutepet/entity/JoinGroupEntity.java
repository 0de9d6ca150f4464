/*
 * Holds a join text and a verification flag kept as a string.
 */
package com.chat.cutepet.entity;

public class JoinGroupEntity {

    public String context;
    public String isVerify;
}
