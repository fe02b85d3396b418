/*
 * Holds every input of the personal map section, including plan state, callbacks, the protection
 * projection and two int flag words. This lets one two-argument composable lambda call either of
 * two map section targets. Both branches pass the same nine stored values in the same order and
 * add only the composer and changed value given at invocation; the branch index alone picks the
 * target.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection;

import androidx.compose.runtime.Composer;

/** Composable lambda for the personal map section; branchIndex selects the target function. */
public final class PersonalMapSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int branchIndex;
    public final kotlin.jvm.functions.Function0 action;
    /**
     * Passed unchanged as the eighth argument to both targets. Together with defaultFlags it is
     * kept separate from the changed value supplied on each call.
     */
    public final int flags;
    public final kotlin.jvm.functions.Function3 content;
    public final int defaultFlags;
    public final boolean enabled;
    public final PersonalMapUiState mapState;
    public final ProactivePlanSectionCallbacks callbacks;
    public final ProactivePlanSectionState planState;
    public final ProactiveProtectionProjection projection;

    /**
     * The parameter order differs from the field declaration order. The branch index comes last,
     * and any value other than 0 selects composeMapSection.
     */
    public PersonalMapSectionLambda(PersonalMapUiState personalMapUiState, boolean enabled, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function3 content, ProactiveProtectionProjection proactiveProtectionProjection, ProactivePlanSectionState proactivePlanSectionState, ProactivePlanSectionCallbacks proactivePlanSectionCallbacks, int flags, int defaultFlags, int branchIndex) {
        this.branchIndex = branchIndex;
        this.mapState = personalMapUiState;
        this.enabled = enabled;
        this.action = action;
        this.content = content;
        this.projection = proactiveProtectionProjection;
        this.planState = proactivePlanSectionState;
        this.callbacks = proactivePlanSectionCallbacks;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.branchIndex) {
            case 0:
                return PersonalMapSectionKt.showMapSection(this.mapState, this.enabled, this.action, this.content, this.projection, this.planState, this.callbacks, this.flags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return PersonalMapSectionKt.composeMapSection(this.mapState, this.enabled, this.action, this.content, this.projection, this.planState, this.callbacks, this.flags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
