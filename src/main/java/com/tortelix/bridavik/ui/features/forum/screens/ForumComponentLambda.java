/*
 * Pairs a no-argument action with a fixed selector so it can be passed where a two-argument
 * composable callback is expected. Each call unboxes the second argument and forwards the action,
 * the composer and that int to one of nine forum render functions, chosen by the selector.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;

public final class ForumComponentLambda implements kotlin.jvm.functions.Function2 {
   /**
    * Read on every call. Values 0 to 7 pick a specific target, and any other value, including a
    * negative one, falls through to the default back-navigation renderer.
    */
   public final int selector;
   public final Function0 action;

   public ForumComponentLambda(int selector, Function0 action) {
      this.selector = selector;
      this.action = action;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      int selector = this.selector;
      Composer composer = (Composer)object;
      // A null here throws NullPointerException on unboxing, and a non-Integer throws
      // ClassCastException, in both cases before any renderer runs.
      int value = (Integer)object2;
      switch(selector) {
      case 0:
         return ForumMyContentScreenKt.renderFloatingAction(this.action, composer, value);
      case 1:
         return ForumMyContentScreenKt.renderTopBar(this.action, composer, value);
      case 2:
         return ForumMyFavoritesScreenKt.renderNavigationIcon(this.action, composer, value);
      case 3:
         return ForumMyFavoritesScreenKt.renderNavigationBar(this.action, composer, value);
      case 4:
         return ForumPostDetailComponentsKt.renderActionButton(this.action, composer, value);
      case 5:
         return ForumPostDetailComponentsKt.reportDialogSubmitButton(this.action, composer, value);
      case 6:
         return ForumPostDetailComponentsKt.reportDialogDismissButton(this.action, composer, value);
      case 7:
         return ForumPostDetailScreenKt.topBarNavigationIcon(this.action, composer, value);
      default:
         return ForumUserProfileScreenKt.renderBackNavigation(this.action, composer, value);
      }
   }
}
