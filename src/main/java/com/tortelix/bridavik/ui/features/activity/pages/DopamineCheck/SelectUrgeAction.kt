/*
 * Callback taking a nullable String and passing it, null included, to the view model's selectUrge.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

private class SelectUrgeAction(
    private val viewModel: CustomCheckinViewModel,
) : (String?) -> Unit {
    override fun invoke(p1: String?): Unit {
        viewModel.selectUrge(p1)
    }
}
