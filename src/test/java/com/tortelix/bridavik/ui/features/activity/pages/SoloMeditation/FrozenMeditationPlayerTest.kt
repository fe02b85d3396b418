/*
 * Checks that a meditation given a frozen audio version does not fall back to a newer version of
 * the same file once the frozen signed address has run out. The test builds the repository, view
 * models, an in-memory database and a temporary media cache by hand over a TestServer. It hosts
 * SoloMeditationPlayerScreen in a bare ComponentActivity and waits until the player either fails
 * or requests the newer file.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.room.Room
import com.google.gson.Gson
import com.tortelix.bridavik.data.models.AudioFile
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.AudioRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.ui.features.activity.pages.recovery.FrozenMeditationAudio
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import java.nio.file.Files
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A recovery action's meditation (FrozenEpisodeActionContent hands the player the audio file
 * together with the decision's execution spec) plays only the audio version frozen into the
 * decision.
 */
@RunWith(RobolectricTestRunner::class)
class FrozenMeditationPlayerTest {
    /**
     * An empty compose rule, since Robolectric builds the activity below; the rule only provides
     * waitUntil and node queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val net = TestServer(mapOf())
    /**
     * A fresh in-memory database for each test, separate from the app's singleton, so no saved
     * play history carries over.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, BridavikDatabase::class.java).build()
    /**
     * The player's cache lives in a new temporary folder for each test and evicts nothing. It is
     * released in tearDown.
     */
    private val cache = SimpleCache(Files.createTempDirectory("audio_cache").toFile(), NoOpCacheEvictor(), StandaloneDatabaseProvider(app))
    private var activity: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // The screen is destroyed and the main looper drained before the cache, database and
        // server it uses are released or closed.
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        cache.release()
        db.close()
        net.close()
    }

    /**
     * Builds the JSON for one audio file under AUDIO_ID. updatedAt picks the version, media is the
     * path its protected_stream_url points to on this server, and expiresAt is when that address
     * runs out.
     */
    private fun file(updatedAt: String, media: String, expiresAt: String) = """{"id":"$AUDIO_ID","collection_id":"c1",
        "file_name":"m.wav","file_path":"/m.wav","protected_stream_url":"${net.baseUrl}media/$media",
        "protected_url_expires_at":"$expiresAt","title":"静心冥想","artist":"a","duration":60,"file_size":1,"bitrate":128,
        "sample_rate":8000,"play_order":1,"is_active":true,"created_at":"","updated_at":"$updatedAt"}"""

    @Test
    fun anExpiredAddressIsNotRenewedWithAnotherVersionOfTheAudio() {
        net.signIn()
        // The decision froze the version of 2026-01-01, whose signed address runs out now; the
        // collection, asked again, holds a newer version of the same file.
        val frozen = Gson().fromJson(file("2026-01-01T00:00:00Z", "old.wav", Instant.now().toString()), AudioFile::class.java)
        // The spec names the same file and the frozen version's updated_at, given as its epoch
        // seconds times 1_000_000, that is, in microseconds.
        val spec = NextDecisionExecutionSpec("audio", null, AUDIO_ID, Instant.parse("2026-01-01T00:00:00Z").epochSecond * 1_000_000)
        net.data["/api/v1/audio/collections/by-name/Solo_meditation/files"] =
            """{"files":[${file("2026-02-01T00:00:00Z", "new.wav", "2999-01-01T00:00:00Z")}],"pagination":{"has_next":false}}"""
        val repository = AudioRepository(net.retrofit, net.prefs, MediaRemoteConfigRepository(), NetworkErrorHandler(app))
        val users = UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app)))
        val audioViewModel = AudioViewModel(repository, AudioCollectionHistoryRepository(db.audioCollectionHistoryDao()), users)
        val player = AudioPlayerViewModel(app, repository, cache)

        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity!!.get().setContent {
            // The frozen file and its spec reach the screen together as FrozenMeditationAudio; the
            // other arguments are null and empty callbacks.
            SoloMeditationPlayerScreen(null, audioViewModel, {}, {}, FrozenMeditationAudio(frozen, spec), player)
        }
        // Each check idles the main looper so that queued work runs. The wait ends on a player
        // error or a request for new.wav, after at most 60 s.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            player.playbackState.value.error != null || net.sent("/media/new.wav").isNotEmpty()
        }

        assertEquals(emptyList<String>(), net.sent("/media/new.wav").map { it.path })
        // Exactly one node shows the error for an unavailable frozen address or version.
        assertEquals(1, compose.onAllNodesWithText("播放失败: 冻结音频的访问地址或版本不可用").fetchSemanticsNodes().size)
    }

    private companion object {
        /**
         * One id shared by the frozen file, the spec and the collection's file, so all three name
         * the same audio.
         */
        const val AUDIO_ID = "6f1c2b4a-3d5e-4f60-8a7b-9c0d1e2f3a4b"
    }
}
