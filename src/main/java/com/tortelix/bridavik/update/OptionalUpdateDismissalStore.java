/*
 * Declares storage that records, limits and silences automatic prompts for optional update
 * releases.
 */
package com.tortelix.bridavik.update;

public interface OptionalUpdateDismissalStore {
    boolean recordAutomaticPrompt(String releaseId);

    boolean shouldSuppressAutomaticPrompt(
        String releaseId,
        long versionCode,
        int maxAutomaticPrompts
    );

    void silence(String releaseId, long versionCode);
}
