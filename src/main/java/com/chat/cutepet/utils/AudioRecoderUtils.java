/*
 * Records microphone audio to a timestamped AAC file in a folder it creates, and reports progress
 * through one listener. startRecord configures and starts a MediaRecorder, then begins a loop in
 * which updateMicStatus re-posts itself on a Handler every SPACE milliseconds to report loudness
 * and elapsed time. A session is ended by stopRecord or cancelRecord: both end the loop and
 * release the recorder, but stopRecord passes the duration and file path to onStop, while
 * cancelRecord deletes the file. The listener should be set before startRecord, because the error
 * and stop paths call it directly.
 */
package com.chat.cutepet.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.chat.cutepet.base.MApplication;

import java.io.File;
import java.io.IOException;

public class AudioRecoderUtils {
    /**
     * 录音文件所在的文件夹
     */
    private String FolderPath;
    private String filePath = "";
    //录音用
    private MediaRecorder mMediaRecorder;
    //录音开始、结束时间
    private long startTime, endTime;
    /**
     * Divisor for the amplitude in updateMicStatus; at 1 the raw amplitude is the ratio.
     */
    private int BASE;
    private int SPACE;
    /**
     * 600,000 ms, passed to setMaxDuration so the recorder stops writing after ten minutes.
     */
    public final static int MAX_LENGTH = 1000 * 60 * 10;//最大录音时长 10分钟
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final String TAG = "fan";
    /**
     * Created without a Looper argument, so polling runs on the looper of the thread that
     * constructs this object.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = this::updateMicStatus;

    /**
     * 文件夹不存在时会自动创建
     *
     * @param FolderPath 录音文件所在的文件夹
     */
    public AudioRecoderUtils(String FolderPath) {
        BASE = 1;
        SPACE = 100;//每0.1秒获取一次声音振幅
        File file = new File(FolderPath);
        if (!file.exists()) {//判断文件路径是否存在 不存在则创建
            file.mkdirs();
        }
        this.FolderPath = FolderPath;
    }

    /**
     * 语音文件目录：/data/data/【包名】/files/jufou/record/
     */
    public AudioRecoderUtils() {
        this(MApplication.context.getFilesDir().getAbsolutePath() + "/jufou/record/");
    }


    /**
     * 开始录音
     */
    public void startRecord() {
        /* ①Initial：实例化MediaRecorder对象 */
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            /* ②setAudioSource/setVedioSource*/
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置麦克风
            /* ②设置输出文件的格式与音频编码：AAC_ADTS / AAC */
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            /* ②设置输出文件 */
            filePath = FolderPath+ Utils.getCurrentTime("yyyyMMddHHmmss")+ ".mp3";
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            /* ③准备 */
            mMediaRecorder.prepare();
            /* ④开始 */
            mMediaRecorder.start();
            /* 获取开始时间* */
            startTime = System.currentTimeMillis();
            // Starts the polling loop. It keeps re-posting itself until stopRecord or cancelRecord
            // removes the callback, which both do before releasing the recorder.
            updateMicStatus();
        } catch (IllegalStateException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            audioStatusUpdateListener.onError();
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            audioStatusUpdateListener.onError();
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());

        }
    }


    /**
     * 停止录音
     */
    public long stopRecord() {
        if (mMediaRecorder == null)
            return 0L;
        /* 获取结束时间* */
        endTime = System.currentTimeMillis();
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try {
            // stop can throw when almost nothing was recorded. The failure is logged and teardown
            // continues, so the recorder is still released.
            mMediaRecorder.stop();
        } catch (Exception e) {
            MLog.d("stopRecord", e.getMessage());
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        long time = endTime - startTime;
        audioStatusUpdateListener.onStop(time, filePath);
        filePath = "";
        return endTime - startTime;
    }

    public void cancelRecord() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        // 停止录音
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                MLog.d("stopRecord", e.getMessage());
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // Removes the partial recording. filePath is empty until startRecord sets it, so a cancel
        // before any recording deletes nothing.
        File file = new File(filePath);
        if (file.exists())
            file.delete();
        filePath = "";
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        audioStatusUpdateListener = listener;
    }



    /**
     * 更新话筒状态
     */
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            // getMaxAmplitude returns the peak since the previous call, so each poll measures the
            // last interval. An amplitude of 1000 gives 20 × log10(1000) = 60 dB. A reading of 0
            // or 1 is not reported, but the loop still reschedules.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            if (ratio > 1) {
                double db = 20 * Math.log10(ratio);//分贝
                if (null != audioStatusUpdateListener) {
                    audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
                }
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db,long time);

        void onStop(long time,String filePath);

        void onError();
    }

}
