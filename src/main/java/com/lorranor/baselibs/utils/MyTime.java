/*
 * Turns time values into strings: a millisecond duration into hours, minutes and seconds, epoch
 * milliseconds or the current clock into several date patterns, and two timestamp strings into
 * their gap. Each call builds a new SimpleDateFormat, which uses the device's default locale and
 * time zone, so no formatter state is shared between calls.
 */
package com.lorranor.baselibs.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time时间工具类
 */

@SuppressLint("SimpleDateFormat")
public class MyTime {

    /**
     * 格式时间（时分秒）
     */
    public static String getTime(long time) {
        int second, minute, hour;
        // For example, 3,725,000 ms gives minuteT 62, second 5, minute 2 and hour 1, so the result
        // is 1时2分5秒; hours are not wrapped at 24.
        long minuteT = time / 60 / 1000;
        second = (int) (time / 1000 % 60);
        minute = (int) (minuteT % 60);
        hour = (int) (minuteT / 60);
        return hour + "时" + minute + "分" + second + "秒";
    }


    /**
     * 格式化指定时间（年月日 时分秒）
     */
    public static String getTimeStyle(long time) {
        // The Chinese characters are not pattern letters, so SimpleDateFormat prints them as
        // literal text between the fields.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date createDate = new Date(time);
        return format.format(createDate);
    }

    /**
     * 格式化指定时间（具体到毫秒）
     */
    public static String getTimeStyleTwo(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");
        Date createDate = new Date(time);
        // 返回 15:56:20.111   毫秒三位
        return format.format(createDate);
    }

    /**
     * This uses the same pattern as getCurrtime, but for a given millisecond value instead of now.
     */
    public static String getTimeStyleThree(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createDate = new Date(time);
        return format.format(createDate);
    }

    /**
     * 返回当前的时间
     */
    public static String getCurrtime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = simpleDateFormat.format(new Date());
        return currentTime;
    }

    /**
     * 返回当前的日期
     */
    public static String getCurrtime2() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = simpleDateFormat.format(new Date());
        return currentTime;
    }

    /**
     * 返回当前的时分
     */
    public static String getCurrtime3() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String currentTime = simpleDateFormat.format(new Date());
        return currentTime;
    }

    public static String TimeTransformation(String startTime, String endTime) {
        // The string stays empty only if the try fails, because the catch returns early.
        String timeString = "";
       //创建格式对象
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // parse throws on text that does not fit yyyy-MM-dd HH:mm:ss, and on a null argument;
        // either way the catch returns an empty string.
        try {
            //取出时间毫秒数
            Date start = format.parse(startTime);
            long starttime = start.getTime();
            Date end = format.parse(endTime);
            long endTimes = end.getTime();
            //计算时间差
            long time = endTimes - starttime;
            timeString = time+"";
        } catch (Exception e) {
            return "";
        }

        return timeString;
    }

    public static String getSystemTime() {

        Calendar calen = Calendar.getInstance();

        int YY = calen.get(Calendar.YEAR);
        int MM = calen.get(Calendar.MONTH) + 1;//一月从0开始
        int DD = calen.get(Calendar.DAY_OF_MONTH);
        int HH = calen.get(Calendar.HOUR_OF_DAY);
        int MIN = calen.get(Calendar.MINUTE);
        int SS = calen.get(Calendar.SECOND);

        StringBuilder sb = new StringBuilder();
        sb.append(YY);
        sb.append("-");
        sb.append(ChTime(MM));
        sb.append("-");
        sb.append(ChTime(DD));
        // A slash, not a space, separates date and time, giving the shape yyyy-MM-dd/HH:mm:ss,
        // with every part after the year padded to two digits.
        sb.append("/");
        sb.append(ChTime(HH));
        sb.append(":");
        sb.append(ChTime(MIN));
        sb.append(":");
        sb.append(ChTime(SS));
        return sb.toString();

    }

    /**
     * Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    public static String ChTime(int unit) {
        if (unit < 10) {
            return "0" + unit + "";
        } else {
            return unit + "";
        }
    }

    public static String getNetTime() {
        return "";

    }
}
