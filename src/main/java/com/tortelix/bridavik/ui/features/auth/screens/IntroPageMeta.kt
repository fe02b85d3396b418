/*
 * Intro page metadata where only the file is required; title and description default to null.
 */
package com.tortelix.bridavik.ui.features.auth.screens

internal data class IntroPageMeta(
    val file: String,
    val title: String? = null,
    val description: String? = null
)
