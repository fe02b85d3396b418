/*
 * Maps a score to a relapse percentage and formats any percentage as text, clamping both to the 0
 * to 100 range.
 */
package com.tortelix.bridavik.utils.relapse;

import kotlin.ranges.RangesKt;

public final class RelapseProbability {
    public static final int $stable = 0;
    public static final RelapseProbability INSTANCE = new RelapseProbability();
    
    private RelapseProbability() {
        super();
    }
    
    public final double relapseProbabilityPercent(int score) {
        // Negative scores count as 0, and each point lowers the result by 10. For example, 3 gives
        // 70.0, and any score of 10 or more clamps to 0.
        return RangesKt.coerceIn(100.0 - (score < 0 ? 0 : score) / 10.0 * 100.0, 0.0, 100.0);
    }
    
    // Rounds to one decimal place and drops the fraction when it is zero.
    public final java.lang.String formatPercent(double percent) {
        double clamped = RangesKt.coerceIn(percent, 0.0, 100.0);
        double scale = 10;
        // Math.rint rounds halves to the even neighbour, so 12.25 becomes 12.2 and prints as
        // "12.2%", while 40.0 prints as "40%".
        double rounded = Math.rint(clamped * scale) / scale;
        if (rounded % 1.0 == 0.0) {
            return (int) rounded + "%";
        }
        return rounded + "%";
    }
}
