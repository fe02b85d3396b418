/*
 * Maps home screen inputs to image sources: a day count to a remote artwork URL, and a health
 * value to a local rank drawable. The URL path needs both display flags and a day in a known
 * range, and returns null otherwise. The drawable path always returns a resource, falling back to
 * a default.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.R;
import com.tortelix.bridavik.utils.AchievementConfig;
import com.tortelix.bridavik.utils.AchievementConfigs;

import kotlin.text.StringsKt;

public final class HomeMeditationImageMapperKt {
    private static final String DAILY_ARTWORK_BASE_URL =
        "https://cdn.artwork.example/data/static/img/home-achievements";

    /**
     * With both flags true, day 7 gives the first revision folder and file day-07.webp, and day 21
     * switches to the second folder. Day 0, day 56 or a null day give null.
     */
    public static final String homeDailyAchievementImageUrl(Long day, boolean showMeditationCard, boolean isImageViewer) {
        String revision;
        if (!showMeditationCard || !isImageViewer || day == null) {
            return null;
        }
        long dayValue = day.longValue();
        if (1 <= dayValue && dayValue < 21) {
            revision = "2026-10-17-v1";
        } else if (21 <= dayValue && dayValue < 56) {
            revision = "2026-10-17-v2";
        } else {
            revision = null;
        }
        if (revision == null) {
            return null;
        }
        // Days 1 to 9 gain a leading zero, so 7 becomes 07, while 10 to 55 stay unchanged.
        String dayText = StringsKt.padStart(String.valueOf(day.longValue()), 2, '0');
        return "https://cdn.artwork.example/data/static/img/home-achievements/" + revision + "/day-" + dayText + ".webp";
    }

    public static final int homeMeditationImageResByHealthValue(int health) {
        String realm;
        int rankRes;
        // A health value with no matching config, or a config without a realm, keeps the default
        // drawable.
        AchievementConfig it = AchievementConfigs.INSTANCE.getRankByHealthValue(health);
        if (it != null) {
            realm = it.getRealm();
        } else {
            realm = null;
        }
        rankRes = R.drawable.home_meditation_rank_default;
        if (realm != null) {
            // The hash code only narrows the candidates and equals confirms the exact realm, so a
            // different string sharing a hash still falls back to the default.
            switch (realm.hashCode()) {
                case 22250465:
                    rankRes = realm.equals("地戒境") ? R.drawable.home_meditation_rank_earth : rankRes;
                    break;
                case 22735770:
                    rankRes = realm.equals("天戒境") ? R.drawable.home_meditation_rank_heaven : rankRes;
                    break;
                case 804121987:
                    rankRes = realm.equals("无欲戒境") ? R.drawable.home_meditation_rank_desireless : rankRes;
                    break;
            }
        }
        return rankRes;
    }
}
