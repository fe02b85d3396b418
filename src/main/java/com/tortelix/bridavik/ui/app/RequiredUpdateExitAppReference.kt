/*
 * Exposes UpdateViewModel.exitApp on a fixed view model as a no-argument callable that also
 * reports its name and signature.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class RequiredUpdateExitAppReference(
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
     * Any receiver that is not an UpdateViewModel makes this cast throw.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).exitApp()
    }
}
