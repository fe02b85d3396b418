/*
 * Draws a bottom tab bar from a list of items. Each item becomes an equal-width clickable column
 * holding an icon and a label, and a click only reports the item's index. The caller owns the
 * selection and passes it back as selectedIndex. The icon part comes from navigationIconContent,
 * which collects the item's badge flow as Compose state and wraps the icon in a badge while the
 * count is positive.
 */
package com.tortelix.bridavik.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.emptyFlow

/**
 * Bottom tab bar. The selected tab is drawn in the primary color and the others in [itemColor];
 * a tab whose badge flow reports a positive count shows it on its icon.
 */
@Composable
fun CustomNavigationBar(
    navigationItems: List<NavigationItem>,
    selectedIndex: Int,
    onNavigationItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    itemColor: Color,
    height: Dp,
) {
    Surface(color = backgroundColor, shadowElevation = 8.dp, modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(height),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tabs match selectedIndex by list position, so an index outside the list, such as -1,
            // leaves every tab unselected.
            navigationItems.forEachIndexed { index, item ->
                val isSelected = index == selectedIndex
                // This colour is used only for the label. The icon tint is worked out separately
                // in navigationIconContent.
                val color = if (isSelected) MaterialTheme.colorScheme.primary else itemColor
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(role = Role.Tab) { onNavigationItemClick(index) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // The Unit this returns is discarded; it is called only for the icon it draws.
                    navigationIconContent(item, isSelected, index)
                    Text(
                        item.label,
                        color = color,
                        fontSize = 11.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
        }
    }
}

/**
 * Icon of one tab, with the unread count of its badge flow when it is above zero.
 */
@Composable
fun navigationIconContent(item: NavigationItem, isSelected: Boolean, index: Int): Any {
    // Unselected icons take the theme's onSurfaceVariant, not the itemColor that the bar gives
    // unselected labels.
    val tint = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    // Remembered per badge flow so that a null flow maps to one kept empty flow instead of a new
    // one on each recomposition, which would restart collection.
    val badgeFlow = remember(item.badgeFlow) { item.badgeFlow ?: emptyFlow<Int?>() }
    // Starts as null until the flow first emits. Null, an empty flow and any non-number value all
    // count as zero below.
    val badge by badgeFlow.collectAsState(initial = null)
    // toInt truncates, so a count such as 2.9 becomes 2.
    val count = (badge as? Number)?.toInt() ?: 0
    if (count > 0) {
        // Counts above 99 are capped in the text: 150 shows "99+", while 7 shows "7".
        BadgedBox(badge = { Badge { Text(if (count > 99) "99+" else count.toString()) } }) {
            Icon(item.icon, contentDescription = item.label, tint = tint, modifier = Modifier.size(24.dp))
        }
    } else {
        Icon(item.icon, contentDescription = item.label, tint = tint, modifier = Modifier.size(24.dp))
    }
    return Unit
}
