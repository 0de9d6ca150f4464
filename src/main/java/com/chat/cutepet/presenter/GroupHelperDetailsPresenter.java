/*
 * Backs the screen for one group helper: it loads its details, adds, deletes and resets it,
 * renames it and changes its avatar. The plain requests use GroupHelperDetailsModel and report to
 * view callbacks that take no arguments. Changing the avatar takes two steps. updateHeader
 * compresses the image, falling back to the original file, and uploads it through UserInfoModel.
 * On success it calls updateHeaderUrl with the returned path, which stores that path through
 * updateLogo and shows a toast. Everything runs on the IO scheduler and reports on the main
 * thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupHelperDetailsContract;
import com.chat.cutepet.entity.GroupHelperDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupHelperDetailsModel;
import com.chat.cutepet.model.UserInfoModel;
import com.chat.cutepet.utils.img.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields. The group and helper ids travel with each call and are captured by its
 * callbacks.
 */
public class GroupHelperDetailsPresenter extends HttpPresenter<GroupHelperDetailsContract.IGroupHelperDetailsView> implements GroupHelperDetailsContract.IGroupHelperDetailsPresenter {

    public GroupHelperDetailsPresenter(GroupHelperDetailsContract.IGroupHelperDetailsView view) {
        super(view);
    }
    /**
     * Fetches a single helper by groupId and passes the entity to the view.
     */
    @Override
    public void getHelperDetails(long groupId) {
        getRetrofit()
                .create(GroupHelperDetailsModel.class)
                .getHelperDetails(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupHelperDetailsEntity, HttpDataEntity<GroupHelperDetailsEntity>>(this) {

                    @Override
                    public void onSuccess(GroupHelperDetailsEntity groupHelperDetailsEntity) {
                        super.onSuccess(groupHelperDetailsEntity);
                        getView().onGetHelperDetailsSuccess(groupHelperDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
    /**
     * Sends groupId and helperId. The Object response is discarded, and onAddHelperSuccess takes
     * no arguments.
     */
    @Override
    public void addHelper(long groupId, String helperId) {
        getRetrofit()
                .create(GroupHelperDetailsModel.class)
                .addHelper(groupId, helperId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onAddHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
    /**
     * Same shape as addHelper, but uses the deleteHelper endpoint and reports through
     * onDeleteHelperSuccess.
     */
    @Override
    public void deleteHelper(long groupId, String helperId) {
        getRetrofit()
                .create(GroupHelperDetailsModel.class)
                .deleteHelper(groupId, helperId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onDeleteHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
    /**
     * Same shape as addHelper, but uses restHelper and reports through onRestHelperSuccess.
     */
    @Override
    public void restHelper(long groupId, String helperId) {
        getRetrofit()
                .create(GroupHelperDetailsModel.class)
                .restHelper(groupId, helperId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onRestHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
    /**
     * Sends the new name together with gaId and gauId. The view is not told what title the server
     * stored.
     */
    @Override
    public void updateName(long groupId, String name, String gaId, String gauId) {
        getRetrofit()
                .create(GroupHelperDetailsModel.class)
                .updateName(groupId, name, gaId, gauId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onUpdateNameSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * First step of the avatar change. Nothing is uploaded until compression calls back, and both
     * callback outcomes lead to the same uploadFile helper.
     */
    @Override
    public void updateHeader(long groupId, String gaId, String gauId, String path) {
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), path, new ImageCompressUtil.CompressCallback() {
            @Override
            public void onSuccess(File file) {
                uploadFile(file);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                //压缩失败，使用原图上传
                File originalFile = new File(path);
                uploadFile(originalFile);
            }

            // This helper lives inside the anonymous CompressCallback, so it can use groupId, gaId
            // and gauId from updateHeader. Inside it, this would mean the callback, so the
            // subscriber is given GroupHelperDetailsPresenter.this.
            private void uploadFile(File file) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // A single part under the form field "fileName" (singular, unlike the goods
                // upload's "fileNames"), uploaded with "user" as the first argument.
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                //图片上传
                getRetrofit()
                        .create(UserInfoModel.class)
                        .uploadImage("user", body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(GroupHelperDetailsPresenter.this, "正在上传头像...") {

                            @Override
                            public void onSuccess(UploadImageEntity uploadImageEntity) {
                                super.onSuccess(uploadImageEntity);
                                // The path the server returns feeds a second request. The logo is
                                // only changed after the upload succeeds, and updateHeaderUrl
                                // reports the result itself.
                                updateHeaderUrl(groupId, uploadImageEntity.path, gaId, gauId);
                                //删除压缩文件
                                List<File> deleteFiles = new ArrayList<>();
                                // The one file is wrapped in a list because deleteLubanTempFiles
                                // takes a List<File>.
                                deleteFiles.add(file);
                                ImageCompressUtil.deleteLubanTempFiles(deleteFiles);
                            }

                            // An upload failure gets only the base handling, and updateHeaderUrl
                            // is never called, so no logo update is requested.
                            @Override
                            public boolean onFailure(String msg, int code) {
                                return super.onFailure(msg, code);
                            }
                        });
            }
        });
    }

    /**
     * Also public through the contract, so an already uploaded URL can be set directly. Success
     * shows a toast rather than calling a view method, so the view is not handed the new URL.
     */
    @Override
    public void updateHeaderUrl(long groupId, String headerUrl,String gaId,String gauId) {
        getRetrofit()
                .create(GroupHelperDetailsModel.class)
                .updateLogo(groupId, headerUrl, gaId, gauId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getBaseView().showToast("头像修改成功");
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        //更新失败时，需要给予提示
                        getBaseView().showToast(msg);
                        return super.onFailure(msg, code);
                    }
                });
    }

}
