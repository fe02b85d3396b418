/*
 * Wraps nine relapse recovery composables as a two-argument function object. Every target takes
 * the same captured state, view model and index, followed by the composer and change flags that
 * invoke casts to Composer and Integer. Only the kind decides which one runs.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;

public final class RelapseRecoveryStateInvoker implements kotlin.jvm.functions.Function2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   /**
    * Shared by all nine targets; invoke passes it on without reading it.
    */
   public final RelapseRecoveryUiState state;
   public final RelapseRecoveryViewModel model;
   public final int index;
   public RelapseRecoveryStateInvoker(RelapseRecoveryUiState state, RelapseRecoveryViewModel model, int index, int kind) {
      this.kind = kind;
      this.state = state;
      this.model = model;
      this.index = index;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kinds 0 to 3 reach the next-screen file: readiness notice, selected action, decision
      // actions, action card. Kinds 4 to 7 reach the unified content file: header, options,
      // reflection, plan.
      switch (this.kind) {
         case 0: {
            return RelapseRecoveryNextScreenKt.renderSourceReadinessNotice(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 1: {
            return RelapseRecoveryNextScreenKt.renderSelectedAction(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 2: {
            return RelapseRecoveryNextScreenKt.renderDecisionActions(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 3: {
            return RelapseRecoveryNextScreenKt.renderRecoveryActionCard(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 4: {
            return UnifiedRelapseRecoveryContentKt.renderRecoveryHeader(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 5: {
            return UnifiedRelapseRecoveryContentKt.renderRecoveryOptions(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 6: {
            return UnifiedRelapseRecoveryContentKt.renderRecoveryReflection(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 7: {
            return UnifiedRelapseRecoveryContentKt.renderRecoveryPlan(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         default: {
            // Kind 8 and any value outside 0 to 7 render the footer, so an unknown kind shows the
            // footer rather than failing.
            return UnifiedRelapseRecoveryContentKt.renderRecoveryFooter(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
      }
   }
}
