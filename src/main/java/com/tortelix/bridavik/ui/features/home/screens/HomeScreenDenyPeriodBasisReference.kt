package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import kotlin.jvm.internal.k

/**
 * A bound reference to denyPeriodBasis. The receiver is cast on every invoke, so a receiver that
 * is not a HomeRecommendationViewModel fails only when called.
 */
internal class HomeScreenDenyPeriodBasisReference(receiver: Any?) :
    k(1, 0, HomeRecommendationViewModel::class.java, receiver, "denyPeriodBasis",
        "denyPeriodBasis(Lcom/tortelix/bridavik/repository/behavior/NextDecisionPeriodSnapshot;)V"),
    (NextDecisionPeriodSnapshot) -> Unit {
    override fun invoke(p0: NextDecisionPeriodSnapshot) = (receiver as HomeRecommendationViewModel).denyPeriodBasis(p0)
}
