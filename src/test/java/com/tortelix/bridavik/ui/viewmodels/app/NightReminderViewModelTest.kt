/*
 * Sets the night reminder through NightReminderViewModel on real NightReminderPreferences, then
 * compares the shown state with what a new preferences object reads back. The plain Application
 * class is used for the run.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import android.app.Application
import com.tortelix.bridavik.domain.appusage.NightReminderTarget
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import com.tortelix.bridavik.utils.preferences.NightReminderPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The night reminder the user switches on, with its window and the apps it watches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NightReminderViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsAreShownAndKeptAcrossLaunches() {
        val viewModel = NightReminderViewModel(NightReminderPreferences(context))

        viewModel.setEnabled(true)
        viewModel.setMonitoringWindow(23, 6)
        viewModel.setTargetSelected("com.example.video", "Video", true)
        viewModel.setTargetSelected("com.example.browser", "Browser", true)
        // Video is selected and then deselected, so only the browser should remain; the wait below
        // keys on exactly one target.
        viewModel.setTargetSelected("com.example.video", "Video", false)

        val shown = runBlocking { viewModel.state.first { it.targets.size == 1 } }
        assertEquals(true, shown.settings.isEnabled)
        // A window of 23 to 6 runs past midnight; it is only checked to be kept as given.
        assertEquals(23 to 6, shown.settings.startHour to shown.settings.endHour)
        assertEquals(listOf(NightReminderTarget("com.example.browser", "Browser")), shown.targets)
        // A new launch reads the same settings back.
        assertEquals(shown, NightReminderPreferences(context).snapshot())
    }
}
