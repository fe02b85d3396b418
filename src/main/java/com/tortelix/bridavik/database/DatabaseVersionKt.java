package com.tortelix.bridavik.database;

/**
 * Current database schema version.
 */
public final class DatabaseVersionKt {
    /**
     * Compile-time constant, so other classes inline it and must be rebuilt after a change.
     */
    public static final int DATABASE_VERSION = 111;
}
