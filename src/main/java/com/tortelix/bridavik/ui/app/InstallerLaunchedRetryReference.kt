/*
 * Wraps UpdateViewModel.retry, bound to one view model, as a no-argument function value with
 * reference metadata.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class InstallerLaunchedRetryReference(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    UpdateViewModel::class.java,
    "retry",
    "retry()V",
    0,
),
    () -> Any? {
    /**
     * Casts the bound receiver, so any receiver other than an UpdateViewModel fails here.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).retry()
    }
}
