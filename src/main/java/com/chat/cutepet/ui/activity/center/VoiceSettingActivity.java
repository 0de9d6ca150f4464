/*
 * Lets the user choose one of five notification sounds. The choice is stored in LocalConfig under
 * the key "voice" as a file name, from tip1.mp3 to tip5.mp3. On start the stored name selects
 * which of five check images is visible. Each row click shows its own check, saves its file name
 * and then calls MediaManager.playSettingRing so the user hears a sound. The save always happens
 * before the play call.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.utils.MediaManager;
import com.chat.cutepet.utils.config.LocalConfig;

public class VoiceSettingActivity extends BaseActivity {
    /**
     * Check marks for the five rows. showImage leaves exactly one of them visible for any of the
     * five known names.
     */
    @BindView(R.id.img_voice_one)
    ImageView imgVoiceOne;
    @BindView(R.id.img_voice_two)
    ImageView imgVoiceTwo;
    @BindView(R.id.img_voice_there)
    ImageView imgVoiceThere;
    @BindView(R.id.img_voice_four)
    ImageView imgVoiceFour;
    @BindView(R.id.img_voice_five)
    ImageView imgVoiceFive;

    @Override
    public int getResId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // With nothing saved yet the default tip1.mp3 applies, so the first row shows as selected.
        showImage(LocalConfig.get().get("voice","tip1.mp3"));
    }

    @OnClick({R.id.lay_voice_one, R.id.lay_voice_two, R.id.lay_voice_there, R.id.lay_voice_four, R.id.lay_voice_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_voice_one:
                showImage("tip1.mp3");
                // Saving in the click handler makes the choice persist immediately, with no
                // separate confirm step.
                LocalConfig.get().put("voice","tip1.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
            case R.id.lay_voice_two:
                showImage("tip2.mp3");
                LocalConfig.get().put("voice","tip2.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
            case R.id.lay_voice_there:
                showImage("tip3.mp3");
                LocalConfig.get().put("voice","tip3.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
            case R.id.lay_voice_four:
                showImage("tip4.mp3");
                LocalConfig.get().put("voice","tip4.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
            case R.id.lay_voice_five:
                showImage("tip5.mp3");
                LocalConfig.get().put("voice","tip5.mp3");
                MediaManager.playSettingRing(MApplication.context);
                break;
        }
    }

    /**
     * Every case sets all five visibilities explicitly, so the previous selection is cleared
     * without tracking which one it was. A name outside tip1.mp3 to tip5.mp3 matches no case and
     * leaves all five images unchanged.
     */
    private void showImage(String voice){
        switch (voice){
            case "tip1.mp3":
                imgVoiceOne.setVisibility(View.VISIBLE);
                imgVoiceTwo.setVisibility(View.GONE);
                imgVoiceThere.setVisibility(View.GONE);
                imgVoiceFour.setVisibility(View.GONE);
                imgVoiceFive.setVisibility(View.GONE);
                break;
            case "tip2.mp3":
                imgVoiceOne.setVisibility(View.GONE);
                imgVoiceTwo.setVisibility(View.VISIBLE);
                imgVoiceThere.setVisibility(View.GONE);
                imgVoiceFour.setVisibility(View.GONE);
                imgVoiceFive.setVisibility(View.GONE);
                break;
            case "tip3.mp3":
                imgVoiceOne.setVisibility(View.GONE);
                imgVoiceTwo.setVisibility(View.GONE);
                imgVoiceThere.setVisibility(View.VISIBLE);
                imgVoiceFour.setVisibility(View.GONE);
                imgVoiceFive.setVisibility(View.GONE);
                break;
            case "tip4.mp3":
                imgVoiceOne.setVisibility(View.GONE);
                imgVoiceTwo.setVisibility(View.GONE);
                imgVoiceThere.setVisibility(View.GONE);
                imgVoiceFour.setVisibility(View.VISIBLE);
                imgVoiceFive.setVisibility(View.GONE);
                break;
            case "tip5.mp3":
                imgVoiceOne.setVisibility(View.GONE);
                imgVoiceTwo.setVisibility(View.GONE);
                imgVoiceThere.setVisibility(View.GONE);
                imgVoiceFour.setVisibility(View.GONE);
                imgVoiceFive.setVisibility(View.VISIBLE);
                break;
        }
    }
}
