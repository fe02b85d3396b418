/*
 * Three-argument Compose content function that receives padding, a Composer and changed flags, and
 * forwards them with five captured values to one of two screen bodies. classId 0 draws the
 * group-info screen from a GroupInfoUiState, GroupInfoColors, an Im2GroupInfoViewModel,
 * GroupInfoActions and a MutableState. Any other classId draws the conversation list from an
 * Im2ConversationListViewModel and four State values.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class Im2ScreenLambda implements kotlin.jvm.functions.Function3 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    public final State state;
    public final Object actions;
    public final Object colors;
    public final Object uiState;
    public final Object viewModel;

    /**
     * The parameter names describe the classId 0 layout. For the conversation list, uiState
     * carries the view model, while colors, viewModel and actions carry State objects.
     */
    public Im2ScreenLambda(Object uiState, Object colors, Object viewModel, Object actions, MutableState state, int classId) {
        this.classId = classId;
        this.uiState = uiState;
        this.colors = colors;
        this.viewModel = viewModel;
        this.actions = actions;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (classId) {
            case 0:
                PaddingValues it = (PaddingValues) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                // The state field is declared as State but cast back to MutableState here; the
                // cast holds because the constructor only accepts MutableState.
                return Im2GroupInfoScreenKt.groupInfoScreenContent((GroupInfoUiState) uiState, (GroupInfoColors) colors, (Im2GroupInfoViewModel) viewModel, (GroupInfoActions) actions, (MutableState) state, it, composer, changed);
            default:
                PaddingValues it2 = (PaddingValues) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return Im2ConversationListScreenKt.conversationListScreenContent((Im2ConversationListViewModel) uiState, (State) colors, (State) viewModel, (State) actions, state, it2, composer2, changed2);
        }
    }
}
