/*
 * Holds a filter string and a boolean and, on invoke, passes them to one of three calls picked by
 * variant. Variant 0 calls the premium-flag update in AuthUserDao_Impl, variant 1 the one in
 * SyncUserStateDao_Impl, and any other value calls
 * DefaultActivityNavigator.configureReplacingNavigation.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.ui.features.activity.navigation.DefaultActivityNavigator;

public final class AuthBooleanFunction implements fe.c_2 {
   // Selects which call invoke() forwards to.
   public final int variant;
   public final boolean isPremium;
   public final String filterType;

   public AuthBooleanFunction(int variant, String filterType, boolean isPremium) {
      this.variant = variant;
      this.isPremium = isPremium;
      this.filterType = filterType;
   }

   /**
    * The two-argument form fixes variant at 2, which goes to the default branch.
    */
   public AuthBooleanFunction(String filterType, boolean isPremium) {
      this.variant = 2;
      this.filterType = filterType;
      this.isPremium = isPremium;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.variant) {
      case 0:
         String authFilter = this.filterType;
         return AuthUserDao_Impl.updatePremiumFlag((a9.a_2)argument, authFilter, this.isPremium);
      case 1:
         String syncFilter = this.filterType;
         return SyncUserStateDao_Impl.updatePremiumFlag((a9.a_2)argument, syncFilter, this.isPremium);
      default:
         boolean premium = this.isPremium;
         // Only this branch expects an l8.d0_2 argument, while cases 0 and 1 cast it to a9.a_2, so
         // the caller must match the argument to the variant.
         l8.d0_2 destination = (l8.d0_2)argument;
         return DefaultActivityNavigator.configureReplacingNavigation(this.filterType, premium, destination);
      }
   }
}
