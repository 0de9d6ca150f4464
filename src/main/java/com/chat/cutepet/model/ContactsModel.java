/*
 * Retrofit GETs for the contacts screen: the friend list, and the count of pending friend
 * applications, which arrives as a String rather than a number.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface ContactsModel {
    /**
     * 获取好友列表
     * @return
     */
    @GET("/im/friend/lists")
    Observable<HttpDataEntity<List<ContactsEntity>>> getFriendList();


    /**
     * 获取新的好友数量
     * @return
     */
    @GET("/im/friend-apply/applyNum")
    Observable<HttpDataEntity<String>> applyNum();

}
