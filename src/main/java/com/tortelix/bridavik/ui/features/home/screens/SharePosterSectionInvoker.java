/*
 * Wraps a two-argument Compose lambda that renders one section of the share poster. It passes the
 * captured model, three Function0 values and the captured flags to either the poster card or the
 * metrics grid, chosen by selector.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SharePosterSectionInvoker implements Function2 {
    // Chooses which poster section this instance runs.
    public final int selector;
    public final SharePosterUiModel model;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    /**
     * Forwarded as a Function0 to the section function, and never called by invoke itself.
     */
    public final Function0 textColor;
    public final int changedFlags;

    public SharePosterSectionInvoker(SharePosterUiModel model, Function0 onPrimaryAction, Function0 onSecondaryAction, Function0 textColor, int changedFlags, int selector) {
        this.selector = selector;
        this.model = model;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.textColor = textColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return SharePosterContentKt.invokePosterCard(this.model, this.onPrimaryAction, this.onSecondaryAction, this.textColor, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return SharePosterMetricsKt.invokeMetricsGrid(this.model, this.onPrimaryAction, this.onSecondaryAction, this.textColor, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}
