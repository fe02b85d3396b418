/*
 * Plain JVM tests of buildShareAchievementUiModel and of buildShareAchievementForumDraft, which
 * reads the model the first one builds. Each case passes only the ShareAchievementInputs fields it
 * needs by name and leaves the rest at their defaults.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The achievement poster: what the poster and the forum draft show from the profile, streak and rank. */
class ShareAchievementUiModelTest {

    @Test
    fun theServerStreakWinsOverTheLocalOneAndNegativeOrZeroRanksAreHidden() {
        // A positive server streak of 12 beats a local one of 30; a best streak of -1 and a rank
        // of 0 both come out null.
        val model = buildShareAchievementUiModel(
            ShareAchievementInputs(serverStreakDays = 12, localStreakDays = 30, bestStreakDays = -1, rank = 0)
        )
        assertEquals(12, model.streakDays)
        assertNull(model.bestStreakDays)
        assertNull(model.rank)
        // A null day count formats as a dash, the placeholder shown on the poster.
        assertEquals("—", model.bestStreakDays.formatShareDays())

        // A negative server streak (-3) does not count, so the local 30 is used.
        val local = buildShareAchievementUiModel(ShareAchievementInputs(serverStreakDays = -3, localStreakDays = 30))
        assertEquals(30, local.streakDays)
    }

    @Test
    fun membersGetTheirLabelAndTheDefaultQuitReasonReadsAsNoMotto() {
        val annual = buildShareAchievementUiModel(
            ShareAchievementInputs(
                isMember = true,
                memberTierKey = "VIP_12M",
                quitReason = "I want to be a better person and live a better life.",
            )
        )
        assertEquals("年度会员", annual.memberLabel)
        // This quit reason text is treated as the default one and is replaced by the fallback
        // motto.
        assertEquals(SHARE_ACHIEVEMENT_FALLBACK_MOTTO, annual.motto)
        assertEquals("会员", buildShareAchievementUiModel(ShareAchievementInputs(isMember = true)).memberLabel)
        // Without isMember = true, a tier key gives no label.
        assertNull(buildShareAchievementUiModel(ShareAchievementInputs(memberTierKey = "year")).memberLabel)
    }

    @Test
    fun theForumDraftListsOnlyKnownStatsAndFallsBackToOneLine() {
        val draft = buildShareAchievementForumDraft(
            buildShareAchievementUiModel(ShareAchievementInputs(serverStreakDays = 7, rank = 3, quitReason = "为了家人"))
        )
        assertEquals("我在净心连续坚持了 7 天", draft.title)
        // The draft content opens with the streak line, built from the same 7 days as the title.
        assertTrue(draft.content.startsWith("已连续坚持 7 天\n"))
        assertTrue(draft.content.contains("持戒榜第 3 名"))
        // The quit reason sits after a blank line and is followed by a newline.
        assertTrue(draft.content.contains("\n\n为了家人\n"))

        // With only default inputs, both the title and the content fall back to fixed text.
        val empty = buildShareAchievementForumDraft(buildShareAchievementUiModel(ShareAchievementInputs()))
        assertEquals("我的净心成长记录", empty.title)
        assertTrue(empty.content.startsWith("今天也在成为更强的自己。\n\n"))
    }
}
