/*
 * Every field defaults to null, so any subset of fields still constructs.
 */
package com.tortelix.bridavik.ui.features.auth.screens

internal data class IntroModuleMeta(
    val title: String? = null,
    val description: String? = null,
    val order: Int? = null,
    val pages: List<IntroPageMeta>? = null
)
