package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.YearReason
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeYearReason] as a bound callable reference. */
internal class MergeYearReasonRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeYearReason", "mergeYearReason(Lcom/tortelix/bridavik/database/entities/YearReason;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (YearReason, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: YearReason, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeYearReason(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
