/*
 * Serves as the three-argument composable body for thirty pieces of proactive plan and protection
 * UI, each receiving a layout scope, a Composer and an Integer. Indices 0 to 11 reach plan
 * controls, 12 to 16 the plan editor, 17 and 18 invitation cards, 19 to 25 the moment screen, and
 * 26 onward the protection section. Only the index is captured, so two instances with the same
 * index run the same body.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

// Shared lambda class; the index picks which composable body is invoked.
public final class RecoveryComposableLambda3 implements Function3 {
    /**
     * Any value other than 0 to 28 selects sectionContent4.
     */
    public final int index;

    public RecoveryComposableLambda3(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is cast to the scope the target expects. Every case uses RowScope
        // except 26, which needs a ColumnScope, so an argument of the other scope type fails the
        // cast with ClassCastException.
        switch (this.index) {
            case 0:
                // Twelve consecutive indices reach planControlContent1 to 12 in order, so index n
                // maps to planControlContent(n+1); index 5 gives planControlContent6.
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent3((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent4((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent5((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent6((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent7((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent8((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent9((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent10((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent11((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return ComposableSingletons$ProactivePlanControlsKt.planControlContent12((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                // The editor block starts at 12, so the body number is the index minus 11; index
                // 14 reaches planEditorContent3.
                return ComposableSingletons$ProactivePlanEditorKt.planEditorContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return ComposableSingletons$ProactivePlanEditorKt.planEditorContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$ProactivePlanEditorKt.planEditorContent3((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return ComposableSingletons$ProactivePlanEditorKt.planEditorContent4((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return ComposableSingletons$ProactivePlanEditorKt.planEditorContent5((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                // Index 17 reaches invitation card body 1 and index 18 reaches body 2.
                return ComposableSingletons$ProactiveProtectionInvitationCardsKt.invitationCardContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return ComposableSingletons$ProactiveProtectionInvitationCardsKt.invitationCardContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                // Moment screen bodies run from 19 to 25, so momentScreenContentK sits at index
                // K+18; index 22 gives momentScreenContent4.
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.momentScreenContent1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.momentScreenContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.momentScreenContent3((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.momentScreenContent4((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.momentScreenContent5((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.momentScreenContent6((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return ComposableSingletons$ProactiveProtectionMomentScreenKt.momentScreenContent7((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ComposableSingletons$ProactiveProtectionSectionKt.sectionContent1((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ComposableSingletons$ProactiveProtectionSectionKt.sectionContent2((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return ComposableSingletons$ProactiveProtectionSectionKt.sectionContent3((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                // sectionContent4 has no case number of its own and is reached only through
                // default. A new case 29 would take that index away from it.
                return ComposableSingletons$ProactiveProtectionSectionKt.sectionContent4((RowScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
