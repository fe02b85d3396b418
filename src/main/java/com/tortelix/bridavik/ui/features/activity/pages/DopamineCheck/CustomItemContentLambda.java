package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem;

import fe.e_2;

/**
 * Selector 0 renders the item's delete text, and any other value renders the editor title.
 */
public final class CustomItemContentLambda implements e_2 {
    public final int selector;
    public final CustomCheckinItem item;

    public CustomItemContentLambda(CustomCheckinItem customCheckinItem, int selector) {
        this.selector = selector;
        this.item = customCheckinItem;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.itemDeleteText(this.item, (x1.l_2) composer, ((Integer) changedFlags).intValue());
            default:
                return DopamineCheckinScreenKt.itemEditorTitle(this.item, (x1.l_2) composer, ((Integer) changedFlags).intValue());
        }
    }
}
