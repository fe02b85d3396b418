/*
 * Holds one named series of Double values and its colour string.
 */
package com.tortelix.bridavik.ui.viewmodels.tools

internal data class StackedAreaSeries(
    val name: String,
    val data: List<Double>,
    val color: String
)
