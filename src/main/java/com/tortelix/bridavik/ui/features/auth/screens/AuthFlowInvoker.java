/*
 * Packs the arguments of one of three deferred actions, a login click, a birth-year submission or
 * an option submission, so they can run later through invoke. Each constructor fixes the variant
 * and spreads its ten arguments over the same ten fields, so a field's name says nothing reliable
 * about what it holds. invoke casts each field back to the type its constructor stored and
 * forwards the fields in that constructor's parameter order.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import x1.v0_2;
import androidx.compose.runtime.MutableState;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class AuthFlowInvoker implements Function0 {
    public final int variant;
    /**
     * Holds the Context in variant 0, the List in variant 1 and the String in variant 2; each
     * branch of invoke casts it to match.
     */
    public final Object context;
    public final Object viewModel;
    public final MutableState primaryCallback;
    public final Object secondaryCallback;
    public final Object phase;
    public final MutableState quizCallback;
    public final Object preferences;
    public final Object onNext;
    public final Object onBack;
    public final Object onSkip;

    public AuthFlowInvoker(Context context, AuthViewModel authViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.variant = 0;
        this.context = context;
        viewModel = authViewModel;
        primaryCallback = mutableState;
        secondaryCallback = mutableState2;
        phase = mutableState3;
        quizCallback = mutableState4;
        preferences = mutableState5;
        onNext = mutableState6;
        onBack = mutableState7;
        onSkip = mutableState8;
    }

    /**
     * The List goes into context and the Function2 into viewModel, while the first MutableState
     * goes into primaryCallback and the second into secondaryCallback.
     */
    public AuthFlowInvoker(MutableState mutableState, List list, Function2 function2, OnboardingQuizPhase onboardingQuizPhase, v0_2 settingsState, MutableState mutableState2, UserPreferencesRepository userPreferencesRepository, Function1 function1, Function0 function0, Function0 function02) {
        this.variant = 1;
        primaryCallback = mutableState;
        context = list;
        viewModel = function2;
        phase = onboardingQuizPhase;
        quizCallback = settingsState;
        secondaryCallback = mutableState2;
        preferences = userPreferencesRepository;
        onNext = function1;
        onBack = function0;
        onSkip = function02;
    }

    /**
     * Placement differs from variant 1: the String takes context, the List takes viewModel, the
     * Function2 takes secondaryCallback and the single MutableState takes primaryCallback. Moving
     * a value between fields without changing the matching cast in invoke gives
     * ClassCastException.
     */
    public AuthFlowInvoker(String str, List list, Function2 function2, OnboardingQuizPhase onboardingQuizPhase, v0_2 settingsState, MutableState mutableState, UserPreferencesRepository userPreferencesRepository, Function1 function1, Function0 function0, Function0 function02) {
        this.variant = 2;
        context = str;
        viewModel = list;
        secondaryCallback = function2;
        phase = onboardingQuizPhase;
        quizCallback = settingsState;
        primaryCallback = mutableState;
        preferences = userPreferencesRepository;
        onNext = function1;
        onBack = function0;
        onSkip = function02;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // quizCallback needs no cast because its field is declared MutableState; each
                // Object field is cast back to what the first constructor stored.
                return AccountLoginScreenKt.onLoginClicked((Context) context, (AuthViewModel) viewModel, primaryCallback, (MutableState) secondaryCallback, (MutableState) phase, quizCallback, (MutableState) preferences, (MutableState) onNext, (MutableState) onBack, (MutableState) onSkip);
            case 1:
                return QuizQuestionsScreenKt.submitBirthYear(primaryCallback, (List) context, (Function2) viewModel, (OnboardingQuizPhase) phase, (v0_2) quizCallback, (MutableState) secondaryCallback, (UserPreferencesRepository) preferences, (Function1) onNext, (Function0) onBack, (Function0) onSkip);
            default:
                // Any variant other than 0 or 1 lands here, but only the third constructor can
                // make such an instance, since each constructor assigns a fixed literal.
                return QuizQuestionsScreenKt.submitOption((String) context, (List) viewModel, (Function2) secondaryCallback, (OnboardingQuizPhase) phase, (v0_2) quizCallback, primaryCallback, (UserPreferencesRepository) preferences, (Function1) onNext, (Function0) onBack, (Function0) onSkip);
        }
    }
}
