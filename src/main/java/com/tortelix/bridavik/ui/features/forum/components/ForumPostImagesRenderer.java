/*
 * Captures an image list, a Modifier and three ints. A later call with a Composer and an Integer
 * forwards them to showImageStripRetry or showImageStripAlt, picked by the selector.
 */
package com.tortelix.bridavik.ui.features.forum.components;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ForumPostImagesRenderer implements Function2 {
    public final int selector;
    public final List images;
    public final Modifier state;
    public final int startIndex;
    public final int endIndex;
    public final int maxCount;

    /**
     * Arguments map in order to startIndex, endIndex and maxCount, with the selector last; for
     * example (list, m, 0, 3, 9, 1) stores start 0, end 3 and max 9, and calls showImageStripAlt.
     */
    public ForumPostImagesRenderer(List list, Modifier obj, int i, int i2, int i3, int i4) {
        this.selector = i4;
        this.images = list;
        this.state = obj;
        this.startIndex = i;
        this.endIndex = i2;
        this.maxCount = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The Integer is unboxed before the switch, so a null second argument throws whatever the
        // selector is.
        int intValue = ((Integer) changed).intValue();
        switch (this.selector) {
            case 0:
                return ForumPostImagesKt.showImageStripRetry(this.images, this.state, this.startIndex, this.endIndex, this.maxCount, (Composer) composer, intValue);
            default:
                return ForumPostImagesKt.showImageStripAlt(this.images, this.state, this.startIndex, this.endIndex, this.maxCount, (Composer) composer, intValue);
        }
    }
}
