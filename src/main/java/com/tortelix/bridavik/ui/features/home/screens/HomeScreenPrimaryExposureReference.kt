/*
 * Adapts a HomeRecommendationViewModel into a one-argument function that forwards each home
 * primary intent to recordPrimaryExposure.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeScreenPrimaryExposureReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, HomeRecommendationViewModel::class.java, "recordPrimaryExposure",
        "recordPrimaryExposure(Lcom/tortelix/bridavik/ui/viewmodels/home/HomePrimaryIntent;)V", 0),
    (HomePrimaryIntent) -> Any? {
    /**
     * The receiver must be a HomeRecommendationViewModel; any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(p0: HomePrimaryIntent) = (receiver as HomeRecommendationViewModel).recordPrimaryExposure(p0)
}
