/*
 * One-argument callback that forwards its String to toggle on the held view model when invoked.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel

private class ToggleOptionAltAction(
    private val viewModel: CustomCheckinViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String): Unit {
        viewModel.toggle(p1)
    }
}
