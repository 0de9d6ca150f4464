/*
 * Edits a friend's remark name, phone and description, then saves them through the presenter and
 * mirrors the remark locally. initWidget reads the friend as a serialized ContactsEntity, fills in
 * the fields, and attaches watchers that strip spaces from the remark and cap the description at
 * 50 characters. Save sends all three values. On success, onSetFriendRemarkSuccess updates the
 * stored remark list, renames any single chat session with this friend, posts a ChatRefreshEvent
 * and closes.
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
import com.chat.cutepet.contract.MarkContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.event.ChatRefreshEvent;
import com.chat.cutepet.presenter.MarkPresenter;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarkActivity extends BaseActivity<MarkPresenter> implements MarkContract.IMarkView {

    /**
     * Intent extra key for the serialized ContactsEntity being edited.
     */
    public static final String FRIENDINFO = "friendInfo";
    @BindView(R.id.mark)
    EditText mark;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.des)
    EditText des;
    @BindView(R.id.num)
    TextView num;
    private ContactsEntity contactsEntity;

    @Override
    public MarkPresenter initPresenter() {
        return new MarkPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        contactsEntity = (ContactsEntity) getIntent().getSerializableExtra(FRIENDINFO);
        // With no friend in the intent, the screen shows an error toast and returns, leaving the
        // fields empty and no watchers attached.
        if (contactsEntity == null) {
            toast("数据异常");
            return;
        }
        // Fills the remark with friendName, falling back to the nickname when friendName is empty,
        // and places the cursor at the end.
        mark.setText(TextUtils.isEmpty(contactsEntity.friendName) ? contactsEntity.friendNickName : contactsEntity.friendName);
        mark.setSelection(mark.getText().length());
        phone.setText(contactsEntity.mobile);
        des.setText(contactsEntity.des);
        num.setText(des.getText().length() + "/50");
        mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on " " and joining the pieces, so "a b c"
                // becomes "abc", then moves the cursor to the end. setText runs this watcher
                // again, but the new text has no space, so nothing further happens.
                if (s.toString().contains(" ")) {
                    String[] strings = s.toString().split(" ");
                    StringBuilder newStr = new StringBuilder();
                    for (String string : strings) {
                        newStr.append(string);
                    }
                    mark.setText(newStr.toString());
                    mark.setSelection(mark.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the remark has text.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        des.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                temp = arg0;
            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = des.getSelectionStart();
                editEnd = des.getSelectionEnd();
                // When the text goes over 50, deletes the character before the cursor and restores
                // the cursor. The counter then shows the current length, such as "12/50".
                if (temp.length() > 50) {
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    des.setText(editable);
                    des.setSelection(tempSelection);
                }
                num.setText(editable.length() + "/50");
            }
        });
        mark.setOnFocusChangeListener((view, b) -> {
            // The clear button shows only while the remark is focused and non-empty, so losing
            // focus hides it.
            clear.setVisibility(b && mark.getText().length() > 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_mark;
    }

    @Override
    public void onSetFriendRemarkSuccess() {
        // Looks up the stored remark list by friend user id. Each matching entry gets the new
        // remark and nickname. With no match, a new entry that also carries the header is
        // appended. The whole list is then saved back as JSON.
        List<UserMark> userMarkList = LocalConfig.getInstance().getUserMark();
        boolean inList = false;
        if (userMarkList != null && userMarkList.size() > 0) {
            for (UserMark userMark:userMarkList){
                if (userMark.userId==contactsEntity.friendUserId){
                    inList = true;
                    userMark.mark = mark.getText().toString();
                    userMark.nickName = contactsEntity.friendNickName;
                }
            }
        }
        if (!inList){
            if (userMarkList == null) {
                userMarkList = new ArrayList<>();
            }
            UserMark userMark = new UserMark();
            userMark.mark = mark.getText().toString();
            userMark.nickName = contactsEntity.friendNickName;
            userMark.userId = contactsEntity.friendUserId;
            userMark.header = contactsEntity.friendHead;
            userMarkList.add(userMark);
        }
        LocalConfig.getInstance().setUserMark(new Gson().toJson(userMarkList));

        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(contactsEntity.friendUserId, SessionInfo.SINGLE);
        // Renames an existing single chat with this friend, falling back to the nickname when the
        // remark is empty. Only the "name" column is written.
        if (sessionInfo != null) {
            if (TextUtils.isEmpty(mark.getText().toString()))
                sessionInfo.name = contactsEntity.friendNickName;
            else
                sessionInfo.name = mark.getText().toString();
            ColumnsValue columnsValue = new ColumnsValue(new String[]{"name"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, columnsValue, ConflictAlgorithm.None);
        }
        // Tells EventBus subscribers that chat data changed.
        EventBus.getDefault().post(new ChatRefreshEvent());
        toast("修改成功");
        finish();
    }

    @OnClick({R.id.save, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Ignores a tap that DoubleClickUtils reports as a double click.
                if (DoubleClickUtils.isDouble())
                    return;
                // A remark over 20 characters is refused before any request; for example, 21
                // characters shows the limit toast. An empty remark is allowed.
                if (!TextUtils.isEmpty(mark.getText().toString()) && mark.getText().toString().length() > 20) {
                    toast("备注不能超过20个字符");
                    return;
                }
                getPresenter().doSetFriendRemark(contactsEntity.friendUserId, mark.getText().toString(), phone.getText().toString(), des.getText().toString());
                break;
            case R.id.clear:
                // Emptying the text triggers the remark watcher, which hides the clear button.
                mark.setText("");
                break;
        }
    }
}
