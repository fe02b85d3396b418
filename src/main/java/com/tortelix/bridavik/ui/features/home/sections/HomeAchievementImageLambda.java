/*
 * Wraps three different composable bodies behind one three-argument function, keeping their
 * captured values in Object fields whose real types depend on the selector. Each constructor fixes
 * the selector by its parameter order: (String, int, Long, Function1) gives 0, (Long, Function1,
 * String, int) gives 1, and (int, MutableState, MutableState, v0_2) gives 2. invoke casts the
 * fields back to those types, so a field only makes sense together with the selector stored beside
 * it.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck.DopamineCheckCompleteScreenKt;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

import x9.y;

public final class HomeAchievementImageLambda implements kotlin.jvm.functions.Function3 {
    public final int selector;
    public final int intArg;
    /**
     * Holds a String for selectors 0 and 1 but a MutableState for selector 2, so its name does not
     * fit every use.
     */
    public final Object stringArg;
    /**
     * Holds a Long for selectors 0 and 1 and a MutableState for selector 2, which invoke reads
     * through the State interface that MutableState extends.
     */
    public final Object longArg;
    public final Object callbackArg;

    public HomeAchievementImageLambda(int intArg, MutableState stringArg, MutableState longArg, v0_2 callbackArg) {
        this.selector = 2;
        this.intArg = intArg;
        this.stringArg = stringArg;
        this.longArg = longArg;
        this.callbackArg = callbackArg;
    }

    public HomeAchievementImageLambda(Long longArg, kotlin.jvm.functions.Function1 callbackArg, String stringArg, int intArg) {
        this.selector = 1;
        this.longArg = longArg;
        this.callbackArg = callbackArg;
        this.stringArg = stringArg;
        this.intArg = intArg;
    }

    public HomeAchievementImageLambda(String stringArg, int intArg, Long longArg, kotlin.jvm.functions.Function1 callbackArg) {
        this.selector = 0;
        this.stringArg = stringArg;
        this.intArg = intArg;
        this.longArg = longArg;
        this.callbackArg = callbackArg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (selector) {
            case 0: {
                // Selector 0 sends the string, int, Long and callback to the card content in the
                // same order its constructor received them.
                String stringValue = (String) stringArg;
                Long longValue = (Long) longArg;
                kotlin.jvm.functions.Function1 loadState = (kotlin.jvm.functions.Function1) callbackArg;
                ColumnScope scope = (ColumnScope) arg0;
                Composer composer = (Composer) arg1;
                int intValue = (Integer) arg2;
                return HomeAchievementImageKt.cardContent(stringValue, intArg, longValue, loadState, scope, composer, intValue);
            }
            case 1: {
                Long longValue = (Long) longArg;
                kotlin.jvm.functions.Function1 loadState = (kotlin.jvm.functions.Function1) callbackArg;
                String stringValue = (String) stringArg;
                // Selector 1 expects its first call argument to be a y rather than a column scope,
                // and any other type throws ClassCastException here.
                y scope = (y) arg0;
                Composer composer = (Composer) arg1;
                int intValue = (Integer) arg2;
                return HomeAchievementImageKt.subcomposeImageContent(longValue, loadState, stringValue, intArg, scope, composer, intValue);
            }
            default: {
                // Any selector other than 0 or 1 lands here, and only the int-first constructor
                // sets such a value (2); it renders a health value card from the activity feature.
                MutableState selectedTab = (MutableState) stringArg;
                State snapshot = (State) longArg;
                v0_2 profileSettings = (v0_2) callbackArg;
                ColumnScope scope = (ColumnScope) arg0;
                Composer composer = (Composer) arg1;
                int intValue = (Integer) arg2;
                return DopamineCheckCompleteScreenKt.renderHealthValueCard(intArg, selectedTab, snapshot, profileSettings, scope, composer, intValue);
            }
        }
    }
}
