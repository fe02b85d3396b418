/*
 * Wraps one of eight composable calls as a two-argument function object. The constructor captures
 * a label, a no-argument content callback, an index and a kind. invoke casts its two arguments to
 * Composer and Integer and passes them after the three captured values to the target that kind
 * selects. All fields are final, so each call on one instance reaches the same target with the
 * same values.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;
import com.tortelix.bridavik.ui.features.calendar.screens.SelfDisciplineCalendarScreenKt;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageComposerKt;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardFeedbackContentKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentScreenKt;

public final class DeepReflectionComposableInvoker implements kotlin.jvm.functions.Function2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   /**
    * No-argument callback passed unchanged as the second argument of every target.
    */
   public final kotlin.jvm.functions.Function0 content;
   /**
    * Passed as the third argument of every target, just before the composer.
    */
   public final int index;
   public final String label;
   /**
    * Constructor parameters are not in target order; invoke passes them as label, content, index.
    */
   public DeepReflectionComposableInvoker(String label, kotlin.jvm.functions.Function0 content, int index, int kind) {
      this.kind = kind;
      this.label = label;
      this.content = content;
      this.index = index;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kinds 0 to 6 each pick one target; for example, kind 3 reaches the leaderboard feedback
      // row. A composer or changed value of the wrong type fails with ClassCastException at the
      // cast, before any target runs.
      switch (this.kind) {
         case 0: {
            return Deep_reflectionScreenKt.renderDeepReflectionAction(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 1: {
            return NightReminderSettingsComponentsKt.renderReminderActionRow(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 2: {
            return SelfDisciplineCalendarScreenKt.renderCalendarActionRow(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 3: {
            return LeaderboardFeedbackContentKt.renderFeedbackActionRow(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 4: {
            return FeedbackCenterScreenKt.renderFeedbackCenterActionRow(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 5: {
            return PersonalMapSectionKt.renderPersonalMapActionRow(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 6: {
            return ProactiveProtectionMomentScreenKt.renderProtectionMomentActionRow(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         // Every kind outside 0 to 6, such as 7 or -1, lands here and renders the message
         // composer, so a wrong kind shows this composable instead of failing.
         default: {
            return Im2MessageComposerKt.renderMessageComposer(this.label, this.content, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
      }
   }
}
