/*
 * Zero-argument callback that advances by calling nextQuestion on the held view model when
 * invoked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

private class NextQuestionAltAction(
    private val viewModel: CustomCheckinViewModel,
) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.nextQuestion()
    }
}
