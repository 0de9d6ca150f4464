/*
 * Sets up the app process at startup and tracks its activities and whether the app is in the
 * foreground. onCreate does per-process setup and starts the WeChat, identity, crash-report and
 * push SDKs only when a stored "agreement" flag is set. It then configures downloads and fills the
 * static screen metrics and file path. A lifecycle callback counts started activities to detect
 * moving to the background and back, and opens LockActivity on the first foreground entry or after
 * a long absence. Static helpers work on an ordered activity list that callers fill through
 * addActivity and removeActivity, and getResources pins the font scale to 1.
 */
package com.chat.cutepet.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.cqlihaotech.anzhuoshe.R;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.alibaba.security.realidentity.RPVerify;
import com.chat.cutepet.ui.activity.LockActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MApplication extends Application {
    /**
     * Number of activities started minus those stopped; zero means no activity is visible, which
     * marks the app as being in the background.
     */
    private int account = 0;
    public static Context context;
    public static float screenDensity;
    public static int screenWidth, screenHeight;
    public static String base_path;
    public static boolean isReStartAPP = false;
    /**
     * Activities in the order addActivity received them; the last one is treated as the top. Only
     * addActivity and removeActivity change it.
     */
    static ArrayList<Activity> list = new ArrayList<Activity>();
    /**
     * Starts true so that the very first onActivityStarted counts as coming to the foreground.
     */
    public static boolean isRunInBackground = true;//后台运行
    public static long currentChat = -1;
    public static long currentSesssion = -1;
    private IWXAPI api;
    public static String pushId = "";

    /**
     * True until the first foreground entry, which gets the delayed lock screen instead of the
     * five-minute check.
     */
    private boolean isFirst = true;
    /**
     * Wall-clock millis when the last visible activity stopped; compared against the time of the
     * next return to the foreground.
     */
    private long runInBackgroundTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // From API 28, WebView will not share one data directory between processes, so each
        // process other than the main one gets its own suffix. This has to run before that process
        // creates any WebView.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(this);
            if (!"cn.cqlihaotech.anzhuoshe".equals(processName)) {   //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        isReStartAPP = true;
        // Creates the config singleton; the LocalConfig.get() calls below depend on it already
        // existing.
        LocalConfig.getInstance(getApplicationContext());
        // The third-party SDKs start only once the stored agreement flag is true; until then none
        // of them is initialized in this process.
        if (LocalConfig.get().get("agreement", false)) {
            RPVerify.init(MApplication.this);
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            PushServiceFactory.init(this);
            final CloudPushService pushService = PushServiceFactory.getCloudPushService();
            pushService.setLogLevel(2);
            // Vendor push channels are registered only after the cloud push service reports
            // success; on failure no vendor channel is registered.
            pushService.register(getApplicationContext(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    MiPushRegister.register(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                    HuaWeiRegister.register(MApplication.this);
                    VivoRegister.register(getApplicationContext());
                    MeizuRegister.register(getApplicationContext(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
                    OppoRegister.register(getApplicationContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }
        // The cache path is stored on every start, whether or not the agreement flag is set.
        LocalConfig.get().put("cache_dir", new File(getCacheDir(), "cache").getPath());
        context = getApplicationContext();
        base_path = getApplicationContext().getFilesDir().getAbsolutePath();

        // Downloads use plain URL connections with a 20000 ms (20 s) connect timeout and a 30000
        // ms (30 s) read timeout, and bypass any system proxy.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(20000)
                        .readTimeout(30000)
                        .proxy(Proxy.NO_PROXY)
                ));
        FileDownloadLog.NEED_LOG = false;
        initScreenSize();
        initOrmLite();
        initBackgroundCallBack();
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // These creators are registered in a static block, so they are in place before
            // onCreate and before any SmartRefreshLayout is built. Each new header gets these
            // primary colors and the pull arrow drawable.
            layout.setPrimaryColorsId(R.color.bg_gray, R.color.black);//全局设置主题颜色
            return new ClassicsHeader(context).setArrowDrawable(context.getResources().getDrawable(R.drawable.pull_icon_big));//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
        // Replaces two of the header's global display texts, which affects every ClassicsHeader.
        ClassicsHeader.REFRESH_HEADER_RELEASE = "即将刷新";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "请稍后…";

    }

    @Override
    public void onConfigurationChanged(Configuration overrideConfiguration) {
        // A non-default font scale is reset through getResources before the new configuration
        // reaches super.
        if (overrideConfiguration.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(overrideConfiguration);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 is forced back to 1 on the returned Resources, so the system
        // font size setting does not enlarge the app's text. The check runs on every call.
        if (res.getConfiguration().fontScale != 1) {
            // 非默认值
            Configuration newConfig = new Configuration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * On API 28 and up the name comes straight from Application; otherwise it is found by matching
     * this process id among the running processes. Returns null when context is null or no entry
     * matches.
     */
    public String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) return Application.getProcessName();
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 初始化后台运行检测
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The counter goes up here and down in onActivityStopped. Moving between two
                // activities keeps it above zero, because the next activity starts before the
                // previous one stops.
                account++;
                if (isRunInBackground) {
                    //应用切到前台，此方法即被调用
                    isRunInBackground = false;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The first foreground entry opens LockActivity after a 5-second Rx timer.
                    // Later entries open it at once only if more than 1000*60*5 = 300000 ms passed
                    // in the background: back after 200000 ms shows no lock, back after 400000 ms
                    // does.
                    if (isFirst){
                        //如果是第一次进入，就特殊对待
                        isFirst = false;
                        //5秒后跳转至密码界面
                        Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> activity.startActivity(new Intent(activity, LockActivity.class)));
                    }else if (currentTimeMillis - runInBackgroundTime > 1000 * 60 * 5){
                        //如果此时已超过5分钟，也需要输入密码
                        activity.startActivity(new Intent(activity, LockActivity.class));
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                account--;
                // Only when the last started activity stops does the app count as backgrounded and
                // the time get recorded.
                if (account == 0) {
                    //应用切到后台
                    isRunInBackground = true;
                    runInBackgroundTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 初始化数据库
     */
    private void initOrmLite() {
        LiteOrmDBUtil.createCascadeDB(this);
    }

    /**
     * 获取屏幕尺寸
     */
    private void initScreenSize() {
        DisplayMetrics dm = this.getApplicationContext().getResources()
                .getDisplayMetrics();
        // Pixel sizes and density of the display as read during onCreate.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    /**
     * Must be called when an activity goes away; otherwise the list keeps it and getTopActivity
     * can still return it.
     */
    public static void removeActivity(Activity activity) {
        list.remove(activity);
    }

    public static void addActivity(Activity activity) {
        list.add(activity);
            // Once the list holds more than 3 GoodsDetailsActivity instances, the earliest one in
            // list order is finished. For example, adding a fourth makes count 4, so the first one
            // is finished. finish() does not remove it from the list here.
            if (activity.getClass() == GoodsDetailsActivity.class) {
                int count = 0;
                for (Activity act : list) {
                    if (act.getClass() == GoodsDetailsActivity.class) {
                        count++;
                    }
                }
                // 商品详情页超过3个时关闭最早的一个
                if (count > 3) {
                    for (Activity act : list) {
                        if (act.getClass() == GoodsDetailsActivity.class) {
                            act.finish();
                            break;
                        }
                    }
                }
        }
    }

    /**
     * Returns the most recently added activity still in the list, or null when the list is empty.
     */
    public static Activity getTopActivity() {
        if (MApplication.list.size() != 0) {
            return MApplication.list.get(MApplication.list.size() - 1);
        }
        return null;
    }

    /**
     * Finishes every non-null activity in the list without removing any entry.
     */
    public static void finishActivity() {
        for (Activity act : list) {
            if (act != null) {
                act.finish();
            }
        }
    }

    /**
     * Matches by exact class, so subclasses of clazz are not finished. Any exception during the
     * loop is caught and ends the loop.
     */
    public static void finishActivity(Class clazz) {
        try {
            for (Activity act : list) {
                if (act.getClass() == clazz) {
                    act.finish();
                }
            }
        } catch (Exception e) {
        }
    }

}
