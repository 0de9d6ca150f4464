/*
 * Update prompt that works with the downloader through EventBus. Tapping update disables the
 * button, shows the progress bar and posts StartUpdateEvent. Progress comes back as
 * UpdateProgressEvent on the main thread, but only while the dialog is started. Cancel stores the
 * current time under checkTime and dismisses. For a forced update the dialog is not cancelable and
 * cancel is hidden.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.UpdateEntity;
import com.chat.cutepet.event.StartUpdateEvent;
import com.chat.cutepet.event.UpdateProgressEvent;
import com.chat.cutepet.utils.config.LocalConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 版本更新窗口. "Update" asks CheckUpdateService to download the new version and shows its
 * progress; "later" (absent for a forced update) records the time, so the dialog waits six hours
 * before MainActivity shows it again.
 */
public class UpdateDialog extends Dialog {
    private TextView update;
    private ProgressBar progress;

    public UpdateDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        update = findViewById(R.id.update);
        progress = findViewById(R.id.progress);
        findViewById(R.id.cancel).setOnClickListener(v -> {
            LocalConfig.get().put("checkTime", System.currentTimeMillis());
            dismiss();
        });
        update.setOnClickListener(v -> {
            // Disabled so repeated taps post no further StartUpdateEvents; only a failure event
            // enables it again.
            update.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new StartUpdateEvent());
        });
    }

    public void show(UpdateEntity updateEntity) {
        // show() first, so onCreate has set the layout before the views below are looked up.
        show();
        // A forced update makes back and outside taps unable to close the dialog.
        setCancelable(!updateEntity.isForceUpdate);
        ((TextView) findViewById(R.id.title)).setText("发现新版本 V" + updateEntity.versionNo);
        ((TextView) findViewById(R.id.content)).setText(updateEntity.content);
        findViewById(R.id.cancel).setVisibility(updateEntity.isForceUpdate ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so progress posted while the dialog is not
        // showing is not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * -1 means the download failed: the button becomes available again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProgress(UpdateProgressEvent event) {
        if (event.progress < 0) {
            update.setEnabled(true);
            update.setText("下载失败，重试");
            return;
        }
        // Example: progress 42 moves the bar to 42 and sets the button text to "42%".
        progress.setProgress(event.progress);
        update.setText(event.progress + "%");
    }
}
