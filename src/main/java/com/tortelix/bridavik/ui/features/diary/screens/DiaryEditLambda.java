/*
 * Holds the values a diary edit screen's composable content needs and hands them on when Compose
 * calls it with a composer and change flags. The constructor stores its seven values once, and
 * invoke adds only the composer and the unboxed flags before forwarding everything to
 * diaryEditScreenContent.
 */
package com.tortelix.bridavik.ui.features.diary.screens;

import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Composable content lambda of the diary edit screen with its captured values.
 */
public final class DiaryEditLambda
implements Function2 {
    public final Long entryId;
    public final Function0 onBack;
    public final MutableState firstState;
    public final MutableState secondState;
    public final DiaryViewModel diaryViewModel;
    public final boolean enabled;
    public final UserDataViewModel userDataViewModel;

    /**
     * Parameter order differs from the call order in invoke: entry id, diary view model, enabled
     * flag, user-data view model, back callback, then the two states.
     */
    public DiaryEditLambda(Long entryId, DiaryViewModel diaryViewModel, boolean enabled, UserDataViewModel userDataViewModel, Function0 onBack, MutableState firstState, MutableState secondState) {
        this.entryId = entryId;
        this.onBack = onBack;
        this.firstState = firstState;
        this.secondState = secondState;
        this.diaryViewModel = diaryViewModel;
        this.enabled = enabled;
        this.userDataViewModel = userDataViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Unboxing throws NullPointerException if changed is null and ClassCastException if it is
        // not an Integer.
        int changedFlags = (Integer) changed;
        return DiaryEditScreenKt.diaryEditScreenContent(this.entryId, this.onBack, this.firstState, this.secondState, this.diaryViewModel, this.enabled, this.userDataViewModel, (Composer)composer, changedFlags);
    }
}
