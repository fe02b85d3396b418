/*
 * Bundles the white bone contemplation screens' one-argument callbacks into a single Function1
 * that holds one untyped captured object; invoke casts that object and the argument according to
 * kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

// One-argument callback of the white bone contemplation screens; the captured value depends on kind.
public final class WhiteBoneContemplationVideoCallback implements Function1 {
    public final int kind;
    public final Object captured;

    public WhiteBoneContemplationVideoCallback(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WhiteBoneContemplationVideoCompleteScreenKt$WhiteBoneContemplationVideoCompleteScreen$1$1.setUpdatedHealthValue$lambda$0((Integer) obj, (MutableState) this.captured);
            case 1:
                // Kind 1 unboxes the argument as a Boolean, so a null argument throws
                // NullPointerException here.
                return WhiteBoneContemplationVideoCompleteScreenKt$WhiteBoneContemplationVideoCompleteScreen$1$1.setRewardGranted$lambda$1((MutableState) this.captured, ((Boolean) obj).booleanValue());
            // Every kind other than 0 and 1 treats captured as the ActivityNavigationManager and
            // passes the Integer argument to the player navigation.
            default:
                return WhiteBoneContemplationVideoScreenKt.playerNavigation((ActivityNavigationManager) this.captured, (Integer) obj);
        }
    }
}
