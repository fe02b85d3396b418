package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.EarlyRiseCheckin
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeEarlyRiseCheckin] as a bound callable reference. */
internal class MergeEarlyRiseCheckinRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeEarlyRiseCheckin", "mergeEarlyRiseCheckin(Lcom/tortelix/bridavik/database/entities/EarlyRiseCheckin;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (EarlyRiseCheckin, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: EarlyRiseCheckin, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeEarlyRiseCheckin(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
