package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter;

import x1.x0_2;

public final class ReadVictoryLetterStateHandler implements fe.c_2 {
    public final x0_2 healthValueState;

    public ReadVictoryLetterStateHandler(x0_2 healthValueState) {
        this.healthValueState = healthValueState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Integer arguments throw ClassCastException, while null passes the cast and is handed
        // on as is.
        return ReadVictoryLetterCompleteScreenKt$ReadVictoryLetterCompleteScreen$1$1.updateHealthValue((Integer) obj, healthValueState);
    }
}
