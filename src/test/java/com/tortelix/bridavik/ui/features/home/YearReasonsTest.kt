package com.tortelix.bridavik.ui.features.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import com.tortelix.bridavik.core.designsystem.BridavikTheme
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.YearReasonRepository
import com.tortelix.bridavik.repository.behavior.PermitOnlySyncRepository
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.ui.features.home.screens.YearReasonsScreen
import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 22, reasons to quit (route home_reasons): a goal added in the dialog is stored for the user, queued for sync and listed. */
@RunWith(RobolectricTestRunner::class)
class YearReasonsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, BridavikDatabase::class.java).allowMainThreadQueries().build()
    private val enqueued = mutableListOf<String>()
    private val sync = object : SyncRepository by PermitOnlySyncRepository {
        override suspend fun enqueue(userId: String, entityType: String, serverId: String) {
            enqueued += "$userId/$entityType"
        }
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun anAddedGoalIsStoredQueuedAndListed() {
        val encrypted = EncryptedUserPreferences(app)
        encrypted.saveCompleteUserLogin("42", "user@example.test", "access-1", "refresh-1", "", "")
        val users = UserManager(UserPreferencesRepository(encrypted, AppPreferences(app)))
        val viewModel = YearReasonViewModel(YearReasonRepository(db.yearReasonDao(), sync), users)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            BridavikTheme { YearReasonsScreen(onBack = {}, viewModel = viewModel) }
        }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("还没有设定任何目标", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("添加").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("  三十岁前跑完马拉松 ")
        compose.onNode(hasText("添加") and hasAnyAncestor(isDialog())).performClick()

        compose.waitUntil(5_000) { compose.onAllNodes(hasText("三十岁前跑完马拉松")).fetchSemanticsNodes().isNotEmpty() }
        val stored = runBlocking { db.yearReasonDao().getAllReasonsOnce("42") }
        assertEquals(listOf("三十岁前跑完马拉松"), stored.map { it.content })
        assertEquals(listOf("42/year_reasons"), enqueued)
        compose.onAllNodes(isDialog()).assertCountEquals(0)
    }
}
