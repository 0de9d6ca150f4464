/*
 * Sends the chat screen's server requests and passes each result back to its view. Most methods
 * first turn their id arguments into strings and encrypt them with DesUtil, and stop with a toast
 * if that yields an empty string. The request is then built from getRetrofit(), run on the IO
 * scheduler and delivered on the Android main thread to an HttpSubscriber tied to this presenter.
 * Each success handler calls the base onSuccess and then one matching view callback. Most failure
 * handlers only defer to the base onFailure. uploadFile first compresses the file, uploads the
 * compressed or the original file, then removes the uploaded file through ImageCompressUtil.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ChatContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.entity.NumberPacketViewListEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChatInfoModel;
import com.chat.cutepet.model.ChatModel;
import com.chat.cutepet.model.RedPacketDetailsModel;
import com.chat.cutepet.model.SearchDetailsModel;
import com.chat.cutepet.model.SendNumberPacketModel;
import com.chat.cutepet.model.UserInfoModel;
import com.chat.cutepet.utils.DesUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageCompressUtil;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 聊天界面
 *
 */

public class ChatPresenter extends HttpPresenter<ChatContract.IChatView> implements ChatContract.IChatPresenter {

    /**
     * Hands the view to HttpPresenter; every callback below reaches it through getView() or
     * getBaseView().
     */
    public ChatPresenter(ChatContract.IChatView view) {
        super(view);
    }

    /**
     * The group id is turned into its decimal text before encryption, so 1024 is encrypted as
     * "1024"; only the encrypted form is sent.
     */
    @Override public void getGroupDetails(long groupId) {
        // Starts empty so that an exception from encrypt leaves it empty and the check below stops
        // the request.
        String encrypt_tid = "";
        try {
            encrypt_tid = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers both a thrown exception and an encryption that returned empty; either way no
        // request is made and the view gets neither details callback.
        if (TextUtils.isEmpty(encrypt_tid)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(ChatModel.class)
                .getGroupDetails(encrypt_tid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupDetailsEntity, HttpDataEntity<GroupDetailsEntity>>(this) {
                    @Override public void onSuccess(GroupDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetGroupDetailsSuccess(entity);
                    }

                    // The view is told the code and message before base handling runs, and the
                    // base result is returned unchanged.
                    @Override public boolean onFailure(String msg, int code) {
                        getView().onGetGroupDetailsFailure(code, msg);
                        return super.onFailure(msg, code);
                    }
                });

    }

    /**
     * Same encrypt-then-request steps keyed by user id; only success reaches the view, while
     * failure goes to base handling alone.
     */
    @Override
    public void getSingleDetails(long userId) {
        String encrypt_tid = "";
        try {
            encrypt_tid = DesUtil.encrypt(userId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encrypt_tid)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(ChatModel.class)
                     .getSingleDetails(encrypt_tid)
                     .subscribeOn(Schedulers.io())
                     .unsubscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new HttpSubscriber<ContactsEntity, HttpDataEntity<ContactsEntity>>(this) {
                         @Override public void onSuccess(ContactsEntity entity) {
                             super.onSuccess(entity);
                             getView().onGetSingleDetailsSuccess(entity);
                         }

                         @Override public boolean onFailure(String msg, int code) {
                             return super.onFailure(msg, code);
                         }
                     });
    }

    /**
     * The group id is sent as is, without encryption, and the returned string is ignored; the view
     * only learns that the call succeeded.
     */
    @Override public void closeGroupNotice(long gid) {
        getRetrofit().create(ChatModel.class)
                .closeGroupNotice(gid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onCloseGroupNoticeSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * isClick decides whether a loading indicator is shown here and dismissed in the callbacks,
     * and it is passed back to the view with the details.
     */
    @Override public void doGetRedDetails(String id, boolean isClick) {
        if (isClick)
            getBaseView().showLoading();
        // Appending "" makes a null id the text "null", which is still encrypted and sent.
        String encrypt_id = "";
        try {
            encrypt_id = DesUtil.encrypt(id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encrypt_id)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        // Only the id is filled in; the other two request parameters are sent as empty strings.
        getRetrofit().create(RedPacketDetailsModel.class)
                .getRedDetails(encrypt_id, "", "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                    @Override public void onSuccess(RedDetailsEntity redPacketDetailsEntity) {
                        super.onSuccess(redPacketDetailsEntity);
                        // Dismissed only when isClick is true, matching the showLoading call
                        // above.
                        if (isClick)
                            getBaseView().dismissLoading();
                        getView().onGetRedDetailsSuccess(redPacketDetailsEntity, isClick);
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        if (isClick)
                            getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Both the packet id and the type are encrypted, and an empty result for either one cancels
     * the request. Both callbacks dismiss a loading indicator that this method does not show
     * itself.
     */
    @Override public void openRedPacket(RedDetailsEntity redDetailsEntity, String type) {
        String encrypt_id = "";
        String encrypt_type = "";
        try {
            // If this first encrypt throws, the second is skipped and encrypt_type stays empty,
            // which the combined check below catches.
            encrypt_id = DesUtil.encrypt(redDetailsEntity.id + "");
            encrypt_type = DesUtil.encrypt(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(encrypt_id) || TextUtils.isEmpty(encrypt_type)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(ChatModel.class)
                .openRedPacket(encrypt_id,encrypt_type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                    @Override public void onSuccess(RedDetailsEntity entity) {
                        super.onSuccess(entity);
                        getBaseView().dismissLoading();
                        getView().onOpenRedPacketSuccess(entity);
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Same two-value encryption and empty check as openRedPacket, against SendNumberPacketModel;
     * both outcomes dismiss loading.
     */
    @Override public void sendNumberPacket(String id, String type) {
        String encrypt_id = "";
        String encrypt_type = "";
        try {
            encrypt_id = DesUtil.encrypt(id + "");
            encrypt_type = DesUtil.encrypt(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(encrypt_id) || TextUtils.isEmpty(encrypt_type)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(SendNumberPacketModel.class)
                .sendNumberPacketView(encrypt_id,encrypt_type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<NumberPacketDetailsEntity, HttpDataEntity<NumberPacketDetailsEntity>>(this) {
                    @Override public void onSuccess(NumberPacketDetailsEntity entity) {
                        super.onSuccess(entity);
                        getBaseView().dismissLoading();
                        getView().onSendNumberPacketSuccess(entity);
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Only the id is encrypted; orderNo is sent as plain text and handed back to the view with
     * isClick, so the caller can match the reply to its request.
     */
    @Override public void doGetNumberPacketDetails(String id, String orderNo, boolean isClick) {
        String encrypt_id = "";
        if (isClick)
            getBaseView().showLoading();
        try {
            encrypt_id = DesUtil.encrypt(id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encrypt_id)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(SendNumberPacketModel.class)
                .getNumberPacketDetails(encrypt_id,orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<NumberPacketDetailsEntity, HttpDataEntity<NumberPacketDetailsEntity>>(this,"") {
                    @Override public void onSuccess(NumberPacketDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetNumberDetailsSuccess(entity,orderNo,isClick);
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });

    }

    /**
     * Shows loading every time, whatever the caller. The group id goes through the same
     * encrypt-then-check step, while the paging and sort arguments are sent unencrypted.
     */
    @Override
    public void doGetNumberPacketViewList(String groupId, int pageNum, int pageSize, String sortField, String sortOrder) {
        String encrypt_groupId = "";
        getBaseView().showLoading();
        try {
            encrypt_groupId = DesUtil.encrypt(groupId  + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encrypt_groupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(SendNumberPacketModel.class)
                .getNumberPacketViewList(encrypt_groupId,pageNum,pageSize,sortField,sortOrder)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    // The result is typed as Object, so records are forwarded only when it is a
                    // NumberPacketViewListEntity; any other type, or null, produces no view
                    // callback.
                    @Override public void onSuccess(Object result) {
                        super.onSuccess(result);
                        if (result instanceof NumberPacketViewListEntity) {
                            List<NumberPacketViewListEntity.NumberPackageVo> redPacketViewUsers = ((NumberPacketViewListEntity) result).getRecords();

                            getView().onGetNumberPacketViewListSuccess(redPacketViewUsers);
                        }
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Every argument is passed to the service unencrypted, and the view is told of success without
     * the response body.
     */
    @Override public void saveCollection(String targetId, int info_type, String content, int sourceType, String sourceId) {
        getRetrofit().create(ChatModel.class)
                .saveCollection(targetId, info_type, content, sourceType, sourceId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onSaveCollectionSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });

    }

    /**
     * Signs instead of encrypting: the MD5 input is the plain concatenation of friendId,
     * applySource and the current user id, so "12", "2" and id 7 hash the text "1227".
     */
    @Override public void doSendFriendApply(String friendId, String applyCon, String applySource) {
        String signMsg = "";
        try {
            // Needs stored user info in LocalConfig, because its id field is read directly.
            signMsg = DesUtil.md5(friendId + applySource + LocalConfig.getInstance().getUserInfo().id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(signMsg)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        // The two middle parameters are sent as empty strings, and the signature goes last.
        getRetrofit().create(SearchDetailsModel.class)
                .sendFriendApply(friendId, applyCon, applySource, "", "", signMsg)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSendFriendSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Sends the raw group id, unencrypted, and on success calls the leave-group view callback.
     */
    @Override public void userOutGroup(long groupId) {
        getRetrofit().create(ChatInfoModel.class)
                .userOutGroup(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onUserOutGroupSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Success is reported through onUserOutGroupSuccess, the same callback used by userOutGroup,
     * so the view handles both outcomes in one place.
     */
    @Override public void dismissGroup(long groupId) {
        getRetrofit().create(ChatInfoModel.class)
                .dismissGroup(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onUserOutGroupSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Runs in two stages: asynchronous compression first, then an upload started from the
     * compression callback, so the network call begins only after compression ends.
     */
    @Override public void uploadFile(MessageInfo messageInfo, String path) {
        // Passes the application context to the compressor, not the screen's context.
        ImageCompressUtil.compressAvatar(getContext().getApplicationContext(), path, new ImageCompressUtil.CompressCallback() {
            @Override
            public void onSuccess(File file) {
                uploadFile(file);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                uploadFile(new File(path));
            }

            // Picks the server folder from the message type; an image goes to "chat/pictures", and
            // any type not listed keeps the default "chat".
            private void uploadFile(File file) {
                String fileUrl = "chat";
                switch (messageInfo.messageType) {
                    case MessageInfo.MessageType.IMAGE:
                        fileUrl = "chat/pictures";
                        break;
                    case MessageInfo.MessageType.VOICE:
                        fileUrl = "chat/voices";
                        break;
                    case MessageInfo.MessageType.VIDEO:
                        fileUrl = "chat/videos";
                        break;
                }
                // The body is always sent as octet-stream, in the form field "fileName" under the
                // file's own name.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), requestBody);

                // 上传文件
                getRetrofit().create(UserInfoModel.class)
                        .uploadImage(fileUrl, part)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<UploadImageEntity, HttpDataEntity<UploadImageEntity>>(ChatPresenter.this) {
                            @Override
                            public void onSuccess(UploadImageEntity uploadImageEntity) {
                                super.onSuccess(uploadImageEntity);
                                // The view is told first, then the uploaded file, compressed or
                                // original, is passed to deleteLubanTempFiles as a one-item list.
                                getView().onUploadFileSuccess(messageInfo, uploadImageEntity);
                                List<File> files = new ArrayList<>();
                                files.add(file);
                                ImageCompressUtil.deleteLubanTempFiles(files);
                            }

                            @Override
                            public boolean onFailure(String msg, int code) {
                                // The view gets the same MessageInfo it sent, so it can mark that
                                // message as failed; nothing is deleted on this path.
                                getView().onUploadFail(messageInfo, msg);
                                return super.onFailure(msg, code);
                            }
                        });
            }
        });
    }

    /**
     * The group id and the user id list are sent as given, with no encryption or filtering.
     */
    @Override public void addGroupNotRed(String groupId, List<String> userIds) {
        getRetrofit().create(ChatInfoModel.class)
                .addGroupNotRed(groupId, userIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onAddGroupNotRedSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Every argument except roomId is a fixed constant, so each call sends the same request for a
     * different room, and the created RedPacketEntity is returned to the view.
     */
    @Override public void sendRoomRate(long roomId) {
        getRetrofit().create(ChatModel.class)
                .sendRoomRate("group", roomId, "fixed", "0.00", "0.00", "1", "房", true, null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedPacketEntity, HttpDataEntity<RedPacketEntity>>(this) {
                    @Override public void onSuccess(RedPacketEntity redPacketEntity) {
                        super.onSuccess(redPacketEntity);
                        getView().onSendRoomRateSuccess(redPacketEntity);
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Sends the group and user ids unencrypted; success carries no data to the view.
     */
    @Override public void deleteMembers(String groupId, String uid) {
        getRetrofit().create(ChatInfoModel.class)
                .deleteMembers(groupId, uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteMembersSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
