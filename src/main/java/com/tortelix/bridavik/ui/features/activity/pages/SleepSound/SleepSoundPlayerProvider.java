/*
 * A no-argument callback. Kinds 0 and 1 seek forward or backward on a captured
 * AudioPlayerViewModel. Any other kind treats the captured object as a Function0, invokes it and
 * returns its result.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SleepSound;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import kotlin.jvm.functions.Function0;

public final class SleepSoundPlayerProvider implements Function0 {

    public final Object argument;

    // Selects which body invoke() runs.
    public final int kind;

    public SleepSoundPlayerProvider(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SleepSoundPlayerScreenKt.seekForward((AudioPlayerViewModel) this.argument);
            case 1:
                return SleepSoundPlayerScreenKt.seekBackward((AudioPlayerViewModel) this.argument);
            default:
                // Here argument must be a Function0, and this instance then behaves exactly like
                // that wrapped callback.
                return ((Function0) this.argument).invoke();
        }
    }
}
