/*
 * Forwards every global layout pass of the observed view tree to HypnosisPlayerScreenKt.noop and
 * holds no state of its own.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import android.view.ViewTreeObserver;

public final class HypnosisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {
        HypnosisPlayerScreenKt.noop();
    }
}
