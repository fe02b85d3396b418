package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;

import x1.g2_2;
import x1.x0_2;

/**
 * Zero-argument callback where kind fixes the runtime type target must have. A mismatch only
 * fails, with ClassCastException, when invoke runs. Negative kinds and kinds above 2 go to
 * toggleControls.
 */
public final class ActivityScreenThunk implements fe.a_2 {
    public final int kind;
    public final Object target;

    public ActivityScreenThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return VideoActivityPageKt$VideoActivityIntroScreen$2$2$1$1.isPlaybackBuffering((g2_2) target);
            case 1:
                return AudioSessionListScreenKt.refreshViewModel((AudioViewModel) target);
            case 2:
                return DailyUrgeQuestionKt.invokeDeselect((fe.c_2) target);
            default:
                return VideoActivityPlayerScreenKt.toggleControls((x0_2) target);
        }
    }
}
