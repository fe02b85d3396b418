/*
 * Holds a Compose MutableState and, when invoked with no arguments, passes it to one of two state
 * callbacks of the uninterrupted masturbation-free screen.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

// Dispatches to one of several lambda bodies by case index.
public final class MasturbationFreeUninterruptedThunk implements Function0 {
    public final int caseIndex;
    public final MutableState state;
    /**
     * Unlike the sibling thunks, this constructor takes the index first and the state second.
     */
    public MasturbationFreeUninterruptedThunk(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Index 0 runs firstStateCallback; any other value runs secondStateCallback on the same
        // state.
        switch (caseIndex) {
            case 0:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.firstStateCallback(state);
            default:
                return MasturbationFreeUninterruptedLeaderboardScreenKt.secondStateCallback(state);
        }
    }
}
