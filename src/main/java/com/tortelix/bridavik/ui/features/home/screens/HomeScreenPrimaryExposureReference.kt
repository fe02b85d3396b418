package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import kotlin.jvm.internal.k

/**
 * A bound reference to recordPrimaryExposure. The receiver is cast on every invoke, so a wrong or
 * null receiver fails only when called.
 */
internal class HomeScreenPrimaryExposureReference(receiver: Any?) :
    k(1, 0, HomeRecommendationViewModel::class.java, receiver, "recordPrimaryExposure",
        "recordPrimaryExposure(Lcom/tortelix/bridavik/ui/viewmodels/home/HomePrimaryIntent;)V"),
    (HomePrimaryIntent) -> Unit {
    override fun invoke(p0: HomePrimaryIntent) = (receiver as HomeRecommendationViewModel).recordPrimaryExposure(p0)
}
