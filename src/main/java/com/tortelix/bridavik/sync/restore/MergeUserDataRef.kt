package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.UserData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeUserData] as a bound callable reference. */
internal class MergeUserDataRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeUserData", "mergeUserData(Lcom/tortelix/bridavik/database/entities/UserData;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (UserData, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: UserData, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeUserData(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
