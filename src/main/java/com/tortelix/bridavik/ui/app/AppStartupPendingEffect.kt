/*
 * Pairs a startup effect with its epoch-scoped key for deduplicated tracking.
 */
package com.tortelix.bridavik.ui.app

data class AppStartupPendingEffect(
    val key: AppStartupEffectKey,
    val effect: AppStartupEffect
)
