/*
 * Captures two values and, when invoked with no arguments, hands them to one of seven event
 * handlers, chosen by kind. The handlers live in the group info, conversation messages,
 * conversation and mention picker screens. Kinds 0 to 5 each have a case, and 6 or any larger
 * value reaches the mention picker sheet through default. Each case casts first and second to the
 * types its handler expects, so whoever creates an instance must pair the kind with matching
 * objects.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2MentionTarget;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2MentionPickerState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class Im2DispatchFunction0 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public Im2DispatchFunction0(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 pairs GroupInfoActions with a String.
                return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$12$lambda$9$lambda$6((GroupInfoActions) this.first, (String) this.second);
            case 1:
                // Kind 1 pairs the list callbacks with a String.
                return Im2ConversationMessagesKt.Im2ConversationMessages$lambda$8$lambda$7$lambda$3$lambda$2((Im2ConversationListCallbacks) this.first, (String) this.second);
            case 2:
                // Both captured values are State objects passed as they are, so the handler reads
                // their current values only when the callback fires.
                return Im2ConversationScreenKt.Im2ConversationScreen$lambda$17$lambda$7$lambda$4((State) this.first, (State) this.second);
            case 3:
                return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$18$lambda$8((kotlin.jvm.functions.Function1) this.first, (String) this.second);
            case 4:
                // Kind 4 pairs the view model with a MutableState, so the handler can write to
                // that state as well as read it.
                return Im2GroupInfoScreenKt.Im2GroupInfoScreen$lambda$18$lambda$3((Im2GroupInfoViewModel) this.first, (MutableState) this.second);
            case 5:
                // Kinds 5 and default both pass a Function1. Kind 5 pairs it with a single mention
                // target, while default pairs it with the whole picker state.
                return Im2MentionPickerKt.Im2MentionPickerSheet$lambda$17$lambda$15$lambda$13$lambda$10$lambda$9((kotlin.jvm.functions.Function1) this.first, (Im2MentionTarget) this.second);
            default:
                return Im2MentionPickerKt.Im2MentionPickerSheet$lambda$18$lambda$17((kotlin.jvm.functions.Function1) this.first, (Im2MentionPickerState) this.second);
        }
    }
}
