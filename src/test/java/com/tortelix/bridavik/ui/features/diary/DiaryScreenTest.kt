package com.tortelix.bridavik.ui.features.diary

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.DiaryType
import com.tortelix.bridavik.database.entities.SyncUserState
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.preferences.AppPreferences
import com.tortelix.bridavik.repository.DiaryRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.behavior.BehaviorClock
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger
import com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner
import com.tortelix.bridavik.sync.repository.RestoreResult
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreen
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel
import com.tortelix.bridavik.utils.UserManager
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 24, the diary list (route diary): a written entry shows, opens for editing, and is deleted after confirmation. */
@RunWith(RobolectricTestRunner::class)
class DiaryScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer()
    private val db: BridavikDatabase = BridavikDatabaseFactory.create(app)
    private val queued = mutableListOf<String>()
    private val uploads = mutableListOf<String>()

    /** Grants every write and records what is queued for upload. */
    private val sync = object : SyncRepository {
        override suspend fun <T> withWritePermit(userId: String, block: suspend () -> T): T = block()
        override suspend fun enqueue(userId: String, entityType: String, serverId: String) {
            queued += entityType
        }
        override suspend fun initialize(userId: String) = error("unused")
        override suspend fun awaitPushQueueDrained(userId: String, timeoutMillis: Long, pollIntervalMillis: Long) = error("unused")
        override suspend fun hasLocalCoreData(userId: String) = error("unused")
        override suspend fun checkHasCloudBackup(userId: String) = error("unused")
        override suspend fun restoreFromCloud(userId: String): RestoreResult = error("unused")
        override fun observeUserState(userId: String): Flow<SyncUserState?> = error("unused")
        override suspend fun getDeviceId() = error("unused")
        override fun requestImmediatePush(userId: String) = error("unused")
        override suspend fun cancelPendingPushWork(userId: String) = error("unused")
        override suspend fun cancelSnapshotBackup(userId: String) = error("unused")
        override suspend fun clearUploadQueue(userId: String) = error("unused")
        override suspend fun scheduleSnapshotBackup(userId: String) = error("unused")
        override suspend fun markSnapshotSuccess(userId: String, completedAtMillis: Long) = error("unused")
    }

    @After
    fun tearDown() {
        server.close()
        db.close()
    }

    @Test
    fun aWrittenEntryIsListedOpensForEditingAndIsDeletedOnlyAfterConfirmation() {
        server.signIn()
        val clock = BehaviorClock { 1_765_000_000_000L }
        val repository = DiaryRepository(
            db.diaryDao(), db, sync,
            ReflectionDiaryCompletionOwner(
                BehaviorCompletionRecorder(db, clock),
                BehaviorCompletionUploadTrigger({ uploads += it }, { true }),
            ),
            clock,
        )
        runBlocking { repository.insertDiary("42", "今天的反思", "忍住了", DiaryType.REFLECTION) }
        val viewModel = DiaryViewModel(repository, UserManager(UserPreferencesRepository(server.prefs, AppPreferences(app))))
        // The list is read before the screen opens, so no test step waits on the loading spinner's endless animation.
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value.diaries.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        val edited = mutableListOf<Long?>()
        // Frames advance only when the test says so: in a full test run the auto-advancing clock never settles here.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            DiaryScreen(onBackClick = {}, onEditClick = { edited += it }, viewModel = viewModel)
        }

        compose.onNodeWithText("今天的反思").performClick()
        compose.onNodeWithText("添加日记").performClick()
        assertEquals(2, edited.size)
        assertEquals(null, edited[1])

        compose.onNodeWithContentDescription("删除").performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("取消").performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("今天的反思").assertExists()
        compose.onNodeWithContentDescription("删除").performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("删除").performClick()
        val end = System.currentTimeMillis() + 5_000
        while (compose.onAllNodes(hasText(EMPTY)).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(5)
        }
        compose.onNodeWithText(EMPTY).assertExists()
        // Both the new entry and its deletion are queued for the cloud, and the completion facts for upload.
        assertEquals(listOf("diary_entries", "diary_entries"), queued)
        assertEquals(listOf("42", "42"), uploads)
    }

    private companion object {
        const val EMPTY = "还没有日记，点右上角写下第一篇"
    }
}
