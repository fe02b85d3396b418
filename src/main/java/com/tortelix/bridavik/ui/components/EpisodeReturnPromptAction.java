/*
 * Zero-argument action that passes its captured two-argument callback to one of two episode return
 * answer handlers, chosen by the tag given at construction.
 */
package com.tortelix.bridavik.ui.components;

/** Answer action for the episode return prompt; switching_field selects the answer. */
public final class EpisodeReturnPromptAction implements kotlin.jvm.functions.Function0 {
    public final int switching_field;
    public final kotlin.jvm.functions.Function2 arg1;

    public EpisodeReturnPromptAction(int n, kotlin.jvm.functions.Function2 function2) {
        this.switching_field = n;
        this.arg1 = function2;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the not-yet answer; every other value, not just 1, picks the unsure answer.
        if (this.switching_field != 0) {
            return EpisodeReturnPromptKt.unsureAnswer(this.arg1);
        }
        return EpisodeReturnPromptKt.notYetAnswer(this.arg1);
    }
}
