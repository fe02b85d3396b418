/*
 * Zero-argument action that hands its wrapped Function0 to one of four functions picked by kind
 * and returns that function's result.
 */
package com.bridavik.ui.features.activity.components;

import kotlin.jvm.functions.Function0;

public final class SessionListProvider implements Function0 {
    public final int kind;
    public final Function0 source;

    /**
     * Values 0 to 2 pick their own targets; 3 and every other value go to
     * VideoActivityPlayerScreenKt.
     */
    public SessionListProvider(int kind, Function0 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioSessionListScreenKt.invokeCallback(this.source);
            case 1:
                return StorySessionListScreenKt.runItemAction(this.source);
            case 2:
                return VideoActivityPageKt.invokeSessionAction(this.source);
            default:
                return VideoActivityPlayerScreenKt.invokeAction(this.source);
        }
    }
}
