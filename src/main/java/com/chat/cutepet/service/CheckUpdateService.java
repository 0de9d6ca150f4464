/*
 * Checks the server for a new app version each time the service is started, and downloads and
 * installs the APK on request. The check can also replace the stored IM address and wipe and
 * rebuild the local database, then posts a CheckUpdateEvent. The service stays registered on
 * EventBus from onCreate to onDestroy, so a StartUpdateEvent starts the download. The updateEntity
 * field links these steps: a download can run only after a check has stored an entity. Progress,
 * completion and failure are reported through UpdateProgressEvent.
 */
package com.chat.cutepet.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UpdateEntity;
import com.chat.cutepet.event.CheckUpdateEvent;
import com.chat.cutepet.event.StartUpdateEvent;
import com.chat.cutepet.event.UpdateProgressEvent;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.CheckUpdateModel;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckUpdateService extends Service {

    public static final String TAG = "CheckUpdateService";
    public static final String path = "path";

    /**
     * Overwritten only by a response with status 0, so a failed check keeps the entity from any
     * earlier successful check.
     */
    private UpdateEntity updateEntity;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkUpdate();
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkUpdate(){
        // Sends the platform "android" and the installed version code so the server can decide
        // whether an update applies.
        HttpProxy.getInstance().getRetrofit()
                .create(CheckUpdateModel.class)
                .doCheckUpdate("android", Utils.getAppVersionCode(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<UpdateEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpDataEntity<UpdateEntity> updateEntityHttpDataEntity) {
                        if (updateEntityHttpDataEntity.status == 0){
                            updateEntity = updateEntityHttpDataEntity.data;
                        }

                        // The address is rewritten only when the server gives a non-empty one that
                        // differs from the stored value, read with its built-in default.
                        if (updateEntity != null && !TextUtils.isEmpty(updateEntity.imIp) && !TextUtils.equals(updateEntity.imIp, LocalConfig.get().get("imAddress", "110.81.153.26:8083"))){
                            LocalConfig.get().put("imAddress", updateEntity.imIp);
                        }

                        // Wipes the database at most once per server versionCode, because the last
                        // wiped version is kept under "updateDBVersion". The version is recorded
                        // only if deleteDatabase succeeds, so a failed delete is tried again on
                        // the next check.
                        if (updateEntity != null && updateEntity.isDelData && !TextUtils.isEmpty(updateEntity.versionCode) && !TextUtils.equals(updateEntity.versionCode, LocalConfig.get().get("updateDBVersion", ""))){
                            if(LiteOrmDBUtil.getLiteOrm().deleteDatabase()){
                                LocalConfig.get().put("updateDBVersion", updateEntity.versionCode);
                                // Rebuilds the schema right away so later database calls find
                                // their tables.
                                LiteOrmDBUtil.createCascadeDB(MApplication.context);
                            }
                        }

                        // Flag 1 means an update is available. Otherwise checkTime is reset to 0
                        // and flag 0 is posted, and the event can carry a null entity when no
                        // check has ever succeeded.
                        if (updateEntity != null && updateEntity.isUpdate){
                            EventBus.getDefault().post(new CheckUpdateEvent(updateEntity, 1));
                        } else {
                            LocalConfig.get().put("checkTime", 0L);
                            EventBus.getDefault().post(new CheckUpdateEvent(updateEntity, 0));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartUpdateEvent(StartUpdateEvent event) {
        // Ignores the request when no successful check has stored an entity yet.
        if (updateEntity != null){
            startDownload();
        }
    }

    public void startDownload() {

        if (updateEntity == null){
            return;
        }

        // Builds a fresh name of "cutepet", 32 hex characters and ".apk" for each download, so
        // repeated downloads never write to the same file.
        String path = "cutepet" + UUID.randomUUID().toString().replaceAll("-", "") + ".apk";

        File fd = new File(new File(getExternalCacheDir(), "apk"), path);

        // Retries up to 5 times and allows mobile data; the entity is attached as the task tag.
        FileDownloader.getImpl().create(updateEntity.downloadUrl)
                .setWifiRequired(false)
                .setAutoRetryTimes(5)
                .setPath(fd.getPath())
                .setTag(updateEntity)
                .setListener(downloadListenerImpl)
                .start();
    }

    private FileDownloadListener downloadListenerImpl = new FileDownloadListener() {
        @Override
        protected void started(final BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            // Converts bytes to a whole percentage: 512 of 2048 bytes gives 0.25 * 100, which is
            // 25.
            int progress = (int)(soFarBytes * 1.0 / totalBytes * 100);

            EventBus.getDefault().post(new UpdateProgressEvent(progress));

            Log.d(TAG, "progress: " + progress);
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        }

        @Override
        protected void completed(final BaseDownloadTask task) {

            // Posts 100 before checking the file, so listeners see completion even if no install
            // follows.
            EventBus.getDefault().post(new UpdateProgressEvent(100));

            File installFile = new File(task.getTargetFilePath());

            // Starts the installer only when the target path is an existing regular file.
            if(installFile.exists() && !installFile.isDirectory()){
                installAPk(installFile);
            }
        }

        @Override
        protected void error(final BaseDownloadTask task, final Throwable e) {
            // A progress of -1 tells listeners that the download failed.
            EventBus.getDefault().post(new UpdateProgressEvent(-1));

            Log.d(TAG, "error: " + e.getMessage());
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
        }
    };

    /**
     * 安装新的软件包
     */
    private void installAPk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Before Android N a plain file URI is used. From N onwards a FileProvider content URI is
        // needed, with the authority "<package>.fileProvider" and a read grant.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            // setFlags replaces the flags added above, so FLAG_ACTIVITY_NEW_TASK is set again
            // here; the service has no activity task of its own.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
