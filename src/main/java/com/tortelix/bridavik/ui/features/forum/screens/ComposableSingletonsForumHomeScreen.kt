/*
 * Provides fixed, parameterless composable pieces for the forum home screen. Callers can pass them
 * straight into slot parameters such as titles, icons, grid items and footers. The sort icon's
 * vector is built once by sortIcon() and stored in the file-level sortIcon field. sortLabel then
 * reads that stored vector each time it composes.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditNote

/**
 * Holds the sort vector. It is null until sortIcon() first runs, and because it is an internal
 * var, any code in the module can replace or clear it.
 */
internal var sortIcon: ImageVector? = null

// Built on first use, then served from the cache.
internal fun sortIcon(): ImageVector {
    // Returning early means a recomposition of sortLabel reuses the stored vector instead of
    // building the path again.
    if (sortIcon != null) {
        return sortIcon!!
    }
    sortIcon =
        materialIcon(name = "AutoMirrored.Filled.Sort", autoMirror = true) {
            // Draws three left-aligned bars starting at x=3, each 2 units tall. They are 6 units
            // wide at y 16 to 18, 18 wide at y 6 to 8, and 12 wide at y 11 to 13.
            materialPath {
                moveTo(3.0f, 18.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(-2.0f)
                lineTo(3.0f, 16.0f)
                verticalLineToRelative(2.0f)
                close()
                moveTo(3.0f, 6.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(18.0f)
                lineTo(21.0f, 6.0f)
                lineTo(3.0f, 6.0f)
                close()
                moveTo(3.0f, 13.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(-2.0f)
                lineTo(3.0f, 11.0f)
                verticalLineToRelative(2.0f)
                close()
            }
        }
    return sortIcon!!
}

@Composable
internal fun hotLabel() {
    Text(text = "最热")
}

@Composable
internal fun latestLabel() {
    Text(text = "最新")
}

@Composable
internal fun maxReplyLabel() {
    Text(text = "最多回复")
}

/**
 * The LazyStaggeredGridItemScope receiver means this can only be called as staggered-grid item
 * content, where it adds 80.dp of blank height.
 */
@Composable
internal fun LazyStaggeredGridItemScope.spacerItem() {
    Spacer(modifier = Modifier.height(80.dp))
}

@Composable
internal fun postLabel() {
    Icon(
        imageVector = Icons.Default.EditNote,
        contentDescription = "发帖"
    )
}

@Composable
internal fun sortLabel() {
    // It is drawn at 20.dp rather than Icon's default size and tinted with the theme's
    // onSurfaceVariant color, so it follows the active color scheme.
    Icon(
        imageVector = sortIcon(),
        contentDescription = "排序",
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * The favorites screen file declares a function with the same name but a LazyItemScope receiver.
 * The receiver scope at the call site decides which one runs.
 */
@Composable
internal fun LazyStaggeredGridItemScope.noMoreFooter() {
    Text(
        text = "没有更多了",
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
