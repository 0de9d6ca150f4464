/*
 * One parameterless Retrofit GET that loads a list of GroupEntity groups from the newIndex
 * endpoint.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface GroupChatModel {
    @GET("/im/group/newIndex")
    Observable<HttpDataEntity<List<GroupEntity>>> getGroupList();


}
