/*
 * Maps an achievement rank to a drawable icon and to a remote medal image address. Both use
 * 1-based ranks over the same range of 1 to 18, but out-of-range ranks get a fallback icon and a
 * null address respectively.
 */
package com.tortelix.bridavik.ui.features.home.achievement;

import com.tortelix.bridavik.R;

import kotlin.text.StringsKt;

public final class AchievementIconMapperKt {
    /**
     * Eighteen entries, with index 0 holding rank 1. The table's length must stay in step with the
     * 1 to 18 range accepted by achievementMedalImageUrl.
     */
    private static final int[] achievementIcons = new int[]{R.drawable.achievement_rank_01, R.drawable.achievement_rank_02, R.drawable.achievement_rank_03, R.drawable.achievement_rank_04, R.drawable.achievement_rank_05, R.drawable.achievement_rank_06, R.drawable.achievement_rank_07, R.drawable.achievement_rank_08, R.drawable.achievement_rank_09, R.drawable.achievement_rank_10, R.drawable.achievement_rank_11, R.drawable.achievement_rank_12, R.drawable.achievement_rank_13, R.drawable.achievement_rank_14, R.drawable.achievement_rank_15, R.drawable.achievement_rank_16, R.drawable.achievement_rank_17, R.drawable.achievement_rank_18};

    public static final int achievementIconRes(int rank) {
        // Converts the 1-based rank to an array index, e.g. rank 3 gives index 2 and rank 18 gives
        // index 17.
        int index = rank - 1;
        // Ranks outside the icon table fall back to the first icon.
        return index >= 0 && index < achievementIcons.length ? achievementIcons[index] : R.drawable.achievement_rank_01;
    }

    public static final String achievementMedalImageUrl(int rank) {
        String url;
        // Accepts ranks 1 through 18 only. For rank 0 or 19 this method returns null, whereas
        // achievementIconRes falls back to the first icon.
        if (1 <= rank && rank < 19) {
            // The rank is left-padded to two digits, so rank 7 yields the file name rank-07.webp
            // and rank 12 yields rank-12.webp.
            url = "https://cdn.example/data/static/img/achievement-medals/2026-10-19-v1/"
                    + "rank-" + StringsKt.padStart(String.valueOf(rank), 2, '0') + ".webp";
        } else {
            url = null;
        }

        return url;
    }
}
