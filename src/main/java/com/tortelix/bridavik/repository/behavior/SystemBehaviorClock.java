/*
 * Device-backed clock where now() gives wall-clock epoch milliseconds and elapsedRealtime() gives
 * boxed milliseconds since boot, including deep sleep.
 */
package com.tortelix.bridavik.repository.behavior;

import android.os.SystemClock;

public final class SystemBehaviorClock implements BehaviorClock {
    @Override
    public Long elapsedRealtime() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
