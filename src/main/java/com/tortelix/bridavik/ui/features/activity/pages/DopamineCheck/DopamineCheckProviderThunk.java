/*
 * Defers a call on one captured object until a no-argument callback runs. caseIndex 0 treats
 * target as an ActivityNavigationManager for DopamineCheckCompleteScreenKt, and any other value
 * treats it as a CustomCheckinViewModel for DopamineCheckinScreenKt.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

public final class DopamineCheckProviderThunk implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final Object target;

    /**
     * A target of the wrong type is caught only by the cast in invoke.
     */
    public DopamineCheckProviderThunk(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return DopamineCheckCompleteScreenKt.d((ActivityNavigationManager) target);
            default:
                return DopamineCheckinScreenKt.K((CustomCheckinViewModel) target);
        }
    }
}
