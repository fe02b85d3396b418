/*
 * Drives StoryViewModel against a local MockWebServer held by TestServer and an in-memory Room
 * database, both closed after each test. viewModel() signs in user 42 and wires the real story
 * repository. list() queues one story-list reply whose content address points back at the same
 * server, so the list and the story text come from one reply queue, in the order queued. settled()
 * blocks until the UI state stops loading and passes a check. The history repository reads back
 * from the database the view model writes to.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.room.Room
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.di.NetworkModule
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.repository.StoryRepository
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.start.TestServer
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A success story is read from its signed address and the reader's place is kept. */
@RunWith(RobolectricTestRunner::class)
class StoryViewModelTest {
    @get:Rule val main = MainDispatcherRule()
    private val app = RuntimeEnvironment.getApplication()
    private val net = TestServer()
    /**
     * In-memory, so each test starts with an empty history and nothing reaches disk.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, BridavikDatabase::class.java).build()
    private val history = AudioCollectionHistoryRepository(db.audioCollectionHistoryDao())

    @After
    fun tearDown() {
        db.close()
        net.close()
    }

    private fun viewModel(): StoryViewModel {
        net.signIn(userId = "42")
        // Story text is fetched through a separate OkHttp client whose header interceptor supplies
        // the device id "device-1", not through net.retrofit.
        val downloader = NetworkModule.provideStoryContentDownloader(
            NetworkModule.provideProtectedMediaOkHttpClient(PlatformHeaderInterceptor { "device-1" })
        )
        val repository = StoryRepository(NetworkModule.provideStoryApi(net.retrofit), downloader, net.prefs, NetworkErrorHandler(app))
        val userManager = UserManager(UserPreferencesRepository(net.prefs, AppPreferences(app)))
        return StoryViewModel(repository, history, userManager)
    }

    /**
     * Enqueues exactly one reply, so each list request the view model makes needs its own call;
     * the file's signed address is this server's /signed/s1 with the given sig.
     */
    private fun list(signature: String, expiresAt: String) {
        val url = net.server.url("/signed/s1?sig=$signature")
        net.reply(200, """{"code":200,"message":"ok","data":{"files":[{"id":"s1","collection_id":"c1",
            "file_name":"s1.txt","file_path":"/s/s1.txt","protected_content_url":"$url",
            "protected_url_expires_at":"$expiresAt","title":"第一个故事","artist":"a","text_length":6,
            "file_size":18,"play_order":1,"is_active":true,"created_at":"","updated_at":""}],
            "pagination":{"has_next":false}}}""")
    }

    /**
     * Waits up to 60 seconds for the first state that is not loading and passes check, and returns
     * that state.
     */
    private fun StoryViewModel.settled(check: (StoryUiState) -> Boolean) =
        runBlocking { withTimeout(60_000) { uiState.first { !it.isLoading && check(it) } } }

    @Test
    fun storyIsReadAndThePlaceIsKept() {
        val viewModel = viewModel()
        list("fresh", "2999-01-01T00:00:00Z")
        net.server.enqueue(MockResponse().setBody("从前有一个人。"))

        viewModel.loadStoryFiles("success_story")
        viewModel.settled { it.storyFiles.isNotEmpty() }
        viewModel.loadStoryContent(requireNotNull(viewModel.getCurrentStoryFile()))

        assertEquals("从前有一个人。", viewModel.settled { it.currentStoryContent != null }.currentStoryContent?.content)
        // The saved place is checked twice: in the UI state, and in the history table under user
        // 42 and the collection id.
        viewModel.saveReadProgress(2)
        viewModel.settled { it.currentPlayNumber == 2 }
        assertEquals(2, runBlocking { history.getPlayNumber("42", "success_story") })
    }

    @Test
    fun anExpiredSignedAddressIsRenewedFromTheListBeforeReading() {
        val viewModel = viewModel()
        // An expiry in 2000 is already past, so this first address must not be used for reading.
        list("old", "2000-01-01T00:00:00Z")
        viewModel.loadStoryFiles("success_story", loadProgress = false)
        viewModel.settled { it.storyFiles.isNotEmpty() }
        // Queued for the list request made when the expired address is renewed, ahead of the text
        // reply.
        list("new", "2999-01-01T00:00:00Z")
        net.server.enqueue(MockResponse().setBody("新的正文"))

        viewModel.loadStoryContent(viewModel.uiState.value.storyFiles.single())

        assertEquals("新的正文", viewModel.settled { it.currentStoryContent != null }.currentStoryContent?.content)
        // Requests arrive as list, renewed list, then text; skipping the first two leaves the text
        // request, which must carry the new signature.
        repeat(2) { net.server.takeRequest() }
        assertEquals("/signed/s1?sig=new", net.server.takeRequest().path)
    }
}
