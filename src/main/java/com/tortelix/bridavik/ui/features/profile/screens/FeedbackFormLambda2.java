/*
 * Wraps a FeedbackFormState as a two-argument function over a Composer and an Integer. It forwards
 * them to FeedbackScreenKt.formContent when index is 0, and to formStatusContent for any other
 * index.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.FeedbackFormState;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Composable lambda for the feedback form state; {@code index} selects which body runs.
 */
public final class FeedbackFormLambda2 implements Function2 {
   public final int index;
   public final FeedbackFormState formState;

   public FeedbackFormLambda2(FeedbackFormState formState, int index) {
      this.index = index;
      this.formState = formState;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      int index = this.index;
      Composer composer = (Composer)p0;
      int changed = (Integer)p1;
      // Index is fixed at construction, so each instance renders the same body for its form state
      // every time it is invoked.
      switch (index) {
         case 0:
            return FeedbackScreenKt.formContent(formState, composer, changed);
         default:
            return FeedbackScreenKt.formStatusContent(formState, composer, changed);
      }
   }
}
