/*
 * Captures the login-methods state, its view model, the hosting Activity and a changed value, then
 * forwards them with a Composer and flags to a login-methods composable. No work is done at
 * construction beyond storing references. Each invoke re-reads the same captured objects, so the
 * caller must build a new instance to render with a different state.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import android.app.Activity;

import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsState;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel;

import androidx.compose.runtime.Composer;

public final class LoginMethodsLambda implements kotlin.jvm.functions.Function2 {
   // Selects which composable this shared lambda class forwards to
   public final int classId;
   public final LoginMethodsState state;
   public final LoginMethodsViewModel viewModel;
   public final Activity activity;
   public final int changed;

   public LoginMethodsLambda(LoginMethodsState state, LoginMethodsViewModel viewModel, Activity activity, int changed, int classId) {
      this.classId = classId;
      this.state = state;
      this.viewModel = viewModel;
      this.activity = activity;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Id 0 renders only the methods body. Every other id renders the full login-methods content,
      // which makes the default branch the outer view.
      switch (this.classId) {
         case 0:
            return LoginMethodsScreenKt.renderMethodsBody(this.state, this.viewModel, this.activity, this.changed, (Composer)composer, (Integer)flags);
         default:
            return LoginMethodsScreenKt.renderLoginMethodsContent(this.state, this.viewModel, this.activity, this.changed, (Composer)composer, (Integer)flags);
      }
   }
}
