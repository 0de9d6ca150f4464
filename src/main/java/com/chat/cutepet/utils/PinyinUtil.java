package com.chat.cutepet.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of names, for the contact index and the search keys. Characters without a pinyin are
 * kept as they are.
 */
public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static String pinyin(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return all == null || all.length == 0 ? null : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    /**
     * First letter of each character's pinyin, lower case: "张三" gives "zs".
     */
    public static String getFirstSpell(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) return "";
        for (char c : text.toCharArray()) {
            String p = pinyin(c);
            builder.append(p == null ? Character.toLowerCase(c) : p.charAt(0));
        }
        return builder.toString();
    }

    /**
     * Whole pinyin, lower case: "张三" gives "zhangsan".
     */
    public static String getFullSpell(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) return "";
        for (char c : text.toCharArray()) {
            String p = pinyin(c);
            builder.append(p == null ? String.valueOf(Character.toLowerCase(c)) : p);
        }
        return builder.toString();
    }

    /**
     * Index letter of a name: the upper-case first letter of its pinyin, or "#" when that is not a
     * letter A to Z.
     */
    public static String getPinYinFristHeadChar(String text) {
        String first = getFirstSpell(text);
        char c = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * True when the text holds at least one Chinese character.
     */
    public static boolean isChinese(String text) {
        if (text == null) return false;
        for (char c : text.toCharArray()) {
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }
}
