/*
 * Popup of actions for one MessageInfo: an @ mention entry plus items named red, limit and delete,
 * the last two shown only to a manager. The constructor inflates and binds the layout, stores the
 * message and role, and makes the popup full width, focusable and closable by an outside touch. A
 * click on any item passes the stored MessageInfo to the listener given to
 * setOnHeaderClickListener, if one is set. The popup then dismisses, which also unbinds its views.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.MessageInfo;

public class GroupLongPopWindow extends PopupWindow {

    private MessageInfo messageInfo;
    private boolean isManager;

    @BindView(R.id.choice)
    TextView choice;
    @BindView(R.id.red)
    TextView red;
    @BindView(R.id.limit)
    TextView limit;
    @BindView(R.id.delete)
    TextView delete;

    private Context context;
    private Unbinder unbinder;
    private Window window;

    public GroupLongPopWindow(Context context,MessageInfo messageInfo, boolean isManager) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_group_long, null);
        setContentView(view);

        // Binding must happen before initWidget, which needs choice, limit and delete to be set.
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        this.messageInfo = messageInfo;
        this.isManager = isManager;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);

        initWidget();
    }

    private void initWidget() {
        choice.setText("@他/她");
        // isManager is fixed at construction, so the visibility of the manager-only items is
        // decided once, here.
        if (!isManager) {
            limit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            limit.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding clears the view fields and click listeners, so each instance serves one show.
        // Calling dismiss twice makes unbind throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.choice, R.id.red, R.id.limit, R.id.delete})
    public void onViewClicked(View view) {
        // Each case forwards messageInfo to its matching listener method only when a listener is
        // set, and dismisses either way.
        switch (view.getId()) {
            case R.id.choice:
                if (onHeaderClickListener != null) {
                    onHeaderClickListener.choice(messageInfo);
                }
                dismiss();
                break;
            case R.id.red:
                if (onHeaderClickListener != null) {
                    onHeaderClickListener.onlyRed(messageInfo);
                }
                dismiss();
                break;
            case R.id.limit:
                if (onHeaderClickListener != null) {
                    onHeaderClickListener.limitRed(messageInfo);
                }
                dismiss();
                break;
            case R.id.delete:
                if (onHeaderClickListener != null) {
                    onHeaderClickListener.groupDelete(messageInfo);
                }
                dismiss();
                break;
        }
    }

    private OnHeaderClickListener onHeaderClickListener;

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    /**
     * Receives the stored message for the item clicked: choice for the mention entry, onlyRed for
     * red, limitRed for limit and groupDelete for delete.
     */
    public interface OnHeaderClickListener {
        void choice(MessageInfo messageInfo);
        void onlyRed(MessageInfo messageInfo);
        void limitRed(MessageInfo messageInfo);
        void groupDelete(MessageInfo messageInfo);
    }
}
