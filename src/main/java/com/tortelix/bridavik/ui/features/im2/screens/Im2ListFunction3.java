/*
 * Captures four values for a three-argument content function and forwards them by kind. Kinds 0
 * and 1 both read group info UI state, colours, actions and a String, and both receive a lazy-list
 * scope, but each calls a different group info screen lambda. Any other kind reads the
 * conversation list view model and three State objects, and receives an a1.t_2 argument instead.
 * The composer and the boxed changed flags always come from the caller of invoke.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel;

import androidx.compose.runtime.State;

public final class Im2ListFunction3 implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind is the last parameter here, unlike the classes whose constructors take it first.
     */
    public Im2ListFunction3(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    GroupInfoUiState groupInfoUiState = (GroupInfoUiState) this.first;
                    GroupInfoColors groupInfoColors = (GroupInfoColors) this.second;
                    GroupInfoActions groupInfoActions = (GroupInfoActions) this.third;
                    String str = (String) this.fourth;
                    return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$17$lambda$16$lambda$12(groupInfoUiState, groupInfoColors, groupInfoActions, str, (androidx.compose.foundation.lazy.a_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
                }
            // Kind 1 uses the same four captured types as kind 0. Swapping the two kinds would
            // still cast cleanly but would render the other block.
            case 1:
                {
                    GroupInfoUiState groupInfoUiState2 = (GroupInfoUiState) this.first;
                    GroupInfoColors groupInfoColors2 = (GroupInfoColors) this.second;
                    GroupInfoActions groupInfoActions2 = (GroupInfoActions) this.third;
                    String str2 = (String) this.fourth;
                    return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$20$lambda$16(groupInfoUiState2, groupInfoColors2, groupInfoActions2, str2, (androidx.compose.foundation.lazy.a_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
                }
            default:
                {
                    Im2ConversationListViewModel im2ConversationListViewModel = (Im2ConversationListViewModel) this.first;
                    // The three states are handed over as State objects rather than values, so the
                    // target reads them itself when it composes.
                    State firstState = (State) this.second;
                    State secondState = (State) this.third;
                    State thirdState = (State) this.fourth;
                    return Im2ConversationListScreenKt.Im2ConversationListScreen$lambda$19$lambda$18$lambda$17$lambda$16(im2ConversationListViewModel, firstState, secondState, thirdState, (a1.t_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
                }
        }
    }
}
