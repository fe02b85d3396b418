/*
 * Private icon slots: one empty, and two 20sp single-character Text icons, each written as two
 * UTF-16 escapes.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun emptyContent() { }

@Composable
private fun brainIconContent() {
    Text("\uD83E\uDDE0", fontSize = 20.sp)
}

@Composable
private fun targetIconContent() {
    Text("\uD83C\uDFAF", fontSize = 20.sp)
}
