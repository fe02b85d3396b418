/*
 * Callback taking an Int and passing it unchanged to the view model's reviewQuestion.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

private class ReviewQuestionAction(
    private val viewModel: CustomCheckinViewModel,
) : (Int) -> Unit {
    override fun invoke(p1: Int): Unit {
        viewModel.reviewQuestion(p1)
    }
}
