/*
 * Captures a conversation view model, a dimension, a callback and ten further state holders when
 * it is built, then forwards all thirteen values to Im2ConversationScreenKt.conversationContent
 * together with the three arguments supplied at call time. It acts as a three-argument function
 * taking padding, a Composer and a changed-flags integer, so it fits any slot that expects a
 * Function3. Nothing is read or changed here; each invocation only delegates.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel;

import ui.animation.f0_2;

import androidx.compose.runtime.State;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

public final class ConversationScreenContent implements kotlin.jvm.functions.Function3 {
    public final Im2ConversationViewModel viewModel;
    public final float dimension;
    public final kotlin.jvm.functions.Function0 onAction;
    public final f0_2 state;
    public final State sendState;
    public final State listState;
    public final State pickerState;
    public final State scrollState;
    public final State focusState;
    public final State inputState;
    public final State mentionState;
    public final State menuState;
    public final v0_2 valueState;

    /**
     * Seven of the states (sendState through mentionState) arrive as MutableState but are stored
     * in read-only State fields, and menuState is taken as plain State. All fields are final, so
     * the captured values stay fixed for the object's lifetime.
     */
    public ConversationScreenContent(
            Im2ConversationViewModel viewModel,
            float dimension,
            kotlin.jvm.functions.Function0 onAction,
            f0_2 state,
            MutableState sendState,
            MutableState listState,
            MutableState pickerState,
            MutableState scrollState,
            MutableState focusState,
            MutableState inputState,
            MutableState mentionState,
            State menuState,
            v0_2 valueState
    ) {
        this.viewModel = viewModel;
        this.dimension = dimension;
        this.onAction = onAction;
        this.state = state;
        this.sendState = sendState;
        this.listState = listState;
        this.pickerState = pickerState;
        this.scrollState = scrollState;
        this.focusState = focusState;
        this.inputState = inputState;
        this.mentionState = mentionState;
        this.menuState = menuState;
        this.valueState = valueState;
    }

    /**
     * Argument order is fixed: obj must be PaddingValues, obj2 the Composer and obj3 a boxed
     * Integer. A different type throws ClassCastException, and a null obj3 throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return Im2ConversationScreenKt.conversationContent(
                viewModel,
                dimension,
                onAction,
                state,
                sendState,
                listState,
                pickerState,
                scrollState,
                focusState,
                inputState,
                mentionState,
                menuState,
                valueState,
                (PaddingValues) obj,
                (androidx.compose.runtime.Composer) obj2,
                ((Integer) obj3).intValue()
        );
    }
}
