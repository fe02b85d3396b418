/*
 * Wall-clock time source. nowMillis returns System.currentTimeMillis, so its values follow device
 * clock changes and can jump backwards.
 */
package com.tortelix.bridavik.repository.proactive;

import javax.inject.Inject;

public final class SystemProactiveProtectionClock implements ProactiveProtectionClock {
    public static final int $stable = 0;

    @Inject
    public SystemProactiveProtectionClock() {
    }

    @Override
    public long nowMillis() {
        return System.currentTimeMillis();
    }
}
