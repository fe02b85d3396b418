/*
 * Hides how the current user id is read. Im2ConversationViewModel_Factory passes an implementation
 * of this interface to the view model.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

public interface Im2CurrentUserIdProvider {

    String getCurrentUserId();
}
