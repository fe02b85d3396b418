/*
 * Two-step suspend contract. prepare() takes user, plan and prompt ids and yields a prepare
 * result. submit() takes a prompt and a chosen outcome and yields a submit result.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.coroutines.Continuation;

public interface ProactiveActionOutcomeOwner {
    Object prepare(String userId, String planId, String promptId, Continuation<? super ProactiveOutcomePrepareResult> continuation);

    Object submit(String userId, ProactiveOutcomePrompt proactiveOutcomePrompt, ProactiveActionOutcome proactiveActionOutcome, Continuation<? super ProactiveOutcomeSubmitResult> continuation);
}
