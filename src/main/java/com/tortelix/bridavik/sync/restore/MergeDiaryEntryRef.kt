package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.entities.DiaryEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [RestoreMergeApplier.mergeDiaryEntry] as a bound callable reference. */
internal class MergeDiaryEntryRef(
    receiver: Any?,
) : kotlin.jvm.internal.FunctionReference(2, receiver, RestoreMergeApplier::class.java, "mergeDiaryEntry", "mergeDiaryEntry(Lcom/tortelix/bridavik/database/entities/DiaryEntry;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (DiaryEntry, Continuation<Unit>) -> Any? {
    // Runs the suspend method on the caller's continuation.
    override fun invoke(p1: DiaryEntry, p2: Continuation<Unit>): Any? =
        suspend { (receiver as RestoreMergeApplier).mergeDiaryEntry(p1) }.startCoroutineUninterceptedOrReturn(p2)
}
