/*
 * Zero-argument callback that calls nextQuestion on the held view model each time it is invoked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

private class NextQuestionAction(
    private val viewModel: CustomCheckinViewModel,
) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.nextQuestion()
    }
}
