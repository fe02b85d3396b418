/*
 * Forwards screen rendering to one of two static functions, choosing between them by which
 * constructor built the object rather than by an argument. Both constructors capture the same
 * three objects. invoke() passes those objects, in one fixed order, ahead of its four cast
 * arguments.
 */
package com.tortelix.bridavik.ui.navigation.modules;

import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import androidx.navigation.NavHostController;

public final class AppDataNavigationInvoker implements kotlin.jvm.functions.Function4 {
   public final AppDataViewModel appDataViewModel;

   public final AppInfoViewModel appInfoViewModel;

   public final NavHostController navController;

   // Selects which screen content invoke() delegates to; set by the chosen constructor
   public final int variant;

   /**
    * Taking the controller first selects variant 0, so objects built through this overload render
    * appDataScreen0.
    */
   public AppDataNavigationInvoker(NavHostController navController, AppDataViewModel appDataViewModel, AppInfoViewModel appInfoViewModel) {
      this.variant = 0;
      this.navController = navController;
      this.appDataViewModel = appDataViewModel;
      this.appInfoViewModel = appInfoViewModel;
   }

   /**
    * Taking the view models first selects variant 1. The three parameter types differ, so the
    * compiler picks the overload from the argument types, and reordering the arguments at a call
    * site switches the screen.
    */
   public AppDataNavigationInvoker(AppDataViewModel appDataViewModel, AppInfoViewModel appInfoViewModel, NavHostController navController) {
      this.variant = 1;
      this.appDataViewModel = appDataViewModel;
      this.appInfoViewModel = appInfoViewModel;
      this.navController = navController;
   }

   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      switch(this.variant) {
      case 0:
         return CoreNavigationModule.appDataScreen0(this.appDataViewModel, this.appInfoViewModel, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      default:
         return CoreNavigationModule.appDataScreen1(this.appDataViewModel, this.appInfoViewModel, this.navController, (t0.j)scope, (l8.j)entry, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }
   }
}
