/*
 * Drives a complaint screen through three operations that the view calls separately: loading
 * complaint reasons, uploading a picture, and submitting the complaint. An upload first compresses
 * the image with ImageCompressUtil and falls back to the original file if compression fails. It
 * then posts the file as multipart form data, and on success passes the upload result to the view
 * and hands the file to deleteLubanTempFiles. Submission takes the picture URLs as a single string
 * supplied by the caller.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ComplaintContract;
import com.chat.cutepet.entity.ComplaintResonEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.http.HttpSubscriber;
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

public class ComplaintPresenter extends HttpPresenter<ComplaintContract.IComplaintView> implements ComplaintContract.IComplaintPresenter {

    public ComplaintPresenter(ComplaintContract.IComplaintView view) {
        super(view);
    }

    @Override
    public void doGetComplaintReson() {
        getRetrofit().create(ComplaintModel.class)
                .getComplaintReson()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ComplaintResonEntity>, HttpDataEntity<List<ComplaintResonEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ComplaintResonEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetComplaintResonSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void uploadImage(String path) {
        // The upload request is started from inside the compression callbacks, not directly in
        // this method.
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(),
                path, new ImageCompressUtil.CompressCallback() {
                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // If compression fails, the original file at path is uploaded instead, so
                        // a compression error does not stop the upload.
                        uploadFile(new File(path));
                    }

                    private void uploadFile(File file) {
                        // The file is sent as raw bytes under the form field "fileName" with its
                        // own file name. The first argument to uploadImage is the literal
                        // "complaints".
                        RequestBody requestBody = RequestBody.create(MediaType.parse(
                                "application/octet-stream"), file);
                        MultipartBody.Part partFile = MultipartBody.Part.createFormData(
                                "fileName", file.getName(), requestBody);
                        // The subscriber receives ComplaintPresenter.this explicitly, because a
                        // bare this here would refer to the anonymous CompressCallback. Unlike the
                        // other requests in this file, it also receives an extra message string.
                        getRetrofit().create(ComplaintModel.class)
                                .uploadImage(
                                        "complaints", partFile)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(ComplaintPresenter.this,
                                        "正在上传图片...") {
                                    @Override
                                    public void onSuccess(UploadImageEntity entity) {
                                        super.onSuccess(entity);
                                        getView().onUpdateImageSuccess(entity);
                                        // The uploaded file is wrapped in a one-element list
                                        // because deleteLubanTempFiles takes a list. This runs
                                        // only after a successful upload, so after a failed upload
                                        // the file stays where it is.
                                        List<File> cacheFiles = new ArrayList<>();
                                        cacheFiles.add(file);
                                        ImageCompressUtil.deleteLubanTempFiles(cacheFiles);
                                    }

                                    @Override
                                    public boolean onFailure(String errorMsg, int errorCode) {
                                        return super.onFailure(errorMsg, errorCode);
                                    }
                                });
                    }
                }

        );
    }

    @Override
    public void doSaveComplaint(String type, String targetType, String targetId, String content, String mobile, String picUrls) {
        getRetrofit().create(ComplaintModel.class)
                .saveComplaint(type, targetType, targetId, content, mobile, picUrls)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The server's String reply is dropped, and the view only learns that the
                        // complaint was saved.
                        getView().onSaveComplaintSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
