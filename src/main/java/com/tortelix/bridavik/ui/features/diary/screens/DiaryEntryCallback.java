package com.tortelix.bridavik.ui.features.diary.screens;

import ui.animation.x_2;

import com.tortelix.bridavik.database.entities.DiaryEntry;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;

import fe.c_2;

import x1.g2_2;
import x1.x0_2;

/**
 * One-argument callback; the constructor used decides which diary action it runs.
 */
public final class DiaryEntryCallback
implements c_2 {
    /**
     * Fixed by the constructor: 0 for the view-model form, 1 for the list-state form. The meaning
     * of source and target changes with it.
     */
    public final int variant;
    public final Object source;
    public final x0_2 state;
    public final Object target;

    public DiaryEntryCallback(DiaryViewModel viewModel, x0_2 state, x0_2 otherState) {
        this.variant = 0;
        this.source = viewModel;
        this.state = state;
        this.target = otherState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            default: {
                // Variant 1: the incoming value is cast to x_2.
                return DiaryScreenKt.buildDiaryList((g2_2)this.source, (c_2)this.target, this.state, (x_2)value);
            }
            case 0: 
        }
        // Variant 0: the incoming value must be a DiaryEntry.
        return DiaryEditScreenKt$DiaryEditScreen$1$1.applyEntry((DiaryViewModel)this.source, this.state, (x0_2)this.target, (DiaryEntry)value);
    }

    public DiaryEntryCallback(g2_2 listState, c_2 callback, x0_2 state) {
        this.variant = 1;
        this.source = listState;
        this.target = callback;
        this.state = state;
    }
}
