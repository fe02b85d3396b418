package com.tortelix.bridavik.sync

import androidx.work.ListenableWorker
import com.tortelix.bridavik.AppWork
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.sync.restore.RestoreCheckpoint
import com.tortelix.bridavik.sync.restore.RestoreCheckpointStage
import com.tortelix.bridavik.sync.restore.RestoreCheckpointStore
import com.tortelix.bridavik.sync.restore.RestoreMode
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Cloud sync, backup and restore: a reason to quit written in the app is pushed to the
 * server stand-in by the push work the app enqueues on entering home, backed up from
 * profile_cloud_sync, and pulled back from the latest backup after the device lost it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CloudSyncJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer.standIn()

    @After
    fun close() = server.close()

    /** What the server holds of the user's data, as a restore reads it. */
    private fun held(): String = server.get("api/v1/sync/restore/incremental?limit=5000")

    @Test
    fun aReasonIsPushedByTheWorkerAndRestoredFromTheCloud() {
        StartedApp.launch("home_reasons")
        OnScreen.tap("添加")
        OnScreen.type(0, "跑完马拉松")
        OnScreen.tap("添加")

        // The push work sends a batch a run and chains the next while more are queued.
        val reasons = BridavikDatabase.getDatabase(app).yearReasonDao()
        // What the device holds, which the app writes off the main thread.
        val stored = { runBlocking { reasons.getAllReasonsOnce(server.userId) }.map { it.content } }
        OnScreen.await { stored().size == 1 }
        val serverId = runBlocking { reasons.getAllReasonsOnce(server.userId) }.single().serverId
        repeat(5) {
            if (serverId !in held()) assertEquals(ListenableWorker.Result.success(), AppWork.runUnique(app, "push_worker_${server.userId}"))
        }
        assertTrue(serverId in held())

        // Backed up from profile_cloud_sync, lost on the device, pulled back from the latest backup.
        StartedApp.navigate("profile_cloud_sync")
        OnScreen.tap("立即备份")
        OnScreen.assertShows("备份成功！数据已同步到云端。")
        OnScreen.tap("关闭")
        // Opened again, the page reads the backup just made.
        StartedApp.navController(StartedApp.windowRoots())!!.apply { popBackStack(); navigate("profile_cloud_sync") }
        StartedApp.settle()
        runBlocking { reasons.deleteAllReasonsByUserId(server.userId) }
        OnScreen.tap("从云端拉取数据")
        OnScreen.tap("确认")
        OnScreen.assertShows("数据已更新，云端备份已恢复到本机。")
        OnScreen.await { stored() == listOf("跑完马拉松") }
        assertEquals(listOf("跑完马拉松"), stored())
        // The restore point saved before the pull is offered on the page at once.
        OnScreen.assertShows("从本机恢复")
        OnScreen.tap("关闭")

        // Going back to it finishes (it once hung on its own lock) and undoes the pull; a pull cut
        // short after its merge leaves a checkpoint, which the point's own sync state replaces, so
        // the next pull merges again.
        runBlocking { RestoreCheckpointStore(BridavikDatabase.getDatabase(app)).save(server.userId, RestoreCheckpoint(RestoreMode.ReplaceLocal, null, RestoreCheckpointStage.SNAPSHOT_AND_INCREMENTAL_APPLIED)) }
        OnScreen.tap("从本机恢复")
        OnScreen.tap("确认恢复")
        val restored = "已恢复上次导入前的本机数据，个人时长和统计继续从本地计算"
        OnScreen.assertShows(restored)
        OnScreen.await { stored().isEmpty() }
        assertEquals(emptyList<String>(), stored())
        OnScreen.tap("从云端拉取数据")
        OnScreen.tap("确认")
        OnScreen.await { stored() == listOf("跑完马拉松") }
        assertEquals(listOf("跑完马拉松"), stored())
    }

    /**
     * Home reads the server's record of today and caches it (server_days), which enqueues the push
     * work; with nothing checked in on the device, no check-in backup reaches the server.
     */
    @Test
    fun aCachedServerDayAloneIsNoCheckinBackup() {
        StartedApp.launch("home")
        val prefs = app.getSharedPreferences("custom_checkin_local", Context.MODE_PRIVATE)
        OnScreen.await { "server_days.${server.userId}" in prefs.all } // cached off the main thread
        val local = prefs.all
        assertTrue(local.toString(), "server_days.${server.userId}" in local)

        assertEquals(ListenableWorker.Result.success(), AppWork.runUnique(app, "push_worker_${server.userId}"))
        val backup = held()
        assertFalse(backup, "custom_checkin_backup" in backup)
    }

    /** A streak imported on the profile page changes the user's data row; the push carries that row to the cloud. */
    @Test
    fun anImportedStreakIsPushedAsTheUsersData() {
        val activity = StartedApp.launch("profile_edit").activity as ComponentActivity
        val model = ViewModelProvider(activity)[UserDataViewModel::class.java]
        activity.lifecycleScope.launch { model.importStreakDays(30) }
        StartedApp.settle()

        repeat(5) { if ("\"user_data\"" !in held()) AppWork.runUnique(app, "push_worker_${server.userId}") }
        assertTrue("\"user_data\"" in held())
    }

    /** An early rise checked in from the catalogue is pushed as changed when it was made. */
    @Test
    fun anEarlyRiseIsPushedWithTheTimeItWasMade() {
        StartedApp.launch("activity")
        OnScreen.tap("早起打卡")
        val rises = BridavikDatabase.getDatabase(app).earlyRiseCheckinDao()
        OnScreen.await { runBlocking { rises.countByUser(server.userId) } > 0 } // stored off the main thread
        val entry = server.pushedEntry("early_rise_checkins", server.userId)
        assertEquals(entry.toString(), entry.getAsJsonObject("payload").get("createdAt").asLong, entry.get("client_updated_at").asLong)
    }

    /**
     * On a fresh install (nothing of the user's on the device) home offers the backup another device
     * made (SyncRestorePromptDialog); its 恢复 merges it in: the diary entry, the reason and the
     * quit date come back over the data row home made. Entering home doesn't back this device up
     * over the backup offered first.
     */
    @Test
    fun aFreshInstallRestoresAnotherDevicesBackupThroughThePrompt() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // Another user than the other tests' (the database outlives a test in this JVM).
        val user = server.signUp("open-2").userId.toString()
        server.post("api/v1/sync/snapshot", """{"snapshot_id":"snap-1","device_id":"other-device","device_name":"旧手机","entity_count":3,"schema_version":1,"payload":{
            "diary_entries":[{"id":1,"userId":"$user","title":"旧手机上的日记","content":"写于换机前","type":"REFLECTION","hasRevisited":false,"createdAt":${now - day},"updatedAt":${now - day},"serverId":"diary-1"}],
            "year_reasons":[{"id":1,"userId":"$user","content":"跑完马拉松","isSelected":true,"isDefault":false,"createdAt":${now - day},"updatedAt":${now - day},"serverId":"reason-1"}],
            "user_data":{"id":1,"userId":"$user","quittrDate":${now - 30 * day},"installDate":${now - 40 * day},"quitReason":"I want to be a better person and live a better life.","maxQuittrDays":30,"lastUpdated":${now - day},"dailyReportCompleted":false,"lastTaskResetDate":"2026-01-01","pornTrackingStartTime":0,"masturbationTrackingStartTime":0,"serverId":"$user","syncUpdatedAt":${now - day}}}}""")

        StartedApp.launch("")
        OnScreen.assertShows("恢复云端备份")
        OnScreen.tap("恢复")

        OnScreen.assertShows("云端备份已恢复到这台设备")
        val database = BridavikDatabase.getDatabase(app)
        assertEquals(listOf("旧手机上的日记"), runBlocking { database.diaryDao().getAllDiariesOnce(user) }.map { it.title })
        assertEquals(listOf("跑完马拉松"), runBlocking { database.yearReasonDao().getAllReasonsOnce(user) }.map { it.content })
        assertEquals(now - 30 * day, runBlocking { database.userDataDao().getQuittrDate(user) })
    }

    /** A local restore point that can't be read (a point file left without its index) is reported, not left loading. */
    @Test
    fun anUnreadableLocalRestorePointIsReportedOnThePage() {
        val userDir = MessageDigest.getInstance("SHA-256").digest(server.userId.toByteArray()).joinToString("") { "%02x".format(it) }
        File(app.noBackupFilesDir, "local_restore_points_v1/$userDir").apply { mkdirs() }.resolve("${UUID.randomUUID()}.point").writeText("{}")

        StartedApp.launch("profile_cloud_sync")
        // The page reads its restore points off the main thread.
        OnScreen.await { "正在读取本机恢复点…" !in OnScreen.texts }

        OnScreen.assertShows("无法读取本机恢复点，原件已保留，请重试读取")
    }
}
