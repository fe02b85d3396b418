/*
 * Identifies an effect by epoch and string; data class equality compares both fields.
 */
package com.tortelix.bridavik.ui.app

data class AppStartupEffectKey(
    val epoch: Int,
    val value: String
)
