/*
 * Logs each HTTP call from OkHttp's interceptor chain: one line before the request goes out, one
 * with status and elapsed time on return, and a failure line before the IOException is rethrown
 * unchanged.
 */
package com.chat.cutepet.http;

import com.chat.cutepet.utils.MLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络日志：请求方法、地址、状态码和耗时
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        MLog.d(TAG, "--> " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            // Integer division of nanoseconds by 1,000,000, e.g. 2,700,000 ns logs as 2ms.
            MLog.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
            return response;
        } catch (IOException e) {
            MLog.e(TAG, "<-- 失败 " + request.url() + " " + e);
            throw e;
        }
    }
}
