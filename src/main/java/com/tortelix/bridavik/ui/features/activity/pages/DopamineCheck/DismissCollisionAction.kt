/*
 * Zero-argument callback that forwards to the view model's dismissQuestionnaireCollision each time
 * it is invoked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

private class DismissCollisionAction(
    private val viewModel: CustomCheckinViewModel,
) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.dismissQuestionnaireCollision()
    }
}
