/*
 * Renders a millisecond duration as text with up to three numeric fields, each followed by its
 * escaped suffix text.
 */
package com.tortelix.bridavik.utils.ui;


public final class TimeFormatUtilsKt {
    
    // Formats a duration in milliseconds as hours, minutes and seconds.
    public static final java.lang.String formatUsageTime(long millis) {
        // Integer division drops leftover milliseconds, so 999 ms gives zero seconds and ends at
        // the final fallback text.
        long totalSeconds = millis / 1000;
        long secondsPerHour = 3600;
        long hours = totalSeconds / secondsPerHour;
        long remainder = totalSeconds % secondsPerHour;
        long secondsPerMinute = 60;
        long minutes = remainder / secondsPerMinute;
        // Taking totalSeconds modulo 60 gives the seconds left after whole minutes. For example,
        // 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds.
        long seconds = totalSeconds % secondsPerMinute;
        // When hours are present, zero minutes and seconds are still printed. Negative inputs make
        // every field non-positive and also end at the fallback.
        if (hours > 0L) {
            return new StringBuilder().append(hours).append("\u5c0f\u65f6 ").append(minutes)
                    .append("\u5206\u949f ").append(seconds).append("\u79d2").toString();
        }
        if (minutes > 0L) {
            return minutes + "\u5206\u949f " + seconds + "\u79d2";
        }
        if (seconds > 0L) {
            return seconds + "\u79d2";
        }
        return "\u5c11\u4e8e1\u79d2";
    }
}
