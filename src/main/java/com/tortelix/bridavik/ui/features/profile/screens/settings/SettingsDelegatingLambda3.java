/*
 * Lets one class serve two unrelated three-argument composables by keeping a single untyped target
 * and casting it only when invoked. The id picks whether the target is treated as a login method
 * provider or as an achievement share model.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings;

import app.dispatch2.t_2;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementUiModel;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodProvider;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class SettingsDelegatingLambda3 implements Function3 {
   // Selects which composable this shared lambda class forwards to
   public final int classId;
   /**
    * Typed as Object because its real type depends on classId. A mismatch is only detected as
    * ClassCastException at invoke time, not at construction.
    */
   public final Object target;

   public SettingsDelegatingLambda3(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      // Id 0 casts both target and scope for the bind button label. Any other id casts target to
      // ShareAchievementUiModel and scope to t_2.
      switch (this.classId) {
         case 0:
            return LoginMethodsScreenKt.renderBindButtonLabel$lambda$4((LoginMethodProvider)this.target, (RowScope)scope, (Composer)composer, (Integer)flags);
         default:
            return ShareAchievementPosterKt.invokeQiCardContent$lambda$9((ShareAchievementUiModel)this.target, (t_2)scope, (Composer)composer, (Integer)flags);
      }
   }
}
