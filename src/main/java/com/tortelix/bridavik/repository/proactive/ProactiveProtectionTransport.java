/*
 * Defines the contract a transport offers for proactive protection. Every method takes the bound
 * user id and a Kotlin Continuation and returns Object, so a suspend caller can get either a
 * result or a suspension. Only snapshot has to be implemented. snapshotV2 and changes fall back to
 * snapshot, and changesV2 falls back to changes, so a transport that implements only snapshot
 * answers every read with a full snapshot. The command, preview, plan and receipt operations
 * return the Unsupported instance of their result type unless a transport overrides them.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.coroutines.Continuation;

public interface ProactiveProtectionTransport {

    default Object snapshotV2(
            String boundUserId,
            Continuation<? super ProactiveProtectionTransportResult> continuation
    ) {
        return snapshot(boundUserId, continuation);
    }

    /**
     * This default ignores afterCursor, so a caller asking for changes gets a full snapshot unless
     * an implementation overrides it.
     */
    default Object changes(
            String boundUserId,
            String afterCursor,
            Continuation<? super ProactiveProtectionTransportResult> continuation
    ) {
        return snapshot(boundUserId, continuation);
    }

    /**
     * Chains to changes rather than to snapshot, so an override of changes is also picked up here.
     */
    default Object changesV2(
            String boundUserId,
            String afterCursor,
            Continuation<? super ProactiveProtectionTransportResult> continuation
    ) {
        return changes(boundUserId, afterCursor, continuation);
    }

    /**
     * Returns at once and leaves the continuation untouched. Callers must treat Unsupported as a
     * normal result, not as a failure. The five methods below follow the same pattern.
     */
    default Object actionCandidates(
            String boundUserId,
            ProactiveActionCandidatesRequest request,
            Continuation<? super ProactiveActionCandidatesResult> continuation
    ) {
        return ProactiveActionCandidatesResult.Unsupported.INSTANCE;
    }

    default Object commandInstance(
            String boundUserId,
            String instanceId,
            ProactiveInstanceCommandRequest request,
            Continuation<? super ProactiveInstanceCommandResult> continuation
    ) {
        return ProactiveInstanceCommandResult.Unsupported.INSTANCE;
    }

    default Object preview(
            String boundUserId,
            ProactivePlanPreviewRequest request,
            Continuation<? super ProactivePlanPreviewResult> continuation
    ) {
        return ProactivePlanPreviewResult.Unsupported.INSTANCE;
    }

    default Object createPlan(
            String boundUserId,
            ProactiveCreatePlanRequest request,
            Continuation<? super ProactiveCreatePlanResult> continuation
    ) {
        return ProactiveCreatePlanResult.Unsupported.INSTANCE;
    }

    default Object commandPlan(
            String boundUserId,
            String planId,
            ProactivePlanCommandRequest request,
            Continuation<? super ProactivePlanCommandResult> continuation
    ) {
        return ProactivePlanCommandResult.Unsupported.INSTANCE;
    }

    default Object recordChannelReceipt(
            String boundUserId,
            String instanceId,
            ProactiveChannelReceiptRequest request,
            Continuation<? super ProactiveChannelReceiptResult> continuation
    ) {
        return ProactiveChannelReceiptResult.Unsupported.INSTANCE;
    }

    /**
     * The only abstract method. Every read default above ends here unless it is overridden.
     */
    Object snapshot(
            String boundUserId,
            Continuation<? super ProactiveProtectionTransportResult> continuation
    );
}
