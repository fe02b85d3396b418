package com.tortelix.bridavik.ui.features.auth

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Steps of the sign-up quiz; the name step (route name_input, opened as the app's navigation opens it): the typed name is stored and handed to the assessment steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class OnboardingNameStepTest {
    @After
    fun close() = StartedApp.close()

    @Test
    fun theTypedNameIsStoredAndHandedToTheAssessment() {
        val app = StartedApp.launch("name_input")

        // A name with a slash, which the assessment routes take as a path segment.
        OnScreen.type(0, "小明/Ming")
        OnScreen.tap("完成")

        // The processing step moves on to its result by itself, with the same name.
        assertEquals("assessment_complete_result/{userName}", OnScreen.awaitRoute("assessment_complete_result/{userName}"))
        assertEquals("小明/Ming", StartedApp.navController(StartedApp.windowRoots())?.currentBackStackEntry?.arguments?.getString("userName"))
        assertEquals("小明/Ming", EncryptedUserPreferences(app.activity).getUserNickname())
    }

    /** The you_are_not_alone step (reached from addiction_stats) shows its words and a Continue that leads on to the quiz intro. */
    @Test
    fun theYouAreNotAloneStepShowsItsWordsAndLeadsOnToTheQuiz() {
        StartedApp.launch("you_are_not_alone")

        assertTrue(OnScreen.texts.toString(), "我们想说，在戒色的这条道路上，你并不孤单" in OnScreen.texts && "但是仍有" in OnScreen.texts)
        OnScreen.tap("继续")
        assertEquals("quiz_intro", OnScreen.awaitRoute("quiz_intro"))
    }
}
