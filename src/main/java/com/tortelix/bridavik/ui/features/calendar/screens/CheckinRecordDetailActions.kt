/*
 * Groups the callbacks a check-in record detail screen uses for navigation, month paging and
 * editing. Record editing is shown by default, and onNext is absent by default.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import java.time.LocalDate

data class CheckinRecordDetailActions(
    val onBack: () -> Unit,
    val onSelectDay: (LocalDate) -> Unit,
    val onShowPreviousMonth: () -> Unit,
    val onShowNextMonth: () -> Unit,
    val onGoCheckin: () -> Unit,
    val onEditDay: (LocalDate) -> Unit,
    val showRecordEditAction: Boolean = true,
    val onNext: (() -> Unit)? = null,
)
