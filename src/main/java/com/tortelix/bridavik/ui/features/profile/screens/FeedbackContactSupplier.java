package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.ui.viewmodels.FeedbackContactType;

import fe.a_2;
import fe.c_2;

/**
 * Passes the bound contact type to the callback; {@code index} selects the screen.
 */
public final class FeedbackContactSupplier implements a_2 {
   /**
    * Index 0 reports to the contact editor's handler, and any other value uses the feedback
    * screen's.
    */
   public final int index;
   public final c_2 onSave;
   public final FeedbackContactType contactType;

   public FeedbackContactSupplier(c_2 onSave, FeedbackContactType contactType, int index) {
      this.index = index;
      this.onSave = onSave;
      this.contactType = contactType;
   }

   @Override
   public final Object invoke() {
      // Returns whatever the selected handler returns, with contactType fixed at construction.
      switch (this.index) {
         case 0:
            return FeedbackContactEditorKt.contactTypeSelected(onSave, contactType);
         default:
            return FeedbackScreenKt.contactTypeSelected(onSave, contactType);
      }
   }
}
