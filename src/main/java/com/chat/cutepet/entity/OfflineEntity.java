/*
 * A batch of offline messages as strings, with delKey and a next-page flag.
 */
package com.chat.cutepet.entity;

import java.util.List;

/**
 * @function 离线消息
 */
public class OfflineEntity {
    public List<String> list;
    public String delKey;
    public boolean isNextPage;
}
