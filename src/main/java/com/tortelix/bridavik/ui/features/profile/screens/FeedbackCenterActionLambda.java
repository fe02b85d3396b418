package com.tortelix.bridavik.ui.features.profile.screens;

import app.dispatch2.o1;
import app.dispatch2.t_2;

import com.tortelix.bridavik.repository.FeedbackInboxState;

import fe.a_2;
import fe.c_2;
import fe.f_2;
import x1.l_2;

/**
 * Feedback center content lambda; {@code index} selects the scope it is rendered in.
 */
public final class FeedbackCenterActionLambda implements f_2 {
   /**
    * Index 0 renders with p0 as a t_2, and any other value expects p0 as an o1. The index must
    * match the scope type the caller passes.
    */
   public final int index;
   public final FeedbackInboxState inboxState;
   public final a_2 onRefresh;
   public final a_2 onOpen;
   public final c_2 onSelect;
   public final a_2 onBack;

   public FeedbackCenterActionLambda(FeedbackInboxState inboxState, a_2 onRefresh, a_2 onOpen, c_2 onSelect, a_2 onBack, int index) {
      this.index = index;
      this.inboxState = inboxState;
      this.onRefresh = onRefresh;
      this.onOpen = onOpen;
      this.onSelect = onSelect;
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      // Both bodies receive the five captured values in constructor order, ahead of the three call
      // arguments.
      switch (this.index) {
         case 0:
            return FeedbackCenterScreenKt.inboxScopedContent(inboxState, onRefresh, onOpen, onSelect, onBack, (t_2)p0, (l_2)p1, ((Integer)p2).intValue());
         default:
            return FeedbackCenterScreenKt.inboxPaddedContent(inboxState, onRefresh, onOpen, onSelect, onBack, (o1)p0, (l_2)p1, ((Integer)p2).intValue());
      }
   }
}
