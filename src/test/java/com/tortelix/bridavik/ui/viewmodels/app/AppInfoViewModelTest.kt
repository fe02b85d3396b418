/*
 * Exercises AppInfoViewModel over a repository and DAO on one database from
 * BridavikDatabaseFactory, closed after each test. awaitValue blocks on a StateFlow until a value
 * passes a check, so each assertion waits for the view model's background writes to show up in its
 * lists, counts and messages.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.repository.AppInfoRepository
import com.tortelix.bridavik.ui.viewmodels.MainDispatcherRule
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user blocks an app of the list; the blocker reads it back from the same table. */
@RunWith(RobolectricTestRunner::class)
class AppInfoViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val database: BridavikDatabase = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication())
    private val repository = AppInfoRepository(database.appInfoDao())

    @After
    fun close() = database.close()

    /**
     * A StateFlow's current value is tested first, so this returns at once when the state already
     * matches; otherwise it fails after 60 seconds.
     */
    private fun <T> StateFlow<T>.awaitValue(predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(60_000) { first(predicate) } }

    @Test
    fun blockedAppIsListedCountedAndUnblockedAgain() {
        val viewModel = AppInfoViewModel(repository, RuntimeEnvironment.getApplication())
        // The package name carries spaces, while later lookups use "com.example.video", so the
        // stored name must come out trimmed.
        viewModel.addApp(" com.example.video ", "视频", blockStatus = false)
        viewModel.addApp("com.example.shop", "商城", blockStatus = false)
        viewModel.successMessage.awaitValue { it == "APP添加成功" }
        viewModel.allApps.awaitValue { it.size == 2 }

        viewModel.updateBlockStatusByPackageName("com.example.video", true)
        // One block splits the list: the blocked app alone in one list, the other app in the
        // unblocked list, and a count of 1.
        assertEquals(listOf("com.example.video"), viewModel.blockedApps.awaitValue { it.isNotEmpty() }.map { it.packageName })
        assertEquals(listOf("com.example.shop"), viewModel.unblockedApps.awaitValue { it.size == 1 }.map { it.packageName })
        assertEquals(1, viewModel.blockedAppCount.awaitValue { it == 1 })
        assertEquals("APP已封锁", viewModel.successMessage.value)
        // Read straight from the DAO, as the blocker would, without going through the view model.
        assertEquals(listOf("com.example.video"), runBlocking { database.appInfoDao().getBlockedPackageNames() })

        // Toggling the blocked app unblocks it.
        val video = viewModel.blockedApps.value.single()
        viewModel.toggleBlockStatus(video.appId)
        assertEquals(0, viewModel.blockedAppCount.awaitValue { it == 0 })
        assertEquals(2, viewModel.allApps.awaitValue { apps -> apps.none { it.blockStatus } }.size)
    }

    @Test
    fun blankNamesAreRefusedWithoutAWrite() {
        val viewModel = AppInfoViewModel(repository, RuntimeEnvironment.getApplication())
        // A whitespace-only app name fails the check before any write; the error, the idle loading
        // flag and the missing row are all checked.
        viewModel.addApp("com.example.video", "  ")
        assertEquals("包名和应用名称不能为空", viewModel.errorMessage.awaitValue { it != null })
        assertEquals(false, viewModel.isLoading.value)
        assertEquals(false, runBlocking { repository.isAppExists("com.example.video") })
    }
}
