/*
 * Adapts a Function2 into a java.util.Comparator. compare routes through
 * AppIntroContentLoaderKt.applyIntComparator for id 0, or through applyIntComparatorPair for any
 * other id, and returns that helper's int as the ordering result.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class ScreenComparator implements Comparator {
    // Selects which comparison body compare() runs.
    public final int id;
    public final Function2 comparator;

    public ScreenComparator(int i, Function2 function2) {
        this.id = i;
        this.comparator = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return AppIntroContentLoaderKt.applyIntComparator(this.comparator, obj, obj2);
            default:
                return AppIntroContentLoaderKt.applyIntComparatorPair(this.comparator, obj, obj2);
        }
    }
}
