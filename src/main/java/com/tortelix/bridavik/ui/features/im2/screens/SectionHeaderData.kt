/*
 * Holds a section title plus optional quota text and subtitle.
 */
package com.tortelix.bridavik.ui.features.im2.screens

internal data class SectionHeaderData(
    val title: String,
    val quotaText: String?,
    val subtitle: String? = null,
)
