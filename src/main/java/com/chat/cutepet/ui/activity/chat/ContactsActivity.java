package com.chat.cutepet.ui.activity.chat;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;

/**
 * Supplies only the layout; everything else comes from BaseActivity.
 */
public class ContactsActivity extends BaseActivity {
    @Override
    public int getResId() {
        return R.layout.contacts_layout;
    }
}
