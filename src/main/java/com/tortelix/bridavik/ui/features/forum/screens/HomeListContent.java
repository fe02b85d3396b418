/*
 * Captures the arguments of a section tab bar and replays them, with the incoming Composer and
 * integer, into one of two functions of the forum home screen. The arguments are a tab list, a
 * selected section id, a dropdown flag, two selection callbacks and an integer.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeListContent implements Function2 {
    public final int variant;
    public final List $tabs;
    /**
     * Boxed Long, so null can be stored here and is passed on unchanged.
     */
    public final Long $selectedSectionId;
    public final boolean $showTimeSortDropdown;
    public final Function1 $onSectionSelected;
    public final Function1 $onTimeSortSelected;
    /**
     * Comes from the sixth constructor argument, while variant comes from the seventh. Swapping
     * them would silently change both the branch taken and the value passed on.
     */
    public final int $$default;

    public HomeListContent(List list, Long l, boolean z, Function1 function1, Function1 function12, int i, int i2) {
        this.variant = i2;
        this.$tabs = list;
        this.$selectedSectionId = l;
        this.$showTimeSortDropdown = z;
        this.$onSectionSelected = function1;
        this.$onTimeSortSelected = function12;
        this.$$default = i;
    }

    /**
     * Variant 0 calls sectionTabBarUpdated; every other value calls sectionTabBarRecomposed. Both
     * receive identical arguments, so the variant is the only difference between the two paths.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = ((Integer) obj2).intValue();
        int i = this.variant;
        List list = this.$tabs;
        Long l = this.$selectedSectionId;
        boolean z = this.$showTimeSortDropdown;
        Function1 function1 = this.$onSectionSelected;
        Function1 function12 = this.$onTimeSortSelected;
        int i2 = this.$$default;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return ForumHomeScreenKt.sectionTabBarUpdated(list, l, z, function1, function12, i2, composer, iIntValue);
            default:
                return ForumHomeScreenKt.sectionTabBarRecomposed(list, l, z, function1, function12, i2, composer, iIntValue);
        }
    }
}
