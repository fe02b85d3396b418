/*
 * Stateless three-argument function that routes a RowScope, a Composer and an Integer to one of
 * thirty content functions spread across eight ComposableSingletons holders, picked by index.
 * Indices are grouped by holder in contiguous ranges. Within each range the content number rises
 * by one with each index, starting at content1.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

/**
 * Shared three-argument composable lambda; {@code index} selects which body runs.
 */
public final class ScreenComposableLambda3 implements Function3 {
   /**
    * Ranges: 0–4 CloudRestoreDialog content1–5, 5–8 CloudSyncScreen content1–4, 9–13
    * FeedbackCenterScreen content1–5, 14–15 FeedbackContactEditor content1–2, 16–23
    * FeedbackConversationScreen content1–8, 24 FeedbackScreen content1, 25–27 FeedbackScreenshot
    * content1–3, and 28 plus default LocalRecoverySection content1–2. For example, index 18 is the
    * third index in the range starting at 16, so it calls FeedbackConversationScreen content3.
    */
   public final int index;

   public ScreenComposableLambda3(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      int index = this.index;
      // This cast runs before the switch, so a first argument of another type throws
      // ClassCastException whatever the index. A null third argument fails when unboxed.
      RowScope scope = (RowScope)p0;
      Composer composer = (Composer)p1;
      int changed = (Integer)p2;
      switch (index) {
         // CloudRestoreDialog range, indices 0 to 4.
         case 0:
            return ComposableSingletons$CloudRestoreDialogKt.content1(scope, composer, changed);
         case 1:
            return ComposableSingletons$CloudRestoreDialogKt.content2(scope, composer, changed);
         case 2:
            return ComposableSingletons$CloudRestoreDialogKt.content3(scope, composer, changed);
         case 3:
            return ComposableSingletons$CloudRestoreDialogKt.content4(scope, composer, changed);
         case 4:
            return ComposableSingletons$CloudRestoreDialogKt.content5(scope, composer, changed);
         // CloudSyncScreen range starts here at index 5.
         case 5:
            return ComposableSingletons$CloudSyncScreenKt.content1(scope, composer, changed);
         case 6:
            return ComposableSingletons$CloudSyncScreenKt.content2(scope, composer, changed);
         case 7:
            return ComposableSingletons$CloudSyncScreenKt.content3(scope, composer, changed);
         case 8:
            return ComposableSingletons$CloudSyncScreenKt.content4(scope, composer, changed);
         // FeedbackCenterScreen range, indices 9 to 13.
         case 9:
            return ComposableSingletons$FeedbackCenterScreenKt.content1(scope, composer, changed);
         case 10:
            return ComposableSingletons$FeedbackCenterScreenKt.content2(scope, composer, changed);
         case 11:
            return ComposableSingletons$FeedbackCenterScreenKt.content3(scope, composer, changed);
         case 12:
            return ComposableSingletons$FeedbackCenterScreenKt.content4(scope, composer, changed);
         case 13:
            return ComposableSingletons$FeedbackCenterScreenKt.content5(scope, composer, changed);
         case 14:
            return ComposableSingletons$FeedbackContactEditorKt.content1(scope, composer, changed);
         case 15:
            return ComposableSingletons$FeedbackContactEditorKt.content2(scope, composer, changed);
         // FeedbackConversationScreen range, the longest, covers indices 16 to 23.
         case 16:
            return ComposableSingletons$FeedbackConversationScreenKt.content1(scope, composer, changed);
         case 17:
            return ComposableSingletons$FeedbackConversationScreenKt.content2(scope, composer, changed);
         case 18:
            return ComposableSingletons$FeedbackConversationScreenKt.content3(scope, composer, changed);
         case 19:
            return ComposableSingletons$FeedbackConversationScreenKt.content4(scope, composer, changed);
         case 20:
            return ComposableSingletons$FeedbackConversationScreenKt.content5(scope, composer, changed);
         case 21:
            return ComposableSingletons$FeedbackConversationScreenKt.content6(scope, composer, changed);
         case 22:
            return ComposableSingletons$FeedbackConversationScreenKt.content7(scope, composer, changed);
         case 23:
            return ComposableSingletons$FeedbackConversationScreenKt.content8(scope, composer, changed);
         case 24:
            return ComposableSingletons$FeedbackScreenKt.content1(scope, composer, changed);
         case 25:
            return ComposableSingletons$FeedbackScreenshotKt.content1(scope, composer, changed);
         case 26:
            return ComposableSingletons$FeedbackScreenshotKt.content2(scope, composer, changed);
         case 27:
            return ComposableSingletons$FeedbackScreenshotKt.content3(scope, composer, changed);
         case 28:
            return ComposableSingletons$LocalRecoverySectionKt.content1(scope, composer, changed);
         // Every index above 28 or below 0 lands here. Moving a body to a new index means adding a
         // case before default, not changing default.
         default:
            return ComposableSingletons$LocalRecoverySectionKt.content2(scope, composer, changed);
      }
   }
}
