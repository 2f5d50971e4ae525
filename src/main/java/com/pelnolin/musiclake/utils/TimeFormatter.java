/*
 * Formats a duration in milliseconds as a clock-style string and holds a lazily created date
 * formatter. The Lazy builds its SimpleDateFormat through DateFormatFactory the first time its
 * value is requested. formatDuration uses no shared state and splits the duration into hours,
 * minutes and seconds.
 */
package com.pelnolin.musiclake.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

@SuppressLint("SimpleDateFormat")
/**
 * 时间格式化工具类
 */
public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    // 日期格式化对象，首次使用时才创建
    private static final Lazy<SimpleDateFormat> dateFormat;

    /**
     * Supplies the initializer for the Lazy. invoke only delegates to createDateFormat, which
     * builds a new formatter with the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    static final class DateFormatFactory implements Function0<SimpleDateFormat> {
        public static final DateFormatFactory INSTANCE = new DateFormatFactory();

        public final SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        @Override
        public SimpleDateFormat invoke() {
            return createDateFormat();
        }
    }

    static {
        // LazyKt.lazy given only an initializer uses Kotlin's synchronized mode, so the formatter
        // is created once even if it is first used from several threads.
        dateFormat = LazyKt.lazy(DateFormatFactory.INSTANCE);
    }

    private TimeFormatter() {
    }

    public final String formatDuration(long millis) {
        // Zero returns "00:00" at once. Values from 1 to 999 ms reach the same text through the
        // general path.
        if (millis == 0) {
            return "00:00";
        }
        // parts: 时、分、秒
        long[] parts = new long[3];
        long totalSeconds = millis / 1000;
        parts[2] = totalSeconds % 60;
        long totalMinutes = totalSeconds / 60;
        parts[1] = totalMinutes % 60;
        // Hours wrap at 24, so 90,000,000 ms (25 h) shows as "01:00:00".
        parts[0] = (totalMinutes / 60) % 24;
        // An hour or more gives HH:MM:SS, so 3,725,000 ms becomes 3725 s and "01:02:05". Anything
        // shorter gives MM:SS, so 59,999 ms becomes 59 s and "00:59".
        if (parts[0] > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            long hours = parts[0];
            // Values from 0 to 9 get a leading zero, and 10 or more print as they are.
            String partText = hours > 9 ? String.valueOf(hours) : "0" + hours;
            stringBuilder.append(partText);
            stringBuilder.append(':');
            long minutes = parts[1];
            partText = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
            stringBuilder.append(partText);
            stringBuilder.append(':');
            long seconds = parts[2];
            partText = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;
            stringBuilder.append(partText);
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder = new StringBuilder();
        long minutes = parts[1];
        String partText = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
        stringBuilder.append(partText);
        stringBuilder.append(':');
        long seconds = parts[2];
        partText = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;
        stringBuilder.append(partText);
        return stringBuilder.toString();
    }
}
