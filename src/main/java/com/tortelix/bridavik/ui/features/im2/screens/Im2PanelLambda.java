/*
 * Two-argument Compose content function that captures a conversation id and an expanded flag. It
 * passes both, with the Composer and the changed flags, to either the conversation text content or
 * the group-members text content.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

public final class Im2PanelLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    public final String conversationId;
    public final boolean expanded;

    /**
     * The two constructors differ only in parameter order, and that order picks the branch.
     * (String, boolean) sets classId 0 for conversation text, while (boolean, String) sets classId
     * 1 for group-members text. Swapping the argument order at a call site changes which
     * composable is drawn.
     */
    public Im2PanelLambda(String conversationId, boolean expanded) {
        this.classId = 0;
        this.conversationId = conversationId;
        this.expanded = expanded;
    }

    public Im2PanelLambda(boolean expanded, String conversationId) {
        this.classId = 1;
        this.expanded = expanded;
        this.conversationId = conversationId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                changed = ((Integer) obj2).intValue();
                return Im2ConversationScreenKt.conversationTextContent(conversationId, expanded, composer, changed);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                changed = ((Integer) obj2).intValue();
                return Im2GroupMembersScreenKt.groupMembersTextContent(conversationId, expanded, composer2, changed);
        }
    }
}
