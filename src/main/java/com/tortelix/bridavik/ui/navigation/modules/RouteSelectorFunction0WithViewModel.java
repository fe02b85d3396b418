/*
 * Implements a_2 with an invoke that passes a captured Im2ConversationViewModel and z_2 value to
 * one of three Im2ConversationNavigationModule actions, chosen by a fixed index, and returns that
 * action's result.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel;

import fe.a_2;
import l8.z_2;

public final class RouteSelectorFunction0WithViewModel implements a_2 {
    public final int index;
    public final Im2ConversationViewModel viewModel;
    public final z_2 navigator;

    public RouteSelectorFunction0WithViewModel(Im2ConversationViewModel im2ConversationViewModel, z_2 navController, int i) {
        this.index = i;
        this.viewModel = im2ConversationViewModel;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Im2ConversationNavigationModule.im2FirstViewModelAction(this.viewModel, this.navigator);
            case 1:
                return Im2ConversationNavigationModule.im2SecondViewModelAction(this.viewModel, this.navigator);
            // Index 2, and every value other than 0 or 1, reaches im2ThirdViewModelAction.
            default:
                return Im2ConversationNavigationModule.im2ThirdViewModelAction(this.viewModel, this.navigator);
        }
    }
}
