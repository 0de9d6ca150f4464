/*
 * Builds a bottom sheet action menu. The constructor inflates the layout, binds the views, shows
 * the two group rows only when showGroupActions is true, and labels the blacklist row by the
 * current blacklist state. Each tap calls the matching OnMenuClickListener method when a listener
 * is set and then dismisses; cancel only dismisses. dismiss also releases the view bindings each
 * time it runs.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

public class DetailedInfoDialog extends FixHeightBottomSheetDialog {
    @BindView(R.id.blacklist)
    TextView blacklist;

    @BindView(R.id.group_delete)
    TextView group_delete;

    @BindView(R.id.limit_red)
    TextView limit_red;

    private Unbinder unbinder;
    private OnMenuClickListener onMenuClickListener;

    public DetailedInfoDialog(Context context, boolean inBlacklist, boolean showGroupActions) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_detailed_info, null);
        setContentView(inflate);
        // Clear the bottom sheet container's default background
        try {
            ((ViewGroup) inflate.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            // Any failure is printed and construction continues with the container's default
            // background. Examples are a parent that is not yet attached, which gives a null, or
            // one that is not a ViewGroup.
            e.printStackTrace();
        }
        // Binding comes after setContentView, so the fields are assigned before the visibility and
        // text updates below.
        this.unbinder = ButterKnife.bind(this, inflate);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Only makes the group rows visible. With false, they keep whatever visibility the layout
        // gives them.
        if (showGroupActions) {
            this.group_delete.setVisibility(View.VISIBLE);
            this.limit_red.setVisibility(View.VISIBLE);
        }
        // true gives the label for removing from the blacklist, and false the label for adding to
        // it.
        this.blacklist.setText(inBlacklist ? "移除黑名单" : "加入黑名单");
    }

    /**
     * The six ids map one to one onto the cases below. Each case except cancel calls its listener
     * method before dismissing.
     */
    @OnClick({R.id.send_card, R.id.cancel, R.id.delete, R.id.blacklist, R.id.group_delete, R.id.limit_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blacklist:
                if (onMenuClickListener != null) {
                    onMenuClickListener.blackListClick();
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;

            case R.id.delete:
                if (onMenuClickListener != null) {
                    onMenuClickListener.deleteClick();
                }
                dismiss();
                break;
            case R.id.group_delete:
                if (onMenuClickListener != null) {
                    onMenuClickListener.groupDeleteClick();
                }
                dismiss();
                break;
            case R.id.limit_red:
                if (onMenuClickListener != null) {
                    onMenuClickListener.limitRedClick();
                }
                dismiss();
                break;
            case R.id.send_card:
                if (onMenuClickListener != null) {
                    onMenuClickListener.sendClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }


    public interface OnMenuClickListener {
        void blackListClick();

        void deleteClick();

        void groupDeleteClick();

        void limitRedClick();

        void sendClick();
    }

    /**
     * The superclass closes the sheet first, and then unbinding clears the bound fields and click
     * listeners.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        this.unbinder.unbind();
    }
}
