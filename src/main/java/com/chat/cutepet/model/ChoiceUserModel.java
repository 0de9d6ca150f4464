/*
 * Retrofit calls for picking users: one loads the friend list, the other creates a group from the
 * chosen user ids. Under @FormUrlEncoded, each list element is sent as a repeated userIds field.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ChoiceUserModel {

    /**
     * 创建群
     * @return
     */
    @FormUrlEncoded
    @POST("/im/group/createGroup")
    Observable<HttpDataEntity<GroupEntity>> createGroup(@Field("userIds")List<String> userIds);

    /**
     * 获取联系人列表
     * @return
     */
    @GET("/im/friend/lists")
    Observable<HttpDataEntity<List<ContactsEntity>>> getFriendList();
}
