/*
 * Bundles two untyped objects and a boolean into a zero-argument callback that forwards them to
 * one of three screen handlers chosen by an integer selector.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import android.content.Context;

import com.tortelix.bridavik.ui.features.auth.screens.subscription.SubscriptionScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.ProfileEditScreenKt;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;

public final class OverviewScreenThunk implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final boolean flag;
   public final Object first;
   public final Object second;

   /**
    * This is the general constructor, and the selector decides which casts invoke() applies; for
    * example, selector 2 needs first to be a Function1 and second a String.
    */
   public OverviewScreenThunk(int kind, Object first, Object second, boolean flag) {
      this.kind = kind;
      this.flag = flag;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      // Selectors other than 0 and 1 all reach onGenderSelected. Argument order differs by branch:
      // flag comes first for selectors 1 and 2 but last for selector 0.
      switch(this.kind) {
      case 0:
         return NightReminderSettingsComponentsKt.toggleTargetSelection((kotlin.jvm.functions.Function2)this.first, (AppDataViewModel.AppUsageData)this.second, this.flag);
      case 1:
         return SubscriptionScreenKt.handleHomeEntryClick(this.flag, (l8.n_2)this.first, (Context)this.second);
      default:
         return ProfileEditScreenKt.onGenderSelected(this.flag, (kotlin.jvm.functions.Function1)this.first, (String)this.second);
      }
   }

   /**
    * A typed shortcut that fixes the selector to 0, so first and second already have the types
    * toggleTargetSelection needs.
    */
   public OverviewScreenThunk(kotlin.jvm.functions.Function2 first, AppDataViewModel.AppUsageData second, boolean flag) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.flag = flag;
   }
}
