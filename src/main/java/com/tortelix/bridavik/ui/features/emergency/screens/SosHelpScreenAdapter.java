/*
 * Captures an SosInterventionViewModel and a Compose State. On a call with a Composer and an
 * Integer, it forwards them to one of three EmergencyHelpScreenKt functions.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class SosHelpScreenAdapter implements kotlin.jvm.functions.Function2 {
   public final SosInterventionViewModel viewModel;
   /**
    * The constructor takes a MutableState, but this field is typed as State. Without a cast, this
    * class can only pass the value on, not write to it.
    */
   public final State callbacks;
   public final int variant;

   public SosHelpScreenAdapter(SosInterventionViewModel viewModel, MutableState callbacks, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.callbacks = callbacks;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object object;
      // Variants 0 and 1 select the named sections; every other value selects
      // showResultAndContinuation.
      switch(this.variant) {
      case 0:
         object = EmergencyHelpScreenKt.evidenceAndContextSection(this.viewModel, this.callbacks, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      case 1:
         object = EmergencyHelpScreenKt.continuationPanel(this.viewModel, this.callbacks, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         break;
      default:
         object = EmergencyHelpScreenKt.showResultAndContinuation(this.viewModel, this.callbacks, (androidx.compose.runtime.Composer)composer, (Integer)changed);
      }

      return object;
   }
}
