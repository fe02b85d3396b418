/*
 * A stateless two-argument Compose callback that renders either the achievement preview content or
 * the subscription screen content, chosen by the id fixed at construction.
 */
package com.tortelix.bridavik.ui.features.auth.screens.subscription;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SubscriptionPreviewBinder implements Function2 {
    public final int $id;

    public SubscriptionPreviewBinder(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        Composer composer = (Composer) obj;
        int i = ((Integer) obj2).intValue();
        // Only id 0 yields the preview, and every other id renders the screen content.
        switch (id) {
            case 0:
                return ComposableSingletons$SubscriptionAchievementPreviewKt.previewContent(composer, i);
            default:
                return ComposableSingletons$SubscriptionScreenKt.screenContent(composer, i);
        }
    }
}
