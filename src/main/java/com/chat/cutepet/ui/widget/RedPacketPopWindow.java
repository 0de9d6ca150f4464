/*
 * A full-screen popup centred over its anchor that shows a red packet's sender and state and lets
 * the user open it or view its details. show fills the header and nickname from a
 * RedDetailsEntity. It then uses redStatus, isBlack and allowUserIds to pick the message and
 * decide which of open, details and bottom are visible, dims the host window and displays the
 * popup. Clicks go through onViewClicked: open passes the stored entity to OnOpenRedClickListener,
 * details starts RedPacketDetailsActivity, and close only dismisses. Every dismiss restores the
 * window and unbinds. show must come before dismiss or any click, because those read the stored
 * window and entities.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.ui.activity.chat.RedPacketDetailsActivity;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class RedPacketPopWindow extends PopupWindow {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    /**
     * These two ids come from com.belletor.im.R, not the app's R, so pop_redpacket must use those
     * ids.
     */
    @BindView(com.belletor.im.R.id.content)
    TextView content;
    @BindView(R.id.open)
    ImageView open;
    @BindView(com.belletor.im.R.id.bottom)
    ImageView bottom;
    @BindView(R.id.details)
    TextView details;

    private Context context;
    private Unbinder unbinder;
    private Window window;
    private OnOpenRedClickListener onOpenRedClickListener;
    private RedDetailsEntity redDetailsEntity;
    private GroupDetailsEntity groupDetailsEntity;

    public RedPacketPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_redpacket, null);
        setContentView(view);

        // The unbinder is kept so dismiss can release the views and click listeners.
        unbinder = ButterKnife.bind(this, view);

        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A transparent background, together with setOutsideTouchable, lets the full-screen
        // content draw its own backdrop.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
    }

    public void show(View view, Window mWindow, RedDetailsEntity redDetailsEntity, GroupDetailsEntity groupDetailsEntity) {
        window = mWindow;
        this.redDetailsEntity = redDetailsEntity;
        this.groupDetailsEntity = groupDetailsEntity;
        ImageLoaderUtil.loadImageUser(context, redDetailsEntity.headImg, header);
        nickname.setText(redDetailsEntity.nickName);
        // Checking "YQG" first means that status wins over the isBlack and allowUserIds checks
        // below.
        if (TextUtils.equals(redDetailsEntity.redStatus, "YQG")) {
            content.setText("手慢了，红包已被抢完");

            details.setVisibility(View.VISIBLE);
            open.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        } else {
            if (redDetailsEntity.isBlack) {
                content.setText("群主设置领取权限您不可以领取此红包");

                details.setVisibility(View.VISIBLE);
                open.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
            } else if (redDetailsEntity.allowUserIds != null && redDetailsEntity.allowUserIds.size() > 0 && !redDetailsEntity.allowUserIds.contains(LocalConfig.getInstance().getUserInfo().id)) {
                content.setText("专属红包不可领取");

                details.setVisibility(View.VISIBLE);
                open.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
            } else {
                // Only "QHB", "YQG" and "YJS" are handled; any other value sets no text and leaves
                // the three views as they were.
                switch (redDetailsEntity.redStatus) {
                    case "QHB":
                        content.setText(redDetailsEntity.orderName);

                        // details shows only when the packet's userId, turned into a string,
                        // equals the current user's id; for example, a userId of 42 is compared as
                        // "42".
                        details.setVisibility(TextUtils.equals("" + redDetailsEntity.userId, LocalConfig.getInstance().getUserInfo().id) ? View.VISIBLE : View.GONE);
                        open.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.GONE);
                        break;
                    case "YQG":
                        content.setText("手慢了，红包已被抢完");

                        details.setVisibility(View.VISIBLE);
                        open.setVisibility(View.GONE);
                        bottom.setVisibility(View.GONE);
                        break;
                    case "YJS":
                        // In this state the open button is hidden and the bottom image is shown
                        // instead.
                        content.setText("红包已超过24小时。如已领取，可在“红包明细”中查看。");

                        details.setVisibility(TextUtils.equals("" + redDetailsEntity.userId, LocalConfig.getInstance().getUserInfo().id) ? View.VISIBLE : View.GONE);
                        open.setVisibility(View.GONE);
                        bottom.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // The host window is dimmed before the popup shows; dismiss reverses this.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);

        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        unbinder.unbind();
    }

    @OnClick({R.id.open, R.id.close, R.id.details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open:
                if (onOpenRedClickListener != null) {
                    // The listener gets the entity stored by show, and the popup then closes
                    // whether or not a listener is set.
                    onOpenRedClickListener.openClick(redDetailsEntity);
                }
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.details:
                Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                // The ids are passed as strings by concatenation with "".
                intent.putExtra("redId", "" + redDetailsEntity.id);
                // groupId is added only when group details were supplied and the group's userType
                // is not "myJoin".
                if (groupDetailsEntity != null && !groupDetailsEntity.userType.equals("myJoin")) {
                    intent.putExtra("groupId", "" + groupDetailsEntity.id);
                }
                context.startActivity(intent);
                dismiss();
                break;
        }
    }

    public void setOnOpenRedClickListener(OnOpenRedClickListener onOpenRedClickListener) {
        this.onOpenRedClickListener = onOpenRedClickListener;
    }

    public interface OnOpenRedClickListener {
        void openClick(RedDetailsEntity redDetailsEntity);
    }
}
