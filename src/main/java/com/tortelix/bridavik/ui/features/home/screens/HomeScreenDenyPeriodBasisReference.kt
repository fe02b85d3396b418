/*
 * Adapts a HomeRecommendationViewModel into a one-argument function that forwards each period
 * snapshot to denyPeriodBasis.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeScreenDenyPeriodBasisReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, HomeRecommendationViewModel::class.java, "denyPeriodBasis",
        "denyPeriodBasis(Lcom/tortelix/bridavik/repository/behavior/NextDecisionPeriodSnapshot;)V", 0),
    (NextDecisionPeriodSnapshot) -> Any? {
    /**
     * The receiver must be a HomeRecommendationViewModel; any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(p0: NextDecisionPeriodSnapshot) = (receiver as HomeRecommendationViewModel).denyPeriodBasis(p0)
}
