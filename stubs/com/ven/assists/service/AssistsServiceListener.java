// Stand-in for the Assists accessibility library (com.github.ven-coder.Assists:assists-base,
// served only by JitPack): what a listener of the accessibility service hears.
package com.ven.assists.service;

import android.view.accessibility.AccessibilityEvent;

public interface AssistsServiceListener {
    default void onServiceConnected(AssistsService service) {
    }

    default void onAccessibilityEvent(AccessibilityEvent event) {
    }

    default void onInterrupt() {
    }

    default void onUnbind() {
    }

    default void screenCaptureEnable() {
    }
}
