/*
 * Holds the captured values for one of two large content calls and forwards them, plus the scope,
 * Composer and flags, when invoked. The constructor taking a WidgetPinHelper.SupportStatus sets
 * kind 1 and the widget management branch; the one taking a String and a List sets kind 0 and the
 * quiz questions branch. The generic Object fields are reused by both constructors with different
 * meanings, and invoke casts each back to the type its branch needs.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.profile.screens.widgets.WidgetManagementScreenKt;
import com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel;
import com.tortelix.bridavik.widget.data.WidgetPinHelper;

import java.util.List;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.material3.SnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.State;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

public final class ScreenContentLambda implements Function3 {
    public final int kind;
    /**
     * Each Object field holds a different type depending on kind; for example payload is a List
     * for kind 0 and a SupportStatus for kind 1.
     */
    public final Object payload;
    public final MutableState state;
    public final Object target;
    public final Object owner;
    public final Object host;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function1 callback;
    public final MutableState fourth;

    public ScreenContentLambda(WidgetPinHelper.SupportStatus payload, MutableState state, WidgetManagementViewModel target, kotlinx.coroutines.CoroutineScope owner, Context host, MutableState first, SnackbarHostState second, MutableState third, Function1 callback, MutableState fourth) {
        // Kind is not a parameter here; choosing this constructor is what selects the widget
        // management branch.
        this.kind = 1;
        this.payload = payload;
        this.state = state;
        this.target = target;
        this.owner = owner;
        this.host = host;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.fourth = fourth;
    }

    /**
     * Parameters are named after the fields they fill, not after their position in
     * quizQuestionsContent. For instance, the String third is passed eighth and the
     * UserPreferencesRepository host is passed fourth.
     */
    public ScreenContentLambda(String third, List payload, Function2 target, OnboardingQuizPhase owner, v0_2 fourth, MutableState state, UserPreferencesRepository host, Function1 callback, Function0 first, Function0 second) {
        this.kind = 0;
        this.payload = payload;
        this.target = target;
        this.owner = owner;
        this.host = host;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        // The scope argument also changes type with kind: kind 0 casts it to t0.u_2, while the
        // default casts it to PaddingValues.
        switch (kind) {
            case 0:
                return QuizQuestionsScreenKt.quizQuestionsContent((List) this.payload, (Function2) this.target, (OnboardingQuizPhase) this.owner, (UserPreferencesRepository) this.host, this.callback, (Function0) this.first, (Function0) this.second, (String) this.third, (v0_2) this.fourth, this.state, (t0.u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            default:
                // Default covers kind 1, the only other value the constructors produce. The field
                // first, declared MutableState in that constructor, is read as State here.
                return WidgetManagementScreenKt.widgetManagementContent((WidgetPinHelper.SupportStatus) this.payload, this.state, (WidgetManagementViewModel) this.target, (kotlinx.coroutines.CoroutineScope) this.owner, (Context) this.host, (State) this.first, (SnackbarHostState) this.second, (MutableState) this.third, this.callback, this.fourth, (PaddingValues) scope, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
