/*
 * Keeps one process-wide foreground instance id in a volatile static field, so a write on one
 * thread is seen by later reads on any other.
 */
package com.tortelix.bridavik.repository.proactive;

public final class ProactiveProtectionForegroundRegistry {
    public static final int $stable;
    public static final ProactiveProtectionForegroundRegistry INSTANCE = new ProactiveProtectionForegroundRegistry();
    private static volatile String instanceId;

    private ProactiveProtectionForegroundRegistry() {
    }

    public final String getInstanceId() {
        return instanceId;
    }

    public final void setInstanceId(String instanceId) {
        ProactiveProtectionForegroundRegistry.instanceId = instanceId;
    }

    static {
        $stable = 8;
    }
}
