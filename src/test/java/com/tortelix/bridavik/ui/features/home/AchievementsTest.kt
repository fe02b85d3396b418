package com.tortelix.bridavik.ui.features.home

import android.graphics.BitmapFactory
import android.graphics.RenderNode
import android.provider.MediaStore
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.HealthValueHistory
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import com.tortelix.bridavik.start.TestServer
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

/**
 * Achievements and the achievement poster: home unlocks what the user's health value
 * reaches, the rank opens the achievements page (home_achievements) that lists them, and the
 * poster (home_share_poster) opens with its share sheet, whose save puts the drawn poster, a PNG,
 * in the gallery. Native graphics, so that the poster is drawn and its capture has pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AchievementsTest {
    private val app = RuntimeEnvironment.getApplication()

    private val server = TestServer(mapOf("/api/v1/auth/validate" to "null"))

    @After
    fun close() = server.close()

    @Test
    fun theReachedAchievementsShowAndThePosterOpens() {
        // Compose picks how to capture a graphics layer once, as the class loads: on seeing
        // Robolectric's fingerprint, a software canvas, on which a layer of API 29 and up (a
        // RenderNode) can't draw. It loads here under another fingerprint, so it takes a device's
        // way (a picture made a bitmap); the app sees its own.
        val fingerprint = android.os.Build.FINGERPRINT
        ShadowBuild.setFingerprint("device")
        Class.forName(GraphicsLayer::class.java.name, true, GraphicsLayer::class.java.classLoader)
        ShadowBuild.setFingerprint(fingerprint)
        server.signIn()
        // The user's data, with today's health value of 150: it reaches the first two ranks (0 and 100).
        val db = BridavikDatabase.getDatabase(app)
        runBlocking {
            db.userDataDao().upsertForAccount(UserData(userId = "42"))
            db.healthValueHistoryDao().insertOrUpdate(HealthValueHistory("42", HealthValueHistory.getCurrentDateString(), 150, System.currentTimeMillis()))
        }
        val activity = StartedApp.launch("").activity
        // Home reads the user's data off the main thread: give it time to show.
        OnScreen.assertShows("斗者")

        OnScreen.tap("斗者")
        assertEquals("home_achievements/{currentHealthValue}", OnScreen.route)
        val texts = OnScreen.texts
        assertTrue(texts.toString(), "已解锁 2 / 16" in texts && "100/100" in texts)
        // A locked rank shows how far today's health value has come towards it.
        assertTrue(texts.toString(), "150/300" in texts)

        OnScreen.tap("返回")
        OnScreen.tap("自律报告")
        assertEquals("home_share_poster", OnScreen.route)
        OnScreen.tap("分享我的成长战绩")
        // Saving captures what the poster last drew: one frame of the window, recorded as the
        // hardware renderer records it, which Robolectric never does itself.
        val window = activity.window.decorView
        RenderNode("frame").run { setPosition(0, 0, window.width, window.height); window.draw(beginRecording()); endRecording() }
        // The gallery's entry (no media provider here: Robolectric numbers it) and what is written to it.
        shadowOf(activity.contentResolver).setNextDatabaseIdForInserts(0)
        val saved = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved)
        OnScreen.tap("保存到相册")
        OnScreen.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        val entry = shadowOf(activity.contentResolver).insertStatements.last().contentValues
        assertEquals("Pictures/净心", entry.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertTrue(image != null && image.width > 0 && image.height > 0)
    }
}
