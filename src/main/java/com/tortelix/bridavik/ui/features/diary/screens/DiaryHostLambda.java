package com.tortelix.bridavik.ui.features.diary.screens;

import android.content.Context;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackContactEditorKt;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;
import com.tortelix.bridavik.utils.preferences.NotificationPreferences;

import fe.a_2;
import fe.c_2;
import fe.e_2;

import j2.s_2;

import x1.g2_2;
import x1.l_2;
import x1.v0_2;
import x1.x0_2;

/**
 * Two-argument lambda shared by several screens; the constructor used decides what it runs.
 */
public final class DiaryHostLambda
implements e_2 {
    /**
     * Fixed by the constructor: 0 diary content, 1 forum post detail, 2 feedback contact editor, 3
     * reminder time. Variant 3 has no case and is served by the default branch.
     */
    public final int variant;
    /**
     * The field names do not match the roles. Each variant stores different values in them, so
     * read the constructor for that variant before changing a field.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final g2_2 firstState;
    public final Object fourthArg;
    public final g2_2 secondState;

    /**
     * secondValue is stored in the firstState field and cast back to v0_2 in the variant-3 call.
     */
    public DiaryHostLambda(Context context, TypedAnalyticsRecorder recorder, v0_2 firstValue, v0_2 secondValue, NotificationPreferences preferences, x0_2 state) {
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
            // For variant 3 both invoke arguments must be Integers. The other variants take a
            // composer and an Integer flag instead.
            default: {
                return CheckinReminderScreenKt.onReminderTimeSelected((Context)this.firstArg, (TypedAnalyticsRecorder)this.secondArg, (v0_2)this.thirdArg, (v0_2)this.firstState, (NotificationPreferences)this.fourthArg, (x0_2)this.secondState, (Integer)first, (Integer)second);
            }
            case 2: {
                // Variant 2 passes secondState first, matching that constructor's first parameter.
                return FeedbackContactEditorKt.feedbackContactEditorContent((x0_2)this.secondState, (x0_2)this.firstArg, (x0_2)this.secondArg, (v0_2)this.thirdArg, (x0_2)this.firstState, (x0_2)this.fourthArg, (l_2)first, (Integer)second);
            }
            case 1: {
                // firstState needs no cast because the field is already typed g2_2.
                return ForumPostDetailScreenKt.forumPostDetailContent(this.firstState, (ForumPostDetailViewModel)this.firstArg, (g2_2)this.secondArg, (g2_2)this.thirdArg, this.secondState, (g2_2)this.fourthArg, (l_2)first, (Integer)second);
            }
            case 0: 
        }
        return DiaryScreenKt.diaryScreenContent((s_2)this.firstArg, (a_2)this.secondArg, (c_2)this.thirdArg, this.firstState, (x0_2)this.secondState, (DiaryViewModel)this.fourthArg, (l_2)first, (Integer)second);
    }

    public DiaryHostLambda(s_2 modifier, a_2 onClick, c_2 onSelect, x0_2 firstState, x0_2 secondState, DiaryViewModel viewModel) {
        this.variant = 0;
        this.firstArg = modifier;
        this.secondArg = onClick;
        this.thirdArg = onSelect;
        this.firstState = firstState;
        this.secondState = secondState;
        this.fourthArg = viewModel;
    }

    public DiaryHostLambda(x0_2 firstState, ForumPostDetailViewModel viewModel, x0_2 secondArg, x0_2 thirdArg, x0_2 secondState, x0_2 fourthArg) {
        this.variant = 1;
        this.firstState = firstState;
        this.firstArg = viewModel;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.secondState = secondState;
        this.fourthArg = fourthArg;
    }

    /**
     * This has the same shape as the forum constructor. Overload resolution depends on the second
     * parameter being x0_2 rather than the view model, and the fourth being v0_2.
     */
    public DiaryHostLambda(x0_2 secondState, x0_2 firstArg, x0_2 secondArg, v0_2 thirdArg, x0_2 firstState, x0_2 fourthArg) {
        this.variant = 2;
        this.secondState = secondState;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstState = firstState;
        this.fourthArg = fourthArg;
    }
}
