/*
 * Declares the update flow that callers drive. observeState exposes the current UpdateState as a
 * StateFlow. The suspending methods start a check, optionally forced, confirm or cancel a mobile
 * data download, accept or dismiss an update, retry, open installer permission or network
 * settings, or exit the app.
 */
package com.tortelix.bridavik.update;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

public interface UpdateController {
    StateFlow<UpdateState> observeState();

    abstract Object check(boolean force, Continuation<? super Unit> continuation);

    abstract Object confirmMobileDownload(Continuation<? super Unit> continuation);

    abstract Object cancelMobileDownload(Continuation<? super Unit> continuation);

    abstract Object acceptUpdate(Continuation<? super Unit> continuation);

    abstract Object dismissOptional(Continuation<? super Unit> continuation);

    abstract Object retry(Continuation<? super Unit> continuation);

    abstract Object openInstallerPermission(Continuation<? super Unit> continuation);

    abstract Object openNetworkSettings(Continuation<? super Unit> continuation);

    abstract Object exitApp(Continuation<? super Unit> continuation);
}
