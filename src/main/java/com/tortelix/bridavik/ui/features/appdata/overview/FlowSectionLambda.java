/*
 * Content lambda with a receiver scope that renders one of five composables over a single
 * MutableState, picked by the type set at construction. Case 0 expects a LazyItemScope and
 * forwards to AppDataScreenKt.UsageSegmentedControlItem. Cases 1 to 3 and the default expect a
 * RowScope and forward to toggle-button composables in the home, recovery, behavior and evidence
 * features. The scope, composer and change flags reach the target only cast and unboxed.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.LazyItemScope;

import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.behavior.PersonalEpisodeEvidenceKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionInvitationCardsKt;

import androidx.compose.runtime.MutableState;

// fe.f_2 接口的匿名 Lambda
public final class FlowSectionLambda implements kotlin.jvm.functions.Function3 {
    public final int type;
    public final MutableState state;

    public FlowSectionLambda(int i, MutableState mutableState) {
        this.type = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The scope is cast per case, so each tag must be paired with a caller that supplies the
        // scope its target expects. Tag 0 used inside a RowScope caller would throw
        // ClassCastException.
        switch (this.type) {
            case 0:
                return AppDataScreenKt.UsageSegmentedControlItem(this.state, (LazyItemScope) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 1:
                return HomePrimaryRecommendationCardKt.toggleButtonContent(this.state, (RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ProactiveProtectionInvitationCardsKt.DetailsToggleButton(this.state, (RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            case 3:
                return CurrentContextInputKt.renderToggleButton(this.state, (RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
            default:
                return PersonalEpisodeEvidenceKt.toggleButtonLabel(this.state, (RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Integer) changed).intValue());
        }
    }
}
