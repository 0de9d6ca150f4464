/*
 * Saves an item to the user's collection from the photo viewer through ChatModel, then tells the
 * view on success.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.PhotoViewContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChatModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoViewPresenter extends HttpPresenter<PhotoViewContract.IPhotoViewView> implements PhotoViewContract.IPhotoViewPresenter {

    public PhotoViewPresenter(PhotoViewContract.IPhotoViewView v) {
        super(v);
    }

    @Override
    public void saveCollection(String targetId, int type, String content, int sourceType,String sourceId) {
        // All five arguments go through unchanged to ChatModel.saveCollection; type and sourceType
        // are plain ints checked nowhere here.
        getRetrofit().create(ChatModel.class).saveCollection(targetId, type, content, sourceType,sourceId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getView().onSaveCollectionSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
