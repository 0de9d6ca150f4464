/*
 * Loads the gesture setting once in initWidget and compares each completed drawing against its
 * stored password. A mismatch shows a red error tip and keeps the screen open for another try. On
 * a match, a nonzero type first clears the gesture flag and password and saves the setting; then
 * the screen finishes. The same type field decides in onBackPressed whether back leaves the app or
 * behaves normally.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

/**
 * Asks for the gesture password. Extra "type" 0 unlocks the app (from LockActivity): back leaves
 * the app rather than passing the lock. Any other type turns gesture unlock off once the drawing
 * matches.
 */
public class VerifyGestureActivity extends BaseActivity {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lock_view)
    PatternLockerView lockView;

    /**
     * Read once from the intent. It defaults to 0 when the extra is absent, so a caller that sets
     * no type gets unlock mode.
     */
    private int type;

    @Override
    public int getResId() {
        return R.layout.activity_verify_gesture;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        type = getIntent().getIntExtra("type", 0);
        // The listener below changes and saves this same instance, so it is fetched only once per
        // screen.
        SettingInfo settingInfo = LiteOrmDBUtil.getSettingInfo();
        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {
            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {
            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                // The stored form is the list's string, as SettingGestureActivity saves it.
                if (!TextUtils.equals(settingInfo.gesturePwd, list.toString())) {
                    tip.setText("手势密码错误，请重新绘制");
                    tip.setTextColor(getResources().getColor(R.color.text_red));
                    // The lock view is told the drawing failed before returning, and the user may
                    // draw again.
                    lockView.updateStatus(true);
                    return;
                }
                if (type != 0) {
                    settingInfo.gesture = false;
                    settingInfo.gesturePwd = "";
                    // The changed setting is saved through insert with an empty password.
                    LiteOrmDBUtil.insert(settingInfo);
                }
                // In unlock mode nothing is saved; finishing uncovers whatever the lock was shown
                // over.
                finish();
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (type == 0) {
            // In unlock mode, back must not pass the lock and show the screen beneath it.
            MApplication.finishActivity();
        } else {
            super.onBackPressed();
        }
    }
}
