/*
 * Captures one int and, given a scope, Composer and Integer, forwards it to the leaderboard
 * load-more button content or to a count label on the feedback center or profile edit screen.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;

// Dispatches to one of several lambda bodies by case index.
public final class LeaderboardSectionDispatcher implements Function3 {
    public final int value;
    public final int caseIndex;
    public LeaderboardSectionDispatcher(int value, int caseIndex) {
        this.value = value;
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Cases 0 and 1 expect a RowScope as arg1, while the default expects a ColumnScope, so the
        // scope a caller supplies must match the index.
        switch (caseIndex) {
            case 0:
                return LeaderboardSectionsKt.loadMoreButtonContent(value, (RowScope)arg1, (Composer)arg2, (Integer)arg3);
            case 1:
                return FeedbackCenterScreenKt.countLabelContent(value, (RowScope)arg1, (Composer)arg2, (Integer)arg3);
            default:
                return ProfileEditScreenKt.countLabelContent(value, (ColumnScope)arg1, (Composer)arg2, (Integer)arg3);
        }
    }
}
