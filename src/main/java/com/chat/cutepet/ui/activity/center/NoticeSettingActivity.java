/*
 * Shows the notification settings screen. The sound and vibration switches are loaded from a
 * SettingInfo record, and each toggle writes that record back through LiteOrmDBUtil. A text row
 * shows a label for the stored notification sound file and opens VoiceSettingActivity when tapped.
 * The label is worked out in both initWidget and onResume from the "voice" key in LocalConfig,
 * which defaults to "tip1.mp3".
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;

public class NoticeSettingActivity extends BaseActivity {

    @BindView(R.id.notice)
    SwitchCompat notice;
    @BindView(R.id.notice_details)
    SwitchCompat noticeDetails;
    @BindView(R.id.voice)
    SwitchCompat voice;
    @BindView(R.id.shock)
    SwitchCompat shock;
    @BindView(R.id.message_voice)
    TextView messageVoice;
    /**
     * Loaded once in initWidget and shared by both switch listeners, which change it in place
     * before saving it.
     */
    private SettingInfo settingInfo;


    /**
     * Refreshes the sound label each time the screen returns to the foreground, using the value
     * stored at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A file name with no matching case falls into the default branch, which shares the
        // tip1.mp3 label; e.g. "tip3.mp3" shows the third label and "tip9.mp3" shows the first.
        String voiceName = LocalConfig.get().get("voice", "tip1.mp3");
        switch (voiceName) {
            default:
            case "tip1.mp3":
                voiceName = "音效一";
                break;
            case "tip2.mp3":
                voiceName = "音效二";
                break;
            case "tip3.mp3":
                voiceName = "音效三";
                break;
            case "tip4.mp3":
                voiceName = "音效四";
                break;
            case "tip5.mp3":
                voiceName = "音效五";
                break;
        }
        messageVoice.setText(voiceName);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        voice.setChecked(settingInfo.openVoice);
        // The listener is attached after setChecked, so restoring the saved state does not trigger
        // a write; every later toggle saves the whole record.
        voice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingInfo.openVoice = isChecked;
            LiteOrmDBUtil.insert(settingInfo);
        });
        shock.setChecked(settingInfo.openShock);
        shock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingInfo.openShock = isChecked;
            LiteOrmDBUtil.insert(settingInfo);
        });
        String voiceName = LocalConfig.get().get("voice", "tip1.mp3");
        switch (voiceName) {
            default:
            case "tip1.mp3":
                voiceName = "音效一";
                break;
            case "tip2.mp3":
                voiceName = "音效二";
                break;
            case "tip3.mp3":
                voiceName = "音效三";
                break;
            case "tip4.mp3":
                voiceName = "音效四";
                break;
            case "tip5.mp3":
                voiceName = "音效五";
                break;
        }
        messageVoice.setText(voiceName);
    }

    @Override
    public int getResId() {
        return R.layout.activity_notice_setting;
    }

    @OnClick(R.id.lay_message_voice)
    public void onViewClicked() {
        startActivity(new Intent(this, VoiceSettingActivity.class));
    }
}
