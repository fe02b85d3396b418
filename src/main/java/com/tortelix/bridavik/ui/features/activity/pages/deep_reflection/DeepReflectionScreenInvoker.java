/*
 * Wraps seven composables that take a payload, a flag, a second value and an index, as a
 * two-argument function object. The payload and second value are stored as plain Object and cast
 * to the target's types only when invoke runs. A kind that does not match the stored values
 * therefore fails with ClassCastException at call time, not at construction. Two constructors fix
 * the kind to 1 or 5; the third takes it as given.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload;
import com.tortelix.bridavik.repository.activity.HomeActivityDisplayMode;
import com.tortelix.bridavik.ui.features.im2.components.Im2MessageBubbleKt;
import com.tortelix.bridavik.ui.features.leaderBoard.GenericLeaderboardUser;
import com.tortelix.bridavik.ui.features.leaderBoard.LeaderboardSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.HomeContentManagementScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactivePlanControlsKt;
import com.tortelix.bridavik.ui.features.profile.screens.settings.LoginMethodsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel;

public final class DeepReflectionScreenInvoker implements kotlin.jvm.functions.Function2 {
   // Selects the composable that invoke() forwards to.
   public final int kind;
   /**
    * Type depends on kind: a questionnaire state for 0, a leaderboard user for 1, a display mode
    * for 2, a String for 3 and 4, a one-argument callback for 5 and a message payload otherwise.
    */
   public final Object payload;
   /**
    * Holds the view model for 0 and a String for 1 and the default. For the rest it holds a
    * callback: one-argument for 2, no-argument for 3, two-argument for 4 and 5.
    */
   public final Object secondary;
   public final boolean enabled;
   public final int index;
   /**
    * Fixes kind to 1, so the typed parameters already match the casts in that branch.
    */
   public DeepReflectionScreenInvoker(int index, GenericLeaderboardUser payload, String secondary, boolean enabled) {
      this.kind = 1;
      this.payload = payload;
      this.secondary = secondary;
      this.enabled = enabled;
      this.index = index;
   }
   /**
    * The caller must pass a payload and secondary of the types that kind casts to. Null values
    * pass the casts and reach the target as null.
    */
   public DeepReflectionScreenInvoker(Object payload, boolean enabled, Object secondary, int index, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.enabled = enabled;
      this.secondary = secondary;
      this.index = index;
   }
   /**
    * Fixes kind to 5, where the flag comes first and the payload is a one-argument callback,
    * matching the login methods target.
    */
   public DeepReflectionScreenInvoker(boolean enabled, kotlin.jvm.functions.Function1 payload, kotlin.jvm.functions.Function2 secondary, int index) {
      this.kind = 5;
      this.enabled = enabled;
      this.payload = payload;
      this.secondary = secondary;
      this.index = index;
   }
   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            RelapseQuestionnaireUiState state = (RelapseQuestionnaireUiState)this.payload;
            RelapseQuestionnaireViewModel model = (RelapseQuestionnaireViewModel)this.secondary;
            return Deep_reflectionScreenKt.renderRelapseQuestionnaire(state, this.enabled, model, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 1: {
            return LeaderboardSectionsKt.renderLeaderboardUserRow((GenericLeaderboardUser)this.payload, (String)this.secondary, this.enabled, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 2: {
            HomeActivityDisplayMode mode = (HomeActivityDisplayMode)this.payload;
            kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1)this.secondary;
            return HomeContentManagementScreenKt.renderDisplayModeOption(mode, this.enabled, onChange, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 3: {
            return LongTermGoalCreateFlowKt.renderGoalOptionRow((String)this.payload, this.enabled, (kotlin.jvm.functions.Function0)this.secondary, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 4: {
            return ProactivePlanControlsKt.renderPlanControls((String)this.payload, this.enabled, (kotlin.jvm.functions.Function2)this.secondary, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         case 5: {
            // Unlike the other branches, enabled goes first here, ahead of both callbacks.
            return LoginMethodsScreenKt.renderLoginMethodsContent(this.enabled, (kotlin.jvm.functions.Function1)this.payload, (kotlin.jvm.functions.Function2)this.secondary, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
         default: {
            return Im2MessageBubbleKt.renderMessageBubble((Im2MessagePayload)this.payload, this.enabled, (String)this.secondary, this.index, (androidx.compose.runtime.Composer)composer, (Integer)changed);
         }
      }
   }
}
