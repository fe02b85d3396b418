package com.tortelix.bridavik.utils.perf.leaderboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onPlaced

/**
 * Static, so providing a different run recomposes the whole subtree. The null default turns every
 * perf hook off.
 */
val LocalLeaderboardPerf = staticCompositionLocalOf<LeaderboardPerfRun?> { null }

@Composable
fun RecordLeaderboardPerf(run: LeaderboardPerfRun?) {
    if (run == null) {
        return
    }
    // Keyed on run, so a new run cancels the previous observe and starts its own.
    LaunchedEffect(run) {
        run.observe()
    }
}

@Composable
fun Modifier.recordLeaderboardOcclusion(): Modifier {
    val run = LocalLeaderboardPerf.current ?: return this
    return onPlaced { coordinates -> run.occlusionPlaced(coordinates.boundsInWindow()) }
}

@Composable
fun Modifier.recordLeaderboardRankText(): Modifier {
    val run = LocalLeaderboardPerf.current ?: return this
    return onPlaced { coordinates -> run.rankTextPlaced(coordinates.boundsInWindow()) }
}

// Returns a stable key per avatar that is reported to the run as disposed when it leaves composition
@Composable
fun rememberLeaderboardAvatarSlot(avatar: String): Any {
    val run = LocalLeaderboardPerf.current
    val slot = remember(avatar) { Any() }
    // When run or slot changes, the old effect's onDispose reports the old slot to the run it
    // captured.
    DisposableEffect(run, slot) {
        onDispose { run?.avatarDisposed(slot) }
    }
    return slot
}

/**
 * Hands the run started by the home screen's leaderboard tap to the leaderboard screen it opens;
 * a screen opened any other way takes null and records nothing.
 */
object LeaderboardPerf {
    private var fromHome: LeaderboardPerfRun? = null

    fun startFromHome() {
        fromHome = LeaderboardPerfRun()
    }

    fun takeFromHome(): LeaderboardPerfRun? = fromHome.also { fromHome = null }
}
