/*
 * Binds a NavHostController, an AuthViewModel and a UserPreferencesRepository to one of two
 * preference-screen functions and exposes the pair through Function4. invoke() casts its four
 * Object arguments and passes them after the three captured objects. Variant 0 picks
 * authPreferencesScreen, and every other value picks authPreferencesAltScreen.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import androidx.navigation.NavHostController;

public final class AuthNavigationInvoker implements kotlin.jvm.functions.Function4 {
   public final NavHostController navController;

   public final UserPreferencesRepository userPreferencesRepository;

   public final AuthViewModel authViewModel;

   // Selects which screen content invoke() delegates to
   public final int variant;

   public AuthNavigationInvoker(NavHostController navController, AuthViewModel authViewModel, UserPreferencesRepository userPreferencesRepository, int variant) {
      this.variant = variant;
      this.navController = navController;
      this.authViewModel = authViewModel;
      this.userPreferencesRepository = userPreferencesRepository;
   }

   /**
    * The repository is passed third, after the view model, in the same order the constructor takes
    * them. Casting changed to Integer accepts null as well as an Integer.
    */
   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      switch(this.variant) {
      case 0:
         return AuthNavigationModule.authPreferencesScreen(this.navController, this.authViewModel, this.userPreferencesRepository, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      default:
         return AuthNavigationModule.authPreferencesAltScreen(this.navController, this.authViewModel, this.userPreferencesRepository, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
