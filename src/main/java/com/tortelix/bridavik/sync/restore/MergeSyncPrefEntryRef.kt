package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.SyncPrefEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeSyncPrefEntry] as a bound callable reference. */
internal class MergeSyncPrefEntryRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeSyncPrefEntry", "mergeSyncPrefEntry(Lcom/tortelix/bridavik/database/entities/SyncPrefEntry;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (SyncPrefEntry, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: SyncPrefEntry, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeSyncPrefEntry(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
