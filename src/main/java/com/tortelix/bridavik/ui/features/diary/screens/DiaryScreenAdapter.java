/*
 * Runs one of two diary screen composable content functions: variant 0 renders an entry card in a
 * column, and any other variant renders the scaffold content inside padding. The subject, callback
 * and extra fields are cast to different types depending on variant, so the caller must construct
 * it with values matching the variant it picks.
 */
package com.tortelix.bridavik.ui.features.diary.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.database.entities.DiaryEntry;

import kotlin.jvm.functions.Function3;

import rd.c_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Composable content lambda of the diary screen, chosen by {@link #variant}.
 */
public final class DiaryScreenAdapter
implements Function3 {
    public final int variant;
    public final Object subject;
    /**
     * Declared as c_2 but cast to Function1 or Function0 in invoke depending on variant.
     */
    public final c_2 callback;
    public final Object extra;

    public DiaryScreenAdapter(Object subject, c_2 callback, Object extra, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            // Non-zero variants need a State subject, a MutableState extra and a PaddingValues
            // scope.
            default: {
                return DiaryScreenKt.diaryScaffoldContent((State)this.subject, (kotlin.jvm.functions.Function1)this.callback, (MutableState)this.extra, (PaddingValues)scope, (Composer)composer, (Integer)changed);
            }
            case 0: 
        }
        // Variant 0 needs a DiaryEntry subject, a Function0 extra and a ColumnScope scope.
        return DiaryScreenKt.diaryEntryCardContent((DiaryEntry)this.subject, (kotlin.jvm.functions.Function0)this.callback, (kotlin.jvm.functions.Function0)this.extra, (ColumnScope)scope, (Composer)composer, (Integer)changed);
    }
}
