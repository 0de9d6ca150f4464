package com.chat.cutepet.ui.activity.chat;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;

/**
 * The contact list opened from the message tab: hosts ContactsFragment, the contacts tab's own
 * screen, so the list, search and taps work here as they do there.
 */
public class ContactsActivity extends BaseActivity {
    @Override
    public int getResId() {
        return R.layout.activity_contacts;
    }
}
