package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import com.tortelix.bridavik.ui.features.games.player.GamePlayerScreenKt;

import x1.l_2;

/**
 * Holds the arguments for one of two render calls. Selector 0 picks the unavailable recovery
 * action; any other value picks the game player screen. Both calls get the fields in the same
 * order.
 */
public final class RecoveryActionContent implements fe.e_2 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final String title;
    public final fe.a_2 leadingContent;
    public final fe.a_2 trailingContent;
    public final int pageIndex;
    public final int pageCount;

    public RecoveryActionContent(String str, fe.a_2 function0, fe.a_2 function02, int i, int i2, int i3) {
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
        l_2 composer = (l_2) changed;
        // The second argument must be a non-null Integer, or the cast and unboxing throw.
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
