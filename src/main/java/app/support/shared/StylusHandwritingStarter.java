/*
 * Asks the input method manager to begin stylus handwriting for the given view, through a single
 * shared instance.
 */
package app.support.shared;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingStarter {

    public static final StylusHandwritingStarter instance = new StylusHandwritingStarter();

    public final void startStylusHandwriting(
            InputMethodManager inputMethodManager,
            View view
    ) {
        inputMethodManager.startStylusHandwriting(view);
    }
}
