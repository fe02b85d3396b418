/*
 * Puts three one-argument screen actions behind a single Function1. The constructor stores an
 * integer selector and one captured object, and invoke casts both the argument and that object to
 * the types the chosen branch expects.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

// One-argument callback of the speaker video screens; the captured value depends on kind.
public final class SpeakerVideoCallback implements Function1 {
    public final int kind;
    public final Object captured;

    public SpeakerVideoCallback(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SpeakerVideoCompleteScreenKt$SpeakerVideoCompleteScreen$1$1.updateHealthValue$lambda$0((Integer) obj, (MutableState) this.captured);
            case 1:
                return SpeakerVideoCompleteScreenKt$SpeakerVideoCompleteScreen$1$1.updateRewardGranted$lambda$1((MutableState) this.captured, (Boolean) obj);
            // Any kind other than 0 or 1 reaches this branch and treats captured as an
            // ActivityNavigationManager, so a kind that does not match its captured value fails
            // with ClassCastException at call time.
            default:
                return SpeakerVideoScreenKt.navigateToPlayerAction((ActivityNavigationManager) this.captured, (Integer) obj);
        }
    }
}
