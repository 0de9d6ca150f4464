/*
 * Lets the user close their account after ticking an agreement whose label links to a notice page.
 * Confirming in a dialog sends the request through the presenter. If the result flags goods or
 * groups, the user goes to CancellationFailActivity. Otherwise local sessions and messages are
 * deleted and the user is logged out to LoginActivity.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.CancellationContract;
import com.chat.cutepet.entity.CancellationEntity;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.CancellationPresenter;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账号注销
 */
public class CancellationActivity extends BaseActivity<CancellationPresenter> implements CancellationContract.ICancellationView{
    /**
     * Must be checked before a cancellation request is sent; its text also carries the notice
     * link.
     */
    @BindView(R.id.agreement)
    CheckBox agreement;
    @Override
    public CancellationPresenter initPresenter() {
        return new CancellationPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Offsets 6 to 14 cover 《账号注销须知》 from the opening bracket to the end of this 14-character
        // text.
        builder.append("已阅读并同意《账号注销须知》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(CancellationActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/news?type=noticeLogout");
                intent.putExtra(WebViewActivity.TITLE, "注销须知");
                startActivity(intent);
            }
        },6,14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed so the ClickableSpan inside the checkbox label receives taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(builder);
    }

    @Override
    public int getResId() {
        return R.layout.activity_cancellation;
    }

    @OnClick({R.id.sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sure){
            // An unchecked agreement stops here with a toast, and no dialog or request follows.
            if (!agreement.isChecked()){
                toast("请阅读并同意《账号注销须知》");
                return;
            }
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                getPresenter().doCancellation();
            });
            dialog.show("确定要注销账号吗？","注销后您将无法再使用此账号","取消","确定");
        }
    }

    @Override
    public void onCancellationSuccess(CancellationEntity entity) {
        // If either flag is set, the entity goes to CancellationFailActivity as extra "cancel".
        // Nothing local is cleared and the user stays logged in.
        if (entity.goodsFlag ||entity.groupFlag){
            Intent intent = new Intent(this,CancellationFailActivity.class);
            intent.putExtra("cancel",entity);
            startActivity(intent);
        }
        else {
            toast("注销成功");
            // Emits each stored session of the current user. Because filter always returns true,
            // it only deletes that session's messages, on the io thread. Each session is then
            // deleted on the main thread.
            Observable.from(LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id))
                    .filter(sessionInfo -> {
                        LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result ->
                        LiteOrmDBUtil.deleteSessionById(result.id)
                    );
            // These logout steps run right after subscribing and do not wait for the session
            // deletions to finish.
            IMSClientBootstrap.getInstance().close();
            LocalConfig.getInstance().setLogin(false);
            LocalConfig.getInstance().setUserInfo("");
            LocalConfig.getInstance().setToken("");
            LocalConfig.getInstance().setLogin(false);
            // Finishes activities through MApplication before opening LoginActivity, then finishes
            // this screen.
            MApplication.finishActivity();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
