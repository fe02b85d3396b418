/*
 * Holds an expanded flag, an elapsed time and an index. On every invoke it passes them, with the
 * received Composer and int, to sectionChevronEntry.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

public final class ActivityComponentsContent implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final long elapsedMillis;
    public final int index;

    /**
     * The parameter order here (index, millis, flag) is the reverse of the order invoke() passes
     * the values in.
     */
    public ActivityComponentsContent(int i, long j, boolean z) {
        this.expanded = z;
        this.elapsedMillis = j;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        int obj3 = ((Integer) obj2).intValue();
        return ActivitySectionComponentsKt.sectionChevronEntry(
                expanded,
                elapsedMillis,
                index,
                (androidx.compose.runtime.Composer) obj,
                obj3);
    }
}
