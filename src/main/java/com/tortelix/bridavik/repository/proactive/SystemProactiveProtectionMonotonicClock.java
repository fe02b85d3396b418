/*
 * Monotonic time source. nowMillis returns SystemClock.elapsedRealtime, which counts milliseconds
 * since boot including deep sleep and ignores wall-clock changes.
 */
package com.tortelix.bridavik.repository.proactive;

import android.os.SystemClock;

import javax.inject.Inject;

public final class SystemProactiveProtectionMonotonicClock implements ProactiveProtectionMonotonicClock {
    public static final int $stable = 0;

    @Inject
    public SystemProactiveProtectionMonotonicClock() {
    }

    @Override
    public long nowMillis() {
        return SystemClock.elapsedRealtime();
    }
}
