package com.tortelix.bridavik.ui.viewmodels.behavior.projection

/**
 * 副作用的标识。
 */
@JvmInline
value class SosEpisodeEffectId(val value: String)
