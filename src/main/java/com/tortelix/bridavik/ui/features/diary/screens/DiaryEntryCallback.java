/*
 * Wraps one of two one-argument diary actions behind Function1, with the constructor used fixing
 * which one by setting variant. The three stored fields change role per variant: for variant 0
 * they hold a view model and two states, and for variant 1 a list state, a callback and a state.
 */
package com.tortelix.bridavik.ui.features.diary.screens;

import ui.animation.x_2;

import com.tortelix.bridavik.database.entities.DiaryEntry;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

/**
 * One-argument callback; the constructor used decides which diary action it runs.
 */
public final class DiaryEntryCallback
implements Function1 {
    public final int variant;
    public final Object source;
    public final MutableState state;
    public final Object target;

    public DiaryEntryCallback(DiaryViewModel viewModel, MutableState state, MutableState otherState) {
        this.variant = 0;
        this.source = viewModel;
        this.state = state;
        this.target = otherState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            // Reached by variant 1 from the second constructor; the passed value must be an x_2.
            default: {
                return DiaryScreenKt.buildDiaryList((State)this.source, (Function1)this.target, this.state, (x_2)value);
            }
            case 0: 
        }
        // Variant 0 applies the passed DiaryEntry using the view model and both states; a value of
        // another type throws ClassCastException.
        return DiaryEditScreenKt$DiaryEditScreen$1$1.applyEntry((DiaryViewModel)this.source, this.state, (MutableState)this.target, (DiaryEntry)value);
    }

    public DiaryEntryCallback(State listState, Function1 callback, MutableState state) {
        this.variant = 1;
        this.source = listState;
        this.target = callback;
        this.state = state;
    }
}
