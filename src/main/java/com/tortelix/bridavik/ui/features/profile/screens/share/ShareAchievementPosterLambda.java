package com.tortelix.bridavik.ui.features.profile.screens.share;

import fe.e_2;

import j2.s_2;

import x1.l_2;

public final class ShareAchievementPosterLambda implements e_2 {
   // Selects which poster part this shared lambda class forwards to
   public final int classId;
   public final ShareAchievementUiModel model;
   public final s_2 config;
   public final int changed;

   public ShareAchievementPosterLambda(ShareAchievementUiModel model, s_2 config, int changed, int classId) {
      this.classId = classId;
      this.model = model;
      this.config = config;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      l_2 composer = (l_2)composerArg;
      // Unboxing throws NullPointerException on a null flags value before any poster part is
      // chosen.
      int flags = (Integer)flagsArg;
      // 0 draws the Qi card and 1 the profile row. Any other id, including negatives, draws the
      // hero.
      switch (this.classId) {
         case 0:
            return ShareAchievementPosterKt.invokeQiCard(this.model, this.config, this.changed, composer, flags);
         case 1:
            return ShareAchievementPosterKt.invokeProfileRow(this.model, this.config, this.changed, composer, flags);
         default:
            return ShareAchievementPosterKt.invokeHero(this.model, this.config, this.changed, composer, flags);
      }
   }
}
