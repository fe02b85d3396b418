/*
 * Turns UpdateViewModel.openNetworkSettings on a bound view model into a no-argument function
 * value carrying its name and signature.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class UpdateFailureOpenNetworkSettingsReference(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    UpdateViewModel::class.java,
    "openNetworkSettings",
    "openNetworkSettings()V",
    0,
),
    () -> Any? {
    /**
     * Calls through the receiver, which must be an UpdateViewModel or the cast throws.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).openNetworkSettings()
    }
}
