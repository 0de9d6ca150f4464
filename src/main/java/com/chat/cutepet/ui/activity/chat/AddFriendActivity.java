/*
 * Two entry points lead to the same search: the sure button and the keyboard's search action. Both
 * call onViewClicked, which trims the input, toasts on empty input, and otherwise asks the
 * presenter to search. onSearchFriendSuccess routes the result: null shows AddSearchDialog, and
 * otherwise the friendId decides which screen opens.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AddFriendContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.presenter.AddFriendPresenter;
import com.chat.cutepet.ui.widget.AddSearchDialog;

/**
 * 添加好友：按账号或手机号搜索用户。好友打开详细资料，非好友打开搜索详情。
 */
public class AddFriendActivity extends BaseActivity<AddFriendPresenter> implements AddFriendContract.IAddFriendView {

    @BindView(R.id.search)
    EditText search;

    @Override
    public AddFriendPresenter initPresenter() {
        return new AddFriendPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action runs the search; returning true for it alone lets other
            // editor actions keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) onViewClicked();
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Trimming means input of only spaces counts as empty and is never sent.
        String text = search.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast("请输入账号或手机号");
            return;
        }
        getPresenter().doSearchFriend(text);
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity friend) {
        // A null result opens no screen; only the dialog is shown.
        if (friend == null) {
            new AddSearchDialog(this).show();
        } else if (!TextUtils.isEmpty(friend.friendId)) {
            // The key is "firendId" exactly as spelled, and its value is the user's uid, not
            // friendId; the receiving screen must read that key.
            startActivity(new Intent(this, DetailedInfoActivity.class).putExtra("firendId", friend.uid));
        } else {
            startActivity(new Intent(this, SearchDetailsActivity.class)
                    .putExtra("addType", friend.friendAddType)
                    .putExtra("userInfo", friend));
        }
    }
}
