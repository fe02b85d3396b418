/*
 * Supplies monotonic time by delegating to
 * DefaultProactiveProtectionProjectionOwner.monotonicMillis on every call.
 */
package com.tortelix.bridavik.repository.proactive;

public final class OwnerMonotonicClock implements ProactiveProtectionMonotonicClock {
    @Override
    public final long nowMillis() {
        return DefaultProactiveProtectionProjectionOwner.monotonicMillis();
    }
}
