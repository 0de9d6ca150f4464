/*
 * General settings screen with three entries: font size opens FontSizeActivity, chat record
 * clearing empties the local session and message tables after confirmation, and transaction record
 * clearing lets the user pick a record type and period in a pop-up, confirm, and then asks the
 * presenter to delete. The chat wipe runs on an IO thread with RxJava and reports back on the main
 * thread, where completion posts a SessionInfoClearEvent on the default EventBus for any
 * subscriber.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.CurrencySettingContract;
import com.chat.cutepet.event.SessionInfoClearEvent;
import com.chat.cutepet.presenter.CurrencySettingPresenter;
import com.chat.cutepet.ui.widget.RecordClearPopWindow;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//通用设置
public class CurrencySettingActivity extends BaseActivity<CurrencySettingPresenter>  implements CurrencySettingContract.ICurrencySettingView {

    @Override
    public CurrencySettingPresenter initPresenter() {
        return new CurrencySettingPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_currency_setting;
    }

    @OnClick({R.id.lay_font_size, R.id.lay_chat_record, R.id.lay_transaction_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_font_size:
                startActivity(new Intent(this, FontSizeActivity.class));
                break;
            case R.id.lay_chat_record:
                TipDialog dialog = new TipDialog(this);
                dialog.setOnDialogClickListener(() -> {
                    showLoading();
                    // The SQL runs on Schedulers.io() and results are observed on the main thread,
                    // so the loading indicator and toast are touched only on the UI thread; any
                    // exception reaches onError, which just hides the loading.
                    Observable.create((Subscriber<? super Boolean> subscriber) -> {
                        subscriber.onStart();
                        try {
                            SQLiteDatabase db = LiteOrmDBUtil.getLiteOrm().getReadableDatabase();
                            // Sessions are cleared before messages, and neither delete has a
                            // condition, so every stored chat row is removed.
                            db.execSQL("DELETE FROM session_table");
                            db.execSQL("DELETE FROM message_table");
                            db.close();
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                // In RxJava onCompleted follows onNext, so the success toast
                                // appears before the clear event is posted.
                                @Override
                                public void onCompleted() {
                                    dismissLoading();
                                    //发送全局事件
                                    EventBus.getDefault().post(new SessionInfoClearEvent());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissLoading();
                                }

                                @Override
                                public void onNext(Boolean result) {
                                    toast("清空消息记录成功");
                                }
                            });
                });
                dialog.show("提示", "确定清空全部聊天记录吗？", "取消", "确定");
                break;
            case R.id.lay_transaction_records:
                RecordClearPopWindow popWindow = new RecordClearPopWindow(this);
                // The pop-up reports the chosen record type, a day count handed to deleteRecord,
                // and a display name used only in the confirmation text.
                popWindow.setOnMenuClickListener((recordType, days, periodName) -> {
                    TipDialog dialog1 = new TipDialog(this);
                    dialog1.setOnDialogClickListener(() -> {
                        getPresenter().deleteRecord(recordType, days);
                    });
                    dialog1.show("提示", "确定删除"+ periodName +"前交易记录吗？", "取消", "确定");
                });
                popWindow.show(view, getWindow());
                break;

        }
    }

    /**
     * Presenter callback after deleteRecord succeeds.
     */
    @Override
    public void onDeleteRecordSuccess() {
        toast("清理成功");
    }
}
