/*
 * Binds the fragment's menu_list RecyclerView into its menuList field, failing if the view is
 * missing, and clears that field again on unbind.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ChatFunctionFragment_ViewBinding implements Unbinder {

	private ChatFunctionFragment target;

	public ChatFunctionFragment_ViewBinding(ChatFunctionFragment target, View source) {

		this.target = target;

		target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'", RecyclerView.class);
	}

	@Override
	public void unbind() {

		ChatFunctionFragment target = this.target;
		// A second unbind throws, since target is set to null on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.menuList = null;
	}
}
