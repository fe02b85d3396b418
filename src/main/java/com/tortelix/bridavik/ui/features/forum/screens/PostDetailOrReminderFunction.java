/*
 * One-argument function shared by two unrelated uses: building the post detail lazy list content,
 * and observing resume state on the check-in reminder screen. The constructor chosen sets the
 * variant and stores its arguments into Object-typed fields. invoke casts those fields, together
 * with the single incoming argument, back to the types that constructor took. Mixing up which
 * field holds what in either constructor surfaces only as a ClassCastException when invoke runs.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ui.animation.x_2;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.reminder.CheckinReminderScreenKt;
import com.tortelix.bridavik.utils.preferences.NotificationPreferences;

import d6.f_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostDetailOrReminderFunction implements Function1 {
    public final int variant;
    public final Object contextOrList;
    public final Object actionOrState;
    public final Object preferencesOrState;
    public final MutableState sharedState;
    /**
     * Declared as State; the reminder constructor stores a MutableState here, and invoke casts it
     * back to MutableState for that variant.
     */
    public final State trailingState;
    public final Object viewModelOrState;
    public final Object handlerOrState;
    public final Object secondHandlerOrState;

    /**
     * Sets variant 1. Each argument goes to a field such that invoke hands all eight values to
     * observeResumeState in this constructor's order.
     */
    public PostDetailOrReminderFunction(Context context, Function0 function0, NotificationPreferences notificationPreferences, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.variant = 1;
        this.contextOrList = context;
        this.actionOrState = function0;
        this.preferencesOrState = notificationPreferences;
        this.sharedState = mutableState;
        this.trailingState = mutableState2;
        this.viewModelOrState = mutableState3;
        this.handlerOrState = mutableState4;
        this.secondHandlerOrState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 passes the list, its state, the view model, the handler, the shared state, the
        // second state, the second handler and the trailing state, then the incoming argument.
        // That matches the list constructor's parameter order. Any other variant takes the
        // reminder branch.
        switch (this.variant) {
            case 0:
                return ForumPostDetailScreenKt.buildLazyColumnContent((List) this.contextOrList, (State) this.actionOrState, (ForumPostDetailViewModel) this.viewModelOrState, (Function1) this.handlerOrState, this.sharedState, (State) this.preferencesOrState, (Function1) this.secondHandlerOrState, this.trailingState, (x_2) obj);
            default:
                return CheckinReminderScreenKt.observeResumeState((Context) this.contextOrList, (Function0) this.actionOrState, (NotificationPreferences) this.preferencesOrState, this.sharedState, (MutableState) this.trailingState, (MutableState) this.viewModelOrState, (MutableState) this.handlerOrState, (MutableState) this.secondHandlerOrState, (f_2) obj);
        }
    }

    /**
     * Sets variant 0. Here viewModelOrState holds the view model and preferencesOrState carries
     * the second State rather than preferences, and invoke reads them accordingly.
     */
    public PostDetailOrReminderFunction(List list, State state, ForumPostDetailViewModel forumPostDetailViewModel, Function1 function1, MutableState mutableState, State state2, Function1 function12, State state3) {
        this.variant = 0;
        this.contextOrList = list;
        this.actionOrState = state;
        this.viewModelOrState = forumPostDetailViewModel;
        this.handlerOrState = function1;
        this.sharedState = mutableState;
        this.preferencesOrState = state2;
        this.secondHandlerOrState = function12;
        this.trailingState = state3;
    }
}
