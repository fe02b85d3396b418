package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.Challenge
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeChallenge] as a bound callable reference. */
internal class MergeChallengeRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeChallenge", "mergeChallenge(Lcom/tortelix/bridavik/database/entities/Challenge;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (Challenge, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: Challenge, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeChallenge(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
