/*
 * A one-argument callback with one captured object, where kind picks one of four targets. Kinds 0
 * and 1 write an Integer or a Boolean through a MutableState, and kind 2 writes a Float slider
 * value through one. Any other kind builds a player disposable from an AudioPlayerViewModel and a
 * DiaryEntry2.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import kotlin.jvm.functions.Function1;

import runtime3.DiaryEntry2;
import androidx.compose.runtime.MutableState;

public final class SoloMeditationActionHandler implements Function1 {

    /**
     * A MutableState for kinds 0 to 2, and an AudioPlayerViewModel otherwise. A wrong pairing
     * throws ClassCastException in invoke().
     */
    public final Object argument;

    // Selects which body invoke() runs.
    public final int kind;

    public SoloMeditationActionHandler(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The incoming value is cast per branch, so callers must pass an Integer, a Boolean, a
        // Float or a DiaryEntry2 to match kind.
        switch (this.kind) {
            case 0:
                return SoloMeditationCompleteScreenKt$SoloMeditationCompleteScreen$1$1.setHealthValueUi((Integer) obj, (MutableState) this.argument);
            case 1:
                return SoloMeditationCompleteScreenKt$SoloMeditationCompleteScreen$1$1.setRewardGrantedUi((MutableState) this.argument, (Boolean) obj);
            case 2:
                return SoloMeditationPlayerScreenKt.setSliderValue((MutableState) this.argument, (Float) obj);
            default:
                return SoloMeditationPlayerScreenKt.createPlayerDisposable((AudioPlayerViewModel) this.argument, (DiaryEntry2) obj);
        }
    }
}
