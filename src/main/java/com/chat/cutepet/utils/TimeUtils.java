/*
 * Formats timestamps and "yyyy-MM-dd HH:mm:ss" strings for display: a clock time, elapsed
 * hours/minutes/seconds, a today/yesterday/date label, and a rounded-up day difference. Each
 * method builds its own SimpleDateFormat and shares no state with the others. All of them
 * interpret times in the device's default time zone.
 */
package com.chat.cutepet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 返回时分
     */
    public static String getHourMin(long createTime) {
        // Uses the 24-hour clock, so 13:05 prints as "13:05".
        return new SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(new Date(createTime));
    }

    /**
     * A string that doesn't match the pattern makes `parse` throw, and the declared Exception
     * passes that on to the caller.
     */
    public static String parseTimeStrToHM(String time) throws Exception {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = dft.parse(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(date);
    }

    /**
     * A parse failure is rethrown unchecked. Hours are not capped at 24: a difference of 90061 s
     * prints as 25时01分01秒.
     */
    public static String getViewDifferenceTime(String targetTimeStr) {
        // 定义日期时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // 将传入的时间字符串转换为Date对象
            Date targetDate = formatter.parse(targetTimeStr);

            // 获取当前时间
            long currentTime = System.currentTimeMillis();

            // 计算距今已过去的时间（毫秒）
            long diffInMillis = currentTime - targetDate.getTime();

            // Times later than now return a fixed label rather than negative fields.
            if (diffInMillis < 0) {
                return "未来时间";
            }

            long diffInSeconds = diffInMillis / 1000;

            // 分别计算小时、分钟和秒
            long hours = diffInSeconds / 3600;
            long minutes = (diffInSeconds % 3600) / 60;
            long seconds = diffInSeconds % 60;

            // 返回格式化的时间差
            return String.format("%02d时%02d分%02d秒", hours, minutes, seconds);

        } catch (ParseException e) {
            throw new RuntimeException("时间解析失败", e);
        }
    }

    /**
     * @param timeMillis    时间戳
     * @param showYesterday 是否显示时分
     */
    public static String format(long timeMillis, boolean showYesterday) {
        long r = System.currentTimeMillis();
        // Computes the start of today by subtracting now's hours, minutes and seconds. The current
        // second's milliseconds are left in, so `wee` falls within the first second after
        // midnight.
        long wee = r - ((new Date(r).getHours() * 60 * 60 + new Date(r).getMinutes() * 60 + new Date(r).getSeconds()) * 1000);
        if (timeMillis >= wee) {
            return new SimpleDateFormat("HH:mm").format(new Date(timeMillis));
        } else if (timeMillis >= wee - 1000 * 60 * 60 * 24) {
            // With the flag false, the label keeps its trailing space and has no clock time.
            return "昨天 " + (showYesterday ? new SimpleDateFormat("HH:mm").format(new Date(timeMillis)) : "");
        } else {
            // Older times show month and day, plus HH:mm only when the flag is true.
            return new SimpleDateFormat(showYesterday ? "M月d日 HH:mm" : "M月d日").format(new Date(timeMillis));
        }
    }

    /**
     * 计算给定时间与当前时间相差的天数，不足一天按一天计
     *
     * @return 相差天数，解析失败时为0
     */
    public static int isBeforeDay(String createDate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date initDate = null;
        try {
            initDate = simpleDateFormat.parse(createDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, the stack trace is printed and 0 is returned, so 0 means both "same
        // moment" and "unparseable".
        if (initDate == null) return 0;

        //获取当前时间
        Calendar calendar = Calendar.getInstance();

        //得到两个日期相差的毫秒数
        Date creatDate = initDate;
        // `abs` makes past and future dates both count as positive distances.
        long m = Math.abs(creatDate.getTime() - calendar.getTime().getTime());

        //整天数
        long days = m / (24 * 60 * 60 * 1000);

        //剩余小时数
        long hours = (m / (60 * 60 * 1000) - days * 24);

        //剩余分钟数
        long minutes = (m / (60 * 1000) - days * 24 * 60 - hours * 60);

        //剩余秒数
        long seconds = (m / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);

        //如果上面算出的差值中还有小时，分钟或秒则该天数再加一
        if (hours > 0 || minutes > 0 || seconds > 0) {
            // Any leftover whole second rounds up. For example, 25 hours gives days=1, hours=1, so
            // the result is 2. But 86400500 ms stays 1, because the extra 500 ms is below a
            // second.
            days = days + 1;
        }

        // The day count is narrowed to int.
        return (int) days;
    }
}
