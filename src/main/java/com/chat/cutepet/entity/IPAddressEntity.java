/*
 * Pairs an IP address string with a time stored as a long.
 */
package com.chat.cutepet.entity;

public class IPAddressEntity {

 
    public String ip;
    public long time;
 
}
