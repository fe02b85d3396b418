/*
 * Carries a list anchor position, total count and oldest visible index.
 */
package com.tortelix.bridavik.ui.features.im2.screens

internal data class Im2MessageViewport(
    val anchorIndex: Int,
    val anchorOffset: Int,
    val totalCount: Int,
    val oldestVisibleIndex: Int,
)
