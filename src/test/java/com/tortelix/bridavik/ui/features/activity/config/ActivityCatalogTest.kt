/*
 * Checks the built-in activity table as ActivityConfig and BrowsableActivityCatalog serve it: the
 * browsable ids in display order with their sections, avatars and categories, then a score that is
 * read, overridden and kept across a click.
 */
package com.tortelix.bridavik.ui.features.activity.config

import com.tortelix.bridavik.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The activity catalogue: the built-in table (ActivityConfigDefaults) as ActivityConfig serves it. */
class ActivityCatalogTest {

    /**
     * ActivityConfig keeps scores and clicks between calls, so clearing it after each test stops
     * one test's changes reaching the next.
     */
    @After
    fun clearState() = ActivityConfig.clearRuntimeStateForTesting()

    @Test
    fun catalogueListsTheBrowsableButtonsInOrderWithTheirSections() {
        val ids = BrowsableActivityCatalog.activities().map { it.id }
        assertEquals(
            listOf(
                "Speaker_video", "Fightful_video", "scientific_self_discipline", "white_bone_contemplation",
                "brain_trainning", "Emotional_trainning", "positive_audio", "Solo_meditation",
                "thought_control", "choose_your_path", "sleep_sounds", "hypnosis"
            ),
            ids
        )
        assertEquals(ActivitySectionId.Tonight, BrowsableActivityCatalog.sectionIdFor("hypnosis"))
        assertNull(BrowsableActivityCatalog.sectionIdFor("check_up"))
        assertEquals(R.drawable.avatar_xiaoshimei, ActivityConfig.getAvatarByActivityId("hypnosis"))
        assertTrue(ActivityConfig.getActivitiesByCategory(ActivityConfig.ActivityCategoryId.TONIGHT).any { it.id == "sleep_sounds" })
    }

    @Test
    fun scoreComesFromTheSkillLevelUntilSetAndAClickKeepsIt() {
        assertEquals(5, ActivityConfig.getActivityScore("Fightful_video"))
        assertEquals(2, ActivityConfig.getActivityScore("visualize"))
        // The score is set to 0 before the click, so the asserts show that the click keeps 0
        // rather than restoring the default 5, while still marking clickedByUser.
        ActivityConfig.setActivityScore("Fightful_video", 0)
        ActivityConfig.markActivityClicked("Fightful_video")
        val button = ActivityConfig.getActivityButtonById("Fightful_video")!!
        assertEquals(0, button.getScore())
        assertTrue(button.clickedByUser)
        // An id absent from the table yields 0.
        assertEquals(0, ActivityConfig.getActivityScore("no_such_activity"))
    }
}
