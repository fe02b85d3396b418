/*
 * Holds the fixed catalog entry for one web-based game as a singleton. The GameDefinition is built
 * once when the class loads, and every getDefinition call returns that same instance unchanged.
 */
package com.tortelix.bridavik.ui.features.games.attention_slice;

import com.tortelix.bridavik.ui.features.games.catalog.GameDefinition;

public final class AttentionSliceGame {

    public static final AttentionSliceGame INSTANCE = new AttentionSliceGame();
    public static final int $stable = 0;

    private static final GameDefinition definition = new GameDefinition(
            "attention-slice",
            "净心切割",
            "60 秒切开能量果实，快速进入专注状态",
            "games/attention-slice/index.html",
            "attention-slice:complete"
    );

    private AttentionSliceGame() {
    }

    /**
     * Returns the shared instance built at class load rather than a new copy per call.
     */
    public final GameDefinition getDefinition() {
        return definition;
    }
}
