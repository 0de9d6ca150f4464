/*
 * Opens a camera screen that takes a photo or records a video and hands the result to the chat as
 * a message. A captured photo is saved to a file and posted on the default EventBus as an IMAGE
 * SendUploadMessageEvent. For a recorded video, the first frame is saved and uploaded, and then a
 * VIDEO event is posted with the video path, the thumbnail and the duration. Both capture paths
 * finish the activity after posting, while errors only show a toast. The camera view follows the
 * activity's onResume and onPause.
 */
package com.chat.cutepet.ui.activity.chat;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.event.SendUploadMessageEvent;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.chat.cutepet.utils.img.AsyncPutImageUtil;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.google.gson.Gson;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PhotographyActivity extends BaseActivity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    @Override
    public int getResId() {
        return R.layout.activity_photography;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //设置视频保存路径
        jCameraView.setSaveVideoPath(getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "cutepet");

        jCameraView.setMediaQuality(1600000);
        //错误监听
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                toast("拍摄失败");
            }

            @Override
            public void AudioPermissionError() {
                toast("未获得拍摄权限");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.IMAGE;
                MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                String imgUrl = ZxingCodeUtils.saveBitmap(bitmap);
                imageBean.imageUrl = imgUrl;
                messageInfo.image = imageBean;
                // content holds the JSON of imageBean, so the saved file path reaches the receiver
                // both in image.imageUrl and in content.
                messageInfo.content = new Gson().toJson(imageBean);
                // This screen only posts the event and closes; sending is left to whichever
                // subscriber handles SendUploadMessageEvent.
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                sendVideo(url, firstFrame);
            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(this::finish);
    }

    /**
     * Saves the first frame, uploads it, and posts a VIDEO message whichever way the upload ends;
     * the progress dialog stays up until one of the callbacks runs.
     */
    private void sendVideo(String url, Bitmap firstFrame) {
        showProgress("视频生成中...");
        String imgUrl = ZxingCodeUtils.saveBitmap(firstFrame);
        // The upload key comes from Utils.getFileName applied to the local frame path.
        AsyncPutImageUtil.getInstance().asyncPutImage(Utils.getFileName(1, imgUrl), imgUrl, new AsyncPutImageUtil.UploadCallback() {
            @Override
            public void uploadSuccess(String key, String imgUrl, String imgPath) {
                dismissProgress();
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.VIDEO;
                MessageInfo.VideoBean videoBean = new MessageInfo.VideoBean();
                videoBean.pathUrl = url;
                // In uploadSuccess the imgUrl parameter shadows the local variable, so the
                // thumbnail is the URL that the upload reported.
                videoBean.imageUrl = imgUrl;
                videoBean.videoTime = getVideoDuration(url);
                messageInfo.video = videoBean;
                messageInfo.content = new Gson().toJson(videoBean);
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
                finish();
            }

            @Override
            public void uploadFail(String key, int errorCode) {
                dismissProgress();
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.VIDEO;
                MessageInfo.VideoBean videoBean = new MessageInfo.VideoBean();
                videoBean.pathUrl = url;
                // Here imgUrl is the local frame path, so after a failed upload the video is still
                // sent, with its thumbnail pointing at the saved file.
                videoBean.imageUrl = imgUrl;
                videoBean.videoTime = getVideoDuration(url);
                messageInfo.video = videoBean;
                messageInfo.content = new Gson().toJson(videoBean);
                EventBus.getDefault().post(new SendUploadMessageEvent(messageInfo, messageInfo.messageType));
                finish();
            }

            @Override
            public void progressCallback(int percent) {

            }
        });
    }

    /**
     * Returns the value of METADATA_KEY_DURATION, which is in milliseconds; for example, a 3.5 s
     * clip gives 3500. The retriever is released in the finally block even if reading fails, and
     * any exception from release is swallowed so that it cannot replace the result.
     */
    private int getVideoDuration(String url) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            //设置数据源
            mediaMetadataRetriever.setDataSource(url);
            return Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so that the camera view follows the activity's resume and pause.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();

    }
}
