package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.deleteUserData] as a bound callable reference. */
internal class DeleteUserDataRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(3, receiver, RestoreMergeApplier::class.java, "deleteUserData", "deleteUserData(Ljava/lang/String;Lcom/tortelix/bridavik/network/api/SyncEntry;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (String, SyncEntry, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: String, p2: SyncEntry, p3: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).deleteUserData(p1, p2) }.startCoroutineUninterceptedOrReturn(p3)
}
