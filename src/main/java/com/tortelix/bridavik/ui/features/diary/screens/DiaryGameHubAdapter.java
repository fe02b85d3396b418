package com.tortelix.bridavik.ui.features.diary.screens;

import app.dispatch2.o1;
import app.dispatch2.w1_2;

import com.tortelix.bridavik.ui.features.games.hub.GameHubScreenKt;

import fe.c_2;
import fe.f_2;

import x1.l_2;

/**
 * Composable content lambda that passes a callback on to the diary or game hub screen.
 */
public final class DiaryGameHubAdapter
implements f_2 {
    /**
     * 0 runs the diary button content and casts the scope to w1_2. Any other value runs the game
     * hub scaffold and casts the scope to o1. A scope of the wrong type throws ClassCastException.
     */
    public final int variant;
    public final c_2 callback;

    public DiaryGameHubAdapter(c_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            default: {
                return GameHubScreenKt.gameHubScaffoldContent(this.callback, (o1)scope, (l_2)composer, (Integer)changed);
            }
            case 0: 
        }
        return DiaryScreenKt.diaryButtonContent(this.callback, (w1_2)scope, (l_2)composer, (Integer)changed);
    }
}
