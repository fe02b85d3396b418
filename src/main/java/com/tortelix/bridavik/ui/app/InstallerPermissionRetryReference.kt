/*
 * Wraps UpdateViewModel.retry on a single bound view model as a no-argument function value with
 * reference metadata.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class InstallerPermissionRetryReference(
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
     * The cast fails unless the receiver is an UpdateViewModel.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).retry()
    }
}
