/*
 * Creates LogCurrentStreakShadowDiagnostics, which takes no dependencies, so the factory itself
 * carries no state and one shared instance serves all callers.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Provider;

public final class LogCurrentStreakShadowDiagnostics_Factory implements dagger.internal.Factory {

    /**
     * The shared factory is built only when create() first loads InstanceHolder, through ordinary
     * JVM class initialisation.
     */
    public static final class InstanceHolder {
        static final LogCurrentStreakShadowDiagnostics_Factory INSTANCE = new LogCurrentStreakShadowDiagnostics_Factory();

        private InstanceHolder() {
        }
    }

    public static LogCurrentStreakShadowDiagnostics_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LogCurrentStreakShadowDiagnostics newInstance() {
        return new LogCurrentStreakShadowDiagnostics();
    }

    @Override
    public LogCurrentStreakShadowDiagnostics get() {
        // Each call returns a new diagnostics object; only the factory is shared.
        return newInstance();
    }
}
