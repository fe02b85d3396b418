/*
 * Holds a title, a Function1 and an int code. When invoked with a CardScope, a Composer and an
 * Integer, it forwards them with those three arguments to VideoActivityPageKt.sessionCard.
 */
package com.bridavik.ui.features.activity.components;

import app.dispatch2.CardScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class VideoPageLambda implements Function3 {
    public final String title;
    public final Function1 action;
    public final int code;

    /**
     * code comes first here but is passed third in invoke, after title and action.
     */
    public VideoPageLambda(int code, String title, Function1 function1) {
        this.title = title;
        this.action = function1;
        this.code = code;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        CardScope cardScope = (CardScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int num = ((Integer) changedArg).intValue();
        return VideoActivityPageKt.sessionCard(this.title, this.action, this.code, cardScope, composer, num);
    }
}
