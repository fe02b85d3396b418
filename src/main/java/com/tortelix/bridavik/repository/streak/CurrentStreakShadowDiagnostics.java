/*
 * Receives one shadow diagnostic; it returns nothing, so callers get no outcome back.
 */
package com.tortelix.bridavik.repository.streak;

public interface CurrentStreakShadowDiagnostics {
    void record(CurrentStreakShadowDiagnostic currentStreakShadowDiagnostic);
}
