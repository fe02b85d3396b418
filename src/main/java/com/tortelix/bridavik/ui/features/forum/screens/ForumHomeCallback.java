/*
 * Adapts a one-argument callback to the forum home view model; the selector decides whether the
 * incoming value is a section id from a tab or a sort order.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import com.tortelix.bridavik.data.forum.model.ForumSortBy;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;

public final class ForumHomeCallback implements kotlin.jvm.functions.Function1 {
   public final int selector;
   public final ForumHomeViewModel viewModel;

   public ForumHomeCallback(ForumHomeViewModel viewModel, int selector) {
      this.selector = selector;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.selector) {
      case 0:
         // Selector 0 expects a Long, and every other selector casts to ForumSortBy, so a value of
         // the wrong kind throws ClassCastException.
         return ForumHomeScreenKt.selectSectionFromTab(this.viewModel, (Long)value);
      default:
         return ForumHomeScreenKt.applySortBy(this.viewModel, (ForumSortBy)value);
      }
   }
}
