/*
 * Binds UpdateViewModel.accept to a single view model as a no-argument callable with reflection
 * metadata.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class RequiredUpdateAcceptReference(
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
     * Throws on the cast unless the receiver is an UpdateViewModel.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).accept()
    }
}
