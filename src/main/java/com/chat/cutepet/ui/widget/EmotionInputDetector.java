/*
 * Chat input controller set up through a chain. with(activity) creates it, the bind and set calls
 * store views and attach listeners, and build() comes last. build() hides the panel and calls
 * updateSendButton, which needs the edit text, send button and add button already bound. The
 * emotion, more and voice buttons share one panel and choose its ViewPager page. togglePanel, the
 * input's touch listener and interceptBackPress move focus between that panel and the soft
 * keyboard. send posts a MessageInfo to the default EventBus and empties the input.
 */
package com.chat.cutepet.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.utils.Constant;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天输入控制：表情/更多/语音按钮在软键盘与底部面板（ViewPager 第 0/1/2 页）之间切换，
 * 发送按钮把输入框文字作为文本消息（messageType 0）发到 EventBus，由聊天页补全并发送
 */
public class EmotionInputDetector {
    /**
     * Page indexes of the panel's ViewPager; togglePanel compares them with getCurrentItem.
     */
    private static final int PAGE_EMOTION = 0, PAGE_MORE = 1, PAGE_VOICE = 2;
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    private EditText mEditText;
    private View mAddButton;
    private View mSendButton;
    private ShowListener showListener;
    /**
     * True from lockContentHeight until the delayed unlock runs, so overlapping locks keep the
     * first saved height and weight.
     */
    private boolean locked;
    /**
     * The content view's own layout height and weight, put back by unlockContentHeightDelayed.
     */
    private int contentHeight;
    private float contentWeight;

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        // Tapping the input while a panel is open swaps the panel for the keyboard.
        mEditText.setOnTouchListener((v, event) -> {
            // This acts only on ACTION_UP and only while the panel is visible. Returning false
            // still lets the EditText handle the touch itself, for example to place the cursor.
            if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.getVisibility() == View.VISIBLE) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            }
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-decides whether the send button or the add button is visible.
                updateSendButton();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> togglePanel(PAGE_EMOTION));
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        addButton.setOnClickListener(v -> togglePanel(PAGE_MORE));
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(v -> togglePanel(PAGE_VOICE));
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        sendButton.setOnClickListener(v -> send());
        return this;
    }

    public EmotionInputDetector build() {
        // With ADJUST_RESIZE the window shrinks when the keyboard opens, which is why content
        // height is locked during swaps. STATE_ALWAYS_HIDDEN keeps the keyboard closed when the
        // window gains focus.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mEmotionLayout.setVisibility(View.GONE);
        updateSendButton();
        return this;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * 收起面板和软键盘；面板原本打开时返回 true（返回键被消费）
     */
    public boolean interceptBackPress() {
        boolean shown = mEmotionLayout.getVisibility() == View.VISIBLE;
        if (shown) {
            // Passing false leaves the keyboard closed after the panel goes away.
            hideEmotionLayout(false);
        }
        // Back is consumed only when a panel was closed; if only the keyboard was up, the method
        // returns false.
        hideSoftInput();
        return shown;
    }

    private void send() {
        String content = mEditText.getText().toString();
        // Whitespace-only input is not sent, but non-blank input is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) return;
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.messageType = MessageInfo.MessageType.TEXT;
        MessageInfo.TextBean textBean = new MessageInfo.TextBean();
        textBean.content = content;
        messageInfo.text = textBean;
        // The message carries the TextBean both as an object and as JSON in content.
        messageInfo.content = new Gson().toJson(textBean);
        EventBus.getDefault().post(messageInfo);
        // Clearing the text fires afterTextChanged, which hides send and shows add again.
        mEditText.setText("");
    }

    private void updateSendButton() {
        boolean empty = mEditText.getText().toString().trim().isEmpty();
        mSendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Send and add take turns, so exactly one of them is visible.
        mAddButton.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * 同一页再点一次回到软键盘，否则切到该页并打开面板
     */
    private void togglePanel(int page) {
        // The panel is already open on this page, so it closes and the keyboard opens in its
        // place.
        if (mEmotionLayout.getVisibility() == View.VISIBLE && mViewPager.getCurrentItem() == page) {
            lockContentHeight();
            hideEmotionLayout(true);
            unlockContentHeightDelayed();
        } else {
            // The page is chosen before the panel appears, so it opens on the requested page.
            mViewPager.setCurrentItem(page);
            // With the keyboard up, hiding it would let the content grow before the panel takes
            // the space, so the height is held through the swap.
            if (isSoftInputShown()) {
                lockContentHeight();
                showEmotionLayout();
                unlockContentHeightDelayed();
            } else {
                // With no keyboard on screen there is no swap to cover, so the panel simply opens.
                showEmotionLayout();
            }
        }
    }

    private void showEmotionLayout() {
        // The panel takes the keyboard's last height (saved by the chat page), so swapping the two
        // does not move the list.
        int height = LocalConfig.get().getInt(Constant.SP.softInputHeight,
                (int) (260 * mActivity.getResources().getDisplayMetrics().density));
        hideSoftInput();
        // The height is written into the existing LayoutParams; the visibility change below
        // triggers the layout that applies it.
        mEmotionLayout.getLayoutParams().height = height;
        mEmotionLayout.setVisibility(View.VISIBLE);
        if (showListener != null) {
            showListener.show();
        }
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // Already hidden: nothing changes and the listener is not called.
        if (mEmotionLayout.getVisibility() != View.VISIBLE) return;
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            mEditText.requestFocus();
            // showSoftInput is posted so it runs after the focus request has been processed.
            mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
        }
        if (showListener != null) {
            showListener.dismiss();
        }
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        Rect rect = new Rect();
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // More than a fifth of the screen hidden below the visible frame is taken as the keyboard
        // (a navigation bar is less).
        return decorView.getHeight() - rect.bottom > decorView.getHeight() / 5;
    }

    /**
     * 切换期间把内容区固定在当前高度，避免键盘与面板交替时列表跳动
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        if (!locked) {
            contentHeight = params.height;
            contentWeight = params.weight;
            locked = true;
        }
        // Pins the current pixel height and drops the weight, so the LinearLayout cannot stretch
        // or shrink the content.
        params.height = mContentView.getHeight();
        params.weight = 0;
    }

    private void unlockContentHeightDelayed() {
        // After 200 ms the keyboard or panel has taken its place, and the saved height and weight
        // are put back. Each swap schedules its own restore.
        mEditText.postDelayed(() -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            params.height = contentHeight;
            params.weight = contentWeight;
            locked = false;
            // Needed so the restored layout values take effect.
            mContentView.requestLayout();
        }, 200);
    }

    public interface ShowListener {
        void show();

        void dismiss();
    }
}
