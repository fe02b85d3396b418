/*
 * Holds a members view model, one member and a state so that either unmuteMemberAction or
 * kickMemberAction can be passed as a Function0. Its fields are typed, so invoke needs no casts.
 * classId 0 selects unmute, and any other value selects kick.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class MemberActionCallback implements Function0 {
    public final int classId;
    public final Im2GroupMembersViewModel viewModel;
    public final Im2GroupMember member;
    public final MutableState state;

    public MemberActionCallback(Im2GroupMembersViewModel viewModel, Im2GroupMember member, MutableState state, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.member = member;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Im2GroupMembersScreenKt.unmuteMemberAction(this.viewModel, this.member, this.state);
            default:
                return Im2GroupMembersScreenKt.kickMemberAction(this.viewModel, this.member, this.state);
        }
    }
}
