/*
 * Holds the text for one dimension's current value, with an optional previous value and a
 * comparison note.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

data class LongTermDimensionUi(
    val title: String,
    val currentText: String,
    val previousText: String?,
    val comparisonNote: String
)
