/*
 * Turns one navigation manager into a no-argument action for the hypnosis screens. Selector 0
 * handles the complete screen's button, 1 goes back from the player, 2 opens the player, and any
 * other value goes back from the main hypnosis screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

public final class HypnosisNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final ActivityNavigationManager navigationManager;

    public HypnosisNavigationAction(ActivityNavigationManager navigationManager, int selector) {
        this.selector = selector;
        this.navigationManager = navigationManager;
    }

    @Override
    public final Object invoke() {
        // Selector 1 and the default branch call different goBack functions in different screen
        // files, so they are not interchangeable.
        switch (this.selector) {
            case 0: {
                return HypnosisCompleteScreenKt.onCompleteClick(this.navigationManager);
            }
            case 1: {
                return HypnosisPlayerScreenKt.goBack(this.navigationManager);
            }
            case 2: {
                return HypnosisScreenKt.openHypnosisPlayer(this.navigationManager);
            }
        }
        return HypnosisScreenKt.goBack(this.navigationManager);
    }
}
