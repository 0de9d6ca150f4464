/*
 * Drives hold-to-talk recording from touch events on the voice image. Down checks the microphone
 * permission, stops any playback and starts AudioRecoderUtils; move tracks whether the finger is
 * over the delete icon; up either cancels or stops the recording. The recorder's callbacks update
 * the timer and a ten-bar level meter on each side, and on stop turn the file into a VOICE
 * MessageInfo that is posted on EventBus. isRecording and isCancel are shared between the touch
 * handler, the callbacks and onPause; reset returns the UI and isRecording to idle.
 */
package com.chat.cutepet.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.blankj.utilcode.util.PermissionUtils;
import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.event.SendUploadMessageEvent;
import com.chat.cutepet.utils.AudioRecoderUtils;
import com.chat.cutepet.utils.MediaManager;
import com.chat.cutepet.utils.Utils;
import com.google.gson.Gson;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 按住说话：按下开始录音，松开发送语音消息（经 SendUploadMessageEvent 先上传），移到删除按钮上松开则取消
 */
public class ChatVoiceFragment extends BaseFragment {
    @BindView(R.id.anim_left1)
    View animLeft1;
    @BindView(R.id.anim_left2)
    View animLeft2;
    @BindView(R.id.anim_left3)
    View animLeft3;
    @BindView(R.id.anim_left4)
    View animLeft4;
    @BindView(R.id.anim_left5)
    View animLeft5;
    @BindView(R.id.anim_left6)
    View animLeft6;
    @BindView(R.id.anim_left7)
    View animLeft7;
    @BindView(R.id.anim_left8)
    View animLeft8;
    @BindView(R.id.anim_left9)
    View animLeft9;
    @BindView(R.id.anim_left10)
    View animLeft10;
    @BindView(R.id.anim_right1)
    View animRight1;
    @BindView(R.id.anim_right2)
    View animRight2;
    @BindView(R.id.anim_right3)
    View animRight3;
    @BindView(R.id.anim_right4)
    View animRight4;
    @BindView(R.id.anim_right5)
    View animRight5;
    @BindView(R.id.anim_right6)
    View animRight6;
    @BindView(R.id.anim_right7)
    View animRight7;
    @BindView(R.id.anim_right8)
    View animRight8;
    @BindView(R.id.anim_right9)
    View animRight9;
    @BindView(R.id.anim_right10)
    View animRight10;
    @BindView(R.id.lay_anim_left)
    LinearLayout layAnimLeft;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.lay_anim_right)
    LinearLayout layAnimRight;
    @BindView(R.id.voice)
    ImageView voice;
    @BindView(R.id.delete)
    ImageView delete;

    /**
     * Set by the host and called each time a recording starts; it may be null.
     */
    private OnVoiceClickListener onVoiceClickListener;
    private AudioRecoderUtils recoderUtils;
    /**
     * True from a permitted ACTION_DOWN until reset; UP and onPause act only while it is set.
     */
    private boolean isRecording;
    /**
     * Recomputed on every move and read on UP to choose between cancel and send.
     */
    private boolean isCancel;

    @Override
    public int getResId() {
        return R.layout.fragment_chat_voice;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Bars from the time label outwards: left ones run 10..1, right ones 1..10.
        View[] left = {animLeft10, animLeft9, animLeft8, animLeft7, animLeft6, animLeft5, animLeft4, animLeft3, animLeft2, animLeft1};
        View[] right = {animRight1, animRight2, animRight3, animRight4, animRight5, animRight6, animRight7, animRight8, animRight9, animRight10};
        recoderUtils = new AudioRecoderUtils();
        recoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                tvTime.setText(Utils.formatTime(time));
                // 40 dB (quiet) lights no bar, 90 dB (the loudest reading) all ten.
                int level = (int) ((db - 40) / 5);
                // Both sides show the same number of bars, with index 0 nearest the time label.
                // Example: 67 dB gives (67-40)/5 = 5.4, truncated to 5, so bars 0 to 4 show on
                // each side; below 45 dB the level is 0 or negative and no bar shows.
                for (int i = 0; i < 10; i++) {
                    left[i].setVisibility(i < level ? View.VISIBLE : View.INVISIBLE);
                    right[i].setVisibility(i < level ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onStop(long time, String filePath) {
                // reset runs first, so the panel returns to idle even when the clip is rejected.
                reset();
                // Clips shorter than one second are dropped and their file deleted, so nothing is
                // posted. Example: 800 ms is deleted, while 1000 ms is sent.
                if (time < 1000) {
                    toast("说话时间太短");
                    new File(filePath).delete();
                    return;
                }
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.VOICE;
                MessageInfo.VoiceBean voiceBean = new MessageInfo.VoiceBean();
                voiceBean.pathUrl = filePath;
                voiceBean.voiceTime = time;
                messageInfo.voice = voiceBean;
                // The voice bean is also serialized into content, so the message carries the path
                // and length both as a field and as JSON.
                messageInfo.content = new Gson().toJson(voiceBean);
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
            }

            @Override
            public void onError() {
                reset();
                toast("录音失败");
            }
        });
        voice.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without RECORD_AUDIO, the permission is requested and false is returned, so
                    // this gesture is not consumed, the later MOVE and UP events do not arrive
                    // here, and isRecording stays false.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).request();
                        return false;
                    }
                    // Playback stops before recording; the host resets its voice animation.
                    MediaManager.release();
                    if (onVoiceClickListener != null) {
                        onVoiceClickListener.onClick();
                    }
                    // isCancel is cleared so that a cancelled earlier gesture cannot cancel this
                    // one.
                    isRecording = true;
                    isCancel = false;
                    tip.setText("松开发送");
                    layAnimLeft.setVisibility(View.VISIBLE);
                    layAnimRight.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                    // startRecord comes last, after the UI already shows the recording state.
                    recoderUtils.startRecord();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Screen coordinates are used on both sides, getGlobalVisibleRect and
                    // getRawX/getRawY, so the hit test holds wherever the delete icon sits in the
                    // layout.
                    Rect rect = new Rect();
                    delete.getGlobalVisibleRect(rect);
                    isCancel = rect.contains((int) event.getRawX(), (int) event.getRawY());
                    tip.setText(isCancel ? "松开手指，取消发送" : "松开发送");
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Guards against an UP or CANCEL arriving when nothing is recording.
                    if (!isRecording) break;
                    // A system CANCEL, such as a parent view taking over the gesture, discards the
                    // clip just like a release over delete. A normal stop instead leaves reset to
                    // onStop.
                    if (isCancel || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        recoderUtils.cancelRecord();
                        reset();
                    } else {
                        recoderUtils.stopRecord();
                    }
                    break;
            }
            // Returning true keeps MOVE and UP events for this gesture coming to this listener.
            return true;
        });
    }

    /**
     * Returns the panel to idle; it clears isRecording but not isCancel, which the next DOWN
     * clears.
     */
    private void reset() {
        isRecording = false;
        tip.setText("按住说话");
        tvTime.setText("");
        layAnimLeft.setVisibility(View.INVISIBLE);
        layAnimRight.setVisibility(View.INVISIBLE);
        delete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen mid-recording discards the clip rather than sending it.
        if (isRecording) {
            recoderUtils.cancelRecord();
            reset();
        }
    }

    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        this.onVoiceClickListener = onVoiceClickListener;
    }

    /**
     * 开始录音时回调
     */
    public interface OnVoiceClickListener {
        void onClick();
    }
}
