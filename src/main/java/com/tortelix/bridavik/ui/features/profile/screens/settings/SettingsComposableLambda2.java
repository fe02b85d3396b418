/*
 * Turns a bare integer id into a composable taking only a Composer and flags, by dispatching to
 * one of ten fixed singleton lambdas across the context-erasure, login-methods, personalization
 * and settings screens. Nothing else is captured, so instances with equal ids behave identically.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import androidx.compose.runtime.Composer;

public final class SettingsComposableLambda2 implements kotlin.jvm.functions.Function2 {
   // Selects which composable singleton this shared lambda class forwards to
   public final int classId;

   /**
    * The id is the only state. No validation happens here, and any value is accepted and resolved
    * at invoke time.
    */
   public SettingsComposableLambda2(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Ids 0 through 8 each map to one fixed target. Id 9, or any value outside 0 to 8 such as
      // 42, reaches the logout label, so an out-of-range id never throws here.
      switch (this.classId) {
         case 0:
            return ComposableSingletons$CurrentContextErasureSettingKt.renderClearContextPrompt$lambda$0((Composer)composer, (Integer)flags);
         case 1:
            return ComposableSingletons$CurrentContextErasureSettingKt.renderClearContextDescription$lambda$0((Composer)composer, (Integer)flags);
         case 2:
            return ComposableSingletons$LoginMethodsScreenKt.renderLoginMethodTitle$lambda$0((Composer)composer, (Integer)flags);
         case 3:
            return ComposableSingletons$LoginMethodsScreenKt.renderBackButton$lambda$3((Composer)composer, (Integer)flags);
         case 4:
            return ComposableSingletons$LoginMethodsScreenKt.renderEmailLabel$lambda$12((Composer)composer, (Integer)flags);
         case 5:
            return ComposableSingletons$LoginMethodsScreenKt.renderEmailCodeText$lambda$20((Composer)composer, (Integer)flags);
         case 6:
            return ComposableSingletons$PersonalizationSettingsScreenKt.renderPersonalizationDataTitle$lambda$0((Composer)composer, (Integer)flags);
         case 7:
            return ComposableSingletons$PersonalizationSettingsScreenKt.renderBackButton$lambda$3((Composer)composer, (Integer)flags);
         case 8:
            return ComposableSingletons$SettingsScreenKt.renderPersonalSettingsTitle$lambda$0((Composer)composer, (Integer)flags);
         default:
            return ComposableSingletons$SettingsScreenKt.renderLogoutLabel$lambda$19((Composer)composer, (Integer)flags);
      }
   }
}
