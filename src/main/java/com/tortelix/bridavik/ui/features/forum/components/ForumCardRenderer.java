/*
 * Lets one Function3 class stand in for two column content callbacks on forum cards. It stores a
 * flag, two Function0 values and a MutableState. On each call it unpacks the ColumnScope, Composer
 * and Integer it receives and forwards everything, stored values first, to either
 * nestedCardContent or dropdownMenuContent.
 */
package com.tortelix.bridavik.ui.features.forum.components;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ForumCardRenderer implements Function3 {
    public final int selector;
    public final boolean enabled;
    public final Function0 header;
    public final Function0 body;
    public final MutableState state;

    /**
     * The selector comes last in the argument list, after the values it forwards.
     */
    public ForumCardRenderer(boolean z, Function0 function0, Function0 function02, MutableState mutableState, int i) {
        this.selector = i;
        this.enabled = z;
        this.header = function0;
        this.body = function02;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        Composer changed = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (this.selector) {
            case 0:
                return ForumNestedReplyCardKt.nestedCardContent(this.enabled, this.header, this.body, this.state, scope, changed, intValue);
            // Only selector 0 reaches nestedCardContent; every other value uses
            // dropdownMenuContent.
            default:
                return ForumReplyCardKt.dropdownMenuContent(this.enabled, this.header, this.body, this.state, scope, changed, intValue);
        }
    }
}
