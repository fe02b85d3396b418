/*
 * Contract for a no-argument callback that reacts to an activity finishing.
 */
package com.tortelix.bridavik.ui.features.activity.navigation;

public interface ActivityCompletionHandler {
    
    /**
     * Handle activity completion
     */
    void handleActivityCompletion();
}
