package com.tortelix.bridavik.ui.features.im2.components

/** The quoted message shown above the composer: its label and how to drop the quote. */
data class Im2ComposerReplyTarget(
    val label: String,
    val onCancel: () -> Unit,
)
