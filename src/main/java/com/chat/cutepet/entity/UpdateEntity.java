/*
 * Result of an app update check: version strings, a download link, change text, update flags and
 * an imIp string.
 */
package com.chat.cutepet.entity;

public class UpdateEntity {
    public String versionCode;
    public String versionNo;
    public String downloadUrl;
    public String content;
    public boolean isUpdate;
    public boolean isForceUpdate;
    public boolean updateType;
    public boolean isDelData;
    public String imIp;
}
