/*
 * Exposes three single-value composable bodies as Function2 callbacks taking a Composer and an
 * Integer. The captured data is read as a group member for classId 0 and 1, and as a group detail
 * for any other value. The object passed in must therefore match the classId it is paired with.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail;
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MemberDetailSlot implements Function2 {
    public final int classId;
    public final Object data;

    public MemberDetailSlot(Object data, int classId) {
        this.classId = classId;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.classId) {
            case 0:
                return Im2GroupMembersScreenKt.memberNicknameTitle((Im2GroupMember) this.data, composer, intValue);
            case 1:
                return Im2GroupMembersScreenKt.groupMemberAvatar((Im2GroupMember) this.data, composer, intValue);
            default:
                return Im2GroupInfoScreenKt.topBarTitle((Im2GroupDetail) this.data, composer, intValue);
        }
    }
}
