/*
 * Wraps three one-argument builders behind Function1, each receiving the captured list and the
 * invoke argument: kind 0 populates login methods, kind 1 builds a chart x-axis option and any
 * other kind builds a series option.
 */
package com.tortelix.bridavik.ui.features.auth.components;

import ui.animation.x_2;

import com.tortelix.bridavik.dsl.EchartsUnit;
import com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ThirdPartyLoginItemLambda implements Function1 {
    public final int kind;
    public final List items;

    public ThirdPartyLoginItemLambda(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object value = argument;
        switch (kind) {
            case 0: {
                // The argument is cast to x_2 here and to EchartsUnit in the other branches, so a
                // caller passing the type that does not match kind gets a ClassCastException.
                return ThirdPartyLoginRowKt.populateLoginMethods(this.items, (x_2)value);
            }
            case 1: {
                return RelapseProbabilityPredictionViewModel.buildXAxisOption(this.items, (EchartsUnit)value);
            }
        }
        return RelapseProbabilityPredictionViewModel.buildSeriesOption(this.items, (EchartsUnit)value);
    }
}
