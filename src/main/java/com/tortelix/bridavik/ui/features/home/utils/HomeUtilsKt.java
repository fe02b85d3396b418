/*
 * Turns millisecond timestamps into elapsed-time values and formatted clock text, and maps numeric
 * scores onto BrainHealthStatus bands. The time helpers take a start and a now timestamp.
 * calculateTimeInfo computes whole days itself. The deprecated calculateQuittrTimeInfo just
 * delegates to createQuittrTimeInfo. The two status mappers read their input in opposite
 * directions: a higher health score is better, while a higher relapse probability is worse.
 */
package com.tortelix.bridavik.ui.features.home.utils;

import com.tortelix.bridavik.ui.components.BrainHealthStatus;

import java.util.Arrays;
import java.util.Locale;

import kotlin.ranges.RangesKt;


public final class HomeUtilsKt {
    @Deprecated
    public static final TimeInfo calculateTimeInfo(long startTime, long nowTime) {
        long elapsedMillis = nowTime - startTime;
        // Integer division by the milliseconds in a day truncates toward zero: 1.5 days of elapsed
        // time gives 1, and a now earlier than start gives 0 or a negative count.
        int totalDays = (int) (elapsedMillis / 86400000L);
        return new TimeInfo(totalDays, elapsedMillis, nowTime);
    }

    @Deprecated
    public static final QuittrTimeInfo calculateQuittrTimeInfo(long startTime, long nowTime) {
        return createQuittrTimeInfo(startTime, nowTime);
    }

    public static final QuittrTimeInfo createQuittrTimeInfo(long startTime, long nowTime) {
        return new QuittrTimeInfo(startTime, nowTime);
    }

    static final String formatDetailedTime(long durationMillis) {
        long secs = durationMillis / 1000;
        // Hours are taken modulo a day, so whole days are dropped: 90,000,000 ms is 90,000 s, and
        // 90,000 mod 86,400 is 3,600, which formats as 01h 00m 00s.
        long hours = (secs % 86400) / 3600;
        long minutes = (secs % 3600) / 60;
        long seconds = secs % 60;
        // Locale.ROOT keeps the digits and padding the same whatever the device locale is.
        return String.format(Locale.ROOT, "%02dh %02dm %02ds", Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
    }

    public static final BrainHealthStatus getBrainHealthStatus(int healthScore) {
        // The bands are 81 and up, 60 to 80, 40 to 59, and everything below 40 including
        // negatives. A score of exactly 80 is therefore RECOVERING.
        return healthScore > 80 ? BrainHealthStatus.HEALTHY :
                healthScore >= 60 ? BrainHealthStatus.RECOVERING :
                        healthScore >= 40 ? BrainHealthStatus.WARNING :
                                BrainHealthStatus.DANGER;
    }

    public static final BrainHealthStatus getBrainHealthStatusByRelapseProbability(double relapseProbability) {
        // Probability is clamped to the 0..100 range first
        double clamped = RangesKt.coerceIn(relapseProbability, 0.0, 100.0);
        // After clamping, 150 becomes 100 and -5 becomes 0. Every value from 60 upward, including
        // 80 and above, yields DANGER.
        return clamped < 20.0 ? BrainHealthStatus.HEALTHY :
                clamped < 40.0 ? BrainHealthStatus.RECOVERING :
                        clamped < 60.0 ? BrainHealthStatus.WARNING :
                                clamped < 80.0 ? BrainHealthStatus.DANGER :
                                        BrainHealthStatus.DANGER;
    }
}
