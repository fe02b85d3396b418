/*
 * Holds the edit-screen state for a label and target-day count; a non-null id means an existing
 * item is being edited.
 */
package com.tortelix.bridavik.ui.viewmodels.widget

data class WidgetCustomEditUiState(
    val id: String? = null,
    val label: String = "",
    val targetDaysText: String = "",
    val loading: Boolean = true,
    val saving: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false
) {
    val isEdit: Boolean get() = id != null

    /**
     * Blank or non-numeric text gives null, and " 7 " gives 7.
     */
    fun parsedTargetDays(): Int? = targetDaysText.trim().takeIf { it.isNotEmpty() }?.toIntOrNull()
}
