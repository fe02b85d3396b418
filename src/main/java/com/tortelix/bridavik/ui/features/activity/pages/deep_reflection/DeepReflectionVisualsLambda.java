/*
 * Turns a one-argument call into a call on one of three functions that share a captured State. The
 * variant decides how the single argument is cast: e_2 for 0, x_2 for 1, and an unboxed Integer
 * otherwise. The selected function's return value is passed straight back to the caller.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import ui.animation.x_2;

import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreenKt;
import com.tortelix.bridavik.ui.features.calendar.sections.VictoryCalendarSectionKt;

import kotlin.jvm.functions.Function1;

import s2.e_2;

import androidx.compose.runtime.State;

// Single-argument callback; the variant selects the target function.
public final class DeepReflectionVisualsLambda implements Function1 {
    /**
     * State that is passed first to every target, read by the target at call time.
     */
    public final State state;
    public final int variant;

    public DeepReflectionVisualsLambda(State achievementSessionState, int type) {
        this.variant = type;
        this.state = achievementSessionState;
    }

    @Override
    public final Object invoke(Object object) {
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiVisualsKt.drawScanLine(state, (e_2) object);
            }
            case 1 -> {
                return AiCoachScreenKt.buildMessageList(state, (x_2) object);
            }
            default -> {
                // Every variant other than 0 or 1 unboxes the argument, so a null or non-Integer
                // value throws.
                return VictoryCalendarSectionKt.isBackfilledAt(state, ((Integer) object).intValue());
            }
        }
    }
}
