/*
 * Runs one of seven scoped composable bodies with a captured int and State. The int and State come
 * first, then the receiver, composer and unboxed flags. Variants 0 and 1 cast the receiver to
 * ColumnScope, while variants 2 to 5 and the default cast it to LazyItemScope. Five of the seven
 * branches target the achievements screen, each with a different item layout.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.calendar.sections.VictoryDaysSectionKt;
import com.tortelix.bridavik.ui.features.home.screens.AchievementsScreenKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.State;

// Scoped content lambda; the variant selects the composable body to run.
public final class DeepReflectionSectionLambda implements Function3 {
    /**
     * Int passed first to every body, taken from the constructor's first argument.
     */
    public final int index;
    /**
     * Compose State passed as-is, so the target reads its current value whenever it runs.
     */
    public final State state;
    public final int variant;

    /**
     * The variant comes last. For example, new DeepReflectionSectionLambda(i, s, 3) renders an
     * achievement grid item.
     */
    public DeepReflectionSectionLambda(int n, State achievementSessionState, int type) {
        this.variant = type;
        this.index = n;
        this.state = achievementSessionState;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The receiver must match the variant's scope type, otherwise the cast throws
        // ClassCastException.
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiSurveyContentKt.buildWaitingPanel(index, state, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 1 -> {
                return VictoryDaysSectionKt.renderVictoryDaysCardContent(index, state, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            // Variants 2 to 5 and the default all need a LazyItemScope receiver, which fits use
            // inside lazy-list item content.
            case 2 -> {
                return AchievementsScreenKt.renderAchievementCardItem(index, state, (LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 3 -> {
                return AchievementsScreenKt.renderAchievementGridItem(index, state, (LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 4 -> {
                return AchievementsScreenKt.renderAchievementListItem(index, state, (LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            case 5 -> {
                return AchievementsScreenKt.renderAchievementStatsItem(index, state, (LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            // Any variant outside 0 to 5 renders the achievement row item.
            default -> {
                return AchievementsScreenKt.renderAchievementRowItem(index, state, (LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
        }
    }
}
