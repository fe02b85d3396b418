/*
 * Freezes the inputs of an achievement share sheet host, including visibility, image, forum draft,
 * dismiss callback, snapshot content and changed value. It replays them to one of two host
 * composables each time it is invoked with a Composer and flags.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class ShareAchievementScreenLambda implements Function2 {
   // Selects which share sheet host this shared lambda class forwards to
   public final int classId;
   /**
    * Captured at construction, so a new instance is needed to reflect a visibility change.
    */
   public final boolean visible;
   public final t2.c_2 bitmap;
   public final ShareAchievementForumDraft model;
   public final kotlin.jvm.functions.Function0 onDismiss;
   /**
    * Passed through to the host unchanged and never invoked by this class itself.
    */
   public final Function3 snapshotContent;
   public final int changed;

   public ShareAchievementScreenLambda(boolean visible, t2.c_2 bitmap, ShareAchievementForumDraft model, kotlin.jvm.functions.Function0 onDismiss, Function3 snapshotContent, int changed, int classId) {
      this.classId = classId;
      this.visible = visible;
      this.bitmap = bitmap;
      this.model = model;
      this.onDismiss = onDismiss;
      this.snapshotContent = snapshotContent;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer)composerArg;
      int flags = (Integer)flagsArg;
      // Both hosts receive the same seven captured values plus the Composer and flags. Id 0
      // selects the positioned host, and any other id selects the standard achievement share sheet
      // host.
      switch (this.classId) {
         case 0:
            return ShareAchievementScreenKt.ShowShareSheetHostAt(this.visible, this.bitmap, this.model, this.onDismiss, this.snapshotContent, this.changed, composer, flags);
         default:
            return ShareAchievementScreenKt.ShowAchievementShareSheetHost(this.visible, this.bitmap, this.model, this.onDismiss, this.snapshotContent, this.changed, composer, flags);
      }
   }
}
