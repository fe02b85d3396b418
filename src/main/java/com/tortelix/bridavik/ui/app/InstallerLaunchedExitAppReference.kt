/*
 * Binds UpdateViewModel.exitApp to a single view model as a no-argument callable with reflection
 * metadata from FunctionReference.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class InstallerLaunchedExitAppReference(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    UpdateViewModel::class.java,
    "exitApp",
    "exitApp()V",
    0,
),
    () -> Any? {
    /**
     * The receiver must be an UpdateViewModel, because it is cast before the call.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).exitApp()
    }
}
