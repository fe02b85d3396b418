/*
 * Click handler for one questionnaire option: it holds the view model, question and option, and on
 * each invoke passes the question id and the option id to the view model's answer method.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion
import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

internal class CheckinOptionClick(
    private val viewModel: CustomCheckinViewModel,
    private val question: RelapseQuestionnaireQuestion,
    private val option: RelapseQuestionnaireOption,
) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.answer(
            question.id,
            option.id,
        )
    }
}
