/*
 * Binds one custom check-in item to a two-argument content function. It passes the item, the
 * Composer and the unboxed flags either to itemDeleteText (selector 0) or to itemEditorTitle (any
 * other selector).
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem;

import kotlin.jvm.functions.Function2;

public final class CustomItemContentLambda implements Function2 {
    public final int selector;
    public final CustomCheckinItem item;

    /**
     * Takes the item before the selector, the reverse of the field order.
     */
    public CustomItemContentLambda(CustomCheckinItem customCheckinItem, int selector) {
        this.selector = selector;
        this.item = customCheckinItem;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.itemDeleteText(this.item, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return DopamineCheckinScreenKt.itemEditorTitle(this.item, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
