/*
 * Adapts a two-argument composer call into one of two composables that take the same two callbacks
 * and two ints in the same order. The selector fixed in the constructor picks the target, and the
 * composer and the unboxed int from each call are appended after the captured values.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.features.home.sections.HomeHeaderSectionKt;

import androidx.compose.runtime.Composer;

public final class OfficialQqGroupSectionLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 renders the screen content; any other value, for example 1, renders the home header
     * section from the sections package, so one class serves both.
     */
    public final int selector;
    public final kotlin.jvm.functions.Function0 firstCallback;
    public final kotlin.jvm.functions.Function0 secondCallback;
    public final int firstValue;
    public final int secondValue;

    public OfficialQqGroupSectionLambda(kotlin.jvm.functions.Function0 firstCallback, kotlin.jvm.functions.Function0 secondCallback, int firstValue, int secondValue, int selector) {
        this.selector = selector;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg0;
                // A null or non-Integer second argument fails here, before either composable is
                // called.
                int intValue = (Integer) arg1;
                return OfficialQqGroupScreenKt.officialQqGroupScreenContent(firstCallback, secondCallback, firstValue, secondValue, composer, intValue);
            }
            default: {
                Composer composer = (Composer) arg0;
                int intValue = (Integer) arg1;
                return HomeHeaderSectionKt.renderHomeHeaderSection(firstCallback, secondCallback, firstValue, secondValue, composer, intValue);
            }
        }
    }
}
