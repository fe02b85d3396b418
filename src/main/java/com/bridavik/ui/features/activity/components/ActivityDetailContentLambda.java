/*
 * Wraps one captured value so three composable calls can run behind a single Function2; invoke()
 * picks the call from the stored variant and casts the target to that call's parameter type,
 * passing the Composer and the unboxed Integer through.
 */
package com.bridavik.ui.features.activity.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ActivityDetailContentLambda implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Object target;

    public ActivityDetailContentLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return ActivityDetailComponentsKt.scaffoldActions((Function2) this.target, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ActivityDetailComponentsKt.backNavigationButton((Function0) this.target, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Any variant besides 0 and 1 reaches this call, so a variant of 2 or 7 both land
                // here and target must then be a VideoActivityBenefit.
                return VideoActivityPageKt.benefitItem((VideoActivityBenefit) this.target, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
