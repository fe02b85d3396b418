/*
 * Converts a day count into progress toward a fixed ninety-day target.
 */
package com.tortelix.bridavik.utils.recovery;

import kotlin.ranges.RangesKt;

public final class BrainRewiringProgress {
    public static final int $stable = 0;
    public static final int TARGET_DAYS = 90;
    public static final BrainRewiringProgress INSTANCE = new BrainRewiringProgress();
    
    private BrainRewiringProgress() {
        super();
    }
    
    // Share of the target days reached, clamped to [0, 1].
    public final float fraction(int days) {
        // Float division is used, so 45 days gives 0.5, negative days clamp to 0, and 120 days
        // clamps to 1.
        return RangesKt.coerceIn(days / 90.0F, 0.0F, 1.0F);
    }
}
