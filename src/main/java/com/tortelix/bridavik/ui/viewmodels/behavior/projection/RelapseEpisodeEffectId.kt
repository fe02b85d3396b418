/*
 * Wraps an effect id string in an inline value class, keeping it distinct from plain strings.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection

@JvmInline
value class RelapseEpisodeEffectId(val value: String)
