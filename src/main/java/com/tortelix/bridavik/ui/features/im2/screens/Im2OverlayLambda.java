/*
 * Three-argument Compose content function that shares one dismiss callback between two
 * composables. With classId 0 the first argument is a RowScope, and the conversation overlay
 * content is drawn. Any other classId treats the first argument as an a_2 item scope and draws a
 * mention picker item. In both cases the second and third arguments are the Composer and the boxed
 * changed flags.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import androidx.compose.foundation.layout.RowScope;

public final class Im2OverlayLambda implements kotlin.jvm.functions.Function3 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public Im2OverlayLambda(int classId, kotlin.jvm.functions.Function0 onDismiss) {
        this.classId = classId;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (classId) {
            case 0:
                RowScope scope = (RowScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                return Im2ConversationScreenKt.conversationOverlayContent(onDismiss, scope, composer, changed);
            default:
                // Passing a RowScope while classId is nonzero makes this cast throw
                // ClassCastException.
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return Im2MentionPickerKt.mentionPickerItemContent(onDismiss, itemScope, composer2, changed2);
        }
    }
}
