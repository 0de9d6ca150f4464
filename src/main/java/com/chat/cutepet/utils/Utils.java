/*
 * Static helpers for formatting times and durations, for file paths and upload names, for text
 * checks, for app and permission facts, and for the one-line previews in the chat list. The
 * preview methods read message JSON through parse, which turns empty or malformed JSON into null,
 * so every branch has a fallback. Text taken from messages is HTML-escaped before it is joined
 * with the coloured font tags.
 */
package com.chat.cutepet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;

import com.blankj.utilcode.util.PermissionUtils;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 通用工具：时间、文件、格式化、权限、消息预览等
 */
public class Utils {

    private static final Pattern URL = Pattern.compile("(?i)(https?://|www\\.)[\\w-]+");

    // ---------------- 时间 ----------------

    public static String formatToString(long time, String pattern) {
        // A new formatter is made on each call, so callers on different threads share no formatter
        // state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getCurrentTime(String pattern) {
        return formatToString(System.currentTimeMillis(), pattern);
    }

    /**
     * 按格式解析时间，解析不了返回 0
     */
    public static long stringToLong(String time, String pattern) {
        try {
            // A null time or a text that does not fit the pattern throws, and the catch turns that
            // into 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 两个时间相差的整小时数
     */
    public static long hoursBetween(Date d1, Date d2) {
        // Integer division truncates, so 5 h 59 min gives 5. abs makes the order of the two dates
        // irrelevant.
        return Math.abs(d1.getTime() - d2.getTime()) / (60 * 60 * 1000);
    }

    /**
     * 两位数，例如月份 5 -> "05"
     */
    public static String formatTime(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * 语音时长（毫秒）-> 5" 或 1'05"
     */
    public static String formatTime(Long millis) {
        // Rounds to the nearest second with a minimum of 1. 400 ms or null gives 1", 65000 ms
        // gives 65 s, which becomes 1'05".
        long s = Math.max(1, Math.round((millis == null ? 0 : millis) / 1000d));
        return s < 60 ? s + "\"" : s / 60 + "'" + formatTime((int) (s % 60)) + "\"";
    }

    /**
     * 秒 -> 1天2小时3分4秒（省略为 0 的单位）
     */
    public static String secondFormat(int seconds) {
        // Negative input is clamped to 0 and so gives "0秒".
        return duration(Math.max(0, seconds), true);
    }

    /**
     * 禁言剩余时间（秒）-> 1天2小时3分钟，不足一分钟按一分钟
     */
    public static String secondForbidden(int seconds) {
        // Rounds up to whole minutes with a floor of one minute. 61 s becomes 120 and gives "2分钟";
        // 0 becomes 60 and gives "1分钟".
        return duration(Math.max(60, (seconds + 59) / 60 * 60), false);
    }

    /**
     * 定时清理时长（秒），0 为关闭
     */
    public static String second2String(int seconds) {
        // For example, 90061 gives 1天1小时1分1秒, since 90061 = 86400 + 3600 + 60 + 1.
        return seconds <= 0 ? "关闭" : duration(seconds, true);
    }

    private static String duration(long s, boolean withSeconds) {
        // Days, then hours, then minutes, then seconds, each taken from the remainder of the
        // larger unit.
        long[] values = {s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60};
        String[] units = {"天", "小时", withSeconds ? "分" : "分钟", "秒"};
        StringBuilder sb = new StringBuilder();
        // Without seconds only the first three units are used. Any unit that is 0 is left out.
        for (int i = 0; i < (withSeconds ? 4 : 3); i++) {
            if (values[i] > 0) sb.append(values[i]).append(units[i]);
        }
        // When every unit is 0, the result is "0" followed by the smallest unit shown, for example
        // "0秒" or "0分钟".
        return sb.length() == 0 ? "0" + units[withSeconds ? 3 : 2] : sb.toString();
    }

    // ---------------- 文件 ----------------

    public static boolean fileIsExists(String path) {
        // isFile is false for directories, so a folder path gives false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /**
     * 上传地址：服务器地址下的 files/类型/日期/随机名.扩展名（type 1 图片，2 视频，3 语音，其他为文件）
     */
    public static String getFileName(int type, String path) {
        // An extension is taken only if the last dot comes after the last slash. "/x/y.jpg" gives
        // ".jpg"; "/a.b/c" gives "".
        String ext = path != null && path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : "";
        String dir = type == 1 ? "image" : type == 2 ? "video" : type == 3 ? "voice" : "file";
        // The base comes from the stored "address" setting, or the built-in default when it is
        // unset. The name is a 32-hex-digit UUID, so two uploads on the same day do not collide.
        return LocalConfig.get().get("address", "https://apis.cutepet.example") + "/files/" + dir + "/" + getCurrentTime("yyyyMMdd") + "/"
                + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    /**
     * content:// 媒体地址 -> 本地文件路径，查不到时返回原地址
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file: URI already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when the query finds no row, the column is null, or the query throws.
        return uri.toString();
    }

    // ---------------- 格式 ----------------

    public static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 数字id -> 字母（1=A ... 26=Z，27=AA）
     */
    public static String numberToLetter(int number) {
        StringBuilder sb = new StringBuilder();
        // Bijective base 26, reading the int as unsigned so a negative input becomes a large
        // positive one. 28 gives 'B' from (27 % 26), then n = 1 gives 'A', so the result is "AB".
        // 0 gives "".
        for (long n = number & 0xffffffffL; n > 0; n = (n - 1) / 26) {
            sb.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return sb.toString();
    }

    public static String listToString(List<String> list) {
        // Joined with bare commas, with no spaces; a null list gives "".
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * 文本里是否含有网址
     */
    public static boolean isHttpUrl(String text) {
        return text != null && URL.matcher(text).find();
    }

    /**
     * 身份证号：15位数字，或18位（末位可为X）且校验位正确
     */
    public static boolean isIDCard(String id) {
        if (id == null) return false;
        // A 15-digit number is accepted without any checksum.
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        // The weighted sum of the first 17 digits, taken mod 11, indexes the expected check
        // character; a lowercase x is compared as X.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---------------- 应用 / 系统 ----------------

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // From API 28 the long version code is read.
        return info == null ? "0" : String.valueOf(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Any lookup failure gives null, which the callers turn into "0" or "".
            return null;
        }
    }

    /**
     * 拨号界面（不直接呼出，无需权限）
     */
    public static void callPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        // ACTION_DIAL only opens the dialer with the number filled in.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 是否还缺存储（相册）权限：缺时调用方先弹说明再申请
     */
    public static boolean IsPermissionStorage() {
        // Returns true when something is missing. From API 33 only READ_MEDIA_IMAGES is needed;
        // older versions need both read and write storage.
        if (Build.VERSION.SDK_INT >= 33) {
            return !PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES);
        }
        return !PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---------------- 消息预览 ----------------

    /**
     * 会话列表里的最近一条消息（HTML）：草稿、@我 提示加消息摘要
     */
    public static String getMessageContent(SessionInfo session) {
        // A draft takes precedence over the latest message and over the @ reminder.
        if (!TextUtils.isEmpty(session.drafts)) {
            return "<font color='#F44336'>[草稿]</font>" + TextUtils.htmlEncode(session.drafts);
        }
        String text = getMessageContent(parse(session.latelyMessage, MessageInfo.class));
        return session.hasRemind ? "<font color='#F44336'>[有人@我]</font>" + text : text;
    }

    /**
     * 系统消息会话的最近一条：消息标题；好友申请与入群申请按 SystemMessageAdapter 的标题
     */
    public static String getSysMessageContent(SessionInfo session) {
        MessageInfo info = parse(session.latelyMessage, MessageInfo.class);
        if (info == null) return "";
        // In the system session these two types get fixed titles in place of their content.
        if (info.messageType == MessageInfo.MessageType.CARD) return "请求添加你为好友";
        if (info.messageType == MessageInfo.MessageType.GROUP) return "申请加入群";
        // The already parsed system bean is preferred, and the raw content is parsed only when it
        // is absent.
        MessageInfo.SystemBean bean = info.system != null ? info.system : parse(info.content, MessageInfo.SystemBean.class);
        return bean == null || bean.title == null ? "" : TextUtils.htmlEncode(bean.title);
    }

    /**
     * 消息摘要（已做 HTML 转义）：群里别人发的加 "昵称: " 前缀
     */
    public static String getMessageContent(MessageInfo info) {
        if (info == null) return "";
        String text;
        switch (info.messageType) {
            case MessageInfo.MessageType.TEXT:
            case MessageInfo.MessageType.REMIND:
                // Falls back to the raw content when the text bean or its content is missing.
                MessageInfo.TextBean t = info.text != null ? info.text : parse(info.content, MessageInfo.TextBean.class);
                text = t != null && t.content != null ? t.content : info.content;
                break;
            case MessageInfo.MessageType.IMAGE:
                text = "[图片]";
                break;
            case MessageInfo.MessageType.VOICE:
                text = "[语音]";
                break;
            case MessageInfo.MessageType.VIDEO:
                text = "[视频]";
                break;
            case MessageInfo.MessageType.REDPACKET:
                MessageInfo.RedPacketBean r = parse(info.content, MessageInfo.RedPacketBean.class);
                text = "[红包]" + (r != null && r.content != null ? r.content : "");
                break;
            case MessageInfo.MessageType.TRANSFER:
                text = "[转账]";
                break;
            case MessageInfo.MessageType.CARD:
                text = "[个人名片]";
                break;
            case MessageInfo.MessageType.GOODS:
                MessageInfo.GoodsBean g = parse(info.content, MessageInfo.GoodsBean.class);
                text = "[商品]" + (g != null && g.title != null ? g.title : "");
                break;
            case MessageInfo.MessageType.GROUP:
                text = "[群名片]";
                break;
            case MessageInfo.MessageType.NOTICE:
                MessageInfo.NoticeBean n = parse(info.content, MessageInfo.NoticeBean.class);
                // Returns early, so a notice is escaped but never gets the nickname prefix.
                return n != null && n.content != null ? TextUtils.htmlEncode(n.content) : "";
            case MessageInfo.MessageType.SYSTEM:
                MessageInfo.SystemBean s = parse(info.content, MessageInfo.SystemBean.class);
                text = s != null && s.title != null ? s.title : "[系统消息]";
                break;
            case MessageInfo.MessageType.H5:
                MessageInfo.H5Bean h = parse(info.content, MessageInfo.H5Bean.class);
                text = "[链接]" + (h != null && h.content != null ? h.content : "");
                break;
            case MessageInfo.MessageType.HELP:
                MessageInfo.HelpBean help = parse(info.content, MessageInfo.HelpBean.class);
                text = help != null && help.content != null ? help.content : "";
                break;
            case MessageInfo.MessageType.NUMBERPACKET:
                text = "[数字红包]";
                break;
            default:
                text = "[消息]";
        }
        text = TextUtils.htmlEncode(text == null ? "" : text);
        // fromId is compared as a string with userId. The nickname prefix is added only when type
        // is 1, the two differ, and the nickname is not empty.
        boolean fromOther = !TextUtils.equals(String.valueOf(info.fromId), info.userId);
        return info.type == 1 && fromOther && !TextUtils.isEmpty(info.nickname) ? TextUtils.htmlEncode(info.nickname) + ": " + text : text;
    }

    private static <T> T parse(String json, Class<T> clazz) {
        try {
            // Empty JSON gives null without parsing; malformed JSON throws inside Gson and also
            // yields null.
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
