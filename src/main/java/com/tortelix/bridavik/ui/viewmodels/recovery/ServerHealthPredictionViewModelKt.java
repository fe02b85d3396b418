package com.tortelix.bridavik.ui.viewmodels.recovery;

public final class ServerHealthPredictionViewModelKt {
    /**
     * All messages share one tag so they can be filtered together.
     */
    private static final String FLICKER_TAG = "RecoveryFlicker";

    /**
     * Never passes a RuntimeException to callers. Errors still propagate.
     */
    static final void flickerLog(String message) {
        // Log.d may throw where the Android runtime is absent; logging here is best-effort.
        try {
            android.util.Log.d(FLICKER_TAG, message);
        } catch (RuntimeException ignored) {
        }
    }
}
