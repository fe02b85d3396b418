package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import kotlin.jvm.internal.k

/**
 * A bound reference to dismissPeriod. The receiver is cast on every invoke, so a wrong or null
 * receiver fails only when called.
 */
internal class HomeScreenDismissPeriodReference(receiver: Any?) :
    k(1, 0, HomeRecommendationViewModel::class.java, receiver, "dismissPeriod",
        "dismissPeriod(Lcom/tortelix/bridavik/repository/behavior/NextDecisionPeriodSnapshot;)V"),
    (NextDecisionPeriodSnapshot) -> Unit {
    override fun invoke(p0: NextDecisionPeriodSnapshot) = (receiver as HomeRecommendationViewModel).dismissPeriod(p0)
}
