/*
 * Stores two untyped values with a selector and, when invoked with a scope, a composer and an int,
 * casts them for one of three forum content builders: a profile header list item, the create-post
 * body, or the home sort menu.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.dispatch2.ButtonScope;
import app.dispatch2.CardScope;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ForumScreenContentLambda implements kotlin.jvm.functions.Function3 {
   /**
    * Any value other than 0 or 1 selects the sort menu branch.
    */
   public final int selector;
   public final Object primary;
   public final Object secondary;

   public ForumScreenContentLambda(int selector, Object primary, Object secondary) {
      this.selector = selector;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      switch(this.selector) {
      case 0:
         return ForumUserProfileScreenKt.renderHeaderItem((UserProfileScreenState)this.primary, (Function0)this.secondary, (LazyItemScope)scope, (Composer)composer, (Integer)flags);
      case 1:
         return ForumCreateEditPostScreenKt.createPostBody((ForumCreatePostViewModel)this.primary, (AchievementSnapshot)this.secondary, (ButtonScope)scope, (Composer)composer, (Integer)flags);
      default:
         // Here primary must be a Function1 and secondary a MutableState, unlike the other
         // branches, and the scope must be a CardScope rather than a LazyItemScope or ButtonScope.
         return ForumHomeScreenKt.sortMenuContent((Function1)this.primary, (MutableState)this.secondary, (CardScope)scope, (Composer)composer, (Integer)flags);
      }
   }
}
