/*
 * Base for the HTTP presenters: it picks a Retrofit instance once, when constructed, keeps it in a
 * public field, and offers a helper for JSON request bodies.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.presenter.base.IHttpPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;

public class HttpPresenter<T> extends BasePresenter<T> implements IHttpPresenter {
    public Retrofit retrofit;

    public HttpPresenter(T view) {
        super(view);
        // useCache() is called from the constructor, so a subclass override runs before that
        // subclass's own fields are set and must not rely on them; here it returns true, so
        // HttpProxy.getInstance() is used.
        if (useCache()) {
            this.retrofit = HttpProxy.getInstance().getRetrofit();
        } else {
            this.retrofit = HttpProxy.newInstance(false).getRetrofit();
        }
    }

    /**
     * 获取当前的Retrofit
     */
    public Retrofit getRetrofit() {
        // Each call returns the Retrofit chosen in the constructor according to useCache().
        return retrofit;
    }


    public boolean useCache() {
        return true;
    }

    @Override
    public void onError() {

    }

    /**
     * 根据JSONObject创建Body
     *
     * @param jsonObject 需要上传的JSONObject
     * @return Body
     */
    protected RequestBody createBody(JSONObject jsonObject) {
        // The JSON text is sent as application/json in UTF-8; jsonObject must be non-null because
        // toString() is called on it.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

}
