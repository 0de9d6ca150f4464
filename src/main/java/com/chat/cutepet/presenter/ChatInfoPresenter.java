/*
 * Backs the group information screen: team list, group details, name, avatar and nickname edits,
 * member and group switches, clean time, red packet balance, room rate and number-pack settings,
 * plus leaving or dismissing the group. Every call builds a Retrofit proxy of a model interface,
 * subscribes on the IO scheduler and observes on the main thread, so HttpSubscriber callbacks may
 * touch the view. Group ids are DesUtil-encrypted only for the details and number-pack settings
 * requests, which abort with a toast when encryption yields nothing. Some calls chain: a nickname
 * change reloads the group details, and an avatar upload compresses the image first, then uploads
 * it and deletes the uploaded file.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ChatInfoContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupSwitchEntity;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChatInfoModel;
import com.chat.cutepet.model.GroupManageModel;
import com.chat.cutepet.model.GroupTeamModel;
import com.chat.cutepet.model.SendNumberPacketModel;
import com.chat.cutepet.utils.DesUtil;
import com.chat.cutepet.utils.img.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatInfoPresenter extends HttpPresenter<ChatInfoContract.IChatInfoView>
        implements ChatInfoContract.IChatInfoPresenter {

    public ChatInfoPresenter(ChatInfoContract.IChatInfoView view) {
        super(view);
    }

    /**
     * Uses GroupTeamModel rather than ChatInfoModel; the list is handed unchanged to
     * onGetGroupTeamListSuccess.
     */
    @Override
    public void getGroupTeamList(long groupId) {
        getRetrofit().create(GroupTeamModel.class)
                .getGroupTeamList(groupId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<List<GroupTeamEntity>, HttpDataEntity<List<GroupTeamEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupTeamEntity> list) {
                        super.onSuccess(list);
                        getView().onGetGroupTeamListSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGroupDetails(long groupId) {
        // Starts empty so that a thrown exception leaves it empty. The "" + groupId concatenation
        // turns the long into its decimal text before encryption.
        String encryptGroupId = "";
        try {
            encryptGroupId = DesUtil.encrypt("" + groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Catches both a thrown exception and an empty or null result. The error is shown through
        // the base view's toast, and no request is sent.
        if (TextUtils.isEmpty(encryptGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        // The second argument is always true for this call; the server receives only the encrypted
        // id, never the raw long.
        getRetrofit().create(ChatInfoModel.class)
                .getGroupDetails(encryptGroupId, true)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<GroupDetailsEntity, HttpDataEntity<GroupDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GroupDetailsEntity baseEntity) {
                        super.onSuccess(baseEntity);
                        getView().onGetGroupDetailsSuccess(baseEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The view gets the success callback with null on failure, so
                        // onGetGroupDetailsSuccess must accept null as the error case. The base
                        // failure handling still runs afterwards.
                        getView().onGetGroupDetailsSuccess(null);
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void modifyGroupHead(long groupId, UploadImageEntity entity) {
        // Sends the path of an already uploaded image, typically the entity returned by
        // uploadHeader, and reports that same captured path back on success.
        getRetrofit().create(ChatInfoModel.class)
                .modifyGroupHead(groupId, entity.path)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getView().onModifyGroupHeaderSuccess(entity.path);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void modifyGroupName(long groupId, String groupName) {
        getRetrofit().create(ChatInfoModel.class)
                .modifyGroupName(groupId, groupName)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The view receives the name that was sent, not the server's reply string,
                        // so it shows the requested name once the server accepts it.
                        getView().onModifyGroupNameSuccess(groupName);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void modifyGroupNickName(long groupId, String nickName) {
        getRetrofit().create(ChatInfoModel.class)
                .modifyGroupNickName(groupId, nickName)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Instead of reporting the nickname directly, a successful change reloads
                        // the group details. That reload goes through getGroupDetails, so the view
                        // is updated via onGetGroupDetailsSuccess, or with null if the reload
                        // fails.
                        getGroupDetails(groupId);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void uploadHeader(final String path) {
        // Compression runs first, and the upload starts only inside its callback. Either way the
        // view later gets onUpdateHeaderSuccess with the uploaded image entity, which
        // modifyGroupHead can then apply.
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), path, new ImageCompressUtil.CompressCallback() {
            @Override
            public void onSuccess(File file) {
                uploadFile(file);
            }

            @Override
            public void onError(Throwable e) {
                // If compression fails, the original file at path is uploaded unchanged, so a
                // compression error never blocks the avatar change.
                e.printStackTrace();
                uploadFile(new File(path));
            }

            private void uploadFile(final File file) {
                // The file is sent as raw bytes with the octet-stream media type; a missing file
                // surfaces as a failure of the upload request.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                        file);
                // The multipart field is named "fileName" and carries the file's own name as the
                // filename.
                MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);

                // The outer presenter is passed explicitly because this code runs inside the
                // anonymous CompressCallback, where this refers to the callback.
                getRetrofit().create(ChatInfoModel.class).uploadHeader("chat", part)
                        .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(ChatInfoPresenter.this, "正在上传头像...") {
                            @Override
                            public void onSuccess(UploadImageEntity entity) {
                                super.onSuccess(entity);
                                // The view is notified before cleanup, so deleting the file cannot
                                // affect the result it receives.
                                getView().onUpdateHeaderSuccess(entity);
                                List<File> pathFiles = new ArrayList<>();
                                pathFiles.add(file);
                                //删除缓存文件
                                ImageCompressUtil.deleteLubanTempFiles(pathFiles);
                            }

                            @Override
                            public boolean onFailure(String msg, int code) {
                                return super.onFailure(msg, code);
                            }
                        });
            }
        });
    }

    @Override
    public void userOutGroup(long groupId) {
        getRetrofit().create(ChatInfoModel.class).userOutGroup(groupId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // On success, leaving the group reports onUserOutGroupSuccess with no
                        // extra data.
                        getView().onUserOutGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void dismissGroup(long groupId) {
        getRetrofit().create(ChatInfoModel.class).dismissGroup(groupId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Dismissing the group reports through the same onUserOutGroupSuccess
                        // callback as leaving it, so the view reacts to both the same way.
                        getView().onUserOutGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void setGroupSwitch(long groupId, String keyCode, boolean open) {
        // Uses GroupManageModel, unlike the member switch below, which goes through ChatInfoModel.
        getRetrofit().create(GroupManageModel.class).setGroupSwitch(groupId, keyCode, open)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getView().onSetGroupSwitchSuccess(keyCode, open);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure the view receives the opposite of the requested state. For
                        // example, a failed attempt to set open=true calls back with false, so a
                        // toggle flipped optimistically in the UI returns to its prior position.
                        getView().onSetGroupSwitchSuccess(keyCode, !open);
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void setGroupMemberSwitch(long groupId, String keyCode, boolean open) {
        // The member-level switch follows the same pattern as setGroupSwitch: the requested state
        // is echoed on success and inverted on failure.
        getRetrofit().create(ChatInfoModel.class).setGroupMemberSwitch(groupId, keyCode, open)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getView().onSetGroupMemberSwitchSuccess(keyCode, open);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        getView().onSetGroupMemberSwitchSuccess(keyCode, !open);
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void setGroupCleanTime(long groupId, int time) {
        getRetrofit().create(ChatInfoModel.class).groupCleanTime(groupId, time)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Echoes the requested time value rather than anything from the server
                        // reply, which is ignored.
                        getView().onSetGroupCleanTimeSuccess(time);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGroupRed(long groupId) {
        // Fetches the group's red packet balance entity and forwards it to onGetGroupRedSuccess;
        // failure gets no view callback.
        getRetrofit().create(ChatInfoModel.class).getGroupRed(groupId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity balanceEntity) {
                        super.onSuccess(balanceEntity);
                        getView().onGetGroupRedSuccess(balanceEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void setGroupRoomRate(long groupId, String rate) {
        // The key is fixed to "roomFee". rate is passed through as a String, so any formatting or
        // validation happens before this call. Unlike the toggles, the server's reply string s is
        // forwarded to the view.
        getRetrofit().create(ChatInfoModel.class).setGroupRoomRate(groupId, "roomFee", rate)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSetGroupRoomRateSuccess(s);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGroupRoomRate(long groupId) {
        // Reads the rate back as a GroupSwitchEntity, the same key-value style used for group
        // switches.
        getRetrofit().create(ChatInfoModel.class).getGroupRoomRate(groupId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<GroupSwitchEntity, HttpDataEntity<GroupSwitchEntity>>(this) {
                    @Override
                    public void onSuccess(GroupSwitchEntity groupSwitchEntity) {
                        super.onSuccess(groupSwitchEntity);
                        getView().onGetGroupRoomRateSuccess(groupSwitchEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doUpdateViewNum(final int id, final int viewNum) {
        // id and viewNum are final because the anonymous subscriber captures them and echoes them
        // to onUpdateNumberPackViewNumSuccess.
        getRetrofit().create(SendNumberPacketModel.class).updateNumberPackViewNum(id, viewNum)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<Object, HttpDataEntity<Object>>(this, "") {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onUpdateNumberPackViewNumSuccess(id, viewNum);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getNumberSetting(String groupId) {
        // Same encryption guard as getGroupDetails. Here groupId is already a String, so the
        // concatenation only matters when it is null, where it yields the text "null".
        String encryptGroupId = "";
        try {
            encryptGroupId = DesUtil.encrypt("" + groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encryptGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        // The encrypted id goes to SendNumberPacketModel, and the settings entity is forwarded
        // unchanged to onGetNumberSettingSuccess.
        getRetrofit().create(SendNumberPacketModel.class).getNumberPackSetting(encryptGroupId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<NumberPackSettingEntity, HttpDataEntity<NumberPackSettingEntity>>(this, "") {
                    @Override
                    public void onSuccess(NumberPackSettingEntity numberPackSettingEntity) {
                        super.onSuccess(numberPackSettingEntity);
                        getView().onGetNumberSettingSuccess(numberPackSettingEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
