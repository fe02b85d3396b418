/*
 * Bundles the captured values for two content bodies that receive padding, membersScreenBody and
 * screenContentEntry. Each constructor fixes classId and spreads six values over owner, extra and
 * four state fields. invoke casts p1 to PaddingValues and p2 to Composer, unboxes p3, and forwards
 * everything to the matching function.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel;

import material.PaddingValues;

import kotlin.jvm.functions.Function3;
import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import ui.animation.ContentState;

public final class GroupActionsSlot implements Function3 {
    public final int classId;
    public final AchievementSnapshot firstState;
    public final Object owner;
    public final AchievementSnapshot secondState;
    public final AchievementSnapshot thirdState;
    /**
     * extra changes role by branch: it holds a ContentState for classId 0 and a state value for
     * classId 1.
     */
    public final Object extra;
    public final AchievementSnapshot lastState;

    public GroupActionsSlot(MemberManagementPermissions permissions, ContentState contentState, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState lastState) {
        this.classId = 0;
        this.owner = permissions;
        // contentState goes into extra, and all four MutableState arguments go into the state
        // fields in the order received.
        this.extra = contentState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.lastState = lastState;
    }

    public GroupActionsSlot(Im2AnnouncementViewModel viewModel, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState extra, MutableState lastState) {
        this.classId = 1;
        this.owner = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        // Here the fifth MutableState goes into extra. invoke then passes first, second, third,
        // extra and last, matching this constructor's parameter order.
        this.extra = extra;
        this.lastState = lastState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int intValue = ((Integer) p3).intValue();
        switch (this.classId) {
            case 0:
                PaddingValues paddingValues = (PaddingValues) p1;
                Composer composer = (Composer) p2;
                // Only lastState is cast to MutableState here; the other three pass through typed
                // as AchievementSnapshot.
                return Im2GroupMembersScreenKt.membersScreenBody((MemberManagementPermissions) this.owner, (ContentState) this.extra, this.firstState, this.secondState, this.thirdState, (MutableState) this.lastState, paddingValues, composer, intValue);
            default:
                PaddingValues paddingValues2 = (PaddingValues) p1;
                Composer composer2 = (Composer) p2;
                return Im2AnnouncementScreenKt.screenContentEntry((Im2AnnouncementViewModel) this.owner, this.firstState, this.secondState, this.thirdState, (AchievementSnapshot) this.extra, this.lastState, paddingValues2, composer2, intValue);
        }
    }
}
