package com.chat.cutepet.ui.activity.center;

import android.view.View;

import com.chat.cutepet.contract.UpdateGestureContract;
import com.chat.cutepet.presenter.UpdateGesturePresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.widget.PwdPopDialog;

/**
 * Changes the gesture password: the pay password is checked first, then the new pattern is drawn
 * twice and saved as in SettingGestureActivity. The pattern pad stays hidden until the check
 * passes; a failed check asks for the pay password again.
 */
public class UpdateGestureActivity extends SettingGestureActivity implements UpdateGestureContract.IUpdateGestureView {

    @Override
    public IBasePresenter initPresenter() {
        return new UpdateGesturePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        lockView.setVisibility(View.INVISIBLE);
        showPwdDialog();
    }

    private void showPwdDialog() {
        PwdPopDialog dialog = new PwdPopDialog(this);
        dialog.setOnCodeClickListener(pwd -> ((UpdateGesturePresenter) getPresenter()).doCheckTradePwd(pwd));
        dialog.show("");
    }

    @Override
    public void onCheckTradePwdSuccess(boolean isGesture) {
        if (isGesture) {
            tip.setText("请绘制新的手势密码");
            lockView.setVisibility(View.VISIBLE);
        } else {
            showPwdDialog();
        }
    }
}
