package com.tortelix.bridavik.ui.features.auth.screens;

import android.content.Context;

import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import fe.a_2;
import fe.c_2;
import fe.e_2;

import java.util.List;

import x1.v0_2;
import x1.x0_2;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class AuthFlowInvoker implements a_2 {
    /**
     * Each constructor fixes its own variant, 0, 1 or 2, so invoke never sees another value. The
     * fields are shared slots whose names fit only variant 0. In variant 1, context holds the List
     * and viewModel the e_2. In variant 2, context holds the String, viewModel the List and
     * secondaryCallback the e_2.
     */
    public final int variant;
    public final Object context;
    public final Object viewModel;
    public final x0_2 primaryCallback;
    public final Object secondaryCallback;
    public final Object phase;
    public final x0_2 quizCallback;
    public final Object preferences;
    public final Object onNext;
    public final Object onBack;
    public final Object onSkip;

    public AuthFlowInvoker(Context context, AuthViewModel authViewModel, x0_2 mutableState, x0_2 mutableState2, x0_2 mutableState3, x0_2 mutableState4, x0_2 mutableState5, x0_2 mutableState6, x0_2 mutableState7, x0_2 mutableState8) {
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
     * Variants 1 and 2 differ only in their first parameter, an x0_2 or a String, which lets
     * overload resolution pick the variant.
     */
    public AuthFlowInvoker(x0_2 mutableState, List list, e_2 function2, OnboardingQuizPhase onboardingQuizPhase, v0_2 settingsState, x0_2 mutableState2, UserPreferencesRepository userPreferencesRepository, c_2 function1, a_2 function0, a_2 function02) {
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

    public AuthFlowInvoker(String str, List list, e_2 function2, OnboardingQuizPhase onboardingQuizPhase, v0_2 settingsState, x0_2 mutableState, UserPreferencesRepository userPreferencesRepository, c_2 function1, a_2 function0, a_2 function02) {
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
        // These casts must mirror the constructor assignments slot by slot. Moving an argument in
        // a constructor without changing its cast here throws ClassCastException.
        switch (variant) {
            case 0:
                return AccountLoginScreenKt.onLoginClicked((Context) context, (AuthViewModel) viewModel, primaryCallback, (x0_2) secondaryCallback, (x0_2) phase, quizCallback, (x0_2) preferences, (x0_2) onNext, (x0_2) onBack, (x0_2) onSkip);
            case 1:
                return QuizQuestionsScreenKt.submitBirthYear(primaryCallback, (List) context, (e_2) viewModel, (OnboardingQuizPhase) phase, (v0_2) quizCallback, (x0_2) secondaryCallback, (UserPreferencesRepository) preferences, (c_2) onNext, (a_2) onBack, (a_2) onSkip);
            default:
                return QuizQuestionsScreenKt.submitOption((String) context, (List) viewModel, (e_2) secondaryCallback, (OnboardingQuizPhase) phase, (v0_2) quizCallback, primaryCallback, (UserPreferencesRepository) preferences, (c_2) onNext, (a_2) onBack, (a_2) onSkip);
        }
    }
}
