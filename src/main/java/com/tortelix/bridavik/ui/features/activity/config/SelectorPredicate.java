/*
 * Two-argument predicate that decides whether an activity button matches a selection context,
 * using a stored filter set. Kind 0 uses SelectorBuilder.matchesExcludedIds and any other kind
 * uses matchesIncludedIds.
 */
package com.tortelix.bridavik.ui.features.activity.config;

import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class SelectorPredicate implements Function2 {
    public final int kind;
    public final Set filters;

    public SelectorPredicate(Set filters, int kind) {
        this.kind = kind;
        this.filters = filters;
    }

    @Override
    public final Object invoke(Object rawButton, Object rawContext) {
        int kind = this.kind;
        ActivityConfig.ActivityButton button = (ActivityConfig.ActivityButton) rawButton;
        SelectionContext context = (SelectionContext) rawContext;
        boolean matched;
        switch (kind) {
            case 0:
                matched = SelectorBuilder.matchesExcludedIds(filters, button, context);
                break;
            default:
                matched = SelectorBuilder.matchesIncludedIds(filters, button, context);
                break;
        }
        // The boolean is boxed to Boolean because Function2.invoke returns Object.
        return matched;
    }
}
