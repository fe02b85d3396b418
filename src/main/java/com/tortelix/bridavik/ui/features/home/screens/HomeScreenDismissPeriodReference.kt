/*
 * Adapts a HomeRecommendationViewModel into a one-argument function that forwards each period
 * snapshot to dismissPeriod.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeScreenDismissPeriodReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, HomeRecommendationViewModel::class.java, "dismissPeriod",
        "dismissPeriod(Lcom/tortelix/bridavik/repository/behavior/NextDecisionPeriodSnapshot;)V", 0),
    (NextDecisionPeriodSnapshot) -> Any? {
    /**
     * The receiver must be a HomeRecommendationViewModel; any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(p0: NextDecisionPeriodSnapshot) = (receiver as HomeRecommendationViewModel).dismissPeriod(p0)
}
