/*
 * Loads the profile of a friend or group member, and performs the actions offered from that
 * profile: deleting a friend, blacklisting, removing group members, and an addGroupNotRed request.
 * Every method follows one pattern. It builds a call from a Retrofit interface obtained through
 * getRetrofit(), runs it on the RxJava IO scheduler and observes it on the Android main thread. An
 * HttpSubscriber bound to this presenter then forwards the result to a view callback. Both detail
 * lookups report to the same pair of view callbacks, so those callbacks cannot tell which lookup
 * produced a result.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.DetailedInfoContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.DetailedInfoModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户详情
 *
 */
public class DetailedInfoPresenter extends HttpPresenter<DetailedInfoContract.IDetailedInfoView> implements DetailedInfoContract.IDetailedInfoPresenter {
    public DetailedInfoPresenter(DetailedInfoContract.IDetailedInfoView view) {
        super(view);
    }

    /**
     * 获取好友详情
     */
    @Override
    public void getFriendDetail(String friendId) {
        // The friend id is sent as given, without the encryption that the group-member lookup
        // below applies.
        getRetrofit().create(DetailedInfoModel.class)
                .getFriendDetails(friendId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ContactsEntity, HttpDataEntity<ContactsEntity>>(this) {
                    @Override
                    public void onSuccess(ContactsEntity entity) {
                        // The base handler runs before the view is notified, so whatever it does
                        // happens first.
                        super.onSuccess(entity);
                        getView().onGetFriendDetailSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The view hears of the failure before the base handling runs, and the
                        // flag from HttpSubscriber is returned unchanged.
                        getView().onGetFriendDetailFails();
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 获取群组成员信息
     */
    @Override
    public void getGroupMemberDetail(String groupId, String memberId) {
        // Both values stay empty unless encryption succeeds. memberIdWith receives the encrypted
        // groupId and groupIdWith the encrypted memberId, and they are passed to the request in
        // that order.
        String memberIdWith = "";
        String groupIdWith = "";
        try {
            // An empty groupId leaves memberIdWith empty, and the request still goes out with an
            // empty first argument.
            if (!TextUtils.isEmpty(groupId)) {
                memberIdWith = DesUtil.encrypt(groupId);
            }
            // If encrypting groupId throws, this line is skipped, so groupIdWith stays empty and
            // the check below stops the request.
            groupIdWith = DesUtil.encrypt(memberId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the encrypted memberId is checked. For example, groupId "" with a memberId that
        // encrypts fine still sends a request.
        if (TextUtils.isEmpty(groupIdWith)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        getRetrofit().create(DetailedInfoModel.class)
                .getGroupMemberDetail(memberIdWith, groupIdWith)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ContactsEntity, HttpDataEntity<ContactsEntity>>(this) {
                    @Override
                    public void onSuccess(ContactsEntity entity) {
                        super.onSuccess(entity);
                        // Results land in the same friend-detail callbacks that getFriendDetail
                        // uses.
                        getView().onGetFriendDetailSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The view is notified of the failure before the base handling runs, as in
                        // getFriendDetail.
                        getView().onGetFriendDetailFails();
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 删除好友
     */
    @Override
    public void doDeleteFriend(String id) {
        // Only success reaches the view; failures are left to HttpSubscriber's own handling.
        getRetrofit().create(DetailedInfoModel.class)
                .doDeleteFriend(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onDeleteFriendSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 拉黑
     */
    @Override
    public void doMoveBlack(String id, boolean add) {
        // The add flag is sent with the request and echoed to onMoveBlackSuccess, so the view
        // learns which direction was requested.
        getRetrofit().create(DetailedInfoModel.class)
                .doMoveBlack(id,add)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onMoveBlackSuccess(add);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 删除群成员
     */
    @Override
    public void deleteMembers(String groupId, String memberIds) {
        // memberIds is one string passed through as given; its format is set by the caller and the
        // server.
        getRetrofit().create(DetailedInfoModel.class)
                .deleteMembers(groupId,memberIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onDeleteMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void addGroupNotRed(String groupId, List<String> list) {
        // The list is passed to the request unchanged, and the view gets only a success notice
        // with no data.
        getRetrofit().create(DetailedInfoModel.class)
                .addGroupNotRed(groupId, list)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onAddGroupNotRedSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                 });
    }
}
