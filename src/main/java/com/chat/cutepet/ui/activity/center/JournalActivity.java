/*
 * Fills the log field on a background thread and sends its text on submit. initWidget starts the
 * thread, which dumps this process's log and hands the text to the UI thread. onViewClicked
 * validates the field and calls the presenter, and onUploadLogSuccess then toasts and closes the
 * screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.JournalContract;
import com.chat.cutepet.presenter.JournalPresenter;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Error log upload: the field is filled with this app's recent system log, which the user may add
 * to; submit sends it with the user id and, as path, the app version and device.
 */
public class JournalActivity extends BaseActivity<JournalPresenter> implements JournalContract.IJournalView {
    @BindView(R.id.content)
    EditText content;

    @Override
    public int getResId() {
        return R.layout.activity_journal;
    }

    @Override
    public JournalPresenter initPresenter() {
        return new JournalPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Running logcat and reading its output block, so this stays off the main thread.
        new Thread(() -> {
            StringBuilder log = new StringBuilder();
            Process process = null;
            try {
                // -d dumps and exits, -t 500 keeps the last 500 lines, --pid limits them to this
                // process.
                process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "500", "--pid=" + android.os.Process.myPid()});
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = reader.readLine()) != null; ) log.append(line).append('\n');
                }
            } catch (IOException e) {
                // Whatever was read before the failure is still appended below.
                e.printStackTrace();
            } finally {
                if (process != null) process.destroy();
            }
            // Views may only be touched on the main thread; append keeps anything typed before the
            // log arrives.
            runOnUiThread(() -> content.append(log));
        }).start();
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        if (DoubleClickUtils.isDouble()) return;
        // Whitespace alone counts as empty, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            toast("请输入日志内容");
            return;
        }
        getPresenter().uploadLog(LocalConfig.getInstance().getUserInfo().id, content.getText().toString(),
                "Android " + Build.VERSION.RELEASE + " " + Build.MODEL + " v" + Utils.getAppVersionName(this));
    }

    @Override
    public void onUploadLogSuccess() {
        toast("上传成功");
        finish();
    }
}
