/*
 * Wraps a no-argument action so that it can be run later through one of two forum screen helpers:
 * selector 0 uses the home screen helper, and any other value uses the post detail helper.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import kotlin.jvm.functions.Function0;

public final class ForumScreenThunk implements kotlin.jvm.functions.Function0 {
   public final int selector;
   public final Function0 action;

   public ForumScreenThunk(int selector, Function0 action) {
      this.selector = selector;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.selector) {
      case 0:
         return ForumHomeScreenKt.invokeAction(this.action);
      default:
         return ForumPostDetailScreenKt.runAction(this.action);
      }
   }
}
