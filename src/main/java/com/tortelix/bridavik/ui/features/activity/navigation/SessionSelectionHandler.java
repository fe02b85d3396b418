/*
 * Callback contract for picking a session, with one method for audio and one for video. Each
 * method receives the chosen file, the id of the button that led to it, and the matching view
 * model.
 */
package com.tortelix.bridavik.ui.features.activity.navigation;

import com.tortelix.bridavik.data.models.AudioFile;
import com.tortelix.bridavik.data.models.VideoFile;
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel;

public interface SessionSelectionHandler {
    
    /**
     * Handle audio session selection
     */
    void handleSessionSelection(AudioFile session, int buttonId, AudioViewModel audioViewModel);
    
    /**
     * Handle video session selection
     */
    void handleVideoSessionSelection(VideoFile session, int buttonId, VideoViewModel videoViewModel);
}
