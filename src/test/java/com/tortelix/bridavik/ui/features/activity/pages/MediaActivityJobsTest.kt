/*
 * Runs the audio, video, picture and story activities end to end against a TestServer. Its data
 * map answers collection queries with JSON, and its answers map serves media bytes. Each test
 * launches a route and taps through the screens, then checks the route shown, the requests the
 * server received and what the app stored in its singleton database. The app stores off the main
 * thread, so reads go through storedOnce, and the player's fetch is checked by polling in
 * assertFetched.
 */
package com.tortelix.bridavik.ui.features.activity.pages

import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.ActivityDailyClickRepository
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The audio, video and story activities as a signed-in user runs them: the activity page opens by its route, its start
 * button opens the player, which fetches the collection and plays its first file (or asks the
 * story's question), and finishing opens the completion page and stores what the app keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class MediaActivityJobsTest {
    private val app = ApplicationProvider.getApplicationContext<BridavikApplication>()
    /**
     * Defaults shared by the tests: one-file collections for thought_control and Harmful_video,
     * four pictures for choose_your_path, and a silent WAV served at both media paths. Tests
     * replace entries before launching.
     */
    private val server = TestServer(mapOf()).apply {
        // file_size 16044 is the 44-byte WAV header plus 16000 data bytes, the length silence()
        // builds. stream_url points back at this server, so the player's request shows up in sent.
        data["/api/v1/audio/collections/by-name/thought_control/files"] = files(
            """{"id":"t1","collection_id":"c1","file_name":"t1.wav","file_path":"/media/t1.wav",
            "stream_url":"${baseUrl}media/t1.wav","title":"觉察第一课","artist":"a","duration":1,
            "file_size":16044,"bitrate":128,"sample_rate":8000,"play_order":1,"is_active":true,"created_at":"","updated_at":""}""")
        data["/api/v1/video/collections/by-name/Harmful_video/files"] = files(
            """{"id":"v1","collection_id":"c2","file_name":"v1.wav","file_path":"/media/v1.wav",
            "stream_url":"${baseUrl}media/v1.wav","title":"第一集","duration":1,"file_size":16044,
            "resolution":"","video_format":"","bitrate":1,"frame_rate":0,"play_order":1,"is_active":true,"created_at":"","updated_at":""}""")
        data["/api/v1/picture/collections/by-name/choose_your_path/files"] = files(
            """{"id":"p1","picture_type":"正向","play_order":1},{"id":"p2","picture_type":"负向","play_order":2},
            {"id":"p3","picture_type":"正向","play_order":3},{"id":"p4","picture_type":"负向","play_order":4}""")
        answers["/media/t1.wav"] = { MockResponse().setBody(Buffer().write(silence())) }
        // The video path reuses the same answer, so both players receive identical silent audio.
        answers["/media/v1.wav"] = answers["/media/t1.wav"]!!
    }

    /**
     * Wraps comma-joined file objects in a single page whose has_next is false, marking it as the
     * last page.
     */
    private fun files(json: String) = """{"files":[$json],"pagination":{"has_next":false}}"""

    /** A WAV file of one second of 8 kHz 16-bit mono silence. */
    private fun silence(): ByteArray = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN).apply {
        // The RIFF chunk size is the file length less 8: 36 header bytes after it plus 16000 data
        // bytes.
        put("RIFF".toByteArray()); putInt(36 + 16000); put("WAVEfmt ".toByteArray())
        // fmt chunk: 16 bytes long, format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000
        // samples × 2 bytes), block align 2, 16 bits per sample.
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
        // The data chunk holds 16000 bytes, one second at that byte rate. ByteBuffer.allocate
        // zero-fills them, which is silence in 16-bit PCM.
        put("data".toByteArray()); putInt(16000)
    }.array()

    @Before
    fun signIn() = server.signIn()

    @After
    fun close() = server.close()

    /** Reads through the app's own database instance (a process-wide singleton that outlives each test's app). */
    private fun <T> stored(read: suspend (BridavikDatabase) -> T): T = runBlocking { read(BridavikDatabase.getDatabase(app)) }

    /** What [read] gives once it is [expected] (the app stores it off the main thread), or at the end of the wait. */
    private fun <T> storedOnce(expected: T, read: suspend (BridavikDatabase) -> T): T {
        // Polls until the read matches, then reads once more, so the returned value is what the
        // assert sees: either the expected value or whatever was stored when the wait ended.
        OnScreen.await { stored(read) == expected }
        return stored(read)
    }

    private fun assertFetched(path: String) {
        // The player loads on its own thread, slowly on a busy machine.
        val end = System.nanoTime() + 60_000_000_000L
        while (System.nanoTime() < end) { if (server.sent(path).isNotEmpty()) return; Thread.sleep(100) }
        throw AssertionError("$path never requested: ${server.sent.map { it.path }}")
    }

    @Test
    fun guidedAudioPlaysItsSessionAndFinishingKeepsTheProgress() {
        StartedApp.launch("activity_thought_control")

        OnScreen.tap("开始")
        assertEquals("activity_thought_control_player?playNumber={playNumber}", OnScreen.route)
        OnScreen.assertShows("觉察第一课")
        // The player fetches stream_url from this server, so a request to the media path shows
        // that playback started.
        assertFetched("/media/t1.wav")

        OnScreen.tap("完成")
        assertEquals("activity_thought_control_complete?activityId={activityId}", OnScreen.route)
        // Finishing the first file stores play number 1 for user 42 and this collection.
        assertEquals(1, storedOnce(1) { AudioCollectionHistoryRepository(it.audioCollectionHistoryDao()).getPlayNumber("42", "thought_control") })
    }

    @Test
    fun guidedVideoPlaysItsFirstFileAndFinishingKeepsTheProgress() {
        StartedApp.launch("activity_harmful_video")

        OnScreen.tap("开始")
        assertEquals("activity_harmful_video_player?playNumber={playNumber}", OnScreen.route)
        OnScreen.assertShows("第一集")
        assertFetched("/media/v1.wav")

        OnScreen.tap("完成")
        assertEquals("activity_harmful_video_complete?activityId={activityId}", OnScreen.route)
        assertEquals(1, storedOnce(1) { AudioCollectionHistoryRepository(it.audioCollectionHistoryDao()).getPlayNumber("42", "Harmful_video") })
    }

    @Test
    fun choosingTheIndulgentPathAsksAgainTheSteadfastOneCompletesTheRoundAndTheNextRoundIsOffered() {
        StartedApp.launch("activity_choose_your_path")
        OnScreen.tap("开始阅读")
        OnScreen.assertShows("第 1 轮")

        // Tapping the indulgent path opens the player, which asks the question again instead of
        // ending the round.
        OnScreen.tap("放纵的路")
        assertEquals("activity_choose_your_path_player?playNumber={playNumber}", OnScreen.route)
        OnScreen.assertShows("再想想，哪条路会让你离目标更近？")

        OnScreen.tap("坚持的路")
        OnScreen.tap("坚持的路")
        assertEquals("activity_choose_your_path_complete?activityId={activityId}", OnScreen.route)
        // Completing the round records a daily click for choose_your_path. The relaunch below must
        // then show 第 2 轮.
        assertTrue(storedOnce(true) { ActivityDailyClickRepository(it.activityDailyClickDao()).hasClicked("42", "choose_your_path") })

        StartedApp.navigate("activity_choose_your_path")
        OnScreen.tap("开始阅读")
        OnScreen.assertShows("第 2 轮")
    }

    /** Finishing a session (audio, then video) makes the one after it the session that the next visit offers. */
    @Test
    fun theNextVisitOffersTheSessionAfterTheOneFinished() {
        // One builder carries both the audio fields (artist, sample_rate) and the video fields
        // (resolution, video_format, frame_rate), so the same JSON serves either collection.
        fun file(id: String, title: String, order: Int) = """{"id":"$id","collection_id":"c3","file_name":"$id.wav","file_path":"/media/$id.wav",
            "stream_url":"${server.baseUrl}media/$id.wav","title":"$title","artist":"a","duration":1,"file_size":1,"bitrate":1,
            "sample_rate":1,"resolution":"","video_format":"","frame_rate":0,"play_order":$order,"is_active":true,"created_at":"","updated_at":""}"""
        server.data["/api/v1/audio/collections/by-name/Solo_meditation/files"] = files(file("s1", "冥想一", 1) + "," + file("s2", "冥想二", 2))
        server.data["/api/v1/video/collections/by-name/Speaker_video/files"] = files(file("w1", "演讲一", 1) + "," + file("w2", "演讲二", 2))
        // Each route finishes its first session at once, tapping 开始 and then 完成 without waiting
        // for playback.
        for (route in listOf("activity_solo_meditation", "activity_speaker_video")) {
            StartedApp.launch(route)
            OnScreen.tap("开始")
            OnScreen.tap("完成")
        }

        // The relaunch must offer the second file by play order, shown for audio by both its
        // number and its title.
        StartedApp.launch("activity_solo_meditation")
        OnScreen.assertShows("第 2 节", "冥想二")
        StartedApp.launch("activity_speaker_video")
        OnScreen.assertShows("演讲二")
    }

    /** A success story read through (继续练习) makes the story after it the one the next visit offers. */
    @Test
    fun aStoryReadThroughOffersTheNextStoryOnTheNextVisit() {
        // protected_content_url points at this server and its expiry lies far ahead, so the listed
        // link is not expired.
        fun story(id: String, title: String, order: Int) = """{"id":"$id","collection_id":"c4","file_name":"$id.txt","file_path":"/s/$id.txt",
            "protected_content_url":"${server.baseUrl}media/$id.txt","protected_url_expires_at":"2999-01-01T00:00:00Z","title":"$title",
            "artist":"a","text_length":7,"file_size":21,"play_order":$order,"is_active":true,"created_at":"","updated_at":""}"""
        server.data["/api/v1/story/collections/by-name/Success_story/files"] = files(story("s1", "故事一", 1) + "," + story("s2", "故事二", 2))
        // Only the first story's text is served. The second is only listed, which is enough for
        // its title to show.
        server.answers["/media/s1.txt"] = { MockResponse().setBody("从前有一个人。") }
        StartedApp.launch("activity_success_story")
        OnScreen.assertShows("故事一")
        OnScreen.tap("开始阅读")
        OnScreen.tap("继续练习")

        StartedApp.launch("activity_success_story")
        OnScreen.assertShows("故事二")
    }

    /** A first question whose pictures are slow to arrive (past the two seconds the app waits for them) still opens the reader. */
    @Test
    fun aSlowFirstPictureStillOpensTheReader() {
        server.data["/api/v1/picture/collections/by-name/choose_your_path/files"] = files(
            """{"id":"p1","image_url":"${server.baseUrl}media/p1.png","picture_type":"正向","play_order":1},
            {"id":"p2","image_url":"${server.baseUrl}media/p2.png","picture_type":"负向","play_order":2}""")
        // p1 answers 404, but only after a 3-second header delay, longer than the two seconds the
        // app waits for the first picture.
        server.answers["/media/p1.png"] = { MockResponse().setHeadersDelay(3, TimeUnit.SECONDS).setResponseCode(404) }
        StartedApp.launch("activity_choose_your_path")

        OnScreen.tap("开始阅读")
        // awaitRoute waits past that delay, and the player route must open even without the
        // picture.
        assertEquals("activity_choose_your_path_player?playNumber={playNumber}", OnScreen.awaitRoute("activity_choose_your_path_player?playNumber={playNumber}"))
    }
}
