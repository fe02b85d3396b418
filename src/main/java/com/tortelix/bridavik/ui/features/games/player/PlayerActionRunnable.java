/*
 * Wraps a Function0 as a Runnable so a Kotlin action can be passed where a Runnable is required.
 * The variant decides whether the action is handed to a helper or invoked directly.
 */
package com.tortelix.bridavik.ui.features.games.player;

import kotlin.jvm.functions.Function0;

public final class PlayerActionRunnable implements Runnable {
    public final int variant;
    public final Function0 action;

    public PlayerActionRunnable(int i, Function0 action) {
        this.variant = i;
        this.action = action;
    }

    @Override
    public final void run() {
        // Variant 0 passes the action to the web view helper instead of calling it. Variants 1 to
        // 4 and every other value call the action directly and discard its result.
        switch (this.variant) {
            case 0:
                LocalGameWebViewKt.runCallback(this.action);
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
