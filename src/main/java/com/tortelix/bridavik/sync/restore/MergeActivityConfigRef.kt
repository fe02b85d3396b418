package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeActivityConfig] as a bound callable reference. */
internal class MergeActivityConfigRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeActivityConfig", "mergeActivityConfig(Lcom/tortelix/bridavik/database/entities/DopamineActivityConfig;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (DopamineActivityConfig, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: DopamineActivityConfig, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeActivityConfig(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
