package com.tortelix.bridavik.start

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.tortelix.bridavik.network.ApiBaseUrl
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The README's start command, `./start [route | deep link]`: boots the app under Robolectric as
 * Android does (the application of the manifest, then its launcher activity, or the activity a
 * deep link resolves to), lets it settle, opens the given route, saves a PNG of the window and
 * prints its path and the route shown. Not a test: surefire's name patterns leave it out, and
 * ./start runs it by name (system properties start.target and start.png).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = START_QUALIFIERS)
class AppStart {
    @Test
    fun start() {
        val screen = StartedApp.launch(System.getProperty("start.target").orEmpty())
        val png = File(System.getProperty("start.png", "target/start/screen.png")).absoluteFile
        screen.savePng(png)
        println("route: ${screen.route}")
        println("png: $png")
        screen.texts.forEach { println("text: $it") }
    }
}

/** A phone-sized window (720 x 1600 px). */
const val START_QUALIFIERS = "w360dp-h800dp-xhdpi"

/** What the window shows once the app has settled. */
class StartedApp(val activity: Activity, val route: String?, private val roots: List<View>) {
    /** The texts on screen, top to bottom, from the Compose semantics of every window. */
    val texts: List<String> get() = roots.flatMap { nodes(it) }.mapNotNull { label(it.second) }

    /**
     * Draws the window from its semantics (Robolectric's legacy graphics paint no pixels): each
     * window's nodes at their bounds, text in black, clickable nodes as blue boxes, images as
     * grey boxes with their description, later windows (dialogs) over a grey scrim.
     */
    fun savePng(file: File) {
        val decor = activity.window.decorView
        val image = BufferedImage(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        roots.forEachIndexed { index, root ->
            val origin = IntArray(2).also { root.getLocationOnScreen(it) }
            if (index > 0 && origin[0] == 0 && origin[1] == 0) {
                // Robolectric places every window at the top left; a dialog sits in the middle.
                origin[0] = (image.width - root.width) / 2
                origin[1] = (image.height - root.height) / 2
            }
            if (index > 0) {
                g.color = Color(0, 0, 0, 90)
                g.fillRect(0, 0, image.width, image.height)
                g.color = Color.WHITE
                g.fillRoundRect(origin[0], origin[1], root.width, root.height, 24, 24)
            }
            for ((clickableParent, node) in nodes(root)) {
                val b = node.boundsInRoot
                val x = origin[0] + b.left.toInt()
                val y = origin[1] + b.top.toInt()
                val w = b.width.toInt()
                val h = b.height.toInt()
                val config = node.config
                val text = label(node)
                when {
                    config.contains(SemanticsActions.OnClick) && w > 0 && h > 0 -> {
                        g.color = Color(0xE3, 0xEE, 0xFB)
                        g.fillRoundRect(x, y, w, h, 20, 20)
                        g.color = Color(0x1E, 0x5A, 0xA8)
                        g.stroke = BasicStroke(2f)
                        g.drawRoundRect(x, y, w, h, 20, 20)
                    }
                    config.getOrNull(SemanticsProperties.Role) == Role.Image ||
                        (config.contains(SemanticsProperties.ContentDescription) && text != null &&
                            !config.contains(SemanticsProperties.Text)) -> {
                        g.color = Color(0xD0, 0xD4, 0xD8)
                        g.fillRect(x, y, w, h)
                    }
                    config.contains(SemanticsProperties.EditableText) -> {
                        g.color = Color(0x70, 0x70, 0x70)
                        g.drawRect(x, y, w, h)
                    }
                }
                if (text != null && config.contains(SemanticsProperties.Text) || config.contains(SemanticsProperties.EditableText)) {
                    // Legacy graphics measure text at about a pixel a letter, so the text is laid
                    // out here, within the node's height: centred in the clickable node that
                    // holds it, else from its left.
                    val lines = text.orEmpty().split('\n')
                    val lineHeight = (h / lines.size.coerceAtLeast(1)).coerceIn(16, 80)
                    var size = lineHeight * 0.62f
                    var wrapped: List<String>
                    do {
                        g.font = LATIN.deriveFont(size)
                        wrapped = lines.flatMap { wrap(it, g, image.width - x - 8) }
                        size *= 0.9f
                    } while (wrapped.size * size * 1.4f > h.coerceAtLeast(lineHeight) && size > 9f)
                    val spacing = (g.font.size2D * 1.4f).toInt()
                    val area = clickableParent?.boundsInRoot
                    var lineY = y + (spacing * 0.8f).toInt()
                    g.color = Color(0x1A, 0x1A, 0x1A)
                    for (line in wrapped) {
                        val width = width(line, g)
                        var lineX = if (area != null) origin[0] + (area.center.x - width / 2f).toInt() else x
                        for ((run, font) in runs(line, g.font)) {
                            g.font = font
                            g.drawString(run, lineX, lineY)
                            lineX += g.fontMetrics.stringWidth(run)
                        }
                        g.font = LATIN.deriveFont(size / 0.9f)
                        lineY += spacing
                    }
                }
            }
        }
        g.dispose()
        file.parentFile?.mkdirs()
        ImageIO.write(image, "png", file)
    }

    companion object {
        private val LATIN = Font(Font.SANS_SERIF, Font.PLAIN, 12)

        /** For the letters the machine's fonts lack (Chinese): the one Robolectric ships. */
        private val FALLBACK: Font = StartedApp::class.java.classLoader!!.getResourceAsStream("fonts/DroidSansFallback.ttf")
            ?.use { Font.createFont(Font.TRUETYPE_FONT, it) } ?: LATIN

        /** The line cut into runs that one font each can draw. */
        private fun runs(line: String, font: Font): List<Pair<String, Font>> {
            val fallback = FALLBACK.deriveFont(font.size2D)
            val out = ArrayList<Pair<String, Font>>()
            for (c in line) {
                val f = if (font.canDisplay(c)) font else fallback
                if (out.isNotEmpty() && out.last().second === f) out[out.size - 1] = (out.last().first + c) to f else out += c.toString() to f
            }
            return out
        }

        private fun width(text: String, g: java.awt.Graphics2D): Int =
            runs(text, g.font).sumOf { (run, font) -> g.getFontMetrics(font).stringWidth(run) }

        /**
         * Starts the app as the launcher does, or with a VIEW intent when [target] is a deep link,
         * settles, then navigates to [target] when it is a route.
         */
        fun launch(target: String): StartedApp {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val launcher = checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName)) {
                "the manifest declares no launcher activity"
            }
            val intent = if ("://" in target) {
                Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(context.packageName).let {
                    context.packageManager.resolveActivity(it, 0)?.activityInfo
                        ?.let { info -> it.setClassName(info.packageName, info.name) } ?: it.setComponent(launcher.component)
                }
            } else {
                launcher
            }
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            close()
            wakeComposeDispatcher()
            controller = Robolectric.buildActivity(activityClass, intent).setup()
            val activity = controller!!.get()
            settle()
            if (target.isNotEmpty() && "://" !in target) navigate(target)
            return StartedApp(activity, navController(windowRoots())?.currentBackStackEntry?.destination?.route, windowRoots())
        }

        /** Opens [route] in the started app's navigation, as the app's own links do, and lets it settle. */
        fun navigate(route: String) {
            checkNotNull(navController(windowRoots())) { "no NavHostController on screen" }.navigate(route)
            settle()
        }

        private var controller: ActivityController<out Activity>? = null

        /**
         * Compose runs every window's effects and recompositions of the main thread through one
         * AndroidUiDispatcher, made once per test JVM. When an earlier test ends with Compose work
         * pending, Robolectric's reset drops the message the dispatcher posted, and its "already
         * scheduled" flags keep it from posting again: no LaunchedEffect would ever run. Clear
         * the flags and post its pending work afresh.
         */
        private fun wakeComposeDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /**
         * Runs [block] off the main thread while the main looper keeps running, as on a device: a screen's coroutine may
         * hold a lock that [block] takes and resume on the main thread before it lets go. Two minutes of real time at most.
         */
        fun <T> offMain(block: suspend () -> T): T {
            val result = CompletableFuture.supplyAsync { runBlocking { block() } }
            val end = System.nanoTime() + 120_000_000_000L
            while (!result.isDone && System.nanoTime() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            return try { result.get(1, TimeUnit.SECONDS) } catch (e: ExecutionException) { throw e.cause ?: e }
        }

        /** Sends the started activity to the background and brings it back (home button, then the launcher), then settles. */
        fun backgroundAndReturn() {
            controller?.pause()?.stop()?.restart()?.resume()
            settle()
        }

        /** Recreates the started activity as a configuration change (a rotation) does: its state saved and handed to the new one, its view models kept; then settles. */
        fun recreate() {
            controller?.recreate()
            settle()
        }

        /** The payloads in the app's analytics outbox. */
        fun queuedAnalytics(): List<String> {
            val path = ApplicationProvider.getApplicationContext<android.content.Context>().getDatabasePath("analytics_queue.db").path
            if (!File(path).exists()) return emptyList() // the outbox is made on the first record, off the main thread
            return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT payload_json FROM analytics_delivery_outbox", null).use { c ->
                    buildList { while (c.moveToNext()) add(c.getString(0)) }
                }
            }
        }

        /** Ends the activity that [launch] started, so that it leaves no frame clock running for later tests. */
        fun close() {
            controller?.pause()?.stop()?.destroy()
            controller = null
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Runs the main looper, frame by frame, until the app's navigation shows texts that have
         * stayed the same, with none of the app's calls to its server in flight, for two seconds
         * of app time, a second of real time (at most a minute); background threads (IO, Room,
         * DataStore, the server) get that real time, and an empty first frame waiting on them
         * never counts as settled. A screen with an endless animation (a loading spinner) settles
         * too, once its texts stay: [advance] bounds each step. A screen that keeps its texts
         * while it waits on the server (a button's request) has not settled until the reply came,
         * and meanwhile the app's clock runs no faster than real time.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        fun settle() {
            var last: List<String>? = null
            var stableFor = 0
            repeat(600) {
                val stepStart = System.nanoTime()
                advance(100)
                val roots = windowRoots()
                // Compose measures and places from the draw pass, which Robolectric never runs:
                // a screen navigated to would stay unplaced, without semantics.
                roots.flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
                val now = roots.flatMap { nodes(it) }.mapNotNull { label(it.second) }
                val shown = now.isNotEmpty() && navController(roots) != null
                Thread.sleep(50)
                // While the app waits on its server, its clock keeps to real time: the step's 100 ms
                // of app time last as long in real time, so that no timeout of the app (a delay on
                // the main looper) runs out sooner than the server's real time would let it.
                val waiting = callsInFlight()
                if (waiting) Thread.sleep((100 - (System.nanoTime() - stepStart) / 1_000_000).coerceAtLeast(0))
                stableFor = if (shown && now == last && !waiting) stableFor + 1 else 0
                last = now
                if (stableFor >= 20) return
            }
        }

        /**
         * Whether one of the app's calls is waiting on its server (the base-URL setting's): OkHttp
         * names the thread of an enqueued call (Retrofit's suspend calls) after its URL while the
         * call runs. A WebSocket's reader keeps that thread for the socket's life, so it doesn't count.
         */
        private fun callsInFlight(): Boolean {
            val server = "OkHttp " + ApiBaseUrl.current()
            return Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith(server) && stack.none { it.className == "okhttp3.internal.ws.RealWebSocket" }
            }
        }

        /**
         * Runs the main looper's tasks for the next [millis] of app time, then moves the clock to
         * its end. Robolectric moves the clock by a frame as each frame is asked for and runs it at
         * once, so the looper's own idleFor never ends while an animation runs for ever; here the
         * frames that come due after the step's end wait for the next step.
         */
        private fun advance(millis: Long) {
            val looper = shadowOf(Looper.getMainLooper())
            val end = SystemClock.uptimeMillis() + millis
            var tasks = 0
            while (tasks++ < 10_000) {
                if (!looper.isIdle) {
                    if (SystemClock.uptimeMillis() >= end) break
                } else if (looper.nextScheduledTaskTime.toMillis() !in 1..end) {
                    break
                }
                looper.runOneTask()
            }
            val left = end - SystemClock.uptimeMillis()
            if (left > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(left))
        }

        /**
         * The root view of every window of the launched activity (its own and its dialogs'), in
         * the order they were added (dialogs last); windows that earlier tests left are skipped.
         */
        @Suppress("UNCHECKED_CAST")
        fun windowRoots(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
            val activity = controller?.get()
            return views.filter {
                it.isAttachedToWindow && it.visibility == View.VISIBLE && (activity == null || it === activity.window.decorView || activityOf(it.context) === activity)
            }
        }

        private fun activityOf(context: android.content.Context?): Activity? = when (context) {
            is Activity -> context
            is android.content.ContextWrapper -> activityOf(context.baseContext)
            else -> null
        }

        /** [root] and every view under it, each before its children. */
        fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        /** What the TextViews under [root] show, in view order (a widget's RemoteViews, applied, show their texts so). */
        fun viewTexts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

        private fun composeRoots(view: View): List<RootForTest> = when {
            view is RootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Every semantics node of the window, with the clickable node that holds it, if any. */
        fun nodes(root: View): List<Pair<SemanticsNode?, SemanticsNode>> {
            val out = ArrayList<Pair<SemanticsNode?, SemanticsNode>>()
            fun walk(node: SemanticsNode, clickable: SemanticsNode?) {
                out += clickable to node
                val holder = if (node.config.contains(SemanticsActions.OnClick)) node else clickable
                node.children.forEach { walk(it, holder) }
            }
            composeRoots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode, null) }
            return out
        }

        fun label(node: SemanticsNode): String? {
            val config = node.config
            return config.getOrNull(SemanticsProperties.EditableText)?.text
                ?: config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
                ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        }

        /** The NavHostController that a composition on screen remembers, found in its slot table. */
        fun navController(roots: List<View>): NavHostController? {
            for (root in roots.flatMap { composeRoots(it) }) {
                val view = root as View
                val wrapped = view.getTag(androidx.compose.ui.R.id.wrapped_composition_tag) ?: continue
                val composition = wrapped.javaClass.getMethod("getOriginal").apply { isAccessible = true }.invoke(wrapped)
                val table = composition.javaClass.getMethod("getSlotTable\$runtime_release").invoke(composition) as CompositionData
                find(table.compositionGroups)?.let { return it }
            }
            return null
        }

        private fun find(groups: Iterable<CompositionGroup>): NavHostController? {
            for (group in groups) {
                group.data.firstOrNull { it is NavHostController }?.let { return it as NavHostController }
                find(group.compositionGroups)?.let { return it }
            }
            return null
        }

        private fun wrap(line: String, g: java.awt.Graphics2D, width: Int): List<String> {
            if (width <= 0 || width(line, g) <= width) return listOf(line)
            val out = ArrayList<String>()
            var start = 0
            while (start < line.length) {
                var end = start + 1
                while (end < line.length && width(line.substring(start, end + 1), g) <= width) end++
                out += line.substring(start, end)
                start = end
            }
            return out
        }
    }
}
