/*
 * One-argument function whose index chooses both the argument's cast and its target. Index 0
 * treats the argument as a Long for consumeLong, 1 as a FeedbackSummary for feedbackSummaryKey,
 * and 2 as a FeedbackMessage for messageKey. Any other value treats it as a String for
 * noOpTextChange.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import com.tortelix.bridavik.repository.FeedbackRepository;

import kotlin.jvm.functions.Function1;

/**
 * Shared one-argument lambda; {@code index} selects which body runs.
 */
public final class ScreenFunction1Dispatcher implements Function1 {
   public final int index;

   public ScreenFunction1Dispatcher(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object p0) {
      // The cast is done per branch, so a wrong argument type throws ClassCastException only when
      // invoked, not at construction.
      switch (this.index) {
         case 0:
            return FeedbackConversationScreenKt$FeedbackConversationContent$2$1.consumeLong((Long)p0);
         case 1:
            return FeedbackCenterScreenKt.feedbackSummaryKey((FeedbackRepository.FeedbackSummary)p0);
         case 2:
            return FeedbackConversationScreenKt.messageKey((FeedbackRepository.FeedbackMessage)p0);
         default:
            return ProfileEditScreenKt.noOpTextChange((String)p0);
      }
   }
}
