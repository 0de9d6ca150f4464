/*
 * Builds the app's shared OkHttp client and Retrofit instance and hands out service proxies
 * through create. Each request passes through the application interceptors in the order added:
 * retry, base-address rewrite, offline cache forcing, common headers, then payload encryption. The
 * network-level logger runs after all of them and so sees encrypted traffic. Responses return in
 * reverse order, so the body is decrypted before the header interceptor saves any refreshed token.
 * getInstance shares one static instance, and newInstance replaces it after releasing the old one.
 */
package com.chat.cutepet.http;

import android.text.TextUtils;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.utils.DesUtil;
import com.chat.cutepet.utils.DeviceInfoModel;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.network.NetworkUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpProxy {

    /**
     * The shared instance, read by getInstance and replaced by every newInstance overload; all of
     * them synchronize on the class, so creation and replacement do not interleave.
     */
    public static HttpProxy httpProxy;
    /**
     * Connect timeout in seconds; the read and write defaults below are also in seconds.
     */
    public static final int DEFAULT_TIMEOUT = 10;
    public static final int DEFAULT_READ_TIMEOUT = 20;
    public static final int DEFAULT_WRITE_TIMEOUT = 20;
    /**
     * Built once in the constructor and handed to Retrofit; release sets it to null.
     */
    private OkHttpClient client;
    private boolean useCache = true;
    private Retrofit mRetrofit;

    public HttpProxy(boolean useCache) {
        this(useCache, DEFAULT_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT);
    }

    public HttpProxy(boolean useCache, int connectTimeout, int readTimeout, int writeTimeout) {
        this.useCache = useCache;
        // Keeps up to 32 idle connections for 5 minutes and lets OkHttp retry some connection
        // failures on its own. RetryIntercepter is added first, so it is outermost: each of its
        // retries runs the address rewrite, headers and encryption again, starting from the
        // untouched request. LogInterceptor is a network interceptor and therefore runs after all
        // of these.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(OkHttpDns.getInstance(MApplication.context))
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
                .addInterceptor(new RetryIntercepter(3))
                .addInterceptor(new BaseUrlManagerInterceptor())
                .addInterceptor(new NoNetInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new EncryptionInterceptor())
                .addNetworkInterceptor(new LogInterceptor())
                .build();
        // Must follow the client build, because the Retrofit builder takes the client field as it
        // is at this moment.
        initRetrofit();
    }

    /**
     * Lazily creates the default instance, with caching requested and default timeouts. Later
     * calls return the same object until a newInstance call replaces it.
     */
    public static synchronized HttpProxy getInstance() {
        if (httpProxy == null) {
            httpProxy = new HttpProxy(true);
        }
        return httpProxy;
    }

    /**
     * Replaces the shared instance with a new one using default settings.
     */
    public static synchronized HttpProxy newInstance() {
        httpProxy = newInstance(true);
        return httpProxy;
    }

    public static synchronized HttpProxy newInstance(boolean useCache) {
        httpProxy = newInstance(useCache, DEFAULT_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT);
        return httpProxy;
    }


    /**
     * Releases any current instance before building the new one. Code still holding the old object
     * loses its Retrofit and client.
     */
    public static synchronized HttpProxy newInstance(boolean useCache, int connectTimeout, int readTimeout, int writeTimeout) {
        if (httpProxy != null) {
            httpProxy.release();
        }
        httpProxy = new HttpProxy(useCache, connectTimeout, readTimeout, writeTimeout);
        return httpProxy;
    }

    /**
     * Returns a Retrofit service proxy for the given interface. After release, getRetrofit returns
     * null, so this call then throws NullPointerException.
     */
    public <T> T create(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Drops both references; the instance cannot create services afterwards.
     */
    public void release() {
        mRetrofit = null;
        client = null;
    }


    /**
     * Gson parses bodies that EncryptionInterceptor has already decrypted, and the RxJava adapter
     * lets service methods return Observables. The fixed base address here is the same default
     * that BaseUrlManagerInterceptor compares against.
     */
    public void initRetrofit() {
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .baseUrl("https://apis.cutepet.example")
                .build();

    }

    /**
     * Adds the headers every request carries and saves any token the server returns.
     */
    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            // The token is read fresh on every request, so a token saved from one response is sent
            // from the next call on.
            builder.header("authKey", LocalConfig.getLocalConfig().getToken());
            builder.header("user-agent", "Android");
            // Sends the device UUID alone, or appends an underscore and the user id when a stored
            // user has a non-empty id. For UUID abc and id 42 the header is abc_42.
            builder.header("device-id", LocalConfig.getInstance().getUserInfo()!=null&&
                    !TextUtils.isEmpty(LocalConfig.getInstance().getUserInfo().id)?
                    DeviceInfoModel.getUUID()+"_"+LocalConfig.getInstance().getUserInfo().id:DeviceInfoModel.getUUID());
            builder.header("device-version", DeviceInfoModel.getPhoneModel());
            builder.header("app-version", Utils.getAppVersionCode(MApplication.context));
            // Asks the server for an uncompressed response body.
            builder.header("Accept-Encoding", "identity");
            builder.header("encode", "true");
            Request request = builder.build();
            Response response = chain.proceed(request);
            // The response has already passed back through EncryptionInterceptor, which keeps the
            // headers, so Token is still visible here. An empty or missing value leaves the saved
            // token unchanged.
            String token = response.header("Token");
            if(!TextUtils.isEmpty(token)){
                LocalConfig.getLocalConfig().setToken(token);
            }
            return response;
        }
    }


    /**
     * When the device reports no connection, marks the request cache-only instead of trying the
     * network.
     */
    public static class NoNetInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkUtils.isConnected(MApplication.context)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Response newResponse = chain.proceed(request);
                return newResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60)
                        .removeHeader("Pragma")    //清除头信息
                        .build();

            }
            return chain.proceed(request);
        }
    }

    /**
     * While online, rewrites the response so a cache treats it as fresh for Integer.MAX_VALUE
     * seconds. While offline, the request passes through untouched.
     */
    public static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (NetworkUtils.isConnected(MApplication.context)) {
                Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + Integer.MAX_VALUE)
                        .build();
            } else {
                return chain.proceed(request);
            }
        }
    }

    /**
     * Sends requests aimed at the built-in base address to the address saved under the key
     * "address"; when that key is absent, the built-in address is used.
     */
    public static class BaseUrlManagerInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String requestUrl = request.url().toString();
            String address = LocalConfig.get().get("address", "https://apis.cutepet.example");

            // With no different address saved, the request goes out unchanged.
            if(TextUtils.equals("https://apis.cutepet.example",address)){
                return chain.proceed(chain.request());
            } else if(requestUrl.startsWith("https://apis.cutepet.example")){
                 // Drops the first 28 characters, which is the length of the built-in base
                 // address, and keeps the path and query. A call to base plus /user/info becomes
                 // the saved address plus /user/info, so the saved address should not end in a
                 // slash.
                 String newUrl = address+requestUrl.substring(28);
                return chain.proceed(request.newBuilder().url(newUrl).build());
            }

            // URLs that do not start with the built-in base address are sent unchanged.
            return chain.proceed(chain.request());
        }
    }

    /**
     * Re-sends a request whose response has a non-2xx status, up to maxRetry extra times.
     */
    public static class RetryIntercepter implements Interceptor {
        //最大重试次数
        public int maxRetry;
        //假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
        private int retryNum = 0;

        public RetryIntercepter(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The counter is local, so every call starts from zero and concurrent requests sharing
            // this interceptor never affect each other's count.
            int retryNum = 0;
            System.out.println("retryNum=" + retryNum);
            Response response = chain.proceed(request);
            // Only unsuccessful HTTP statuses are retried; an IOException from proceed propagates
            // at once without a retry. Once the limit is reached, the last failing response is
            // returned rather than an exception.
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                System.out.println("retryNum=" + retryNum);
                // Closes the failed response before retrying so its body and connection are
                // released.
                response.close();
                response = chain.proceed(request);
            }
            return response;
        }
    }

    private static final String ETH0_MAC_ADDR = "/sys/class/net/eth0/address";

    /**
     * Encrypts request parameters with DesUtil and decrypts successful response bodies with it. As
     * a non-static inner class, it can only be created from an HttpProxy instance, as the
     * constructor does.
     */
    public class EncryptionInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            //获取请求
            Request request = chain.request();
            String method = request.method();
            HttpUrl httpUrl=request.url();
            //获取请求的协议、域名、端口和编码路径部分
            String protocol=httpUrl.scheme();
            String host=httpUrl.host();
            String port=httpUrl.port()+"";
            String path=httpUrl.encodedPath();
            //获取编码请求参数部分
            String encodedQuery="";

            // GET requests carry their parameters in the query; other methods carry them in the
            // body.
            if (method.equals("GET")) {
                try {
                    encodedQuery = request.url().encodedQuery();
                    // A GET without a query is sent unchanged, but its successful response is
                    // still decrypted below.
                    if (encodedQuery != null && !TextUtils.isEmpty(encodedQuery)) {
                        //get 参数
                        String[] split = encodedQuery.split("&");
                        JSONObject jsonParams = new JSONObject();

                        // Each pair is URL-decoded into the JSON object. A pair without '=' maps
                        // to an empty string, and a repeated name keeps only its last value
                        // because put overwrites. For a=1&b=x%20y the JSON is {"a":"1","b":"x y"}.
                        for (int i = 0; i < split.length; i++) {
                            String[] split1 = split[i].split("=");
                            if (split1.length > 1) {
                                jsonParams.put(URLDecoder.decode(split1[0], "UTF-8"), URLDecoder.decode(split1[1], "UTF-8"));
                            } else {
                                jsonParams.put(URLDecoder.decode(split1[0], "UTF-8"), "");
                            }
                        }

                        MLog.e("__+++get++__", "加密数据前参数==" + jsonParams.toString());
                        //加密
                        String param = DesUtil.encrypt(jsonParams.toString());
                        MLog.e("__+++get++__", "加密数据后==" +param);

                        // Rebuilds the URL with an explicit port, such as 443 for https, and
                        // replaces the whole query with a single data parameter holding the
                        // ciphertext.
                        String url = protocol+"://"+host+":"+port+path+"?data="+param;
                        //添加请求header + 新请求连接
                        request = request.newBuilder()
                                .header("encode","true")
                                .url(url).build();
                    }
                    Response response = chain.proceed(request);
                    // Error responses are returned without decryption, so callers receive the
                    // server's error body as sent.
                    if (!response.isSuccessful()) {
                        return response;
                    }
                    ResponseBody responseBody = response.body();
                    // Reading the body consumes it, so a new body holding the decrypted text
                    // replaces it below.
                    String bodyY = responseBody.string();
                    String body = DesUtil.decrypt(bodyY);
                    MLog.d("__get__", "解密后数据==" + body);
                    return response.newBuilder()
                            .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();

                } catch (Exception e) {
                    e.printStackTrace();
                    // intercept may only throw IOException, so JSON and cipher exceptions are
                    // wrapped in one, and OkHttp reports the call as failed.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
            } else {

                // Non-GET requests must carry a body; its media type is also reused for the
                // rebuilt response body.
                MediaType mediaType = request.body().contentType();

                Request newRequest = null;
                JSONObject jsonParams = new JSONObject();

                try {
                    // Form bodies are encrypted into one data field, multipart uploads are sent
                    // unencrypted, and any other body is encrypted into a JSON object. In every
                    // case a successful response is decrypted.
                    if (request.body() instanceof FormBody) {
                        //post 表单
                        FormBody oldBody = (FormBody) request.body();
                        JSONArray array=new JSONArray();
                        int allCount = 0;
                        // Repeated names are gathered into a JSONArray. For fields tag=a, tag=b,
                        // tag=c, the second occurrence turns "a" into ["a","b"] and the third
                        // appends, giving ["a","b","c"]. A first value that is empty counts as
                        // absent, so the next value for that name replaces it.
                        for (int i = 0; i < oldBody.size(); i++) {
                            //旧表单参数key 是否已经存在
                            if (TextUtils.isEmpty(jsonParams.optString(oldBody.encodedName(i), ""))) {
                                // Names and values are still percent-encoded here; the whole JSON
                                // text is URL-decoded once, just before encryption.
                                jsonParams.put(oldBody.encodedName(i), oldBody.encodedValue(i));
                            } else {
                                allCount++;
                                if (!(jsonParams.get(oldBody.encodedName(i)) instanceof JSONArray)) {
                                    array = new JSONArray();
                                    array.put(jsonParams.getString(oldBody.encodedName(i)));
                                    array.put(oldBody.encodedValue(i));
                                } else {
                                    array = jsonParams.getJSONArray(oldBody.encodedName(i));
                                    array.put(oldBody.encodedValue(i));
                                }
                                jsonParams.put(oldBody.encodedName(i), array);
                            }
                        }

                        MLog.e("__+++post++__", "加密数据前参数==" + jsonParams.toString());
                        String form = "";
                        // A JSONObject always prints at least {}, so even an empty form is
                        // encrypted. The result is sent as a single data= field under the form's
                        // original media type.
                        if (!TextUtils.isEmpty(jsonParams.toString())){
                            form = jsonParams.toString();
                            form = URLDecoder.decode(form, "UTF-8");
                            form = DesUtil.encrypt(form);
                        }
                        MLog.e("__+++post++__", "加密数据后参数==" + form);
                        //重新构建请求
                        newRequest = request.newBuilder().method(request.method(), RequestBody.create(mediaType, "data=" + form)).build();

                    } else if (request.body() instanceof MultipartBody) {
                        // 文件上传
                        newRequest = request.newBuilder().method(request.method(), request.body()).build();

                    } else {

                        // The body is copied into a buffer to read its text, which is then
                        // URL-decoded and encrypted. The ciphertext is wrapped as {"data":
                        // ciphertext} with a JSON media type; an empty body yields an empty data
                        // value.
                        Buffer buffer = new Buffer();
                        try {
                            request.body().writeTo(buffer);
                            String falseBodyStr = buffer.readUtf8();
                            MLog.e("__+++post++__", "加密数据前参数==" + falseBodyStr);
                            String json = "";
                            if (!TextUtils.isEmpty(falseBodyStr)){
                                json = DesUtil.encrypt(URLDecoder.decode(falseBodyStr, "UTF-8"));
                            }

                            MLog.d("__+++post++__", "加密数据后参数==" + json);
                            JSONObject jsonNew= new JSONObject();
                            jsonNew.put("data",json);
                            //重新构建请求
                            newRequest = request.newBuilder()
                                    .method(request.method(), RequestBody.create(MediaType.parse("application/json"), jsonNew.toString()))
                                    .build();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Wrapped so that the outer catch passes it on unchanged as an
                            // IOException.
                            throw new IOException(e);
                        }
                    }

                    //继续请求了，并且将请求结果给回调
                    Response response = chain.proceed(newRequest);
                    // As in the GET branch, error responses skip decryption.
                    if (!response.isSuccessful()) {
                        return response;
                    }
                    String newRspBody = response.body().string();
                    MLog.e("__post__", "解密前数据==" + newRspBody);
                    // The rebuilt body carries the request's media type, whereas the GET branch
                    // uses application/json.
                    newRspBody = DesUtil.decrypt(newRspBody);
                    MLog.d("__post__", "解密后数据==" + newRspBody);
                    //body只能被读取一次，所以只能构建新的body
                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType, newRspBody))
                            .build();

                } catch (Exception e) {
                    e.printStackTrace();
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
            }
        }


    }

}
