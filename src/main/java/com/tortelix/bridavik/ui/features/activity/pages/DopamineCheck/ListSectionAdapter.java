/*
 * Builds a three-argument composable body whose target is fixed by which constructor is used. The
 * (int, List) constructor sets kind 0 for a list item on the check-in screen, and the (List, int)
 * constructor sets kind 1 for a plan step drawn in a RowScope.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanEditorKt;

import java.util.List;

public final class ListSectionAdapter implements kotlin.jvm.functions.Function3 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final int count;
    public final List items;

    public ListSectionAdapter(int i, List list) {
        this.kind = 0;
        this.count = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The first argument is cast to the lazy item scope for kind 0 but to RowScope for
                // kind 1, so the caller must supply the receiver that matches the constructor
                // used.
                return DopamineCheckinScreenKt.listItemContent(this.count, this.items, (androidx.compose.foundation.lazy.a_2) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
            default:
                return ProactivePlanEditorKt.planStepContent(this.items, this.count, (RowScope) obj, (androidx.compose.runtime.Composer) obj2, (Integer) obj3);
        }
    }

    public ListSectionAdapter(List list, int i) {
        this.kind = 1;
        this.items = list;
        this.count = i;
    }
}
