/*
 * Wraps two composable calls with the same parameter shape, a boolean, a Function1, a Function0
 * and an int, behind one Function2. classId 0 forwards to muteMemberActions in the group members
 * screen. Any other value forwards to AppealBottomSheetRecompose from the forum feature, so the
 * same captured values serve both.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.forum.composables.AppealBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class MemberOrAppealSlot implements Function2 {
    public final int classId;
    public final Function0 action;
    public final int extra;
    public final boolean flag;
    public final Function1 callback;

    /**
     * Parameter order differs from field order: flag comes first and classId last.
     */
    public MemberOrAppealSlot(boolean flag, Function1 callback, Function0 action, int extra, int classId) {
        this.classId = classId;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.classId) {
            case 0:
                return Im2GroupMembersScreenKt.muteMemberActions(this.flag, this.callback, this.action, this.extra, composer, intValue);
            default:
                return AppealBottomSheetKt.AppealBottomSheetRecompose(this.flag, this.callback, this.action, this.extra, composer, intValue);
        }
    }
}
