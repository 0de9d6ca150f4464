/*
 * Shows why the account is banned, with avatar, nickname, account, reason and either an end time
 * or a permanent-ban label, and links to the appeal, cash-out and bank-card screens. The user data
 * comes either from a UserEntity in the launching intent or, when none is passed, from the
 * presenter's getUserStatus callback, and both paths end in initData. The isLogin flag set in
 * initWidget decides whether the back button just closes the screen or asks to log out. A separate
 * bank-list request toggles the bank entry.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.BanExplainContract;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.BanExplainPresenter;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class BanExplainActivity extends BaseActivity<BanExplainPresenter> implements BanExplainContract.IBanExplainView{
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.account)
    TextView account;
    @BindView(butterknife.R.id.time)
    TextView time;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Intent extra key for a serialized UserEntity; whether it is present decides the logged-in
     * mode in initWidget.
     */
    public static final String USERENTITY = "userEntity";

    private UserEntity userEntity;
    /**
     * True only when the entity came from the intent; onViewClicked reads it for the back button.
     */
    private boolean isLogin = false;
    /**
     * Set at the end of widget setup, so onResume requests the user status only after initWidget
     * has run.
     */
    private boolean isInit = false;

    @Override
    public BanExplainPresenter initPresenter() {
        return new BanExplainPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInit)
            getPresenter().getUserStatus();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userEntity = (UserEntity) getIntent().getSerializableExtra(USERENTITY);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Offsets 6 to 14 below cover 《账号使用规范》, characters 6 through 13, so both brackets belong
        // to the link.
        builder.append("建议认真阅读《账号使用规范》，以避免再次违规");
        builder.setSpan(new ClickableSpan() {
            // Opens the account-usage rules page, built from the configured h5Domain, in
            // WebViewActivity with its menu hidden.
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(BanExplainActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/news?type=accountUse");
                intent.putExtra(WebViewActivity.TITLE, "账号使用规范");
                intent.putExtra(WebViewActivity.SHOWMENU, false);
                startActivity(intent);
            }
        },6,14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same 6 to 14 range gets the accent colour, so the tappable part looks like a link.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(com.mobile.auth.R.color.colorAccent)),
                6,14,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        tip.setMovementMethod(LinkMovementMethod.getInstance());
        tip.setText(builder);

        isInit = true;
        // With an entity in the intent, the fields are filled at once under a back icon. Without
        // one, a close icon is shown and the fields stay empty until onGetUserStatusSuccess calls
        // initData.
        if (userEntity != null){
            isLogin = true;
            back.setImageResource(R.mipmap.ic_back);
            initData();
        }else {
            isLogin = false;
            back.setImageResource(R.mipmap.ic_dialog_close);
            getPresenter().getUserStatus();
        }
        // Runs in both modes, and onGetBankListSuccess shows or hides the bank entry.
        getPresenter().getBankList();
    }

    /**
     * Needs a non-null userEntity with a non-null userStatus, because equals is called on it.
     */
    private void initData(){
        ImageLoaderUtil.loadImageUser(this,userEntity.headImg,header);
        nickname.setText(userEntity.nickName);
        account.setText("账号：" + userEntity.account);
        reason.setText(userEntity.reason);
        // Status "ban" means a ban with an end: it shows "至" plus banTime and the appeal button.
        // Any other status shows the permanent-ban text and hides the appeal.
        if (userEntity.userStatus.equals("ban")){
            time.setText("至" + userEntity.banTime);
            apply.setVisibility(View.VISIBLE);
        }
        else{
            time.setText("永久封禁");
            apply.setVisibility(View.GONE);
        }
        // Cash shows only for a non-empty balance that parses above zero: "12.5" shows it, while
        // "0" or "" hide it. A non-numeric string makes parseDouble throw NumberFormatException.
        cash.setVisibility(TextUtils.isEmpty(userEntity.balance) ? View.GONE : (Double.parseDouble(userEntity.balance)>0?View.VISIBLE:View.GONE));
    }

    @OnClick({R.id.apply,R.id.cash,R.id.bank,R.id.back})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.apply://申请解封
                // An existing appeal (isAppeal) opens its details; otherwise the appeal form
                // opens. Both get type "personal" and groupId 0.
                intent.setClass(this,userEntity.isAppeal ? UnsealDetailsActivity.class : ApplyUnsealActivity.class);
                intent.putExtra("type","personal");
                intent.putExtra("groupId",0);
                startActivity(intent);
                break;
            case R.id.cash:
                startActivity(new Intent(this,CashActivity.class));
                break;
            case R.id.bank:
                startActivity(new Intent(this,BankActivity.class));
                break;
            case R.id.back:
                // In logged-in mode back only closes the screen. Otherwise a confirm dialog calls
                // doLoginOut, whose success arrives in onLoginOutSuccess.
                if (isLogin){
                    finish();
                    return;
                }
                TipDialog dialog = new TipDialog(this);
                dialog.setOnDialogClickListener(() ->
                    getPresenter().doLoginOut()
                );
                dialog.show("提示","确定退出登录？","取消","确定");
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_ban_explain;
    }

    @Override
    public void onGetBankListSuccess(boolean hasBankCards) {
        bank.setVisibility(hasBankCards? View.VISIBLE:View.GONE);
    }

    @Override
    public void onGetUserStatusSuccess(UserEntity entity) {
        // Replaces the held entity, so later appeal clicks read the fresh isAppeal value.
        userEntity = entity;
        initData();
    }

    @Override
    public void onLoginOutSuccess() {
        // Closes the IM client and clears the login flag, stored user info and token. It then
        // finishes activities through MApplication, opens LoginActivity and finishes this screen.
        IMSClientBootstrap.getInstance().close();
        LocalConfig.getInstance().setLogin(false);
        LocalConfig.getInstance().setUserInfo("");
        LocalConfig.getInstance().setToken("");
        MApplication.finishActivity();
        startActivity(new Intent(this, LoginActivity.class));
        finish();

    }
}
