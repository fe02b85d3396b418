/*
 * Serves two composable bodies through one Function2. Kind 0 draws a navigation bar icon from a
 * NavigationItem, its selected flag and its index. Kind 1 renders wheel picker content from an
 * int, a flag and a v0_2 value.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.components.InfiniteTimePickerDialogKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import x1.v0_2;

public final class NavigationBarLambda implements Function2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final int index;
    public final boolean flag;
    /**
     * Typed Object because it holds a NavigationItem for kind 0 and a v0_2 for kind 1; invoke
     * casts it according to kind.
     */
    public final Object item;

    public NavigationBarLambda(NavigationItem item, boolean flag, int index) {
        this.kind = 0;
        this.item = item;
        this.flag = flag;
        this.index = index;
    }

    /**
     * The parameter order differs from the first overload: the int comes first and the object
     * last.
     */
    public NavigationBarLambda(int index, boolean flag, v0_2 item) {
        this.kind = 1;
        this.index = index;
        this.flag = flag;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composer, Object key) {
      switch (this.kind) {
        case 0:
          NavigationItem item = (NavigationItem) this.item;
          boolean isSelected = this.flag;
          int index = this.index;
          return CustomNavigationBarKt.navigationIconContent(item, isSelected, index, (Composer) composer,
              ((Integer) key).intValue());
        default:
          int dirty = this.index;
          boolean lockOnLastPage = this.flag;
          v0_2 pickerState = (v0_2) this.item;
          return InfiniteTimePickerDialogKt.wheelPickerContent(dirty, lockOnLastPage, pickerState, (Composer) composer,
              ((Integer) key).intValue());
      }
    }
}
