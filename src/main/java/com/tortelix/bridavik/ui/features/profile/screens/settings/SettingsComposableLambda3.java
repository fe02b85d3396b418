/*
 * Dispatches a three-argument composable, taking a layout scope, a Composer and flags, to one of
 * eight fixed singleton lambdas chosen by an integer id. These cover dialog buttons, login-methods
 * action buttons and a community card. No other state is captured.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class SettingsComposableLambda3 implements Function3 {
   // Selects which composable singleton this shared lambda class forwards to
   public final int classId;

   public SettingsComposableLambda3(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      // Case 5 is the only branch that casts the scope to ColumnScope. Every other case expects
      // RowScope, so a caller must pair the id with the matching scope or get ClassCastException.
      // Ids 0 to 6 are explicit, and 7 or any other value goes to the outlined cancel button.
      switch (this.classId) {
         case 0:
            return ComposableSingletons$CurrentContextErasureSettingKt.renderConfirmClearButton$lambda$1((RowScope)scope, (Composer)composer, (Integer)flags);
         case 1:
            return ComposableSingletons$CurrentContextErasureSettingKt.renderCancelButton$lambda$3((RowScope)scope, (Composer)composer, (Integer)flags);
         case 2:
            return ComposableSingletons$LoginMethodsScreenKt.renderReloadButton$lambda$1((RowScope)scope, (Composer)composer, (Integer)flags);
         case 3:
            return ComposableSingletons$LoginMethodsScreenKt.renderSendCodeButton$lambda$7((RowScope)scope, (Composer)composer, (Integer)flags);
         case 4:
            return ComposableSingletons$LoginMethodsScreenKt.renderConfirmBindEmailButton$lambda$15((RowScope)scope, (Composer)composer, (Integer)flags);
         case 5:
            return ComposableSingletons$SettingsComponentsKt.renderCommunityCard$lambda$1((ColumnScope)scope, (Composer)composer, (Integer)flags);
         case 6:
            return ComposableSingletons$SettingsScreenKt.renderConfirmButton$lambda$1((RowScope)scope, (Composer)composer, (Integer)flags);
         default:
            return ComposableSingletons$SettingsScreenKt.renderCancelOutlinedButton$lambda$3((RowScope)scope, (Composer)composer, (Integer)flags);
      }
   }
}
