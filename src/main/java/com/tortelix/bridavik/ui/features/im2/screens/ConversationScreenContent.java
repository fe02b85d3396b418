package com.tortelix.bridavik.ui.features.im2.screens;

import app.dispatch2.o1;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel;

import ui.animation.f0_2;

import x1.g2_2;
import x1.v0_2;
import x1.x0_2;

/**
 * Bundles every value the conversation content needs so invoke can forward them in one call. All
 * fields are final and set once.
 */
public final class ConversationScreenContent implements fe.f_2 {
    public final Im2ConversationViewModel viewModel;
    public final float dimension;
    public final fe.a_2 onAction;
    public final f0_2 state;
    public final g2_2 sendState;
    public final g2_2 listState;
    public final g2_2 pickerState;
    public final g2_2 scrollState;
    public final g2_2 focusState;
    public final g2_2 inputState;
    public final g2_2 mentionState;
    public final g2_2 menuState;
    public final v0_2 valueState;

    /**
     * Seven states arrive as x0_2 but are stored as g2_2, so x0_2 must be assignable to g2_2.
     * menuState already comes in as g2_2.
     */
    public ConversationScreenContent(
            Im2ConversationViewModel viewModel,
            float dimension,
            fe.a_2 onAction,
            f0_2 state,
            x0_2 sendState,
            x0_2 listState,
            x0_2 pickerState,
            x0_2 scrollState,
            x0_2 focusState,
            x0_2 inputState,
            x0_2 mentionState,
            g2_2 menuState,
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

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The last three arguments are cast unchecked. obj must be an o1, obj2 an x1.l_2 and obj3
        // a non-null Integer, or this throws.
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
                (o1) obj,
                (x1.l_2) obj2,
                ((Integer) obj3).intValue()
        );
    }
}
