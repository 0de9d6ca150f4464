/*
 * Pairs a title and an int header with one of twelve ChatMenu constants.
 */
package com.chat.cutepet.entity;

public class ChatMenuEntity {

    public String title;
    public int header;
    public ChatMenu chatMenu;


    public enum ChatMenu {
        REDPACKET,
        EXCLUSIVE,
        TRANSFER,
        GOODS,
        CARD,
        REMIND,
        COLLECTION,
        VIDEO,
        GROUPPRIVATE,
        ROOMRATE,
        NUMBERPACK,
        GROUPCARD;
    }
}
