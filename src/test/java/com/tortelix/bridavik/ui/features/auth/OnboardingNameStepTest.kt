package com.tortelix.bridavik.ui.features.auth

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.features.auth.screens.NameInputScreen
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2, the sign-up quiz's name step (route name_input): finishing needs a name, which is stored before moving on. */
@RunWith(RobolectricTestRunner::class)
class OnboardingNameStepTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun finishNeedsANameAndStoresItBeforeTheNextStep() {
        val context = RuntimeEnvironment.getApplication()
        val encrypted = EncryptedUserPreferences(context)
        val preferences = UserPreferencesRepository(encrypted, AppPreferences(context))
        var nextName: String? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            BridavikTheme { NameInputScreen(preferences, onNext = { nextName = it }, onBack = {}) }
        }

        compose.onNodeWithText("完成").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("小明")
        compose.onNodeWithText("完成").assertIsEnabled().performClick()

        // The name is saved on the IO dispatcher, then onNext is posted to the main looper.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); nextName != null }
        assertEquals("小明", nextName)
        assertEquals("小明", encrypted.getUserNickname())
    }
}
