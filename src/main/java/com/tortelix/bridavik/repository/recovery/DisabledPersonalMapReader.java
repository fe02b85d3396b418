/*
 * A stateless shared PersonalMapReader that reports itself disabled. load and confirm both return
 * Unsupported immediately without touching the continuation. Equality is by type, so every
 * instance equals INSTANCE, with a constant hashCode and toString.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public final class DisabledPersonalMapReader implements PersonalMapReader {
    public static final int $stable = 0;
    public static final DisabledPersonalMapReader INSTANCE = new DisabledPersonalMapReader();

    private DisabledPersonalMapReader() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Object load(String userId, Continuation<? super PersonalMapResult> continuation) {
        return PersonalMapResult.Unsupported.INSTANCE;
    }

    @Override
    public Object confirm(String userId, PersonalInsightConfirmationCommand command, Continuation<? super PersonalMapConfirmationResult> continuation) {
        // Unlike the disabled insight reader, confirmation here reports Unsupported rather than a
        // retryable failure.
        return PersonalMapConfirmationResult.Unsupported.INSTANCE;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DisabledPersonalMapReader;
    }

    public int hashCode() {
        return -1268789156;
    }

    public String toString() {
        return "DisabledPersonalMapReader";
    }
}
