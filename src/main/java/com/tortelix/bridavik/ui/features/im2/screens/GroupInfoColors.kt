/*
 * Holds three colors: background, item background and divider.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.ui.graphics.Color

internal data class GroupInfoColors(
    val background: Color,
    val itemBackground: Color,
    val divider: Color,
)
