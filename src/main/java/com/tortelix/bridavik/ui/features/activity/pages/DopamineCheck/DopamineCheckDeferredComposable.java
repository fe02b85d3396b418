/*
 * Stores two untyped values and a boolean so that a three-argument function of a layout scope, a
 * Composer and an Integer can forward them to one of five targets chosen by caseIndex. Fields are
 * typed Object and are cast only inside invoke. A value of the wrong type for its case is accepted
 * at construction and fails with a ClassCastException only when invoked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import app.dispatch2.x0_2;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.composables.AppealBottomSheetKt;
import com.tortelix.bridavik.ui.features.im2.screens.Im2AnnouncementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public final class DopamineCheckDeferredComposable implements kotlin.jvm.functions.Function3 {
    public final int caseIndex;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;

    /**
     * Fixes caseIndex to 3, so primary is a FeedbackContactType and secondary a Function1,
     * matching the casts that case 3 makes.
     */
    public DopamineCheckDeferredComposable(FeedbackContactType primary, kotlin.jvm.functions.Function1 secondary, boolean flag) {
        this.caseIndex = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    public DopamineCheckDeferredComposable(int caseIndex, Object primary, Object secondary, boolean flag) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
    }

    /**
     * The scope argument is cast per case: RowScope for 0, x0_2 for 1 and 3, a_2 for 2, and
     * ColumnScope for the default.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (caseIndex) {
            case 0:
                return DopamineCheckinScreenKt.F((CustomCheckinUiState) this.primary, this.flag, (LocalDate) this.secondary, (RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return CheckinRecordDetailScreenKt.h((List) this.primary, this.flag, (Map) this.secondary, (x0_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return Im2AnnouncementScreenKt.h((List) this.primary, this.flag, (kotlin.jvm.functions.Function0) this.secondary, (androidx.compose.foundation.lazy.a_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 3:
                return FeedbackContactEditorKt.h((FeedbackContactType) this.primary, (kotlin.jvm.functions.Function1) this.secondary, this.flag, (x0_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Reached for caseIndex 4 and for any value outside 0 to 3. Here flag is passed before
            // secondary, and primary must be a MutableState.
            default:
                return AppealBottomSheetKt.c((androidx.compose.runtime.MutableState) this.primary, (this).flag, (kotlin.jvm.functions.Function1) this.secondary, (ColumnScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
