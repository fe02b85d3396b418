package com.tortelix.bridavik.ui.features.diary.screens;

import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;

import fe.a_2;
import fe.e_2;

import x1.l_2;
import x1.x0_2;

/**
 * Composable content lambda of the diary edit screen with its captured values.
 */
public final class DiaryEditLambda
implements e_2 {
    public final Long entryId;
    public final a_2 onBack;
    public final x0_2 firstState;
    public final x0_2 secondState;
    public final DiaryViewModel diaryViewModel;
    public final boolean enabled;
    public final UserDataViewModel userDataViewModel;

    /**
     * The parameter order differs from the order used in the call to diaryEditScreenContent. Keep
     * the arguments matched by name, not by position.
     */
    public DiaryEditLambda(Long entryId, DiaryViewModel diaryViewModel, boolean enabled, UserDataViewModel userDataViewModel, a_2 onBack, x0_2 firstState, x0_2 secondState) {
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
        // The change flags must arrive as an Integer and are unboxed before the screen call.
        int changedFlags = (Integer) changed;
        return DiaryEditScreenKt.diaryEditScreenContent(this.entryId, this.onBack, this.firstState, this.secondState, this.diaryViewModel, this.enabled, this.userDataViewModel, (l_2)composer, changedFlags);
    }
}
