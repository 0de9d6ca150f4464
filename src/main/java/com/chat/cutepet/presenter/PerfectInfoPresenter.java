/*
 * Backs the profile-completion flow: submitting basic info, uploading an avatar, binding WeChat,
 * loading the user record and registering a push id. The avatar path is the only multi-step one.
 * The image is first compressed by ImageCompressUtil, then uploaded as multipart form data, and
 * after a successful upload the uploaded file is handed back for temp-file cleanup. The other
 * methods are single independent requests whose results go straight to the view.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.PerfectInfoContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.model.PerfectInfoModel;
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

public class PerfectInfoPresenter extends HttpPresenter<PerfectInfoContract.IPerfectInfoView>
        implements PerfectInfoContract.IPerfectInfoPresenter {
    public PerfectInfoPresenter(PerfectInfoContract.IPerfectInfoView v) {
        super(v);
    }

    @Override
    public void doAddInfo(String headImg, String nickname, String sex) {
        // Sends head image, nickname and sex as given, with no checks here; success carries no
        // data for the view.
        getRetrofit().create(PerfectInfoModel.class).doAddInfo(headImg, nickname, sex)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onAddInfoSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void uploadHeader(String headerPath) {
        // Uses the application context, not the screen's, for compression. The upload only starts
        // from inside this callback, so it always follows compression, whether compression worked
        // or failed.
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), headerPath, new ImageCompressUtil.CompressCallback() {
            @Override
            public void onSuccess(File file) {
                uploadFile(file);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Fall back to the original image when compression fails
                uploadFile(new File(headerPath));
            }

            // Shared by both callbacks, so the compressed file and the fallback original are
            // uploaded the same way; final lets the inner subscriber use the file.
            private void uploadFile(final File file) {
                // Sent as a raw octet-stream in the form field "fileName", carrying the file's own
                // name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                // The fixed first argument "user" goes to uploadHeader along with the file part.
                getRetrofit().create(PerfectInfoModel.class).uploadHeader("user", body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(PerfectInfoPresenter.this, "正在上传头像...") {
                            @Override
                            public void onSuccess(UploadImageEntity data) {
                                super.onSuccess(data);
                                // The view is told first; then the uploaded file is wrapped in a
                                // one-element list for ImageCompressUtil.deleteLubanTempFiles.
                                getView().onUpdateHeaderSuccess(data);
                                List<File> files = new ArrayList<>();
                                files.add(file);
                                ImageCompressUtil.deleteLubanTempFiles(files);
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
    public void bindWeChat(String code) {
        // Passes the code straight to the bind endpoint; success carries no data.
        getRetrofit().create(UserInfoModel.class).bindWeChat(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onBindWeChatSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getInfo() {
        // Loads the current user through UserInfoModel, with no parameters; the UserEntity goes to
        // the view as received.
        getRetrofit().create(UserInfoModel.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserEntity, HttpDataEntity<UserEntity>>(this) {
                    @Override
                    public void onSuccess(UserEntity data) {
                        super.onSuccess(data);
                        getView().onGetInfoSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void savePushId(String pushId) {
        // The platform is always sent as the literal "android" along with the given push id.
        getRetrofit().create(LoginModel.class).savePushId("android", pushId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // No view callback on success; the caller is not told when registration
                        // finishes.
                        super.onSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
