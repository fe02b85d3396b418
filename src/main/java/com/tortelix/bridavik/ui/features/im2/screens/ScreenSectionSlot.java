/*
 * Routes four composables that share an int, Function0, int signature through one Function2 taking
 * a Composer and an Integer. The first constructor is fixed to renderNewMessageButton. The second
 * takes classId from the caller for the relay detail, healthy activity and mindful rewiring
 * screens. In all four branches first goes before action and second after it.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.activity.pages.HealthyActivityScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.MindfulRewiringScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ScreenSectionSlot implements Function2 {
    public final int classId;
    public final int first;
    public final int second;
    public final Function0 action;

    public ScreenSectionSlot(int first, int second, Function0 action) {
        this.classId = 0;
        this.first = first;
        this.action = action;
        this.second = second;
    }

    /**
     * Argument order here is action, first, second, classId, unlike the first constructor's first,
     * second, action.
     */
    public ScreenSectionSlot(Function0 action, int first, int second, int classId) {
        this.classId = classId;
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (this.classId) {
            case 0:
                return Im2ConversationContentKt.renderNewMessageButton(this.first, this.action, this.second, composer, intValue);
            case 1:
                return Im2RelayDetailScreenKt.recomposeRelayDetailScreen(this.first, this.action, this.second, composer, intValue);
            case 2:
                return HealthyActivityScreenKt.rebuildHealthyActivityScreen(this.first, this.action, this.second, composer, intValue);
            // classId 3 and any other unlisted value reach this branch.
            default:
                return MindfulRewiringScreenKt.rebuildMindfulRewiringScreen(this.first, this.action, this.second, composer, intValue);
        }
    }
}
