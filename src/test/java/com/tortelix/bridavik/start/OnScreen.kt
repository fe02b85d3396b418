package com.tortelix.bridavik.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavBackStackEntry
import org.junit.Assert.assertTrue

/**
 * The app as StartedApp started it, used as a person would: what the windows show, a tap on what
 * shows a text, typing into the n-th text field, each followed by the app settling.
 */
object OnScreen {
    private fun nodes(): List<Pair<SemanticsNode?, SemanticsNode>> =
        StartedApp.windowRoots().flatMap { StartedApp.nodes(it) }

    val texts: List<String> get() = nodes().mapNotNull { StartedApp.label(it.second) }

    val route: String? get() = StartedApp.navController(StartedApp.windowRoots())?.currentBackStackEntry?.destination?.route

    /** The entry of the route shown: the owner of its screen's view models. */
    val backStackEntry: NavBackStackEntry get() = checkNotNull(StartedApp.navController(StartedApp.windowRoots())?.currentBackStackEntry)

    /**
     * Taps the clickable node that holds [text], once it shows (see [await]: a page may read its data off the main thread);
     * the last one shown, so a dialog's over the screen's. A disabled one fails, as a person's tap does nothing there.
     * Without [settle], the next tap comes before the app has answered this one, as a quick second tap does.
     */
    fun tap(text: String, settle: Boolean = true) {
        val shown = { nodes().lastOrNull { StartedApp.label(it.second) == text && (it.first != null || SemanticsActions.OnClick in it.second.config) } }
        await { shown() != null }
        val (holder, node) = checkNotNull(shown()) { "$text is not shown: $texts" }
        check(SemanticsProperties.Disabled !in (holder ?: node).config) { "$text is disabled" }
        (holder ?: node).config[SemanticsActions.OnClick].action!!.invoke()
        if (settle) StartedApp.settle()
    }

    /**
     * Settles until [condition] holds, for at most two minutes of real time: a step that waits on its server
     * or on work off the main thread may outlast one settle, the more so on a slower or busier machine.
     */
    fun await(condition: () -> Boolean) {
        val end = System.nanoTime() + 120_000_000_000L
        while (!condition() && System.nanoTime() < end) StartedApp.settle()
    }

    /** Settles until every one of [text] shows (see [await]), and fails if one does not. */
    fun assertShows(vararg text: String) {
        await { texts.containsAll(text.toList()) }
        assertTrue(texts.toString(), texts.containsAll(text.toList()))
    }

    /** Scrolls the last scrollable list shown to its end, [times] times, settling after each: a page may load more there. */
    fun scrollToEnd(times: Int) = repeat(times) {
        val list = nodes().map { it.second }.last { SemanticsActions.ScrollBy in it.config }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
        StartedApp.settle()
    }

    /** Settles until [route] shows (see [await]); the route shown. */
    fun awaitRoute(route: String): String? {
        await { this.route == route }
        return this.route
    }

    /** Taps the [index]-th switch or checkbox shown (they have no text of their own to tap by). */
    fun toggle(index: Int = 0) {
        val toggle = nodes().map { it.second }.filter { SemanticsProperties.ToggleableState in it.config }[index]
        toggle.config[SemanticsActions.OnClick].action!!.invoke()
        StartedApp.settle()
    }

    fun type(fieldIndex: Int, text: String) {
        val field = nodes().map { it.second }.filter { SemanticsActions.SetText in it.config }[fieldIndex]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        StartedApp.settle()
    }
}
