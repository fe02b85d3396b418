/*
 * Wraps UpdateViewModel.accept, bound to one view model, as a no-argument function value with
 * reference metadata.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class OptionalUpdateAcceptReference(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    UpdateViewModel::class.java,
    "accept",
    "accept()V",
    0,
),
    () -> Any? {
    /**
     * The receiver is cast, so it must be an UpdateViewModel.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).accept()
    }
}
