/*
 * Holds a FeedbackContactType and forwards it, with the Composer and Integer given to invoke, to
 * one of two FeedbackContactEditorKt functions chosen by index: 0 calls contactTypeLabel, and any
 * other value calls contactTypeOption.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Composable lambda for a contact type; {@code index} selects which body runs.
 */
public final class FeedbackContactComposableLambda implements Function2 {
   public final int index;
   public final FeedbackContactType contactType;

   public FeedbackContactComposableLambda(FeedbackContactType contactType, int index) {
      this.index = index;
      this.contactType = contactType;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      int index = this.index;
      Composer composer = (Composer)p0;
      // A null second argument fails when unboxed, and a non-Integer fails the cast.
      int changed = (Integer)p1;
      switch (index) {
         case 0:
            return FeedbackContactEditorKt.contactTypeLabel(contactType, composer, changed);
         default:
            return FeedbackContactEditorKt.contactTypeOption(contactType, composer, changed);
      }
   }
}
