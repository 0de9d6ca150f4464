/*
 * Shows the profile of a user found by a search and lets the viewer go on to request friendship.
 * initWidget reads the user and an add type from the launching Intent, fills the avatar, nickname,
 * index text and sex label, and closes at once if no user arrived. The send click hands the add
 * type and the user's uid to SendFriendApplyActivity.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;

public class SearchDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys; SendFriendApplyActivity reads the add type through ADDTYPE as well.
     */
    public final static String USERINFO = "userInfo";
    public final static String ADDTYPE = "addType";


    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.sex)
    TextView sex;

    private AddFriendEntity userEntity;
    /**
     * Stays "search" unless the caller supplies an ADDTYPE extra; a missing extra never replaces
     * it with null.
     */
    private String addType = "search";

    @Override
    public int getResId() {
        return R.layout.activity_search_details;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }


    @Override
    public void initWidget() {
        super.initWidget();


        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_message_blue), 0);

        userEntity = (AddFriendEntity) getIntent().getSerializableExtra(USERINFO);
        String extraAddType = getIntent().getStringExtra(ADDTYPE);
        if (extraAddType != null) {
            addType = extraAddType;
        }


        // Without a user none of the views below can be filled, so the screen closes before any
        // field is dereferenced.
        if (userEntity == null) {
            finish();
            return;
        }

        ImageLoaderUtil.loadImageUserCustomer(this, userEntity.headImg, header, getResources().getDrawable(R.mipmap.ic_header_user_shopping));
        name.setText(userEntity.nickName);
        // The id must be a decimal integer string, because parseInt throws NumberFormatException
        // otherwise; the parsed number is then passed to Utils.numberToLetter.
        index.setText(Utils.numberToLetter(Integer.parseInt(userEntity.id)));
        // TextUtils.equals accepts null, so only the exact value "M" shows 男 and anything else,
        // null included, shows 女.
        sex.setText(TextUtils.equals(userEntity.sex, "M") ? "男" : "女");

    }


    @OnClick({R.id.send, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                Intent intent = new Intent(this, SendFriendApplyActivity.class);
                intent.putExtra(ADDTYPE, addType);
                // Sends uid, not the id used for the index text.
                intent.putExtra(SendFriendApplyActivity.FRIENDUSERID, userEntity.uid);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;


        }
    }
}
