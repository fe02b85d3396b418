/*
 * Stores two boolean flags, one object and a changed int. When called with a composer and boxed
 * change flags, it calls one of three composables chosen by type. The first constructor always
 * sets type 2 and stores a ProactiveDualChannelSnapshot. The second takes the type from its
 * caller, so target means a Function0 for 0, a PlanControlActions for 1 and a snapshot for any
 * other value.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import com.tortelix.bridavik.repository.proactive.ProactiveDualChannelSnapshot;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PlanControlActions;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionSectionKt;

// fe.e_2 接口的匿名 Lambda
public final class ProactiveProtectionLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final Object target;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final int changed;

    public ProactiveProtectionLambda(ProactiveDualChannelSnapshot proactiveDualChannelSnapshot, boolean primaryFlag, boolean secondaryFlag, int changed) {
        this.type = 2;
        this.target = proactiveDualChannelSnapshot;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.changed = changed;
    }

    /**
     * invoke casts target without checking, so the caller must pass one that matches tag i;
     * passing 2 here acts like the snapshot constructor.
     */
    public ProactiveProtectionLambda(boolean primaryFlag, boolean secondaryFlag, Object target, int changed, int i) {
        this.type = i;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.target = target;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.type) {
            case 0:
                return AppUsageReportComponentsKt.callAppUsagePermissionCard(this.primaryFlag, this.secondaryFlag, (kotlin.jvm.functions.Function0) this.target, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return ProactivePlanControlsKt.planControlsContent(this.primaryFlag, this.secondaryFlag, (PlanControlActions) this.target, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            default:
                // Unlike the other two cases, the target is passed first here and the flags after
                // it.
                return ProactiveProtectionSectionKt.renderDeliveryStatus((ProactiveDualChannelSnapshot) this.target, this.primaryFlag, this.secondaryFlag, this.changed, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
