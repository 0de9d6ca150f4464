/*
 * Draws its own text instead of the default rendering once the layout has two or more lines, and
 * shows at most two lines. With fewer lines onDraw uses the normal TextView drawing; otherwise it
 * derives a line height and hands the text to measureText. measureText either draws the text up to
 * its second line break, or fits a first line with getOneLine and an ellipsized second line with
 * getTwoLine, drawing straight onto the canvas at x = 0.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int lineCount = layout.getLineCount();
        if (lineCount < 2) {
            //只有一行，不需要两端对齐
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        //计算每行高度
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Line height follows the layout's spacing settings: with ascent -28.5 and descent 7.5 the
        // text height is ceil(36) = 36, and a multiplier of 1.2 plus 4 extra gives (int) 47.2 =
        // 47.
        int lineHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        measureText(getMeasuredWidth(),this.getText(),lineHeight,canvas);
    }


    public void measureText(int width, CharSequence text, int lineHeight, Canvas canvas) {
        int offX = 0;
        int offY = 0;
        //第一行第一个字符的基线为0
        int baseLine = 0;
        int justifyX = 0;
        int justifyWidth = width - offX;

        TextPaint paint = getPaint();
        //要画的字符串长度
        int textLength = text.length();
        // The paint must carry the current text colour and drawable state because this path does
        // not call super.onDraw.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        float textWidth = StaticLayout.getDesiredWidth(text, paint);
        int len = text.length();
        float fontSize = paint.getTextSize();
        // If the whole text fits the width, it is drawn as one line, or split at its first line
        // break into two lines.
        if (textWidth < justifyWidth) {
            int br = TextUtils.indexOf(text, '\n');
            if (br < 0) {
                //直接画出一行字符串
                canvas.drawText(text, 0, len, justifyX, baseLine + fontSize, paint);
            } else {
                // Each drawText puts its baseline at baseLine + text size, so the first line sits
                // at y = text size and each next line lineHeight lower.
                canvas.drawText(text, 0, br, justifyX, baseLine + fontSize, paint);
                baseLine += lineHeight;
                int end = TextUtils.indexOf(text, '\n', br + 1);
                if (end < 0) {
                    end = len;
                }
                canvas.drawText(text, br + 1, end, justifyX, baseLine + fontSize, paint);
            }
        } else {
            //要画出的当前行的字符串
            CharSequence line = getOneLine(justifyWidth, text, paint);
            int lineLen = line.length();
            //直接画出一行字符串
            canvas.drawText(line, 0, lineLen, justifyX, baseLine + fontSize, paint);
            //还有剩余字符串
            if (lineLen < textLength) {
                //画出下一行
                baseLine += lineHeight;
                CharSequence nextText = text.subSequence(lineLen, textLength);
                CharSequence nextLineText = getTwoLine(justifyWidth, nextText, paint);
                canvas.drawText(nextLineText, 0, nextLineText.length(), justifyX, baseLine + fontSize, paint);
            }
        }
    }

    /**
     * Grows a prefix one character at a time until its width plus the width of "..." exceeds
     * width, then returns that prefix minus its last character with "..." appended; the + builds a
     * String, so spans are lost. Example: width 100, 12 px characters, "..." 15 px: at i = 8 the
     * prefix is 96 px and 96 + 15 > 100, so 7 characters plus "..." come back. Text that never
     * overflows is returned unchanged.
     */
    public CharSequence getTwoLine(int width, CharSequence text, TextPaint paint) {
        CharSequence line = null;
        int len = text.length();
        float w = StaticLayout.getDesiredWidth("...", paint);//需要增加的长度
        for (int i = 0; i < len; i++) {
            //一个字一个字的恒加，得到每次的CharSequence和宽度做比较
            line = text.subSequence(0, i);
            float tempW = StaticLayout.getDesiredWidth(line, paint);//小于宽度继续加
            if (tempW + w > width) {
                return text.subSequence(0, i - 1) + "...";
            }
        }
        return text;
    }

    /**
     * At the first i whose prefix is at least width wide, drops the last character if the overflow
     * is smaller than that character, else keeps it. Example: width 100, 12 px characters: i = 9
     * gives 108 px, overflow 8 < 12, so 8 characters (96 px) are returned.
     */
    public CharSequence getOneLine(int width, CharSequence text, TextPaint paint) {
        CharSequence line = null;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            //一个字一个字的恒加，得到每次的CharSequence和宽度做比较
            line = text.subSequence(0, i);
            float tempW = StaticLayout.getDesiredWidth(line, paint);
            //小于宽度继续加
            if (tempW >= width) {
                // 添加当前字后超过了最大宽度
                float lastChar = StaticLayout.getDesiredWidth(text.subSequence(i - 1, i), paint);
                if (tempW - width < lastChar) {
                    //超出的宽度小于最后一个字的宽度，去掉最后一个字
                    line = text.subSequence(0, i - 1);
                } else {
                    //否则保留最后一个字
                    line = text.subSequence(0, i);
                }
                return line;
            }
        }
        return line;
    }

}
