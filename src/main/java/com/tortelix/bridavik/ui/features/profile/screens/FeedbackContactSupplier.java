/*
 * Zero-argument callback that hands the bound onSave function and contact type to a
 * contactTypeSelected helper. Index 0 uses the FeedbackContactEditorKt version and any other value
 * the FeedbackScreenKt version.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the bound contact type to the callback; {@code index} selects the screen.
 */
public final class FeedbackContactSupplier implements Function0 {
   public final int index;
   public final Function1 onSave;
   public final FeedbackContactType contactType;

   public FeedbackContactSupplier(Function1 onSave, FeedbackContactType contactType, int index) {
      this.index = index;
      this.onSave = onSave;
      this.contactType = contactType;
   }

   @Override
   public final Object invoke() {
      // Nothing is computed here; whatever the chosen helper returns is passed back unchanged.
      switch (this.index) {
         case 0:
            return FeedbackContactEditorKt.contactTypeSelected(onSave, contactType);
         default:
            return FeedbackScreenKt.contactTypeSelected(onSave, contactType);
      }
   }
}
