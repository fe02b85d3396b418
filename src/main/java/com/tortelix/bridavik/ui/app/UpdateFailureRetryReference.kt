/*
 * Wraps UpdateViewModel.retry on one bound view model as a no-argument callable with reflection
 * metadata.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class UpdateFailureRetryReference(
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
     * Fails on the cast unless the receiver is an UpdateViewModel.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).retry()
    }
}
