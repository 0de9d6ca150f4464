/*
 * Lets the user pick one of four chat font sizes on a slider, previewing it on sample bubbles and
 * a notice line, and stores the choice in LocalConfig under "fontSize" only when saved.
 */
package com.chat.cutepet.ui.activity.center;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.ui.widget.DragChooseView;
import com.chat.cutepet.ui.widget.GifTextView;
import com.chat.cutepet.utils.config.LocalConfig;

/**
 * 字体编辑
 */
public class FontSizeActivity extends BaseActivity {

    /**
     * Indexed by slider position 0 to 3; the same index selects the matching notice size, e.g.
     * position 1 gives 17 for messages and 12 for notices.
     */
    public static int[] contentText = {15, 17, 19, 21};
    public static int[] noticeText = {10, 12, 14, 16};
    @BindView(R.id.drag_choose)
    DragChooseView dragChoose;
    @BindView(R.id.send_text)
    GifTextView sendText;
    @BindView(R.id.accept_text)
    GifTextView acceptText;
    @BindView(R.id.notice)
    TextView notice;
    /**
     * Current slider position, loaded from preferences and updated on every drag; written back
     * only in onViewClicked.
     */
    private int index = 0;


    @Override
    public void initWidget() {
        super.initWidget();
        dragChoose.setTextData("", "标准", "", "");
        // Without a saved value the default is 1, the position labelled 标准.
        index = LocalConfig.get().getInt("fontSize", 1);
        sendText.setTextSize(contentText[index]);
        acceptText.setTextSize(contentText[index]);
        notice.setTextSize(noticeText[index]);
        dragChoose.setdefaultSelectedItem(index);
        // Dragging only previews; leaving without tapping save keeps the old stored value.
        dragChoose.addOnChooseItemListener((integer, text) -> {
            index = integer;
            sendText.setTextSize(contentText[integer]);
            acceptText.setTextSize(contentText[integer]);
            notice.setTextSize(noticeText[integer]);
        });
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        LocalConfig.get().putInt("fontSize", index);
        toast("保存成功");
        finish();
    }

    @Override
    public int getResId() {
        return R.layout.activity_font_size;
    }
}
