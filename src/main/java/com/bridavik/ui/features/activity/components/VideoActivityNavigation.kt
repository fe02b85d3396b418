/*
 * Holds a screen's navigation callbacks; exactly two of them take an Int.
 */
package com.bridavik.ui.features.activity.components

class VideoActivityNavigation(
    val back: () -> Unit,
    val openSessionList: (Int) -> Unit,
    val openPlayer: (Int) -> Unit,
    val openComplete: () -> Unit
)
