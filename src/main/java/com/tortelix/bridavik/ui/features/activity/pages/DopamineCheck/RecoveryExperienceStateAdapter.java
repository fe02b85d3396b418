/*
 * Carries five untyped slots, two callbacks and an int so that one Function2 class can render any
 * of four composable screens chosen by kind. Kind 0 is the custom check-in editor, 1 a calendar
 * month, 2 a cloud sync preview, and any other value the personalized recovery experience. What
 * first to fifth mean depends on kind, and each branch of invoke casts them back to the types its
 * target needs.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressPersonalizedExperienceKt;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinUiState;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryUiState;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;

public final class RecoveryExperienceStateAdapter implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final Object first;
    public final Object fifth;
    public final Object second;
    public final Object third;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onAction;
    public final Object fourth;
    /**
     * Passed unchanged as the int parameter of whichever content function kind selects.
     */
    public final int flags;

    /**
     * General constructor: kind comes last, with flags just before it. holder is stored in third,
     * but the kind 2 and 3 branches cast third to Function0 and Function1, so for those kinds the
     * object passed here must also be of that function type.
     */
    public RecoveryExperienceStateAdapter(Object obj, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onValueChange, Object obj2, rd.c_2 holder, kotlin.jvm.functions.Function0 action, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.second = obj2;
        this.third = holder;
        this.fourth = action;
        this.fifth = obj3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // For kind 0, first holds the string, second the Compose Modifier, third the view
                // model, fourth the UI state and fifth the date.
                return DopamineCheckinScreenKt.openCustomCheckinEditor((String) this.first, (androidx.compose.ui.Modifier) this.second, (CustomCheckinViewModel) this.third, (CustomCheckinUiState) this.fourth, (LocalDate) this.fifth, this.onAction, this.onValueChange, this.flags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            case 1:
                // For kind 1, fifth holds the first LocalDate and second the other one, so the
                // typed constructor's (localDate, localDate2) reach calendarMonthContent in that
                // order. onValueChange is passed before onAction here, the reverse of the other
                // branches.
                return CheckinRecordDetailScreenKt.calendarMonthContent((YearMonth) this.first, (LocalDate) this.fifth, (LocalDate) this.second, (Map) this.third, this.onValueChange, this.onAction, (kotlin.jvm.functions.Function0) this.fourth, this.flags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            case 2:
                return CloudSyncScreenKt.cloudSyncPreviewContent((CloudSyncSessionViewModel.LocalRecoveryState) this.first, this.onAction, this.onValueChange, (CloudSyncSessionViewModel.CloudPreviewState) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, this.flags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            default:
                return RecoveryProgressPersonalizedExperienceKt.personalizedExperienceContent((RecoveryUiState) this.first, this.onAction, this.onValueChange, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function0) this.fourth, (RecoveryProgressViewModel) this.fifth, this.flags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
        }
    }

    /**
     * Typed constructor for the check-in editor: it always sets kind 0, and its int argument
     * becomes flags.
     */
    public RecoveryExperienceStateAdapter(String str, androidx.compose.ui.Modifier modifier2, CustomCheckinViewModel viewModel, CustomCheckinUiState customCheckinUiState, LocalDate localDate, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onValueChange, int i) {
        this.kind = 0;
        this.first = str;
        this.second = modifier2;
        this.third = viewModel;
        this.fourth = customCheckinUiState;
        this.fifth = localDate;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.flags = i;
    }

    /**
     * Typed constructor for the calendar month: it always sets kind 1 and stores the trailing int
     * as flags.
     */
    public RecoveryExperienceStateAdapter(YearMonth yearMonth, LocalDate localDate, LocalDate localDate2, Map map, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 1;
        this.first = yearMonth;
        this.fifth = localDate;
        this.second = localDate2;
        this.third = map;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
        this.fourth = action;
        this.flags = i;
    }
}
