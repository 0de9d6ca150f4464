/*
 * Shows a full-screen dialog that lists a group's service members and turns a tap on one into
 * navigation. The first show(members) call runs onCreate, which builds the list and its click
 * handler. show then replaces display names with the viewer's own marks, fills the adapter, and
 * sizes the list and window. A tap either opens a one-to-one chat with a friend, creating the
 * session if needed, or opens the member's detail screen in group mode; both paths then close the
 * dialog.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.ButlerDialogAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.List;

public class GroupButyDialog extends Dialog {
    private Context mContext;

    @BindView(R.id.duty_list)
    RecyclerView dutyList;

    private ButlerDialogAdapter adapter;


    public GroupButyDialog(Context context) {
        // Uses the Dialog_FullScreen style; show also forces the window to match its parent in
        // both directions.
        super(context, R.style.Dialog_FullScreen);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buty);
        // A Dialog is bound through its decor view, so this call must follow setContentView or
        // duty_list and close would not be found.
        ButterKnife.bind(this);

        dutyList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ButlerDialogAdapter();
        dutyList.setAdapter(adapter);
        // The lambda's adapter parameter hides the field, which is why the body reads
        // this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // userId is turned into a string to compare with the logged-in user's id. A tap on
            // oneself only shows a toast and returns without dismissing.
            if (TextUtils.equals(this.adapter.getData().get(position).userId + "", LocalConfig.getInstance().getUserInfo().id)) {
                Toast.makeText(MApplication.context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.adapter.getData().get(position).isFriend) {
                MApplication.finishActivity(ChatActivity.class);
                // Looks up a stored session for the member, with 0 as the second argument. If
                // there is none, a single-chat SessionInfo is built from the member's id, avatar
                // and nickname, stamped with the current time, tied to the logged-in user and
                // inserted. It is then passed to ChatActivity.
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(
                        this.adapter.getData().get(position).userId, 0);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = this.adapter.getData().get(position).userId;
                    sessionInfo.header = this.adapter.getData().get(position).headImg;
                    sessionInfo.name = this.adapter.getData().get(position).nickName;
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, DetailedInfoActivity.class);
                intent.putExtra("addType", "group");
                intent.putExtra("firendId", this.adapter.getData().get(position).userId + "");
                intent.putExtra("groupId", this.adapter.getData().get(position).groupId + "");
                mContext.startActivity(intent);
            }
            dismiss();
        });
    }

    public void show(List<GroupDetailsEntity.GroupServiceMembersBean> members) {
        // super.show() comes first because on the first show it runs onCreate, which creates
        // adapter and binds dutyList; touching them earlier would meet null.
        super.show();
        for (int i = 0; i < members.size(); i++) {
            // For each member, any stored mark with the same userId and non-empty text overwrites
            // nickName on the caller's own list entry, so a later matching mark wins. With no
            // marks, or an empty list, the names stay as given.
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == members.get(i).userId && !TextUtils.isEmpty(mark.mark)) {
                        members.get(i).nickName = mark.mark;
                    }
                }
            }
        }
        adapter.setNewData(members);

        // Six or more members fix the list at 270dp; five or fewer keep the layout's own height.
        if (members.size() > 5) {
            ViewGroup.LayoutParams layoutParams = dutyList.getLayoutParams();
            layoutParams.height = (int) Utils.dp2px(mContext, 270);
            dutyList.setLayoutParams(layoutParams);
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
