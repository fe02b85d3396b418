/*
 * Shares one Function1 between two unrelated handlers, forwarding to buildConversationSections or
 * muteMemberAction. The three captured fields are cast differently per branch. The incoming
 * argument is a RecomposeScope in branch 0 but a boxed Integer in the other branch.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.domain.im2.model.Im2GroupedConversations;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import ui.animation.RecomposeScope;

public final class MemberListHandler implements Function1 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public MemberListHandler(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0:
                return Im2ConversationListScreenKt.buildConversationSections((Im2GroupedConversations) this.first, (Set) this.second, (Function1) this.third, (RecomposeScope) p1);
            default:
                // The Integer is unboxed here, so passing null or a non-Integer fails at
                // invocation.
                return Im2GroupMembersScreenKt.muteMemberAction((Im2GroupMembersViewModel) this.first, (Im2GroupMember) this.second, (MutableState) this.third, ((Integer) p1).intValue());
        }
    }
}
