/*
 * Form-encoded Retrofit POSTs for a group's forbidden list: fetch its entries by groupId, then
 * remove one entry by memberId.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.ForbiddenEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * groupId is a long here, form-encoded as its decimal string. Fetching the list is a POST with a
 * form body rather than a GET.
 */
public interface ForbiddenModel {

    /**
     * 移除禁言/踢出列表
     * @param groupId
     * @param memberId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/group-member/delForbidden")
    Observable<HttpDataEntity<String>> removeForbidden(@Field("groupId") long groupId,
                                                       @Field("memberId") String memberId);

    /**
     * 获取禁言/踢出列表
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("/im/group-member/forbiddenLists")
    Observable<HttpDataEntity<List<ForbiddenEntity>>> getForbiddenList(@Field("groupId") long groupId);
}
