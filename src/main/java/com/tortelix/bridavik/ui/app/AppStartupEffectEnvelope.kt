/*
 * Wraps one effect together with its key, an epoch and a sort order.
 */
package com.tortelix.bridavik.ui.app

data class AppStartupEffectEnvelope(
    val id: AppStartupEffectKey,
    val epoch: Int,
    val order: Long,
    val effect: AppStartupEffect
)
