/*
 * A stateless shared PersonalInsightReader that reports itself disabled and answers without
 * suspending: load returns Unsupported and confirm returns RetryableFailure, both as singletons.
 * Equality is by type, so every instance equals INSTANCE, and hashCode and toString are constants.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public final class DisabledPersonalInsightReader implements PersonalInsightReader {
    public static final int $stable = 0;
    public static final DisabledPersonalInsightReader INSTANCE = new DisabledPersonalInsightReader();

    private DisabledPersonalInsightReader() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Object load(String userId, Continuation<? super PersonalInsightResult> continuation) {
        // Returned directly instead of through the continuation, so the caller resumes at once
        // with no source or flag consulted.
        return PersonalInsightResult.Unsupported.INSTANCE;
    }

    @Override
    public Object confirm(String userId, PersonalInsightConfirmationCommand command, Continuation<? super PersonalInsightConfirmationResult> continuation) {
        return PersonalInsightConfirmationResult.RetryableFailure.INSTANCE;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DisabledPersonalInsightReader;
    }

    public int hashCode() {
        return 1835528984;
    }

    public String toString() {
        return "DisabledPersonalInsightReader";
    }
}
