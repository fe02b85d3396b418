package com.tortelix.bridavik.ui.features.activity.screens.overview

import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionRules
import com.tortelix.bridavik.ui.features.activity.config.SelectionContext
import com.tortelix.bridavik.ui.viewmodels.CalendarDayMood
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The activity overview: today's check-in and mood decide which follow-up section the rules fill. */
class ActivityOverviewStateTest {
    private val today = LocalDate.of(2026, 3, 14)

    private fun sections(dayToMood: Map<Int, CalendarDayMood>, completed: Set<Int>): Pair<Boolean, Boolean> {
        val state = deriveActivityOverviewState(dayToMood, completed, ActivityGoalUiState(), false, false, today)
        // The same keys the section selectors hand to the rules.
        val ctx = SelectionContext(mapOf("dopamineCheckedInToday" to state.checkedInToday, "todayIsCrying" to state.todayIsCrying))
        return ActivitySectionRules.select(ActivitySectionId.AfterSetback, ctx).isNotEmpty() to
            ActivitySectionRules.select(ActivitySectionId.AfterCheckUp, ctx).isNotEmpty()
    }

    @Test
    fun aRelapseCheckedInTodayOpensAfterSetbackAndACleanOneAfterCheckUp() {
        assertEquals(true to false, sections(mapOf(14 to CalendarDayMood(containsPorn = true)), setOf(14)))
        assertEquals(false to true, sections(mapOf(14 to CalendarDayMood(hasNatural = true)), setOf(14)))
        // A relapse on another day of the month, or no check-in today, opens neither.
        assertEquals(false to true, sections(mapOf(13 to CalendarDayMood(containsMasturbation = true)), setOf(14)))
        assertEquals(false to false, sections(mapOf(14 to CalendarDayMood(containsPorn = true)), setOf(13)))
    }
}
