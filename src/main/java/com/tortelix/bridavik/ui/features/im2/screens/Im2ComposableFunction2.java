/*
 * Routes a composer and boxed changed flags to one of eleven slot-content functions across the IM
 * screens, chosen by kind. Every target receives the same captured Function0. Kinds 0 to 9 each
 * have their own case. Kind 10, and any larger value, reaches relayDetailTopBar through default.
 * In the relay detail screen, kind 10 is built for the top-bar slot. That slot's content then
 * builds kind 9 for the navigation icon, so the two instances nest.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

public final class Im2ComposableFunction2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;

    public Im2ComposableFunction2(int i, kotlin.jvm.functions.Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Unboxing the Integer would throw a NullPointerException if invoke were called with null
        // here.
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                return Im2AnnouncementScreenKt.announcementTopBarContent(this.callback, composer, changed);
            case 1:
                return Im2AnnouncementScreenKt.announcementNavigationIconContent(this.callback, composer, changed);
            case 2:
                return Im2ConversationMessagesKt.messagesActionContent(this.callback, composer, changed);
            case 3:
                return Im2ConversationMessagesKt.messagesFooterContent(this.callback, composer, changed);
            case 4:
                return Im2ConversationScreenKt.conversationNavigationIconContent(this.callback, composer, changed);
            case 5:
                return Im2GroupInfoScreenKt.groupInfoTopBarContent(this.callback, composer, changed);
            case 6:
                return Im2GroupInfoScreenKt.groupInfoNavigationIconContent(this.callback, composer, changed);
            case 7:
                return Im2GroupMembersScreenKt.groupMembersTopBarContent(this.callback, composer, changed);
            case 8:
                return Im2GroupMembersScreenKt.groupMembersNavigationIconContent(this.callback, composer, changed);
            case 9:
                return Im2RelayDetailScreenKt.relayDetailNavigationIcon(this.callback, composer, changed);
            // Im2RelayDetailScreen builds kind 10 to land here.
            default:
                return Im2RelayDetailScreenKt.relayDetailTopBar(this.callback, composer, changed);
        }
    }
}
