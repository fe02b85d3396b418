package com.tortelix.bridavik.repository.proactive;

import vd.d_2;

public interface ProactiveActionOutcomeOwner {
    /**
     * prepare identifies the prompt by ids, while submit takes the prompt object itself plus a
     * single outcome.
     */
    Object prepare(String userId, String planId, String promptId, d_2<? super ProactiveOutcomePrepareResult> continuation);

    Object submit(String userId, ProactiveOutcomePrompt proactiveOutcomePrompt, ProactiveActionOutcome proactiveActionOutcome, d_2<? super ProactiveOutcomeSubmitResult> continuation);
}
