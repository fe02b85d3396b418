/*
 * Bundles the feedback inbox state and four callbacks into one three-argument function that a
 * composable host invokes with a layout value, a Composer and an Integer. The stored index picks
 * which FeedbackCenterScreenKt renderer receives them. Index 0 casts the first argument to t_2 for
 * inboxScopedContent. Any other value casts it to PaddingValues for inboxPaddedContent.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import androidx.compose.foundation.layout.PaddingValues;
import app.dispatch2.t_2;

import com.tortelix.bridavik.repository.FeedbackInboxState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * Feedback center content lambda; {@code index} selects the scope it is rendered in.
 */
public final class FeedbackCenterActionLambda implements Function3 {
   /**
    * Fixed in the constructor; 0 selects the scoped renderer and every other value the padded one,
    * so callers must pass a first argument of the matching type.
    */
   public final int index;
   public final FeedbackInboxState inboxState;
   public final Function0 onRefresh;
   public final Function0 onOpen;
   public final Function1 onSelect;
   public final Function0 onBack;

   public FeedbackCenterActionLambda(FeedbackInboxState inboxState, Function0 onRefresh, Function0 onOpen, Function1 onSelect, Function0 onBack, int index) {
      this.index = index;
      this.inboxState = inboxState;
      this.onRefresh = onRefresh;
      this.onOpen = onOpen;
      this.onSelect = onSelect;
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      switch (this.index) {
         case 0:
            // A first argument of the wrong type throws ClassCastException here, and a null third
            // argument fails when unboxed.
            return FeedbackCenterScreenKt.inboxScopedContent(inboxState, onRefresh, onOpen, onSelect, onBack, (t_2)p0, (Composer)p1, ((Integer)p2).intValue());
         default:
            return FeedbackCenterScreenKt.inboxPaddedContent(inboxState, onRefresh, onOpen, onSelect, onBack, (PaddingValues)p0, (Composer)p1, ((Integer)p2).intValue());
      }
   }
}
