/*
 * Looks up the chat screen's views under a root view, stores them in the activity's fields, and
 * wires click handlers that all forward to the activity's single onViewClicked method. The
 * constructor does all the finding and wiring in one pass, so the views must already exist under
 * the root when it runs. Any missing id or wrong view type throws at once. The view fields here
 * hold only the clickable views, so that unbind can later detach their listeners. unbind reverses
 * the work by nulling the activity's fields and the listeners, and it may be called only once per
 * instance.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.MarqueeTextView;
import com.chat.cutepet.ui.widget.NoScrollViewPager;
import com.chat.cutepet.ui.widget.StateButton;

/**
 * Implementing Unbinder lets the owner keep this object and call unbind when its views are torn
 * down.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and kept until unbind; unbind uses null here to detect a second call.
     */
    private ChatActivity target;

    /**
     * Each of these keeps a clicked view whose listener captures the activity. They exist so
     * unbind can clear those listeners, including for views such as back that have no field on the
     * activity.
     */
    private View menuView;
    private View layWarnView;
    private View closeNoticeView;
    private View layNoticeView;
    private View layGroupCustomerView;
    private View layNewMessageView;
    private View layNewMessageBottomView;
    private View backView;
    private View emotionPhotoView;
    private View emotionPhotographView;

    public ChatActivity_ViewBinding(ChatActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        // The content view must be set before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any root that holds these ids. target is final so the anonymous listener
     * classes below can capture it.
     */
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is absent or the view is not
        // of the given class. The quoted text names the field in that error message.
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
        target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
        target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
        // Clickable views are found once as a plain View and then cast for the field, so one
        // reference serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        // Kept so unbind can reach this exact view even after the activity's menu field has been
        // nulled.
        menuView = view;
        // The debouncing listener filters quick repeat clicks before calling doClick, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes here with itself as the argument, so the activity
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.layEdit = Utils.findRequiredViewAsType(source, R.id.lay_edit, "field 'layEdit'", FrameLayout.class);
        target.layForbidden = Utils.findRequiredViewAsType(source, R.id.lay_forbidden, "field 'layForbidden'", LinearLayout.class);
        target.tvForbidden = Utils.findRequiredViewAsType(source, R.id.tv_forbidden, "field 'tvForbidden'", TextView.class);
        target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_warn, "field 'layWarn' and method 'onViewClicked'");
        target.layWarn = Utils.castView(view, R.id.lay_warn, "field 'layWarn'", LinearLayout.class);
        layWarnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.close_notice, "field 'closeNotice' and method 'onViewClicked'");
        target.closeNotice = Utils.castView(view, R.id.close_notice, "field 'closeNotice'", ImageView.class);
        closeNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_notice, "field 'layNotice' and method 'onViewClicked'");
        target.layNotice = Utils.castView(view, R.id.lay_notice, "field 'layNotice'", LinearLayout.class);
        layNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_group_customer, "field 'layGroupCustomer' and method 'onViewClicked'");
        target.layGroupCustomer = Utils.castView(view, R.id.lay_group_customer, "field 'layGroupCustomer'", LinearLayout.class);
        layGroupCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layContent has no listener, so it needs no saved view and unbind only nulls the field.
        target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", RelativeLayout.class);
        target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_new_message, "field 'layNewMessage' and method 'onViewClicked'");
        target.layNewMessage = Utils.castView(view, R.id.lay_new_message, "field 'layNewMessage'", LinearLayout.class);
        layNewMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newMessageBottom = Utils.findRequiredViewAsType(source, R.id.new_message_bottom, "field 'newMessageBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_new_message_bottom, "field 'layNewMessageBottom' and method 'onViewClicked'");
        target.layNewMessageBottom = Utils.castView(view, R.id.lay_new_message_bottom, "field 'layNewMessageBottom'", LinearLayout.class);
        layNewMessageBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
        // The back, photo and photograph views get only a click binding and no field, so the
        // activity reaches them only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emotion_photo, "method 'onViewClicked'");
        emotionPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emotion_photograph, "method 'onViewClicked'");
        emotionPhotographView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is cleared before the activity's fields are nulled.
        ChatActivity target = this.target;
        // A second unbind finds target already null and fails instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not use these fields, because any code that runs after
        // unbind, such as a late callback, sees null.
        target.chatList = null;
        target.emotionVoice = null;
        target.editText = null;
        target.emotionButton = null;
        target.emotionAdd = null;
        target.emotionSend = null;
        target.viewpager = null;
        target.emotionLayout = null;
        target.menu = null;
        target.title = null;
        target.vip = null;
        target.num = null;
        target.layEdit = null;
        target.layForbidden = null;
        target.tvForbidden = null;
        target.warn = null;
        target.layWarn = null;
        target.notice = null;
        target.closeNotice = null;
        target.layNotice = null;
        target.layGroupCustomer = null;
        target.layContent = null;
        target.newMessage = null;
        target.layNewMessage = null;
        target.newMessageBottom = null;
        target.layNewMessageBottom = null;
        target.userInfo = null;
        target.layTitle = null;

        // Removing the listeners drops the anonymous listeners, each holding the final target, so
        // these views no longer reference the activity. These fields cannot be null here, because
        // the constructor either sets all of them or throws.
        menuView.setOnClickListener(null);
        menuView = null;
        layWarnView.setOnClickListener(null);
        layWarnView = null;
        closeNoticeView.setOnClickListener(null);
        closeNoticeView = null;
        layNoticeView.setOnClickListener(null);
        layNoticeView = null;
        layGroupCustomerView.setOnClickListener(null);
        layGroupCustomerView = null;
        layNewMessageView.setOnClickListener(null);
        layNewMessageView = null;
        layNewMessageBottomView.setOnClickListener(null);
        layNewMessageBottomView = null;
        backView.setOnClickListener(null);
        backView = null;
        emotionPhotoView.setOnClickListener(null);
        emotionPhotoView = null;
        emotionPhotographView.setOnClickListener(null);
        // Once all ten saved views are cleared, this object holds no reference to the activity or
        // its views.
        emotionPhotographView = null;
    }
}
