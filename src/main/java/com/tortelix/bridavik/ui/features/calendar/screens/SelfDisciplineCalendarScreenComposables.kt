/*
 * Supplies lazy-list item content for the self-discipline calendar page: the progress and
 * victory-days sections plus two spacers. The sections are called with no arguments, so this
 * object passes them no data.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.ui.features.calendar.sections.ProgressSection
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryDaysSection

/**
 * 自律日历页布局与组件适配块。
 */
object SelfDisciplineCalendarScreenComposables {

    val spacerItemSmall: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }

    val progressSectionItem: @Composable LazyItemScope.() -> Unit = {
        ProgressSection()
    }

    val victoryDaysSectionItem: @Composable LazyItemScope.() -> Unit = {
        VictoryDaysSection()
    }

    /**
     * At 80dp this gap is double the 40dp of spacerItemSmall.
     */
    val spacerItemLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
}
