/*
 * Tests the audio view model against the mock server and an in-memory Room database of collection
 * history. Loading a collection fetches every page of files, orders them by play order, and reads
 * user 42's saved play numbers. A refresh that fails on any page keeps the earlier list and shows
 * an error. Replies are queued in the order the requests are made, and each test closes the
 * database and the server afterwards.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.room.Room
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.AudioHistoryType
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.AudioRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A guided audio collection opens with its files in play order and the user's progress. */
@RunWith(RobolectricTestRunner::class)
class AudioViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val app = RuntimeEnvironment.getApplication()
    private val net = TestServer()
    /**
     * An in-memory database built per test instance, so saved progress does not carry over between
     * tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, BridavikDatabase::class.java).build()
    private val history = AudioCollectionHistoryRepository(db.audioCollectionHistoryDao())

    @After
    fun tearDown() {
        db.close()
        net.close()
    }

    /**
     * Signs in user 42 before wiring the repository, user manager and history into the view model.
     */
    private fun viewModel(): AudioViewModel {
        net.signIn(userId = "42")
        val repository = AudioRepository(net.retrofit, net.prefs, MediaRemoteConfigRepository(), NetworkErrorHandler(app))
        val userManager = UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app)))
        return AudioViewModel(repository, history, userManager)
    }

    /**
     * One file's JSON, with play_order set so the test can serve files out of order.
     */
    private fun file(id: String, order: Int) = """{"id":"$id","collection_id":"c1","file_name":"$id.mp3",
        "file_path":"/a/$id.mp3","title":"$id","artist":"a","duration":60,"file_size":1,"bitrate":128,
        "sample_rate":44100,"play_order":$order,"is_active":true,"created_at":"","updated_at":""}"""

    /**
     * One response page; has_next tells the client whether to ask for another.
     */
    private fun page(hasNext: Boolean, vararg files: String) =
        """{"code":200,"message":"ok","data":{"files":[${files.joinToString(",")}],"pagination":{"has_next":$hasNext}}}"""

    @Test
    fun collectionOpensWithAllPagesInPlayOrderAndTheSavedProgress() {
        runBlocking {
            // Saves current play number 2 and maximum 3 for the collection before it loads.
            history.updatePlayNumber("42", "Solo_meditation", 2)
            history.updatePlayNumber("42", "Solo_meditation", 3, AudioHistoryType.MAX_PLAY_NUMBER)
        }
        // Page 1 holds play order 2 and page 2 holds play order 1, so the order a, b has to come
        // from sorting, not from arrival.
        net.reply(200, page(true, file("b", 2)))
        net.reply(200, page(false, file("a", 1)))
        val viewModel = viewModel()

        viewModel.loadAudioFiles("Solo_meditation")

        // Waits until the maximum exceeds 1, which means the saved progress has been read.
        val shown = runBlocking { withTimeout(60_000) { viewModel.uiState.first { it.maxPlayNumber > 1 } } }
        assertEquals(listOf("a", "b"), shown.audioFiles.map { it.id })
        assertEquals(2 to 3, shown.currentPlayNumber to shown.maxPlayNumber)
        // The first request carries the signed-in user's bearer token; the second asks for page 2,
        // 20 files per page, in play order.
        assertEquals("Bearer access-1", net.server.takeRequest().getHeader("Authorization"))
        assertEquals("/api/v1/audio/collections/by-name/Solo_meditation/files?page=2&limit=20&order=play_order",
            net.server.takeRequest().path)
    }

    @Test
    fun failedRefreshShowsAnErrorAndKeepsTheLoadedFiles() {
        net.reply(200, page(false, file("a", 1)))
        val viewModel = viewModel()
        // loadPlayProgress = false skips the saved progress, so only the files are requested.
        viewModel.loadAudioFiles("Hypnosis", loadPlayProgress = false)
        runBlocking { withTimeout(60_000) { viewModel.uiState.first { it.audioFiles.isNotEmpty() } } }

        // A failing page fails the whole list: no partial collection is shown.
        net.reply(200, page(true, file("b", 2)))
        net.reply(500, """{"code":500,"message":"down"}""")
        (net.server.dispatcher as QueueDispatcher).setFailFast(true)
        // After the two queued replies, fail-fast makes any further request fail at once instead
        // of waiting.
        viewModel.refresh()

        val failed = runBlocking { withTimeout(60_000) { viewModel.uiState.first { it.errorMessage != null } } }
        assertNotNull(failed.errorMessage)
        // The error comes with the earlier list and the collection name unchanged.
        assertEquals(listOf("a"), failed.audioFiles.map { it.id })
        assertEquals("Hypnosis", failed.collectionName)
    }
}
