/*
 * Composes and sends a friend request for the user whose id arrives in the Intent. initWidget
 * reads the id, add type, group id and recommend id. It attaches a 50-character limit with a live
 * counter to the message box and a clear-button toggle to the remark box, then pre-fills the
 * message from the signed-in user's nickname. Send checks the message and passes everything to the
 * presenter, which reports back through onSendFriendSuccess.
 */
package com.chat.cutepet.ui.activity.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SendFirendApplyContract;
import com.chat.cutepet.presenter.SendFirendApplyPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.utils.config.LocalConfig;

public class SendFriendApplyActivity extends BaseActivity<SendFirendApplyPresenter> implements SendFirendApplyContract.ISendFirendApplyView {

    public final static String FRIENDUSERID = "friendUserId";

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.edit_mark)
    EditText editMark;
    @BindView(R.id.clear)
    ImageView clear;
    private String friendUserId;
    private String addType = "accountSearch";
    /**
     * groupId and recommendId can end up null after initWidget; the send branch tests them with
     * TextUtils.isEmpty, which treats null as empty.
     */
    private String groupId = "";
    private String recommendId ="";

    @Override
    public IBasePresenter initPresenter() {
        return new SendFirendApplyPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_send_friend_apply;
    }


    @Override
    public void initWidget() {
        super.initWidget();

        friendUserId = getIntent().getStringExtra(FRIENDUSERID);
        addType = getIntent().getStringExtra(SearchDetailsActivity.ADDTYPE);
        groupId = getIntent().getStringExtra("groupId");
        recommendId = getIntent().getStringExtra("recommendId");


        editContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            // One limit serves both the trim check and the counter text.
            private final int charMaxNum = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Records the cursor range so the trim step knows which characters to cut.
                editStart = editContent.getSelectionStart();
                editEnd = editContent.getSelectionEnd();
                // When temp, captured in beforeTextChanged, is longer than charMaxNum, the text
                // from one character before the cursor through the selection end is deleted, so
                // input past the limit is undone where it was typed.
                if (temp.length() > charMaxNum) {
                    s.delete(editStart - 1, editEnd);
                    // setText re-enters this watcher and overwrites editStart, so keep the value first
                    int selection = editStart;
                    editContent.setText(s);
                    editContent.setSelection(selection);
                }
                // Refreshed on every change; with 5 characters the counter reads "5/50".
                num.setText(s.length() + "/" + charMaxNum);
            }
        });


        editMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the remark has text and is removed from layout
                // with GONE when it is empty.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Set after the watcher is attached so that setText runs the watcher and the counter
        // starts at the pre-filled length instead of staying blank.
        editContent.setText("我是" + LocalConfig.getInstance().getUserInfo().nickName);


    }

    @OnClick({R.id.send, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Only an empty message is rejected; the remark may be blank.
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    toast("请输入验证信息");
                    return;
                }
                // A non-empty recommendId takes priority over groupId; with recommendId null or ""
                // and groupId "g", "g" is sent as the last argument.
                getPresenter().doSendFriendApply(friendUserId, editContent.getText().toString(), addType, editMark.getText().toString(), TextUtils.isEmpty(recommendId)?groupId:recommendId);
                break;
            case R.id.clear:
                editMark.setText("");
                break;
        }
    }

    /**
     * Called through the ISendFirendApplyView contract after the request succeeds; it confirms
     * with a toast and closes the screen.
     */
    @Override
    public void onSendFriendSuccess() {
        toast("好友申请已发出");
        finish();

    }
}
