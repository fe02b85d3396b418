/*
 * A one-argument callback that dispatches on kind to four targets. Kinds 0 and 1 write an Integer
 * or a Boolean through a MutableState, and kind 2 writes a Float seek position through one. Any
 * other kind builds a player disposable from an AudioPlayerViewModel and a DiaryEntry2.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SleepSound;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import kotlin.jvm.functions.Function1;

import runtime3.DiaryEntry2;
import androidx.compose.runtime.MutableState;

public final class SleepSoundActionHandler implements Function1 {

    /**
     * A MutableState for kinds 0 to 2, and an AudioPlayerViewModel otherwise. The cast in invoke()
     * throws if the pairing is wrong.
     */
    public final Object argument;

    // Selects which body invoke() runs.
    public final int kind;

    public SleepSoundActionHandler(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The incoming value is cast per branch, so callers must supply an Integer, a Boolean, a
        // Float or a DiaryEntry2 to match kind.
        switch (this.kind) {
            case 0:
                return SleepSoundCompleteScreenKt$SleepSoundCompleteScreen$1$1.updateHealthValue((Integer) obj, (MutableState) this.argument);
            case 1:
                return SleepSoundCompleteScreenKt$SleepSoundCompleteScreen$1$1.updateRewardGranted((MutableState) this.argument, (Boolean) obj);
            case 2:
                return SleepSoundPlayerScreenKt.updateSeekPosition((MutableState) this.argument, (Float) obj);
            default:
                return SleepSoundPlayerScreenKt.createPlayerDisposable((AudioPlayerViewModel) this.argument, (DiaryEntry2) obj);
        }
    }
}
