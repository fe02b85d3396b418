package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;

import fe.e_2;

import qe.c0_2;

import x1.l_2;
import x1.x0_2;

// Composable content of the diary screen, bound to its captured scope, view model and states.
public final class WriteAboutYourDayScreenContent implements e_2 {
    public final c0_2 owner;
    public final DiaryViewModel viewModel;
    public final ActivityNavigationManager navigationManager;
    public final String text;
    public final x0_2 stateE;
    public final x0_2 stateF;
    public final x0_2 stateG;

    /**
     * The states arrive as the second to fourth parameters and are stored as stateE, stateF and
     * stateG in that order. invoke hands them to the screen lambda last, after the view model,
     * manager and text.
     */
    public WriteAboutYourDayScreenContent(c0_2 coroutineScope, x0_2 mutableState, x0_2 mutableState2, x0_2 mutableState3, DiaryViewModel diaryViewModel, ActivityNavigationManager activityNavigationManager, String str) {
        this.owner = coroutineScope;
        this.viewModel = diaryViewModel;
        this.navigationManager = activityNavigationManager;
        this.text = str;
        this.stateE = mutableState;
        this.stateF = mutableState2;
        this.stateG = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        // obj2 must be a non-null Integer; unboxing null throws NullPointerException.
        int changed = ((Integer) obj2).intValue();
        return WriteAboutYourDayScreenKt.WriteAboutYourDayScreen$lambda$8$lambda$7(this.owner, this.viewModel, this.navigationManager, this.text, this.stateE, this.stateF, this.stateG, composer, changed);
    }
}
