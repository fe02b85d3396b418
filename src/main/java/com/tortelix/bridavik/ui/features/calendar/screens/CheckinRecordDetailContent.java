/*
 * Binds a check-in record detail UI state, a date and an actions object so that lazy-list content
 * can be supplied as a Function3. Both cases pass the same three captured values plus the
 * invocation's scope, Composer and changed int. They differ only in which detail-screen function
 * renders: selector 0 uses the item content, and any other value uses the section content.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailUiState;

import java.time.LocalDate;

public final class CheckinRecordDetailContent implements kotlin.jvm.functions.Function3 {
    public final CheckinRecordDetailActions actions;
    public final LocalDate date;
    public final CheckinRecordDetailUiState state;
    // Selects which content body this instance forwards to.
    public final int switching_field;

    public CheckinRecordDetailContent(CheckinRecordDetailUiState checkinRecordDetailUiState, LocalDate localDate, CheckinRecordDetailActions checkinRecordDetailActions, int i) {
        this.switching_field = i;
        this.state = checkinRecordDetailUiState;
        this.date = localDate;
        this.actions = checkinRecordDetailActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0:
                // The lazy item scope arrives first and the Composer second. The third argument is
                // unboxed from Integer, so a null there would throw before rendering.
                androidx.compose.foundation.lazy.a_2 lazyItem = (androidx.compose.foundation.lazy.a_2) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                return CheckinRecordDetailScreenKt.recordDetailItemContent(this.state, this.date, this.actions, lazyItem, composer, changed);
            default:
                androidx.compose.foundation.lazy.a_2 lazyItem2 = (androidx.compose.foundation.lazy.a_2) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return CheckinRecordDetailScreenKt.recordDetailSectionContent(this.state, this.date, this.actions, lazyItem2, composer2, changed2);
        }
    }
}
