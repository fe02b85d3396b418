/*
 * Runs a composable content lambda that forwards one stored callback either to the diary's button
 * content or to the game hub's scaffold content, chosen by variant.
 */
package com.tortelix.bridavik.ui.features.diary.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.games.hub.GameHubScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

/**
 * Composable content lambda that passes a callback on to the diary or game hub screen.
 */
public final class DiaryGameHubAdapter
implements Function3 {
    public final int variant;
    public final Function1 callback;

    public DiaryGameHubAdapter(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            // Any variant other than 0 takes this branch, where the first argument must be
            // PaddingValues rather than RowScope.
            default: {
                return GameHubScreenKt.gameHubScaffoldContent(this.callback, (PaddingValues)scope, (Composer)composer, (Integer)changed);
            }
            case 0: 
        }
        // Variant 0 reaches here by falling out of its empty case; the first argument must be a
        // RowScope.
        return DiaryScreenKt.diaryButtonContent(this.callback, (RowScope)scope, (Composer)composer, (Integer)changed);
    }
}
