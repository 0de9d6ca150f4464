/*
 * Shows a full-screen dialog that asks the user to confirm sharing a goods item into a chat
 * session. It shows the session's avatar and name and the goods name, prefixed by a gray "[商品]"
 * tag. Views are bound in onCreate, so callers use show(SessionInfo, GoodsDetailsEntity), which
 * calls super.show() before filling them. On "sure", the text from the text field goes to the
 * optional listener and the dialog closes.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import cn.cqlihaotech.anzhuoshe.R;

public class ShareGoodsDialog extends Dialog {

	@BindView(R.id.header)
    ImageView header;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.content)
	TextView content;
	@BindView(R.id.text)
	TextView text;

    private Context mContext;
    private OnDialogClickListener onDialogClickListener;

	public ShareGoodsDialog(Context context) {
		// Uses the full-screen dialog style; show() also sets the window to match parent.
		super(context, R.style.Dialog_FullScreen);

		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind(this) then binds against the window's decor view.
		setContentView(R.layout.dialog_share_goods);

		ButterKnife.bind(this);
	}

	public void show(SessionInfo info, GoodsDetailsEntity info2) {
		// Must come first, because the first show() triggers onCreate, which binds the fields used
		// below.
		super.show();

		// A single chat with toId -1 gets the customer avatar resource; other sessions pick by
		// type, and an unlisted type leaves the avatar unchanged.
		if (info.sessionType == SessionInfo.SINGLE && info.toId == -1) {
			ImageLoaderUtil.loadImageRes(mContext, R.mipmap.ic_customer_header, header);
		} else {
			switch (info.sessionType) {
				case SessionInfo.SINGLE:
					ImageLoaderUtil.loadImageUser(mContext, info.header, header);
					break;

				case SessionInfo.GROUP:
					ImageLoaderUtil.loadImageGroup(mContext, info.header, header);
					break;

				case SessionInfo.SYSTEM:
					ImageLoaderUtil.loadImageRes(mContext, R.mipmap.ic_single_message, header);
					break;
			}
		}
		name.setText(info.name);

		String code = "[商品]";
		SpannableStringBuilder mSpan = new SpannableStringBuilder();
		mSpan.append(code).append(info2.goodsName);
		// The span runs from 0 to indexOf("]") + 1 = 4, so all four characters of "[商品]" are gray
		// and the goods name keeps the default color.
		mSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray)), 0, code.indexOf("]") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setText(mSpan);

        // Window attributes are applied after show(), so the window is already created when they
        // are set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

		getWindow().setAttributes(lp);
	}

	@OnClick({R.id.cancel, R.id.sure})
	public void onViewClicked(View view) {

	    switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.sure:
                if (onDialogClickListener != null) {
                    // The listener is optional, and the text may be empty; the dialog closes
                    // either way.
                    onDialogClickListener.onSureClick(text.getText().toString());
                }
                dismiss();
                break;

        }

    }

    public void setOnDialogClickListener(OnDialogClickListener mListener) {
		this.onDialogClickListener = mListener;
    }

    /**
     * Callback that receives the text typed before "sure" is pressed.
     */
    public interface OnDialogClickListener {
        void onSureClick(String mInfo);
    }

}
