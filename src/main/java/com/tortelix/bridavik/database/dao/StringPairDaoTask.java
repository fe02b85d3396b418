/*
 * Carries two strings and an index so that one class can stand for thirty different two-string
 * calls across many DAO classes, each run when invoke receives its argument. Every branch passes
 * firstArg, then secondArg, then the cast argument, in that fixed order, so callers must build the
 * task with the strings in the order the chosen helper expects. Indexes 0 through 28 map one to
 * one onto helpers, and every other value falls through to deleteSetRequest.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.repository.behavior.CurrentContextDao_Impl;

public final class StringPairDaoTask implements fe.c_2 {
    /**
     * Chosen by the caller; nothing checks its range, so it alone decides which helper runs.
     */
    public final int caseIndex;
    public final String firstArg;
    /**
     * Passed second in every branch; for example, with index 6 the call is
     * queryHealthValueByDate(firstArg, secondArg, argument).
     */
    public final String secondArg;

    public StringPairDaoTask(String firstArg, String secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    @Override
    public final Object invoke(Object obj) {
        // Layout: 0 and 1 SOS events, 2 to 4 activity config, 5 to 7 health value history, 8
        // projection checkpoint, 9 and 10 goal outbox, 11 to 15 long-term review, 16 makeup quota,
        // 17 to 20 next decision period, 21 and 22 proactive protection, 23 and 24 operation
        // state, 25 and 26 pref entries, 27 user data, 28 year reasons, and the default current
        // context.
        switch (caseIndex) {
            case 0: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return BehaviorSosEventDao_Impl.markRecommendationReadyBlock(firstArg, str, transactionContinuation);
}
case 1: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return BehaviorSosEventDao_Impl.getBlock(firstArg, str, transactionContinuation);
}
case 2: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    // Indexes 2, 3 and 4 take identically shaped arguments, so picking the wrong one among them
    // still compiles and runs a different query.
    return DopamineActivityConfigDao_Impl.queryById(firstArg, str, transactionContinuation);
}
case 3: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return DopamineActivityConfigDao_Impl.queryByName(firstArg, str, transactionContinuation);
}
case 4: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return DopamineActivityConfigDao_Impl.queryByServerId(firstArg, str, transactionContinuation);
}
case 5: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    // Index 5 calls a delete-named helper while 6 and 7 call query helpers, so a wrong index here
    // changes data instead of reading it.
    return HealthValueHistoryDao_Impl.runDeleteByUserIdAndDate(firstArg, str, transactionContinuation);
}
case 6: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return HealthValueHistoryDao_Impl.queryHealthValueByDate(firstArg, str, transactionContinuation);
}
case 7: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    // Index 7 differs from 6 only in calling the Flow-named variant; its return value is passed
    // back unchanged as Object.
    return HealthValueHistoryDao_Impl.queryHealthValueByDateFlow(firstArg, str, transactionContinuation);
}
case 8: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return LongTermChangeProjectionDao_Impl.deleteCheckpointRow(firstArg, str, transactionContinuation);
}
case 9: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    // Along with 5, 8, 11, 12, 19, 20, 24 and the default, this index calls a helper named for
    // deleting or clearing, while most other indexes read, all with the same two-string shape.
    return LongTermGoalOutboxDao_Impl.deleteStatement(firstArg, str, transactionContinuation);
}
case 10: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return LongTermGoalOutboxDao_Impl.findCommand(firstArg, str, transactionContinuation);
}
case 11: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return LongTermReviewDao_Impl.runDeleteDraft(firstArg, str, transactionContinuation);
}
case 12: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return LongTermReviewDao_Impl.runDeleteOutbox(firstArg, str, transactionContinuation);
}
case 13: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return LongTermReviewDao_Impl.runCanonical(firstArg, str, transactionContinuation);
}
case 14: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return LongTermReviewDao_Impl.runOutboxForPeriod(firstArg, str, transactionContinuation);
}
case 15: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return LongTermReviewDao_Impl.runDraft(firstArg, str, transactionContinuation);
}
case 16: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return MakeupEditQuotaDao_Impl.queryUsedDates(firstArg, str, transactionContinuation);
}
case 17: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return NextDecisionPeriodDao_Impl.queryCache(firstArg, str, transactionContinuation);
}
case 18: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return NextDecisionPeriodDao_Impl.queryOutbox(firstArg, str, transactionContinuation);
}
case 19: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return NextDecisionPeriodDao_Impl.deleteCache(firstArg, str, transactionContinuation);
}
case 20: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return NextDecisionPeriodDao_Impl.deleteOutbox(firstArg, str, transactionContinuation);
}
case 21: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return ProactiveProtectionDao_Impl.queryOutbox(firstArg, str, transactionContinuation);
}
case 22: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return ProactiveProtectionDao_Impl.queryLatestActionOutcome(firstArg, str, transactionContinuation);
}
case 23: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return SyncOperationStateDao_Impl.getOnConnection(firstArg, str, transactionContinuation);
}
case 24: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return SyncOperationStateDao_Impl.clearOnConnection(firstArg, str, transactionContinuation);
}
case 25: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return SyncPrefEntryDao_Impl.queryByServerId(firstArg, str, transactionContinuation);
}
case 26: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return SyncPrefEntryDao_Impl.queryByKey(firstArg, str, transactionContinuation);
}
case 27: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return UserDataDao_Impl.queryByUserId(firstArg, str, transactionContinuation);
}
case 28: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    return YearReasonDao_Impl.queryByServerId(firstArg, str, transactionContinuation);
}
default: {
    String str = this.secondArg;
    a9.a_2 transactionContinuation = (a9.a_2) obj;
    // Reached by 29 and by every other index not listed, including negative ones.
    return CurrentContextDao_Impl.deleteSetRequest(firstArg, str, transactionContinuation);
}
        }
    }
}
