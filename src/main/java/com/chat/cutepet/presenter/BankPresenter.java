/*
 * Manages the payout-accounts screen. It sends an SMS code, lists bank cards or the account from
 * getAliList, unbinds that account with a code, and deletes a bank card after encrypting the trade
 * password. Both list loads feed the same view callback, onGetDataListSuccess, with a
 * List<BankAdapterItem>, so the view renders either source through one path. Both removals report
 * through onDeleteSuccess: the unbind passes -1, and a card deletion passes the row position.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.BankContract;
import com.chat.cutepet.entity.AlipayInfoEntity;
import com.chat.cutepet.entity.BankListEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.ads.BankAdapterItem;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.BankModel;
import com.chat.cutepet.model.PhoneSettingModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankPresenter extends HttpPresenter<BankContract.IBankView> implements BankContract.IBankPresenter {
    public BankPresenter(BankContract.IBankView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void sendSmsCode(String phone) {
        getRetrofit().create(PhoneSettingModel.class)
                .sendCode(phone,"unAliPhoneCode")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void getBankList() {
        getRetrofit().create(BankModel.class)
                .getBankList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BankListEntity, HttpDataEntity<BankListEntity>>(this) {
                    @Override
                    public void onSuccess(BankListEntity entity) {
                        super.onSuccess(entity);
                        List<BankAdapterItem> list = new ArrayList<>();
                        // A missing or empty list yields an empty list, so on success the view
                        // always receives a non-null list and can show an empty state.
                        if(entity.list != null && entity.list.size()>0){
                            // The entries of entity.list are added directly as BankAdapterItem,
                            // with no conversion step.
                            list.addAll(entity.list);
                        }
                        getView().onGetDataListSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void getAlipayInfo() {
        getRetrofit().create(BankModel.class)
                .getAliList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AlipayInfoEntity, HttpDataEntity<AlipayInfoEntity>>(this) {
                    @Override
                    public void onSuccess(AlipayInfoEntity entity) {
                        super.onSuccess(entity);
                        List<BankAdapterItem> list = new ArrayList<>();
                        // The entity itself becomes the single item, and only when txAccount is
                        // non-empty. The list therefore holds zero or one entries; for example,
                        // txAccount "" gives an empty list.
                        if(!TextUtils.isEmpty(entity.txAccount)){
                            list.add(entity);
                        }
                        getView().onGetDataListSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void unBindAlipay(String code) {
        getRetrofit().create(BankModel.class)
                .unBindAlipay(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // -1 is not a valid list index, so the view receives a marker for the
                        // single-account unbind rather than a row position.
                        getView().onDeleteSuccess(-1);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void deleteBank(final int id, final int position, String tradePwd) {
        // pwd starts empty, so an exception from encryption leaves it empty and the check below
        // stops the request.
        String pwd = "";
        try {
            // tradePwd+"" turns a null password into the text "null" before encrypting.
            pwd = DesUtil.encrypt(tradePwd+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty encrypted value, whether from an exception or from encrypt itself, shows a
        // toast and sends no request.
        if(TextUtils.isEmpty(pwd)){
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(BankModel.class)
                .deleteBank(id,pwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Only id goes to the server. The position captured at call time comes
                        // back unchanged so the view can remove that row.
                        getView().onDeleteSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }
}
