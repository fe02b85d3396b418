package com.tortelix.bridavik.ui.features.profile.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode
import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner
import com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsPreferences
import com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 36, customizing the home screen (route profile_home_content_management): hiding an activity stores it as hidden. */
@RunWith(RobolectricTestRunner::class)
class HomeContentManagementTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun hidingAnActivityStoresItAndShowsItHidden() {
        val context = RuntimeEnvironment.getApplication()
        val hidden = HiddenHomeButtonsPreferences(context)
        val owner = HomeActivityPreferenceOwner(hidden, PinnedHomeActivitiesPreferences(context))
        val users = UserManager(UserPreferencesRepository(EncryptedUserPreferences(context), AppPreferences(context)))
        val viewModel = HomeContentManagementViewModel(owner, users)
        val first = viewModel.uiState.value.sections.first().items.first()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            BridavikTheme { HomeContentManagementScreen(onBackClick = {}, viewModel = viewModel) }
        }

        compose.onAllNodesWithText("隐藏")[0].performClick()

        compose.runOnIdle {
            assertTrue(first.id in hidden.loadHiddenIds())
            val shown = viewModel.uiState.value.sections.flatMap { it.items }.first { it.id == first.id }
            assertEquals(HomeActivityDisplayMode.HIDDEN, shown.mode)
        }
    }
}
