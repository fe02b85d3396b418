/*
 * Value type for an intro module: id, title, nullable order and its IntroPage list.
 */
package com.tortelix.bridavik.ui.features.auth.screens

data class IntroModule(
    val id: String,
    val title: String,
    val order: Int?,
    val pages: List<IntroPage>
)
