/*
 * Formats a share poster's rank and surpassed-percentage texts, falling back to fixed texts when
 * rank or total is not positive.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;


public final class SharePosterLeaderboardTextKt {
    public static final String formatLeaderboardRankText(int rank, boolean loading) {
        if (rank > 0) {
            return "第" + rank + "名";
        }
        return loading ? "加载中..." : "未上榜";
    }

    /**
     * Rank 3 of 8 gives 62.5, which rounds to 63, and a rank above total goes negative and clamps
     * to 0.
     */
    public static final String formatSurpassedPercentText(int rank, int total, boolean loading) {
        if (rank <= 0 || total <= 0) {
            return loading ? "加载中..." : "0%的人";
        }
        // Share of participants ranked below, clamped to 0..100.
        return RangesKt.coerceIn(MathKt.roundToInt((1.0d - (double) rank / total) * 100), 0, 100) + "%的人";
    }

}
