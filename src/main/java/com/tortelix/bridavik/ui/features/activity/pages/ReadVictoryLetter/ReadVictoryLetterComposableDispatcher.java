package com.tortelix.bridavik.ui.features.activity.pages.ReadVictoryLetter;

import app.dispatch2.a0_2;

import fe.f_2;

import q2.c0_2;

import x1.l_2;
import x1.x0_2;

public final class ReadVictoryLetterComposableDispatcher implements f_2 {
    public final int kind;
    public final Object target;

    public ReadVictoryLetterComposableDispatcher(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // target must be an x0_2 for kind 0 and a c0_2 for any other kind. A wrong pairing fails
        // only here, when invoked.
        switch (kind) {
            case 0:
                return ReadVictoryLetterScreenKt.lambda4Content((x0_2) target, (a0_2) obj, (l_2) obj2, (Integer) obj3);
            default:
                return ReadVictoryLetterScreenKt.lambda5Content((c0_2) target, (a0_2) obj, (l_2) obj2, (Integer) obj3);
        }
    }
}
