/*
 * Loads what the forward screen needs and performs the forward itself. Group details, the friend
 * list, the group list and a friend search each call a different Retrofit model, while doForward
 * posts to ForwardModel. Every request runs on the IO scheduler and reports back on the Android
 * main thread through an HttpSubscriber tied to this presenter, which hands the payload to a
 * matching view callback. Only getGroupDetails prepares its argument first: it encrypts the id
 * with DesUtil and gives up before any request if that yields nothing. Failures are left to
 * HttpSubscriber's base onFailure in every method.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ForwardContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AddFriendModel;
import com.chat.cutepet.model.ChatModel;
import com.chat.cutepet.model.ContactsModel;
import com.chat.cutepet.model.ForwardModel;
import com.chat.cutepet.model.GroupChatModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 转发 presenter
 *
 */

public class ForwardPresenter extends HttpPresenter<ForwardContract.IForwardView> implements ForwardContract.IForwardPresenter {

    public ForwardPresenter(ForwardContract.IForwardView view) {
        super(view);
    }

    @Override
    public void getGroupDetails(long id) {
        // result starts empty, so an exception from DesUtil.encrypt leaves it empty and the check
        // below catches it.
        String result = "";
        try{
            // The long id is turned into its decimal text before encryption, so 42 becomes "42".
            result = DesUtil.encrypt(id + "");
        } catch (Exception e){
            e.printStackTrace();
        }
        // An empty result, whether from a thrown exception or from encrypt itself, shows a toast
        // and returns. No request is made and the view gets no group-details callback.
        if(TextUtils.isEmpty(result)){
            getBaseView().showToast("参数加密出错");
            return;
        }
        // ChatModel.getGroupDetails receives the encrypted string, not the raw id.
        getRetrofit()
                .create(ChatModel.class)
                .getGroupDetails(result)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupDetailsEntity, HttpDataEntity<GroupDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(GroupDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetGroupDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getFriendList() {
        // The whole friend list arrives as one List<ContactsEntity>, which goes to the view as
        // received, with no paging or filtering here.
        getRetrofit()
                .create(ContactsModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetFriendListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getGroupList() {
        // Groups come from GroupChatModel rather than ContactsModel, and the list is passed on
        // unchanged.
        getRetrofit()
                .create(GroupChatModel.class)
                .getGroupList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupEntity>, HttpDataEntity<List<GroupEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetGroupListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doSearchFriend(String account) {
        // The account is sent with the fixed second argument "search", and the single
        // AddFriendEntity result goes straight to onSearchFriendSuccess.
        getRetrofit()
                .create(AddFriendModel.class)
                .doSearchFriend(account, "search")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddFriendEntity, HttpDataEntity<AddFriendEntity>>(this) {
                    @Override
                    public void onSuccess(AddFriendEntity entity) {
                        super.onSuccess(entity);
                        getView().onSearchFriendSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Only id, type, forwardType and content go to the server. messageInfo and isMyself are final
     * so the callback can hand them back to the view unchanged, along with the returned Long.
     */
    @Override
    public void doForward(String id, final int type, int forwardType, String content, final MessageInfo messageInfo, final boolean isMyself) {
        getRetrofit()
                .create(ForwardModel.class)
                .forward(id, type, forwardType, content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Long, HttpDataEntity<Long>>(this) {
                    @Override
                    public void onSuccess(Long data) {
                        super.onSuccess(data);
                        // The view receives the server's Long first, then the captured
                        // messageInfo, then isMyself.
                        getView().onForwardSuccess(data, messageInfo, isMyself);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure this class makes no view callback, so messageInfo is not
                        // handed back unless the base handler does so itself.
                        return super.onFailure(message, code);
                    }
                });
    }
}
