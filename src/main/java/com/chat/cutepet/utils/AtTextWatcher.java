/*
 * Tracks @-mentions in an EditText. Typing a single '@' records its position and calls triggerAt,
 * after which insertTextForAt puts the chosen name right after that '@' followed by an end-marker
 * character. The watcher callbacks share state across one edit: beforeTextChanged notes when that
 * marker is about to go, and afterTextChanged then removes the rest of the mention back to its '@'
 * and reports it through deleteAt, so a mention is deleted as one unit.
 */
package com.chat.cutepet.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 文件描述：处理@某人的插入与整体删除的TextWatcher
 **/

public class AtTextWatcher implements TextWatcher {

    /**
     * Marks where an inserted name ends, so that a single backspace over it removes the whole
     * mention.
     */
    char atEndFlag = (char) 0x2005;

    private int atIndex = -1;//@字符的索引
    private int endFlagIndex = -1;//结束字符位置
    AtListener mListener;//@事件触发的回调接口

    public AtTextWatcher(AtListener listener) {
        mListener = listener;
    }

    /**
     * 在弹出@选人窗口后调用，此方法插入选择的人到文本框内
     *
     * @param editText 被插入的文本框
     * @param userName 被插入的名字
     */
    public void insertTextForAt(EditText editText, CharSequence userName) {
        if (atIndex == -1) {
            return;
        }
        String temp = new StringBuilder(userName).append(atEndFlag).toString();
        editText.getText().insert(atIndex + 1, temp);
    }

    /**
     * 没有@关键字的话在最后面添加姓名
     * @param editText 被插入的文本框
     * @param userName 被插入的名字
     */
    public void insert(EditText editText, CharSequence userName) {
        String temp = new StringBuilder("@"+userName).append(atEndFlag).toString();
        // Several characters arrive in one change here, so onTextChanged sees count greater than 1
        // and does not fire triggerAt for this '@'.
        editText.getText().insert(editText.getText().length(), temp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (count != 1) {
            return;//非单字符删除，直接返回
        }
        if (s.charAt(start) == atEndFlag) {//将要删除带@的人名
            endFlagIndex = start;

        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count != 1) {
            return;
        }
        if (s.charAt(start) == '@') {
            atIndex = start;//记录@出现的位置
            if (mListener != null) {
                mListener.triggerAt();//触发事件
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (endFlagIndex != -1) {//存在要删除的部分
            int start = endFlagIndex;
            // Example: "hi @Tom" followed by the marker at index 7. Backspace records 7, the scan
            // stops at 3, deleteAt receives "@Tom", and delete(3, 7) leaves "hi ". With no earlier
            // '@', start reaches -1 and nothing is removed.
            while (--start != -1) {
                if (s.charAt(start) == '@') {
                    break;
                }
            }
            int end = endFlagIndex;
            endFlagIndex = -1;//重置标志
            if (start != -1 ) {//确实存在要删除的@用户名
                if (mListener!=null) {
                    mListener.deleteAt(s.subSequence(start,end).toString());//删除对应用户
                }
                s.delete(start, end);
            }
        }
    }

    public interface AtListener {

        /**
         * 触发了@事件,即EditText中出现了@字符
         */
        void triggerAt();

        /**
         * 删除了@某人
         * 可从已@列表中删除
         * @param str @xxx的字符串
         */
        void deleteAt(String str);
    }
}
