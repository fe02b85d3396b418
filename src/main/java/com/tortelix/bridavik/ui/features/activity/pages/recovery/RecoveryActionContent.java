/*
 * Holds a title, two zero-argument callbacks and a page position, and replays them into one of two
 * composable functions when invoked with a Composer and an int. The selector is fixed at
 * construction: 0 goes to the recovery-action-unavailable screen, and every other value goes to
 * the game player screen. No field changes after construction, so one instance can be invoked any
 * number of times with the same captured values.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreenKt;

import androidx.compose.runtime.Composer;

public final class RecoveryActionContent implements kotlin.jvm.functions.Function2 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final String title;
    public final kotlin.jvm.functions.Function0 leadingContent;
    public final kotlin.jvm.functions.Function0 trailingContent;
    public final int pageIndex;
    public final int pageCount;

    /**
     * The selector comes last in the argument list. For example, new RecoveryActionContent("t", a,
     * b, 2, 5, 0) stores pageIndex 2, pageCount 5 and selector 0.
     */
    public RecoveryActionContent(String str, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i, int i2, int i3) {
        this.selector = i3;
        this.title = str;
        this.leadingContent = function0;
        this.trailingContent = function02;
        this.pageIndex = i;
        this.pageCount = i2;
    }

    @Override
    public final Object invoke(Object changed, Object obj) {
        int selector = this.selector;
        Composer composer = (Composer) changed;
        // The cast above throws for a non-Composer first argument. This unboxing throws if the
        // second argument is null or not an Integer, before either screen function runs.
        int obj2 = ((Integer) obj).intValue();
        switch (selector) {
            case 0:

                return RelapseRecoveryActionScreenKt.recomposeRecoveryActionUnavailable(
                        this.title,
                        this.leadingContent,
                        this.trailingContent,
                        this.pageIndex,
                        this.pageCount,
                        composer,
                        obj2);

            default:

                return GamePlayerScreenKt.renderGamePlayerScreen(
                        this.title,
                        this.leadingContent,
                        this.trailingContent,
                        this.pageIndex,
                        this.pageCount,
                        composer,
                        obj2);

        }
    }
}
