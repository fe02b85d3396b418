package com.tortelix.bridavik.ui.features.appdata.overview;

import app.dispatch2.w1_2;

import androidx.compose.foundation.lazy.LazyItemScope;

import com.tortelix.bridavik.ui.features.behavior.CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.behavior.PersonalEpisodeEvidenceKt;
import com.tortelix.bridavik.ui.features.home.sections.HomePrimaryRecommendationCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionInvitationCardsKt;

import x1.x0_2;

// fe.f_2 接口的匿名 Lambda
public final class FlowSectionLambda implements fe.f_2 {
    /**
     * 0 renders the usage segmented control inside a lazy list. 1 to 3, and any larger value,
     * render toggle content in a w1_2 scope.
     */
    public final int type;
    public final x0_2 state;

    public FlowSectionLambda(int i, x0_2 mutableState) {
        this.type = i;
        this.state = mutableState;
    }

    @Override // fe.f_2
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.type) {
            case 0:
                return AppDataScreenKt.UsageSegmentedControlItem(this.state, (LazyItemScope) scope, (x1.l_2) composer, ((Integer) changed).intValue());
            case 1:
                return HomePrimaryRecommendationCardKt.toggleButtonContent(this.state, (w1_2) scope, (x1.l_2) composer, ((Integer) changed).intValue());
            case 2:
                return ProactiveProtectionInvitationCardsKt.DetailsToggleButton(this.state, (w1_2) scope, (x1.l_2) composer, ((Integer) changed).intValue());
            case 3:
                return CurrentContextInputKt.renderToggleButton(this.state, (w1_2) scope, (x1.l_2) composer, ((Integer) changed).intValue());
            default:
                return PersonalEpisodeEvidenceKt.toggleButtonLabel(this.state, (w1_2) scope, (x1.l_2) composer, ((Integer) changed).intValue());
        }
    }
}
