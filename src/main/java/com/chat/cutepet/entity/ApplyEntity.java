/*
 * Wraps one page of new-friend records with paging counts; in the sample, a total of 3 at size 10
 * gives one page.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class ApplyEntity {

    /**
     * total : 3
     * size : 10
     * current : 1
     * orders : []
     * searchCount : true
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<NewFriendEntity> records;
    public List<?> orders;
}
