/*
 * Implements fe.a_2 as a zero-argument action over a stored target. Kinds 0 and 1 cast it to
 * AudioPlayerViewModel for onSeekBackward and onSeekForward, and any other kind hands it, as a
 * fe.a_2, to runCardClick.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

public final class PositiveAudioViewModelAction implements fe.a_2 {
    public final int kind;
    public final Object target;

    public PositiveAudioViewModelAction(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PositiveAudioPlayerScreenKt.onSeekBackward((AudioPlayerViewModel) target);
            case 1:
                return PositiveAudioPlayerScreenKt.onSeekForward((AudioPlayerViewModel) target);
            default:
                // Here the target must itself be a fe.a_2, which can include another instance of
                // this class.
                return PositiveAudioScreenKt.runCardClick((fe.a_2) target);
        }
    }
}
