/*
 * Binds UpdateViewModel.dismissOptional to one view model as a no-argument function value that
 * carries Kotlin reference metadata.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import kotlin.jvm.internal.FunctionReference

private class InstallerLaunchedDismissOptionalReference(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    UpdateViewModel::class.java,
    "dismissOptional",
    "dismissOptional()V",
    0,
),
    () -> Any? {
    /**
     * Throws a cast error unless the bound receiver is an UpdateViewModel.
     */
    override fun invoke() {
        (receiver as UpdateViewModel).dismissOptional()
    }
}
