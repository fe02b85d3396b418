/*
 * Forwards the same int, boolean, Function0, int arguments to one of three composables from the
 * announcement, leaderboard and detox screens, presented as a Function2 taking a Composer and an
 * Integer. Field names carry no branch meaning; each callee receives value, flag, action and extra
 * in that order.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.activity.pages.DetoxScreenKt;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardSectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class SectionBlockSlot implements Function2 {
    public final int classId;
    public final int value;
    public final boolean flag;
    public final Function0 action;
    public final int extra;

    public SectionBlockSlot(int value, boolean flag, Function0 action, int extra, int classId) {
        this.classId = classId;
        this.value = value;
        this.flag = flag;
        this.action = action;
        this.extra = extra;
    }

    /**
     * This overload is fixed to classId 1 and takes flag first, so it differs from the
     * five-parameter constructor in both arity and leading type.
     */
    public SectionBlockSlot(boolean flag, Function0 action, int value, int extra) {
        this.classId = 1;
        this.flag = flag;
        this.action = action;
        this.value = value;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.classId) {
            case 0:
                return Im2AnnouncementScreenKt.historyHeaderEntry(this.value, this.flag, this.action, this.extra, composer, intValue);
            case 1:
                return LeaderboardSectionsKt.loadMoreSectionLambda(this.value, this.flag, this.action, this.extra, composer, intValue);
            default:
                return DetoxScreenKt.invokeTimeSelectionItem(this.value, this.flag, this.action, this.extra, composer, intValue);
        }
    }
}
