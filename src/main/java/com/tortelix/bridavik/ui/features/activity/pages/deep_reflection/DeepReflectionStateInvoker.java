/*
 * Wraps the two relapse questionnaire composables as a two-argument function object. Both take the
 * same captured state, view model and index; invoke forwards these with the composer and change
 * flags cast to Composer and Integer.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel;

public final class DeepReflectionStateInvoker implements kotlin.jvm.functions.Function2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   public final RelapseQuestionnaireUiState state;
   public final RelapseQuestionnaireViewModel model;
   public final int index;
   /**
    * Parameters match the target argument order, with kind last.
    */
   public DeepReflectionStateInvoker(RelapseQuestionnaireUiState state, RelapseQuestionnaireViewModel model, int index, int kind) {
      this.kind = kind;
      this.state = state;
      this.model = model;
      this.index = index;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kind 0 renders the summary; every other value, such as 1 or -1, renders the body.
      switch (this.kind) {
         case 0: {
            return Deep_reflectionScreenKt.renderQuestionnaireSummary(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         default: {
            return Deep_reflectionScreenKt.renderQuestionnaireBody(this.state, this.model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
      }
   }
}
