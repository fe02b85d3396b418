/*
 * Routes a four-argument screen call to one of five static screen functions: three in
 * AuthNavigationModule and two in CoreNavigationModule. All five share the captured
 * NavHostController and AuthViewModel. The integer variant fixed at construction chooses the
 * target, and invoke() casts its Object arguments and forwards them after the two captured
 * objects.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import androidx.navigation.NavHostController;

public final class AuthCoreNavigationInvoker implements kotlin.jvm.functions.Function4 {
   public final AuthViewModel authViewModel;

   public final NavHostController navController;

   // Selects which screen content invoke() delegates to
   public final int variant;

   /**
    * The variant is not validated here; its meaning is fixed only by the switch in invoke().
    */
   public AuthCoreNavigationInvoker(NavHostController navController, AuthViewModel authViewModel, int variant) {
      this.variant = variant;
      this.navController = navController;
      this.authViewModel = authViewModel;
   }

   /**
    * For example, variant 2 runs authRegisterScreen, while variant 3 crosses over to
    * CoreNavigationModule.coreAuthScreen0.
    */
   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      switch(this.variant) {
      case 0:
         return AuthNavigationModule.authDefaultScreen(this.navController, this.authViewModel, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 1:
         return AuthNavigationModule.authLoginScreen(this.navController, this.authViewModel, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 2:
         return AuthNavigationModule.authRegisterScreen(this.navController, this.authViewModel, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      case 3:
         return CoreNavigationModule.coreAuthScreen0(this.navController, this.authViewModel, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      // Variant 4 and any value not matched above, such as 9, reach coreAuthScreen1.
      default:
         return CoreNavigationModule.coreAuthScreen1(this.navController, this.authViewModel, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
