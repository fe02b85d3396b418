package com.tortelix.bridavik.ui.features.home.achievement;

import kotlin.text.StringsKt;

public final class AchievementIconMapperKt {
    private static final int[] achievementIcons = new int[]{2131230980, 2131230981, 2131230982, 2131230983, 2131230984, 2131230985, 2131230986, 2131230987, 2131230988, 2131230989, 2131230990, 2131230991, 2131230992, 2131230993, 2131230994, 2131230995, 2131230996, 2131230997};

    /**
     * Ranks are 1-based, so rank 1 reads index 0. The table holds 18 entries, so only ranks 1 to
     * 18 get their own icon.
     */
    public static final int achievementIconRes(int rank) {
        int index = rank - 1;
        // Ranks outside the icon table fall back to the first icon.
        int iconRes = index >= 0 && index < achievementIcons.length ? achievementIcons[index] : 2131230980;
        return iconRes;
    }

    public static final String achievementMedalImageUrl(int rank) {
        String url;
        // This uses the same 1 to 18 range as the icon table. Unlike the icon lookup, a rank
        // outside the range returns null rather than a fallback.
        if (1 <= rank && rank < 19) {
            url = "https://cdn.example/data/static/img/achievement-medals/2026-10-19-v1/"
                    + "rank-" + StringsKt.padStart(String.valueOf(rank), 2, '0') + ".webp";
        } else {
            url = null;
        }

        return url;
    }
}
