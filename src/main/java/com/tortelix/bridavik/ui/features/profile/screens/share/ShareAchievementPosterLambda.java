/*
 * Captures an achievement share model, a Modifier and a changed value, and draws one part of the
 * share poster when invoked with a Composer and flags. classId selects the part, and all parts
 * receive identical inputs.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ShareAchievementPosterLambda implements Function2 {
   // Selects which poster part this shared lambda class forwards to
   public final int classId;
   public final ShareAchievementUiModel model;
   public final Modifier config;
   public final int changed;

   public ShareAchievementPosterLambda(ShareAchievementUiModel model, Modifier config, int changed, int classId) {
      this.classId = classId;
      this.model = model;
      this.config = config;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer)composerArg;
      // Unboxing here means a null flags argument throws NullPointerException before any poster
      // part is drawn.
      int flags = (Integer)flagsArg;
      // Id 0 draws the card, id 1 the profile row, and every other id, such as 2, draws the hero
      // section.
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
