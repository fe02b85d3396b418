/*
 * Draws the page body for either the hypnosis screen (selector 0) or the thought control screen
 * (any other value). It passes the captured button and navigation manager along with the column
 * scope, composer and change flags that Compose supplies.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlScreenKt;

import androidx.compose.runtime.Composer;

public final class HypnosisThoughtControlContent implements kotlin.jvm.functions.Function3 {
    public final int selector;
    public final ActivityConfig.ActivityButton button;
    public final ActivityNavigationManager navigationManager;

    public HypnosisThoughtControlContent(ActivityConfig.ActivityButton button, ActivityNavigationManager navigationManager, int selector) {
        this.selector = selector;
        this.button = button;
        this.navigationManager = navigationManager;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0: {
                return HypnosisScreenKt.PageScaffoldContent(this.button, this.navigationManager, (ColumnScope)scope, (Composer)composer, (Integer)changed);
            }
        }
        return ThoughtControlScreenKt.buildPageContent(this.button, this.navigationManager, (ColumnScope)scope, (Composer)composer, (Integer)changed);
    }
}
