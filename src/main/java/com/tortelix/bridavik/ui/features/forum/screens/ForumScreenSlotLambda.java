/*
 * Pairs two untyped values with a selector and, on each two-argument call, casts them for one of
 * seven forum functions: tab contents, a tab row, a report dialog body, a post header, a search
 * field trailing slot, a profile top bar, or an appeal result handler. In every branch except
 * selector 2 the call arguments are a composer and an int; for selector 2 they are a Boolean and a
 * String.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.lifecycle.b1_2;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ForumScreenSlotLambda implements kotlin.jvm.functions.Function2 {
   public final int selector;
   public final Object primary;
   public final Object secondary;

   /**
    * This general form stores primary and secondary in the order given.
    */
   public ForumScreenSlotLambda(int selector, Object primary, Object secondary) {
      this.selector = selector;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * This form stores the view model in secondary and the snapshot in primary, which matches
    * branches 1 and 5, where the view model is read from secondary.
    */
   public ForumScreenSlotLambda(b1_2 viewModel, AchievementSnapshot snapshot, int selector) {
      this.selector = selector;
      this.secondary = viewModel;
      this.primary = snapshot;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.selector) {
      case 0:
         return ForumHomeScreenKt.notificationTabContent((AchievementSnapshot)this.primary, (AchievementSnapshot)this.secondary, (Composer)first, (Integer)second);
      case 1:
         return ForumMyContentScreenKt.renderTabRow((ForumMyContentViewModel)this.secondary, (AchievementSnapshot)this.primary, (Composer)first, (Integer)second);
      case 2:
         // Both stored values must be MutableState objects in this branch.
         return ForumMyContentScreenKt.onAppealResult((MutableState)this.primary, (MutableState)this.secondary, (Boolean)first, (String)second);
      case 3:
         return ForumPostDetailComponentsKt.reportDialogContent((String)this.primary, (Function1)this.secondary, (Composer)first, (Integer)second);
      case 4:
         return ForumPostDetailScreenKt.postHeaderSection((AchievementSnapshot)this.primary, (Function1)this.secondary, (Composer)first, (Integer)second);
      case 5:
         return ForumSearchScreenKt.SearchFieldTrailing((ForumSearchViewModel)this.secondary, (AchievementSnapshot)this.primary, (Composer)first, (Integer)second);
      default:
         return ForumUserProfileScreenKt.renderTopBar((AchievementSnapshot)this.primary, (Function0)this.secondary, (Composer)first, (Integer)second);
      }
   }
}
