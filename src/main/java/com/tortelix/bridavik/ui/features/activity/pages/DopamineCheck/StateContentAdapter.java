/*
 * Packs a value, a boolean and an extra object into a composable body. The constructor used fixes
 * kind, and so both the target and how value and extra are cast in invoke. Kind 0 renders check-in
 * state with a date, kind 1 a reason input backed by a MutableState and a Function1, and kind 2 a
 * profile form with a Function0 action. The three constructors differ only in parameter order, so
 * overload resolution, not an explicit argument, picks the kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.profile.ProfileFormState;

import java.time.LocalDate;

import androidx.compose.runtime.MutableState;

public final class StateContentAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final Object value;
    public final boolean flag;
    public final Object extra;

    public StateContentAdapter(CustomCheckinUiState customCheckinUiState, boolean z, LocalDate localDate) {
        this.kind = 0;
        this.value = customCheckinUiState;
        this.flag = z;
        this.extra = localDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DopamineCheckinScreenKt.checkinStateContent((CustomCheckinUiState) this.value, this.flag, (LocalDate) this.extra, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            case 1:
                // For kind 1, extra holds the callback, and flag is passed after it.
                return YearReasonsScreenKt.reasonInputContent((MutableState) this.value, (kotlin.jvm.functions.Function1) this.extra, this.flag, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            default:
                return ProfileEditScreenKt.profileFormContent(this.flag, (ProfileFormState) this.value, (kotlin.jvm.functions.Function0) this.extra, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
        }
    }

    public StateContentAdapter(MutableState mutableState, kotlin.jvm.functions.Function1 callback, boolean z) {
        this.kind = 1;
        this.value = mutableState;
        this.extra = callback;
        this.flag = z;
    }

    /**
     * Here the boolean comes first and is passed first to profileFormContent, unlike kinds 0 and
     * 1, where flag follows value.
     */
    public StateContentAdapter(boolean z, ProfileFormState profileFormState, kotlin.jvm.functions.Function0 action) {
        this.kind = 2;
        this.flag = z;
        this.value = profileFormState;
        this.extra = action;
    }
}
