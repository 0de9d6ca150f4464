/*
 * Wires NoticeSettingActivity's annotated fields to the views in its layout with ButterKnife and
 * routes taps on the lay_message_voice row to onViewClicked; unbind undoes both.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
    private NoticeSettingActivity target;

    private View view7f0802cd;

    /**
     * Searches from the window's decor view, so the layout must already be set; otherwise a
     * required view is not found and the lookup throws.
     */
    public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
        this.target = target;

        View view;
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", SwitchCompat.class);
        target.noticeDetails = Utils.findRequiredViewAsType(source, R.id.notice_details, "field 'noticeDetails'", SwitchCompat.class);
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", SwitchCompat.class);
        target.shock = Utils.findRequiredViewAsType(source, R.id.shock, "field 'shock'", SwitchCompat.class);
        target.messageVoice = Utils.findRequiredViewAsType(source, R.id.message_voice, "field 'messageVoice'", TextView.class);
        // lay_message_voice has no matching field, so the view is kept in view7f0802cd only so
        // that its listener can be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.lay_message_voice, "method 'onViewClicked'");
        view7f0802cd = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NoticeSettingActivity target = this.target;
        // A second unbind call fails fast instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.notice = null;
        target.noticeDetails = null;
        target.voice = null;
        target.shock = null;
        target.messageVoice = null;

        // Removing the listener drops the anonymous handler's reference to the activity.
        view7f0802cd.setOnClickListener(null);
        view7f0802cd = null;
    }
}
