/*
 * Callback taking a String and passing it unchanged to the view model's toggle method.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

private class ToggleOptionAction(
    private val viewModel: CustomCheckinViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String): Unit {
        viewModel.toggle(p1)
    }
}
