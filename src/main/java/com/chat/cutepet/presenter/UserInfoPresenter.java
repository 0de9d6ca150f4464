/*
 * Loads the user's profile and edits it. Each edit is its own server call, and each successful
 * edit ends by calling getInfo again, so the view gets fresh data through onGetInfoSuccess. All
 * requests run on the IO scheduler with results on the Android main thread, and failures fall
 * through to the HttpSubscriber base handling. Changing the avatar is a chain of three steps that
 * must stay in this order: compress the image, upload the file to get a server path, then post
 * that path as the new header. After that, the uploaded file is handed over for temp-file
 * deletion.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.UserInfoContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.UserInfoModel;
import com.chat.cutepet.ui.widget.EditDialog;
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
 * @description:个人资料
 */
public class UserInfoPresenter extends HttpPresenter<UserInfoContract.IUserInfoView> implements UserInfoContract.IUserInfoPresenter {

    public UserInfoPresenter(UserInfoContract.IUserInfoView baseView) {
        super(baseView);
    }

    /**
     * Fetches the profile; every successful edit below ends with this as its refresh step.
     */
    @Override
    public void getInfo() {
        getRetrofit().create(UserInfoModel.class).getUserInfo().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserEntity, HttpDataEntity<UserEntity>>(this) {
                    @Override
                    public void onSuccess(UserEntity entity) {
                        super.onSuccess(entity);
                        // The fetched UserEntity is passed to the view as is, after the base
                        // success handling.
                        getView().onGetInfoSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }


    @Override
    public void updateHeader(String path) {
        // Compression uses the application context. Its callback decides which file is uploaded:
        // the compressed file, or the original at path if compression reports an error.
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), path, new ImageCompressUtil.CompressCallback() {
            @Override
            public void onSuccess(File compressedFile) {
                uploadFile(compressedFile);
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression does not stop the change; the uncompressed original is
                // uploaded instead.
                e.printStackTrace();
                uploadFile(new File(path));
            }

            // Both compression outcomes share this one helper, and the file it receives is
            // captured so the final step can release it.
            private void uploadFile(File file) {
                // The whole file is sent as an application/octet-stream body in a multipart form
                // field named fileName, under the file's own name.
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                // Uploads with the fixed "user" argument; unlike the other calls, HttpSubscriber
                // also gets a message string here.
                getRetrofit().create(UserInfoModel.class).uploadImage("user", part).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(UserInfoPresenter.this, "正在上传头像...") {
                            @Override
                            public void onSuccess(UploadImageEntity entity) {
                                super.onSuccess(entity);
                                // The header is set from the path the server returns, so the
                                // second call can only start after the upload succeeds.
                                String savePath = entity.path;
                                updateHeaderUrl(savePath, file);
                            }

                            @Override
                            public boolean onFailure(String message, int code) {
                                return super.onFailure(message, code);
                            }
                        });
            }

            // Posts the uploaded path as the new header; releasedFile is used only if this call
            // succeeds.
            private void updateHeaderUrl(String savePath, File releasedFile) {
                getRetrofit().create(UserInfoModel.class).updateHeader(savePath).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(UserInfoPresenter.this) {
                            @Override
                            public void onSuccess(String entity) {
                                super.onSuccess(entity);
                                getBaseView().showToast("修改头像成功");
                                // The uploaded file is wrapped in a one-element list for
                                // deleteLubanTempFiles; on failure nothing is deleted.
                                List<File> files = new ArrayList<>();
                                files.add(releasedFile);
                                ImageCompressUtil.deleteLubanTempFiles(files);
                                // Refetches so the view receives the profile with the new header.
                                getInfo();
                            }

                            @Override
                            public boolean onFailure(String message, int code) {
                                return super.onFailure(message, code);
                            }
                        });
            }
        });
    }


    @Override
    public void updateNickName(String nickName, EditDialog editDialog) {
        getRetrofit().create(UserInfoModel.class).updateNickName(nickName).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The dialog is dismissed only on success, so it stays open after a
                        // failure.
                        editDialog.dismiss();
                        getBaseView().showToast("修改昵称成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void updateId(String account, EditDialog editDialog) {
        // Same flow as updateNickName but for the account: the dialog closes and the profile is
        // fetched again only after the server accepts the change.
        getRetrofit().create(UserInfoModel.class).updateId(account).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        editDialog.dismiss();
                        getBaseView().showToast("修改账号成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void updateAddress(String province, String city, String district) {
        // Province, city and district are sent together in one request; success shows a toast and
        // refreshes the profile.
        getRetrofit().create(UserInfoModel.class).updateAddress(province, city, district).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getBaseView().showToast("修改地址成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void updateSex(String sex) {
        // sex is sent as the string given, with no mapping here.
        getRetrofit().create(UserInfoModel.class).updateSex(sex).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getBaseView().showToast("修改性别成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void updateBirthday(String birthday) {
        // birthday is passed through in whatever format the caller built.
        getRetrofit().create(UserInfoModel.class).updateBirthday(birthday).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getBaseView().showToast("修改生日成功");
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void bindWeChat(String code) {
        // code goes straight to bindWeChat. Success shows no toast and only refreshes, so the view
        // sees the binding through onGetInfoSuccess.
        getRetrofit().create(UserInfoModel.class).bindWeChat(code).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void onBindWeChat() {
        // Sends the model's unbindWeChat request with no arguments; as with binding, success only
        // refreshes the profile.
        getRetrofit().create(UserInfoModel.class).unbindWeChat().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getInfo();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }


}
