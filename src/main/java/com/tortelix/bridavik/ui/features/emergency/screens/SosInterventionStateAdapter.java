/*
 * Captures an SosInterventionUiState, an SosInterventionViewModel and an int of flags, then
 * forwards them with the received Composer and Integer to one of four EmergencyHelpScreenKt
 * functions. Because the uiState field is final, every call passes the object the adapter was
 * built with. Passing a different state requires a new adapter.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;

public final class SosInterventionStateAdapter implements kotlin.jvm.functions.Function2 {
   /**
    * Passed through unchanged as the third argument; this class does not read its bits.
    */
   public final int flags;
   public final SosInterventionUiState uiState;
   public final SosInterventionViewModel viewModel;
   public final int variant;

   public SosInterventionStateAdapter(SosInterventionUiState uiState, SosInterventionViewModel viewModel, int flags, int variant) {
      this.variant = variant;
      this.uiState = uiState;
      this.viewModel = viewModel;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object object;
      // Variants 0 to 2 select the named functions; 3 and every other value select
      // sosContinuationContent.
      switch(this.variant) {
      case 0:
         object = EmergencyHelpScreenKt.resultCorrectionContent(this.uiState, this.viewModel, this.flags, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 1:
         object = EmergencyHelpScreenKt.resultCorrectionSection(this.uiState, this.viewModel, this.flags, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 2:
         object = EmergencyHelpScreenKt.sosEvidenceAndContext(this.uiState, this.viewModel, this.flags, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      default:
         object = EmergencyHelpScreenKt.sosContinuationContent(this.uiState, this.viewModel, this.flags, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }

      return object;
   }
}
