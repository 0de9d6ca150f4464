/*
 * Retrofit reads for a wallet: the account balance and a list of group point balances.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The list's full generic type reaches the converter, so each element is parsed as a members bean.
 */
public interface WalletModel {
    /**
     * 获取账号余额数据
     *
     * @return HttpDataEntity<BalanceEntity>
     */
    @GET("/app/user/getBalance")
    Observable<HttpDataEntity<BalanceEntity>> getBalance();

    /**
     * 获取群积分数据
     *
     * @return HttpDataEntity<List<GroupPointEntity.MembersBean>>
     */
    @GET("/app/user/getGroupBalanceList")
    Observable<HttpDataEntity<List<GroupPointEntity.MembersBean>>> getGroupBalanceList();
}
