/*
 * Holds the captured values for three two-argument composable bodies and exposes them as one
 * Function2. invoke receives the Composer and an Integer and unboxes the Integer once. It then
 * uses classId to decide how first, second and third are cast, forwarding them with action to
 * topBarContent, memberActionSheet or buildMentionPickerSheet.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2MentionPickerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;

public final class ConversationSlot implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;
    /**
     * action is the only field typed as Function0, and it is passed unchanged in the third
     * position on every branch.
     */
    public final Function0 action;
    public final Object third;

    public ConversationSlot(Object first, Object second, Function0 action, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.action = action;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.classId) {
            case 0:
                return Im2ConversationScreenKt.topBarContent((Im2ConversationViewModel) this.first, (Im2ConversationScreenActions) this.second, this.action, (AchievementSnapshot) this.third, composer, intValue);
            case 1:
                // Branches 1 and 2 share one layout, with second a Function1 and third another
                // Function0; only the type of first differs.
                return Im2GroupMembersScreenKt.memberActionSheet((Im2GroupMember) this.first, (Function1) this.second, this.action, (Function0) this.third, composer, intValue);
            default:
                return Im2MentionPickerKt.buildMentionPickerSheet((Im2MentionPickerState) this.first, (Function1) this.second, this.action, (Function0) this.third, composer, intValue);
        }
    }
}
