/*
 * Routes a two-argument callback to one of five screen helpers, each built around a single
 * captured MutableState that is always passed ahead of the two invoke arguments.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.runtime.Composer;

public final class AccountLoginCommandLambda implements kotlin.jvm.functions.Function2 {

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;

    public final androidx.compose.runtime.MutableState state;

    public AccountLoginCommandLambda(int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Case 0 is a drag handler whose arguments are cast to c3.u_2 and p2.b_2. Cases 1 to 3 and
        // the default are composable bodies taking a Composer and an Integer, and any kind outside
        // 0 to 3 renders the dropdown icon.
        switch (kind) {
            case 0:
                return CommitmentScreenKt$CommitmentScreen$2$1$5$1$1$1$1.onDrag(
                        state, (c3.u_2) arg1, (p2.b_2) arg2);
            case 1:
                return AccountLoginScreenKt.buildFieldLabel(
                        state, (Composer) arg1, (Integer) arg2);
            case 2:
                return AccountLoginScreenKt.buildAccountLabel(
                        state, (Composer) arg1, (Integer) arg2);
            case 3:
                return AccountRegisterScreenKt.buildFieldLabel(state, (Composer) arg1, (Integer) arg2);
            default:
                return QuizQuestionsScreenKt.renderDropdownIcon(
                        state, (Composer) arg1, (Integer) arg2);
        }
    }
}
