/*
 * Holds a boolean, a no-argument action and an int mask, and when invoked with a Composer and an
 * Integer forwards all of them to one of four top-level functions chosen by index. Every target
 * gets the same captured values in the same order, mask then flag then action then Composer then
 * int, so only the callee differs from case to case.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.features.activity.pages.recovery.PeriodActionScreenKt;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewCompletedSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Recomposes a component that takes a flag and an action; index picks the component.
public final class ActivityPanelUpdate implements Function2 {
    public final Function0 action;
    public final boolean flag;
    /**
     * Passed unchanged as the first argument of whichever target runs; this class never reads or
     * alters its bits.
     */
    public final int changedMask;
    public final int index;

    /**
     * The third constructor argument is the mask and the fourth is the selector, the reverse of
     * the field order above.
     */
    public ActivityPanelUpdate(boolean z, Function0 function0, int i, int i2) {
        this.index = i2;
        this.flag = z;
        this.action = function0;
        this.changedMask = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Indices 0, 1 and 2 each name one target; any other value, such as 3 or -1, falls to the
        // default. The casts throw ClassCastException for other argument types, and a null second
        // argument throws NullPointerException on unboxing.
        switch (this.index) {
            case 0:
                return DeepReflectionAiReportComponentsKt.recomposeReportAction(this.changedMask, this.flag, this.action, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return PeriodActionScreenKt.recomposePeriodAction(this.changedMask, this.flag, this.action, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ActivityOverviewCompletedSectionKt.recomposeCompletedSection(this.changedMask, this.flag, this.action, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WebsiteBlockerProtectionComponentsKt.recomposeProtectionToggle(this.changedMask, this.flag, this.action, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
