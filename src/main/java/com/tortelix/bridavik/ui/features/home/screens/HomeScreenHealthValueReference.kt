/*
 * Adapts an AchievementViewModel into an Int function that forwards each value to
 * updateCurrentHealthValue.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeScreenHealthValueReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, AchievementViewModel::class.java, "updateCurrentHealthValue", "updateCurrentHealthValue(I)V", 0),
    (Int) -> Any? {
    /**
     * The receiver must be an AchievementViewModel; any other type throws ClassCastException.
     */
    override fun invoke(p0: Int) = (receiver as AchievementViewModel).updateCurrentHealthValue(p0)
}
