/*
 * Session contract for one conversation: starting it, requesting older pages, returning from
 * sub-pages, and the viewport entering or leaving the latest messages.
 */
package com.tortelix.bridavik.ui.features.im2.session;

public interface Im2ConversationSession {
    void onRequestOlder(long beforeMessageId, int page, int requestGeneration);

    void onReturnFromSubPage(int requestGeneration, int page, long anchorMessageId, boolean animate);

    void onViewportEnteredLatest();

    void onViewportLeftLatest();

    void start();
}
