/*
 * One-argument callback that passes each Integer it receives, together with the MutableState held
 * since construction, to updateHealthValue and returns its result.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter;

import androidx.compose.runtime.MutableState;

public final class ReadVictoryLetterStateHandler implements kotlin.jvm.functions.Function1 {
    /**
     * The same state object is reused on every call.
     */
    public final MutableState healthValueState;

    public ReadVictoryLetterStateHandler(MutableState healthValueState) {
        this.healthValueState = healthValueState;
    }

    @Override
    public final Object invoke(Object obj) {
        return ReadVictoryLetterCompleteScreenKt$ReadVictoryLetterCompleteScreen$1$1.updateHealthValue((Integer) obj, healthValueState);
    }
}
