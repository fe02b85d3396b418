/*
 * Carries a conversation state, a conversation and its callbacks into a three-argument function
 * for a composable host. There is no index parameter; the two constructors differ only in argument
 * order. (state, conversation, callbacks) sets index 1, and (state, callbacks, conversation) sets
 * index 0. Invoke routes index 0 to conversationPaddedContent with a PaddingValues first argument,
 * and any other index to conversationScopedContent with a t_2 first argument.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import androidx.compose.foundation.layout.PaddingValues;
import app.dispatch2.t_2;

import com.tortelix.bridavik.repository.FeedbackConversationState;
import com.tortelix.bridavik.repository.FeedbackRepository;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * Feedback conversation content lambda; the constructor used selects the body.
 */
public final class FeedbackConversationLambda3 implements Function3 {
   public final int index;
   public final FeedbackConversationState state;
   public final FeedbackRepository.FeedbackConversation conversation;
   public final FeedbackConversationCallbacks callbacks;

   /**
    * Sets index 1, which selects the scoped renderer.
    */
   public FeedbackConversationLambda3(FeedbackConversationState state, FeedbackRepository.FeedbackConversation conversation, FeedbackConversationCallbacks callbacks) {
      this.index = 1;
      this.state = state;
      this.conversation = conversation;
      this.callbacks = callbacks;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      switch (this.index) {
         case 0:
            // The two helpers take callbacks and conversation in opposite orders, so each branch
            // lists them differently.
            return FeedbackConversationScreenKt.conversationPaddedContent(state, callbacks, conversation, (PaddingValues)p0, (Composer)p1, ((Integer)p2).intValue());
         default:
            return FeedbackConversationScreenKt.conversationScopedContent(state, conversation, callbacks, (t_2)p0, (Composer)p1, ((Integer)p2).intValue());
      }
   }

   /**
    * Sets index 0, which selects the padded renderer; swapping the last two arguments at a call
    * site changes which renderer runs.
    */
   public FeedbackConversationLambda3(FeedbackConversationState state, FeedbackConversationCallbacks callbacks, FeedbackRepository.FeedbackConversation conversation) {
      this.index = 0;
      this.state = state;
      this.callbacks = callbacks;
      this.conversation = conversation;
   }
}
