/*
 * Carries the captured values for four different two-argument calls: diary screen content, forum
 * post detail content, feedback contact editor content and the check-in reminder time handler.
 * Each constructor stores six values in the same six slots and sets variant; invoke switches on
 * variant, casts the slots back to the types that constructor stored, and passes them on with its
 * own two arguments. For variants 0 to 2 those arguments are a composer and change flags, and for
 * variant 3 they are two Integer values handed to onReminderTimeSelected.
 */
package com.tortelix.bridavik.ui.features.diary.screens;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.utils.preferences.NotificationPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

/**
 * Two-argument lambda shared by several screens; the constructor used decides what it runs.
 */
public final class DiaryHostLambda
implements Function2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; invoke treats any value other than 0, 1 or 2
     * as variant 3.
     */
    public final int variant;
    /**
     * Slot names do not describe their content: each constructor puts different values in them, so
     * check the matching constructor before changing any cast in invoke.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final State firstState;
    public final Object fourthArg;
    public final State secondState;

    /**
     * Variant 3 stores secondValue in the firstState slot, so v0_2 must be assignable to State for
     * this to compile.
     */
    public DiaryHostLambda(Context context, TypedAnalyticsRecorder recorder, v0_2 firstValue, v0_2 secondValue, NotificationPreferences preferences, MutableState state) {
        this.variant = 3;
        this.firstArg = context;
        this.secondArg = recorder;
        this.thirdArg = firstValue;
        this.firstState = secondValue;
        this.fourthArg = preferences;
        this.secondState = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            // Both arguments must be Integer here, not a composer and flags as in the other
            // branches.
            default: {
                return CheckinReminderScreenKt.onReminderTimeSelected((Context)this.firstArg, (TypedAnalyticsRecorder)this.secondArg, (v0_2)this.thirdArg, (v0_2)this.firstState, (NotificationPreferences)this.fourthArg, (MutableState)this.secondState, (Integer)first, (Integer)second);
            }
            // Variant 2 passes the secondState slot first, matching the first parameter of its
            // constructor.
            case 2: {
                return FeedbackContactEditorKt.feedbackContactEditorContent((MutableState)this.secondState, (MutableState)this.firstArg, (MutableState)this.secondArg, (v0_2)this.thirdArg, (MutableState)this.firstState, (MutableState)this.fourthArg, (Composer)first, (Integer)second);
            }
            case 1: {
                return ForumPostDetailScreenKt.forumPostDetailContent(this.firstState, (ForumPostDetailViewModel)this.firstArg, (State)this.secondArg, (State)this.thirdArg, this.secondState, (State)this.fourthArg, (Composer)first, (Integer)second);
            }
            case 0: 
        }
        return DiaryScreenKt.diaryScreenContent((Modifier)this.firstArg, (Function0)this.secondArg, (Function1)this.thirdArg, this.firstState, (MutableState)this.secondState, (DiaryViewModel)this.fourthArg, (Composer)first, (Integer)second);
    }

    /**
     * Variant 0 stores slots in the same order diaryScreenContent receives them: modifier, click
     * callback, select callback, both states, view model.
     */
    public DiaryHostLambda(Modifier modifier, Function0 onClick, Function1 onSelect, MutableState firstState, MutableState secondState, DiaryViewModel viewModel) {
        this.variant = 0;
        this.firstArg = modifier;
        this.secondArg = onClick;
        this.thirdArg = onSelect;
        this.firstState = firstState;
        this.secondState = secondState;
        this.fourthArg = viewModel;
    }

    /**
     * Variant 1 keeps its view model in firstArg, while firstState, passed first to
     * forumPostDetailContent, holds the first MutableState.
     */
    public DiaryHostLambda(MutableState firstState, ForumPostDetailViewModel viewModel, MutableState secondArg, MutableState thirdArg, MutableState secondState, MutableState fourthArg) {
        this.variant = 1;
        this.firstState = firstState;
        this.firstArg = viewModel;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.secondState = secondState;
        this.fourthArg = fourthArg;
    }

    /**
     * Variant 2 fills the slots in a different order from the field declarations, matching the
     * argument order of feedbackContactEditorContent.
     */
    public DiaryHostLambda(MutableState secondState, MutableState firstArg, MutableState secondArg, v0_2 thirdArg, MutableState firstState, MutableState fourthArg) {
        this.variant = 2;
        this.secondState = secondState;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstState = firstState;
        this.fourthArg = fourthArg;
    }
}
