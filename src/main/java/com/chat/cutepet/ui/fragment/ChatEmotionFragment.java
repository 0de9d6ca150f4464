/*
 * Splits a space-separated emoji string into grid cells and appends the delete marker from
 * GlobalOnItemClickManagerUtils as the final cell. Every click goes to that utility's shared
 * listener, so the typing and deleting happen outside this fragment.
 */
package com.chat.cutepet.ui.fragment;

import android.widget.ArrayAdapter;
import android.widget.GridView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情面板：Unicode 表情网格，点击经 GlobalOnItemClickManagerUtils 输入到聊天输入框，最后一格为删除键
 */
public class ChatEmotionFragment extends BaseFragment {
    /**
     * Entries are separated by single spaces; a double space would add an empty cell to the grid.
     */
    private static final String EMOJI = "😀 😁 😂 🤣 😃 😄 😅 😆 😉 😊 😋 😎 😍 😘 🥰 😗 🙂 🤗 🤩 🤔 😐 😑 😶 🙄 😏 "
            + "😣 😥 😮 😯 😪 😫 😴 😌 😛 😜 😝 🤤 😒 😓 😔 😕 🙃 😲 🙁 😖 😞 😟 😤 😢 😭 😨 😩 😬 😰 😱 "
            + "😳 🤪 😵 😡 😠 🤬 😷 🤒 🤕 🤢 🤮 😇 🤠 🥳 🤫 🤭 🧐 🤓 😈 👻 💩 🙈 🙉 🙊 💪 👍 👎 👌 ✌️ "
            + "🤞 👏 🙏 🤝 👋 ❤️ 💔 💯 🔥 🎉 🌹 🥀 🍺 ☕ 🎂 🧧 💰 🐶 🐱 🌙 ☀️";

    @BindView(R.id.emotion_grid)
    GridView emotionGrid;

    @Override
    public int getResId() {
        return R.layout.fragment_chat_emotion;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        List<String> emotions = new ArrayList<>(Arrays.asList(EMOJI.split(" ")));
        // Added after the split so that delete is always the last cell, whatever emojis come
        // before it.
        emotions.add(GlobalOnItemClickManagerUtils.DELETE);
        emotionGrid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_emotion, emotions));
        emotionGrid.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
    }
}
