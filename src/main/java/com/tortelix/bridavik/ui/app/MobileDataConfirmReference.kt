/*
 * Binds UpdateViewModel.confirmMobileDownload to one view model as a no-argument callable carrying
 * its name and JVM signature.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class MobileDataConfirmReference(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    UpdateViewModel::class.java,
    "confirmMobileDownload",
    "confirmMobileDownload()V",
    0,
),
    () -> Any? {
    /**
     * Requires an UpdateViewModel receiver, because the cast throws for anything else.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).confirmMobileDownload()
    }
}
