/*
 * Wraps a no-argument settings action that needs the auth view model and a dialog's mutable state.
 * Invoking it runs one of two settings-screen handlers, chosen by classId.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import androidx.compose.runtime.MutableState;

public final class SettingsActionLambda implements kotlin.jvm.functions.Function0 {
   // Selects which action this shared lambda class forwards to
   public final int classId;
   public final AuthViewModel viewModel;
   public final MutableState dialogState;

   public SettingsActionLambda(AuthViewModel viewModel, MutableState dialogState, int classId) {
      this.classId = classId;
      this.viewModel = viewModel;
      this.dialogState = dialogState;
   }

   @Override
   public final Object invoke() {
      // Both branches receive the same view model and dialog state. The handler's return value is
      // passed back to the caller untouched.
      switch (this.classId) {
         case 0:
            return SettingsScreenKt.SettingsScreen$lambda$9$lambda$7(this.viewModel, this.dialogState);
         default:
            return SettingsScreenKt.SettingsScreen$lambda$9$lambda$8(this.viewModel, this.dialogState);
      }
   }
}
