/*
 * Fetches the help-center entries as a list with a parameterless GET that runs when subscribed.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.HelpEntity;
import com.chat.cutepet.entity.HttpDataEntity;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface HelpModel {

    @GET("/app/common/news/helpCenter")
    Observable<HttpDataEntity<List<HelpEntity>>> getHelp();

}
