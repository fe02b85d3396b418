package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeDopamineCheckinDay] as a bound callable reference. */
internal class MergeDopamineCheckinDayRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeDopamineCheckinDay", "mergeDopamineCheckinDay(Lcom/tortelix/bridavik/database/entities/DopamineCheckinDay;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (DopamineCheckinDay, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: DopamineCheckinDay, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeDopamineCheckinDay(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
