/*
 * Supplies three kinds of mention picker list items as Function3 values invoked with a
 * LazyItemScope, a Composer and an Integer. The first constructor is fixed to the allMembersItem
 * branch. The second takes classId from the caller and pairs a target with a MutableHolder. invoke
 * casts target and function per branch and unboxes the Integer inline in each call.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2MentionTarget;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2MentionPickerState;

import androidx.compose.foundation.lazy.LazyItemScope;

import common.MutableHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * A lazy list item for the mention picker. The function field holds a Function1 or a Function0
 * depending on the branch.
 */
public final class MentionPickerContent implements Function3 {
    public final int classId;
    public final Object function;
    public final Object target;

    /**
     * Always sets classId 1, so callers building the all-members row pass no branch number.
     */
    public MentionPickerContent(Function1 function, Im2MentionPickerState state) {
        this.classId = 1;
        this.function = function;
        this.target = state;
    }

    /**
     * Used for branches 0 and 2. The holder must be castable to Function1 for classId 0 and to
     * Function0 otherwise, or the cast in invoke fails.
     */
    public MentionPickerContent(Object target, MutableHolder function, int classId) {
        this.classId = classId;
        this.target = target;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.classId) {
            case 0:
                LazyItemScope scope = (LazyItemScope) p1;
                return Im2MentionPickerKt.mentionTargetItem((Im2MentionTarget) this.target, (Function1) this.function, scope, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                LazyItemScope scope2 = (LazyItemScope) p1;
                return Im2MentionPickerKt.allMembersItem((Function1) this.function, (Im2MentionPickerState) this.target, scope2, (Composer) p2, ((Integer) p3).intValue());
            default:
                LazyItemScope scope3 = (LazyItemScope) p1;
                return Im2MentionPickerKt.loadMoreItem((Im2MentionPickerState) this.target, (Function0) this.function, scope3, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
