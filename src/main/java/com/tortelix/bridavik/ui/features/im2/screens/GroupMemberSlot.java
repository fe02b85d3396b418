/*
 * Lets two composable headlines from the group members screen be passed as a Function2 taking a
 * Composer and an Integer. classId, set by the caller, picks between two callees. memberCountTitle
 * reads first and second as two snapshots, and groupMemberHeadline reads them as a member and a
 * String.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;

import kotlin.jvm.functions.Function2;
import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;

public final class GroupMemberSlot implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;

    public GroupMemberSlot(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.classId) {
            case 0:
                return Im2GroupMembersScreenKt.memberCountTitle((AchievementSnapshot) this.first, (AchievementSnapshot) this.second, composer, intValue);
            default:
                return Im2GroupMembersScreenKt.groupMemberHeadline((Im2GroupMember) this.first, (String) this.second, composer, intValue);
        }
    }
}
