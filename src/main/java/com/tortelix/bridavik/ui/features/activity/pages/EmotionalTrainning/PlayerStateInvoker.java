/*
 * Holds one state and, invoked with a composer and an int, renders one of two state-dependent
 * parts of the player screen, chosen by kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * 按 kind 分派到播放页面中依赖状态的可组合内容 lambda。
 */
public final class PlayerStateInvoker implements kotlin.jvm.functions.Function2 {
    public final State state;
    public final int kind;

    public PlayerStateInvoker(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return EmotionalTrainningPlayerScreenKt.stateContent(this.state, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Non-zero kinds need the stored state to be a MutableState, which only this cast
                // checks. They pass p2 boxed instead of unboxing it as kind 0 does.
                return EmotionalTrainningPlayerScreenKt.mutableStateContent((MutableState) this.state, (Composer) p1, (Integer) p2);
        }
    }
}
