/*
 * Adapts one of thirty fixed composable content functions from the forum, game and home feature
 * packages to the three-argument Function3 shape, so one class can stand in wherever a
 * scope-receiving composable lambda is expected. The integer chosen at construction fixes the
 * target for the object's whole life. Each invoke call casts its three arguments to the scope
 * type, Composer and Integer that the chosen target takes, and returns that target's result
 * unchanged. The scope type depends on the target: RowScope for button contents, LazyItemScope for
 * list items, and ColumnScope only for the warning card at kind 19.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import com.tortelix.bridavik.ui.features.games.hub.ComposableSingletons$GameHubScreenKt;
import com.tortelix.bridavik.ui.features.games.player.ComposableSingletons$UnknownGameScreenKt;
import com.tortelix.bridavik.ui.features.home.components.ComposableSingletons$InfiniteTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.components.ComposableSingletons$TimePickerColumnKt;
import com.tortelix.bridavik.ui.features.home.components.ComposableSingletons$WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$AchievementsScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$BlockerGuideScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$HomeOverlaysKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$HomeScreenKt;
import com.tortelix.bridavik.ui.features.home.screens.ComposableSingletons$YearReasonsScreenKt;

public final class ComposableLambda3Router implements Function3 {

    /**
     * Selects which target invoke calls. Values 0 through 28 each have their own case, and every
     * other value, negative or larger, falls to the default branch; being final, the choice cannot
     * change after construction.
     */
    public final int kind;

    public ComposableLambda3Router(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The first argument is cast separately in each case, so passing a LazyItemScope to a
        // RowScope case such as kind 0 throws ClassCastException before the target runs. The
        // Composer and Integer casts are the same in every branch. For example, kind 10 with a
        // RowScope calls invokeMinusButton, while kind 11 with the same arguments calls
        // invokePlusButton.
        switch (kind) {
            case 0: return ComposableSingletons$ForumSearchScreenKt.searchButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
            case 1: return ComposableSingletons$ForumUserProfileScreenKt.emptyPostItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 2: return ComposableSingletons$ForumUserProfileScreenKt.footerLoadingItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 3: return ComposableSingletons$ForumUserProfileScreenKt.endTextItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 4: return ComposableSingletons$ForumUserProfileScreenKt.spacerItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 5: return ComposableSingletons$GameHubScreenKt.quickSwitchAttentionItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 6: return ComposableSingletons$GameHubScreenKt.pickGameHintItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 7: return ComposableSingletons$UnknownGameScreenKt.unknownGameContent((RowScope) p1, (Composer) p2, (Integer) p3);
            case 8: return ComposableSingletons$InfiniteTimePickerDialogKt.invokeTextButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
            case 9: return ComposableSingletons$InfiniteTimePickerDialogKt.invokeSecondTextButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
            case 10: return ComposableSingletons$TimePickerColumnKt.invokeMinusButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 11: return ComposableSingletons$TimePickerColumnKt.invokePlusButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 12: return ComposableSingletons$WheelTimePickerDialogKt.invokeTextButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
            case 13: return ComposableSingletons$WheelTimePickerDialogKt.invokeSecondTextButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
            case 14: return ComposableSingletons$AchievementsScreenKt.loadingAchievementsItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 15: return ComposableSingletons$AchievementsScreenKt.retryButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 16: return ComposableSingletons$AchievementsScreenKt.achievementsSpacerItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 17: return ComposableSingletons$BlockerGuideScreenKt.aiBlockerButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 18: return ComposableSingletons$BlockerGuideScreenKt.phoneAddictionButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 19: return ComposableSingletons$BlockerGuideScreenKt.blockerWarningCard((ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 20: return ComposableSingletons$BlockerGuideScreenKt.joinGroupButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 21: return ComposableSingletons$HomeOverlaysKt.emergencyHelpButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 22: return ComposableSingletons$HomeOverlaysKt.acknowledgeButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 23: return ComposableSingletons$HomeScreenKt.homeSpacerItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 24: return ComposableSingletons$YearReasonsScreenKt.deleteButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 25: return ComposableSingletons$YearReasonsScreenKt.dismissButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 26: return ComposableSingletons$YearReasonsScreenKt.cancelButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 27: return ComposableSingletons$YearReasonsScreenKt.addGoalButton((RowScope) p1, (Composer) p2, (Integer) p3);
            case 28: return ComposableSingletons$YearReasonsScreenKt.smallSpacerItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
            // Reached for kind 29 and for any unlisted value such as -1 or 100, so an unknown kind
            // renders the empty-goals item rather than throwing for the kind itself.
            default: return ComposableSingletons$YearReasonsScreenKt.emptyGoalsItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
