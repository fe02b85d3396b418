/*
 * Binds the diary screen's coroutine scope, view model, navigation manager, string and three
 * states into a Function2 that serves as composable content. Each invoke unboxes the Composer and
 * changed bitmask and hands them, with every captured value, to one screen function.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.viewmodels.DiaryViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

// Composable content of the diary screen, bound to its captured scope, view model and states.
public final class WriteAboutYourDayScreenContent implements Function2 {
    public final CoroutineScope owner;
    public final DiaryViewModel viewModel;
    public final ActivityNavigationManager navigationManager;
    public final String text;
    /**
     * The three states are stored in the order received and forwarded in that same order, so
     * swapping constructor arguments swaps which state the content reads and writes.
     */
    public final MutableState stateE;
    public final MutableState stateF;
    public final MutableState stateG;

    public WriteAboutYourDayScreenContent(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, DiaryViewModel diaryViewModel, ActivityNavigationManager activityNavigationManager, String str) {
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
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument fails here before the content renders.
        int changed = ((Integer) obj2).intValue();
        return WriteAboutYourDayScreenKt.WriteAboutYourDayScreen$lambda$8$lambda$7(this.owner, this.viewModel, this.navigationManager, this.text, this.stateE, this.stateF, this.stateG, composer, changed);
    }
}
