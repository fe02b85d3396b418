package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.DopamineReflection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeDopamineReflection] as a bound callable reference. */
internal class MergeDopamineReflectionRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeDopamineReflection", "mergeDopamineReflection(Lcom/tortelix/bridavik/database/entities/DopamineReflection;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (DopamineReflection, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: DopamineReflection, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeDopamineReflection(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
