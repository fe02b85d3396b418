package com.tortelix.bridavik.ui.features.profile.screens.settings;

import app.dispatch2.t_2;
import app.dispatch2.w1_2;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementUiModel;
import com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodProvider;

import fe.f_2;

import x1.l_2;

public final class SettingsDelegatingLambda3 implements f_2 {
   // Selects which composable this shared lambda class forwards to
   public final int classId;
   /**
    * Its required type depends on classId. It must be a LoginMethodProvider for 0 and a
    * ShareAchievementUiModel for any other value. A mismatch throws ClassCastException when
    * invoked, not when constructed.
    */
   public final Object target;

   public SettingsDelegatingLambda3(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      // The scope type also differs per branch: w1_2 for 0, t_2 otherwise.
      switch (this.classId) {
         case 0:
            return LoginMethodsScreenKt.renderBindButtonLabel$lambda$4((LoginMethodProvider)this.target, (w1_2)scope, (l_2)composer, (Integer)flags);
         default:
            return ShareAchievementPosterKt.invokeQiCardContent$lambda$9((ShareAchievementUiModel)this.target, (t_2)scope, (l_2)composer, (Integer)flags);
      }
   }
}
