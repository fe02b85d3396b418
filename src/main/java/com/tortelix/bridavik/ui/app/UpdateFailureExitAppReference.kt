/*
 * Binds UpdateViewModel.exitApp to one view model as a no-argument callable with reference
 * metadata.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class UpdateFailureExitAppReference(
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
     * The cast throws unless the receiver is an UpdateViewModel.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).exitApp()
    }
}
