/*
 * Sends a ban appeal and uploads supporting images for the unseal-application screen. banAppeal
 * posts the appeal fields through ApplyUnsealModel and tells the view once the server accepts
 * them. uploadImage first compresses the picture at the given path. If compression fails it uses
 * the uncompressed file instead, sends the file as a multipart part through ComplaintModel, and
 * hands the server's UploadImageEntity to the view. Every request here subscribes on the io
 * scheduler and delivers on the Android main thread, so the view callbacks can touch UI directly.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ApplyUnsealContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ApplyUnsealModel;
import com.chat.cutepet.model.ComplaintModel;
import com.chat.cutepet.utils.img.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyUnsealPresenter extends HttpPresenter<ApplyUnsealContract.IApplyUnsealView> implements ApplyUnsealContract.IApplyUnsealPresenter {
    public ApplyUnsealPresenter(ApplyUnsealContract.IApplyUnsealView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void banAppeal(String type, String groupId, String content, String mobile, String images) {
        getRetrofit().create(ApplyUnsealModel.class)
                .banAppeal(type,groupId,content,mobile,images)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The shared HttpSubscriber success handling runs before the view is told.
                        // The view is notified only on success; failures go wholly to the base
                        // handling.
                        super.onSuccess(o);
                        getView().onBanAppealSuccess();
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }


    @Override
    public void uploadImage(final String path) {
        // The application context is passed to the compressor, not the screen's own context.
        // getContext relies on the base view having been set.
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), path, new ImageCompressUtil.CompressCallback() {
            @Override
            public void onSuccess(File file) {
                uploadFile(file);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // When compression throws, the original file at path is uploaded unchanged, so the
                // upload still goes ahead with the uncompressed image.
                uploadFile(new File(path));
            }

            private void uploadFile(final File file) {
                // The file is sent as raw octet-stream under the form field "fileName", with its
                // own file name. The string "complaints" is passed as given to
                // ComplaintModel.uploadImage.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), body);
                getRetrofit().create(ComplaintModel.class)
                        .uploadImage("complaints", part)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(ApplyUnsealPresenter.this, "正在上传图片...") {
                            @Override
                            public void onSuccess(UploadImageEntity uploadImageEntity) {
                                super.onSuccess(uploadImageEntity);
                                getView().onUpdateImageSuccess(uploadImageEntity);
                                List<File> files = new ArrayList<>();
                                files.add(file);
                                // The uploaded file is handed to the temp-file cleanup only after
                                // a successful upload. On failure it is left where it is.
                                ImageCompressUtil.deleteLubanTempFiles(files);
                            }

                            @Override
                            public boolean onFailure(String info, int flag) {
                                return super.onFailure(info, flag);
                            }
                        });
            }
        });
    }
}
