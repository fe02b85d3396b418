/*
 * Two-argument Compose content function whose three Object fields are read as different types
 * depending on classId. They are then passed, with flags, the Composer and the changed flags, to a
 * composable. classId 0 treats them as GroupInfoColors, a Function0 and a Modifier for a
 * group-info item. classId 1 treats them as three Strings for conversation-list text. Any other
 * value treats them as an Im2GroupDetail and two Function0 callbacks for group detail content.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail;

public final class Im2ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    /**
     * The field names match only the classId 0 layout; for other classIds the same slots carry
     * different types. Callers must pass values that fit the classId they choose, or invoke throws
     * ClassCastException.
     */
    public final Object colors;
    public final Object onAction;
    public final Object onSelect;
    public final int flags;

    public Im2ScreenContentLambda(Object colors, Object onAction, Object onSelect, int flags, int classId) {
        this.classId = classId;
        this.colors = colors;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return Im2GroupInfoScreenKt.groupInfoItemContent((GroupInfoColors) colors, (kotlin.jvm.functions.Function0) onAction, (androidx.compose.ui.Modifier) onSelect, flags, composer, changed);
            case 1:
                String first = (String) colors;
                String second = (String) onAction;
                String third = (String) onSelect;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return Im2ConversationListScreenKt.conversationListTextContent(first, second, third, flags, composer2, changed2);
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                return Im2GroupInfoScreenKt.groupDetailContent((Im2GroupDetail) colors, (kotlin.jvm.functions.Function0) onAction, (kotlin.jvm.functions.Function0) onSelect, flags, composer3, changed3);
        }
    }
}
