/*
 * A two-argument content callback whose constructor chooses the target: the (key, Modifier, index,
 * mode) form sets selector 0 for the today-usage section, and the (index, mode, key, label) form
 * sets selector 1 for a home status item.
 */
package com.tortelix.bridavik.ui.features.appdata.detail;

import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSectionKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class SectionContentLambda implements kotlin.jvm.functions.Function2 {
    // 选择要调用的目标函数
    public final int selector;
    public final int index;
    /**
     * Holds a Modifier under selector 0 and a String under selector 1, so its cast in invoke must
     * match the constructor used.
     */
    public final Object label;
    public final long key;
    public final int mode;

    public SectionContentLambda(int index, int mode, long key, String label) {
        this.selector = 1;
        this.index = index;
        this.label = label;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return AppDetailSectionsKt.callTodayUsageSection(this.key, (Modifier) this.label, this.index, this.mode, (Composer) obj, (Integer) obj2);
            default:
                return HomeStatusSectionKt.statusItemContent(this.index, (String) this.label, this.key, this.mode, (Composer) obj, (Integer) obj2);
        }
    }

    public SectionContentLambda(long key, Modifier modifier, int index, int mode) {
        this.selector = 0;
        this.key = key;
        this.label = modifier;
        this.index = index;
        this.mode = mode;
    }
}
