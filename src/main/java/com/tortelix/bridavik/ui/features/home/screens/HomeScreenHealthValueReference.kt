package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel
import kotlin.jvm.internal.k

/**
 * A bound (Int) -> Unit reference to updateCurrentHealthValue. The receiver must be an
 * AchievementViewModel.
 */
internal class HomeScreenHealthValueReference(receiver: Any?) :
    k(1, 0, AchievementViewModel::class.java, receiver, "updateCurrentHealthValue", "updateCurrentHealthValue(I)V"),
    (Int) -> Unit {
    override fun invoke(p0: Int) = (receiver as AchievementViewModel).updateCurrentHealthValue(p0)
}
