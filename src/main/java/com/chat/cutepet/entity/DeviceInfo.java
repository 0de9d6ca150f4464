/*
 * Holds three strings: a device id, a version and a token.
 */
package com.chat.cutepet.entity;

public class DeviceInfo {
    public String deviceId;
    public String version;
    public String token;
}
