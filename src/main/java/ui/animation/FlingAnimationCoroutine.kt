package ui.animation

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring

// Each mode is a separate suspend lambda body sharing this class.
class FlingAnimationCoroutine(val state: PagerState, val mode: Int) : suspend (Any?) -> Unit {

    override suspend fun invoke(p1: Any?) {
        when (mode) {
            // Modes 0 and 1 both spring the offset back to 0.
            0 -> state.offsetState.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f), true)
            1 -> state.offsetState.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f), true)
            // Mode 2 moves one page forward and any other mode one page back. An
            // IllegalArgumentException is swallowed, so the coroutine returns normally.
            2 -> try {
                state.animateToPage(state.position.current() + 1)
            } catch (e: IllegalArgumentException) {
                // A rejected page request is ignored.
            }
            else -> try {
                state.animateToPage(state.position.current() - 1)
            } catch (e: IllegalArgumentException) {
                // A rejected page request is ignored.
            }
        }
    }
}
