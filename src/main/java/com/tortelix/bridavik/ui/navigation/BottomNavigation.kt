/*
 * Builds the bottom-bar entries from one shared list of specs. specs returns four fixed entries in
 * order, and adds two more when includeExtras is true. items, a composable, always asks for only
 * the four base entries. It turns each resource id into a painter and attaches the badge flow only
 * to the mutual_aid entry.
 */
package com.tortelix.bridavik.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.flow.Flow

object BottomNavigation {

    // 统一的导航项定义
    fun specs(includeExtras: Boolean = false): List<BottomNavSpec> = buildList {
        add(
            BottomNavSpec(
                route = "home",
                label = "首页",
                iconResId = android.R.drawable.ic_menu_upload
            )
        )
        add(
            BottomNavSpec(
                route = "mutual_aid",
                label = "互助聊天",
                iconResId = com.tortelix.bridavik.R.drawable.ic_music_note
            )
        )
        add(
            BottomNavSpec(
                route = "self_discipline_calendar",
                label = "自律日历",
                iconResId = android.R.drawable.ic_menu_today
            )
        )
        add(
            BottomNavSpec(
                route = "logout",
                label = "个人设置",
                iconResId = android.R.drawable.ic_menu_preferences
            )
        )

        // Extras are appended after the four base entries, so base indices 0 to 3 stay the same
        // either way.
        if (includeExtras) {
            add(
                BottomNavSpec(
                    route = "activity",
                    label = "活动测试页面",
                    iconResId = android.R.drawable.ic_menu_agenda
                )
            )
            // Both extras reuse the same system agenda icon and differ only by route and label.
            add(
                BottomNavSpec(
                    route = "ai_coach",
                    label = "AI教练",
                    iconResId = android.R.drawable.ic_menu_agenda
                )
            )
        }
    }

    @Composable
    fun items(badgeFlow: Flow<Int?>? = null): List<BottomNavItem> = specs(includeExtras = false).map { spec ->
        BottomNavItem(
            route = spec.route,
            label = spec.label,
            icon = painterResource(spec.iconResId),
            badgeFlow = if (spec.route == "mutual_aid") badgeFlow else null
        )
    }
}
