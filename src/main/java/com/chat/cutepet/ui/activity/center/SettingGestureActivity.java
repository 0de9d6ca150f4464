/*
 * Records a new gesture unlock pattern with a draw-twice check. The first pattern of at least four
 * points is held as its list string. The second must give the same string, and then the pattern is
 * saved into the setting record with gesture unlock on and fingerprint unlock off, and the screen
 * closes.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

public class SettingGestureActivity extends BaseActivity {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lock_view)
    PatternLockerView lockView;
    @BindView(R.id.indicator_view)
    PatternIndicatorView indicatorView;

    /**
     * Empty until a valid first pattern is drawn, and reset to "" after a mismatch.
     */
    private String firstPwd;
    private SettingInfo settingInfo;

    @Override
    public int getResId() {
        return R.layout.activity_setting_gesture;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                // The indicator mirrors each finished pattern, including ones then rejected.
                indicatorView.updateState(list, false);
                // A pattern of 3 points such as [0, 4, 8] is rejected. firstPwd is left unchanged,
                // so a short second attempt keeps the first pattern.
                if (list.size() >= 4) {
                    if (TextUtils.isEmpty(firstPwd)) {
                        // Patterns are compared as List.toString() text; [0, 1, 2, 5] becomes "[0,
                        // 1, 2, 5]", so order matters.
                        firstPwd = list.toString();
                        lockView.clearHitState();
                        tip.setText("请再次绘制手势密码");
                        tip.setTextColor(getResources().getColor(R.color.text_gray));
                    } else {
                        if (!TextUtils.equals(firstPwd, list.toString())) {
                            // A mismatch discards the first pattern, so the user must draw two new
                            // matching patterns.
                            firstPwd = "";
                            tip.setText("两次绘制不相同，请重新绘制");
                            tip.setTextColor(getResources().getColor(R.color.text_red));
                            lockView.updateStatus(false);
                        } else {
                            // Turning gesture on switches fingerprint off, so at most one of them
                            // is enabled after this save.
                            settingInfo.gesturePwd = list.toString();
                            settingInfo.gesture = true;
                            settingInfo.fingerprint=false;
                            LiteOrmDBUtil.insert(settingInfo);
                            finish();
                        }
                    }
                } else {
                    tip.setText("至少连接4个点，请重新绘制");
                    tip.setTextColor(getResources().getColor(R.color.text_red));
                    lockView.updateStatus(false);
                }
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });
    }
}
