/*
 * Wraps one captured object in a no-argument action whose selector picks among four success-story
 * handlers. Selectors 0, 1 and 2 treat the object as an ActivityNavigationManager, and every other
 * value treats it as a Function0 and hands it to invokeAction.
 */
package com.tortelix.bridavik.ui.features.activity.pages.success_story;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

public final class SuccessStoryNavigationAction implements kotlin.jvm.functions.Function0 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final Object navigationTarget;

    /**
     * Nothing checks the object against the selector here, so a mismatched pair fails only later,
     * when invoke() casts it.
     */
    public SuccessStoryNavigationAction(Object obj, int i) {
        this.selector = i;
        this.navigationTarget = obj;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:

                return SuccessStoryCompleteScreenKt.handleCompletion(
                        (ActivityNavigationManager) navigationTarget);

            case 1:

                return SuccessStoryPlayerScreenKt.onNavigateBack(
                        (ActivityNavigationManager) navigationTarget);

            case 2:

                return SuccessStoryScreenKt.navigateBackAction(
                        (ActivityNavigationManager) navigationTarget);

            default:

                return SuccessStoryScreenKt.invokeAction(
                        (kotlin.jvm.functions.Function0) navigationTarget);

        }
    }
}
