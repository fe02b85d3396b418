/*
 * A Function2 that holds a single object and, when invoked with a composer and a changed value,
 * passes it to one of five functions chosen by kind. Each branch casts the object to a different
 * type, so the caller must pair kind with a matching state: for example kind 2 needs an
 * UpdateState.MobileDataConfirmation.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.update.UpdateState;

public final class AppScaffoldStateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    /**
     * If i and the runtime type of state disagree, nothing fails here; the ClassCastException
     * happens later in invoke.
     */
    public AppScaffoldStateLambda(Object state, int i) {
        kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return AppScaffoldKt.hostContent((t1.e9_2) state, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return UpdateExperienceKt.failedMessage((UpdateState.Failed) state, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return UpdateExperienceKt.mobileDataMessage((UpdateState.MobileDataConfirmation) state, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 3:
                return UpdateExperienceKt.installerPermissionMessage((UpdateState.InstallerPermissionRequired) state, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Kind 4 and any value not matched above treat state as UpdateState.Downloading.
            default:
                return UpdateExperienceKt.downloadingProgress((UpdateState.Downloading) state, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
    public final Object state;
}
