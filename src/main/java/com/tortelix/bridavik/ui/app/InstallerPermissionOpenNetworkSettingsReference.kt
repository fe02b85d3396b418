/*
 * Turns UpdateViewModel.openNetworkSettings on one bound view model into a no-argument function
 * value with its name and signature attached.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class InstallerPermissionOpenNetworkSettingsReference(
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
     * Calls through the bound receiver, which must be an UpdateViewModel or the cast throws.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).openNetworkSettings()
    }
}
