package com.tortelix.bridavik.ui.features.im2.screens;

import app.dispatch2.o1;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel;

import x1.g2_2;
import x1.x0_2;

public final class Im2ScreenLambda implements fe.f_2 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    public final g2_2 state;
    /**
     * Field types depend on classId. For 0 they hold GroupInfoActions, GroupInfoColors,
     * GroupInfoUiState and Im2GroupInfoViewModel. For any other value uiState holds an
     * Im2ConversationListViewModel and colors, viewModel and actions hold g2_2.
     */
    public final Object actions;
    public final Object colors;
    public final Object uiState;
    public final Object viewModel;

    public Im2ScreenLambda(Object uiState, Object colors, Object viewModel, Object actions, x0_2 state, int classId) {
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
                o1 it = (o1) obj;
                x1.l_2 composer = (x1.l_2) obj2;
                int changed = ((Integer) obj3).intValue();
                // state is cast back to x0_2 here. The cast cannot fail because the constructor
                // only accepts an x0_2.
                return Im2GroupInfoScreenKt.groupInfoScreenContent((GroupInfoUiState) uiState, (GroupInfoColors) colors, (Im2GroupInfoViewModel) viewModel, (GroupInfoActions) actions, (x0_2) state, it, composer, changed);
            default:
                o1 it2 = (o1) obj;
                x1.l_2 composer2 = (x1.l_2) obj2;
                int changed2 = ((Integer) obj3).intValue();
                // These casts are unchecked, so a classId that does not match the stored types
                // fails only when invoke runs.
                return Im2ConversationListScreenKt.conversationListScreenContent((Im2ConversationListViewModel) uiState, (g2_2) colors, (g2_2) viewModel, (g2_2) actions, state, it2, composer2, changed2);
        }
    }
}
