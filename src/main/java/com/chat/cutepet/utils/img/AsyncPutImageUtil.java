/*
 * Uploads an image to a given URL with an HTTP PUT, taking either a local file sent as is or a
 * Bitmap first encoded to JPEG bytes. Both entry points check their input, build the request and
 * hand it to executeRequest, which runs it on OkHttp's asynchronous queue and reports the result
 * through UploadCallback. Every callback is delivered on the main thread through runOnUiThread,
 * whether it comes from a validation failure or from the network thread. One OkHttpClient and one
 * main-thread Handler are shared by all uploads.
 */
package com.chat.cutepet.utils.img;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chat.cutepet.utils.config.LocalConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步上传工具类
 */
public class AsyncPutImageUtil {

    /**单例模式：单个网络对象，和线程切换*/
    private static AsyncPutImageUtil instance;
    /**
     * Created once in the private constructor and reused for every call.
     */
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler; // 主线程

    /** Bitmap转字节的压缩质量(根据需要自行调整) */
    private static final int BITMAP_QUALITY = 80;

    /** 媒体类型：图片JPEG */
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/jpeg");

    /** 上传回调接口 */
    public interface UploadCallback {
        /**
         * 上传成功
         * @param response 服务端返回内容
         * @param fileUrl 上传地址（服务器相对地址时拼接图片域名）
         * @param fileIndex 当前总是空字符串
         */
        void uploadSuccess(String response, String fileUrl,  String fileIndex);

        /**
         * 上传失败
         * @param error 错误信息
         * @param code HTTP状态码，本地错误时为-1
         */
        void uploadFail(String error, int code);

        /**
         * 上传进度
         * @param progressCount 0-100
         */
        void progressCallback(int progressCount);
    }

    private AsyncPutImageUtil(){
        okHttpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AsyncPutImageUtil getInstance() {
        if (instance == null) {
            synchronized (AsyncPutImageUtil.class){
                if (instance == null) {
                    instance = new AsyncPutImageUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 异步上传本地图片（put请求）
     * @param url 上传地址
     * @param filePath 本地图片绝对路径
     * @param callback 上传结果回调
     */
    public void asyncPutImage(String url,String filePath, UploadCallback callback) {
        // A null callback throws at once; every other input problem is reported through uploadFail
        // with code -1.
        if (callback == null) {
            throw new IllegalArgumentException("UploadCallback cannot be null");
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            runOnUiThread(() -> callback.uploadFail("本地图片文件不存在", -1));
            return;
        }

        // 验证图片有效性
        if (file.length() <= 0) {
            runOnUiThread(() -> callback.uploadFail("图片文件为空", -1));
            return;
        }

        // 创建put请求体
        RequestBody body = RequestBody.create(file, MEDIA_TYPE_IMAGE);
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();

        // 执行异步请求
        executeRequest(request,url, callback);
    }

    /**
     * 异步上传本地图片（put请求）
     * @param url 上传地址
     * @param bitmap 本地图片
     * @param callback 上传结果回调
     */
    public void asyncPutImage(String url,Bitmap bitmap, UploadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("UploadCallback cannot be null");
        }
        // An empty url only logs a warning and returns without calling the callback.
        if ("".equals(url)) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }
        // 验证bitmap有效性
        if (bitmap == null || bitmap.isRecycled()) {
            runOnUiThread(() -> callback.uploadFail("Bitmap为空或已回收:bitmap Null", -1));
            return;
        }

        // Bitmap转字节数组
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encodes at quality 80; an encode that writes nothing is caught by the length check
        // below.
        bitmap.compress(Bitmap.CompressFormat.JPEG, BITMAP_QUALITY, bos);
        byte[] imageBytes = bos.toByteArray();
        if (imageBytes.length == 0) {
            runOnUiThread(() -> callback.uploadFail("Bitmap转图片字节失败", -1));
            return;
        }

        // 创建put请求体
        RequestBody body = RequestBody.create(imageBytes, MEDIA_TYPE_IMAGE);
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();

        // 执行异步请求
        executeRequest(request,url, callback);
    }

    /**
     * 执行异步请求并处理回调
     */
    private void executeRequest(Request request,String filePath, UploadCallback callback) {
        // The second argument is the upload url, not a file path. On success, fileUrl is that url,
        // or imageDomain followed by it when it is server-relative.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> callback.uploadFail("网络异常:" + e.getMessage(), -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String respBody;
                try {
                    // The body is read fully before closing, and a read error is reported as a
                    // network failure with code -1.
                    respBody = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    response.close();
                    runOnUiThread(() -> callback.uploadFail("网络异常:" + e.getMessage(), -1));
                    return;
                }
                // The status code is captured before close; isSuccessful is true for codes 200 to
                // 299, so e.g. 404 goes to uploadFail with 404 and the server's text.
                int code = response.code();
                response.close(); // 关闭响应体，避免内存泄漏
                if (response.isSuccessful()) {
                    // 上传成功
                    runOnUiThread(() -> callback.uploadSuccess(respBody,getFileUrl(filePath),""));
                } else {
                    // 服务端返回错误
                    runOnUiThread(() -> callback.uploadFail("服务端错误，code:" + code + " msg:" + respBody, code));
                }
            }
        });
    }

    /**
     * 主线程调用
     */
    private void runOnUiThread(Runnable runnable) {
        // Already on the main thread, the runnable runs at once, so a main-thread caller sees
        // validation failures before asyncPutImage returns; otherwise it is posted to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private String getFileUrl(String path){
        // Any string containing "http" is returned unchanged; otherwise it is appended to
        // imageDomain from the cached app configuration, e.g. "/a/b.jpg" becomes imageDomain +
        // "/a/b.jpg".
        if (path.contains("http")) return path;
        String imageDomain = LocalConfig.getInstance().getAppConfig().imageDomain;
        return imageDomain + path;
    }

}
