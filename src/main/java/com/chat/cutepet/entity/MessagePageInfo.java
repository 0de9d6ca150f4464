/*
 * Pairs a total count with one page of MessageInfo items.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class MessagePageInfo {

    public int total;
    public List<MessageInfo> messageInfos;
}
