/*
 * Holds a context-erasure UI state and a callback, and hands both to one of two
 * personalization-settings composables when invoked with a layout scope, a Composer and a flags
 * value. The state and callback are captured once and reused on every invocation. classId picks
 * between the section content and the scaffold body.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import com.tortelix.bridavik.ui.viewmodels.profile.CurrentContextErasureUiState;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class CurrentContextErasureLambda implements Function3 {
   // Selects which composable this shared lambda class forwards to
   public final int classId;
   public final CurrentContextErasureUiState uiState;
   public final kotlin.jvm.functions.Function0 callback;

   public CurrentContextErasureLambda(CurrentContextErasureUiState uiState, kotlin.jvm.functions.Function0 callback, int classId) {
      this.classId = classId;
      this.uiState = uiState;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      // The scope argument's type must match the branch. Id 0 casts it to ColumnScope and any
      // other id casts it to PaddingValues, so passing the wrong kind throws ClassCastException
      // before either composable runs.
      switch (this.classId) {
         case 0:
            return PersonalizationSettingsScreenKt.settingSectionContent(this.uiState, this.callback, (ColumnScope)scope, (Composer)composer, (Integer)flags);
         default:
            return PersonalizationSettingsScreenKt.scaffoldBodyContent(this.uiState, this.callback, (PaddingValues)scope, (Composer)composer, (Integer)flags);
      }
   }
}
