/*
 * Declares a store that reads and writes one cached update decision.
 */
package com.tortelix.bridavik.update;

public interface UpdateCheckCache {
    CachedUpdateDecision read();

    void write(CachedUpdateDecision decision);
}
