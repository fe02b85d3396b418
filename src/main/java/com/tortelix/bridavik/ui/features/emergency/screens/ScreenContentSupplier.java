/*
 * Holds one e.j value. When called with no arguments, it hands that value to
 * requestCameraPermission, launchScreenshotPicker or requestNotificationPermission, which live in
 * three different packages.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import com.tortelix.bridavik.ui.features.profile.screens.FeedbackScreenshotKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveNotificationPermissionCardKt;

public final class ScreenContentSupplier implements kotlin.jvm.functions.Function0 {
   public final e.j source;
   public final int variant;

   public ScreenContentSupplier(e.j source, int variant) {
      this.variant = variant;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      Object object;
      // Variants 0 and 1 pick the first two functions; every other value picks the notification
      // permission function.
      switch(this.variant) {
      case 0:
         object = EmergencyHelpNextScreenKt.requestCameraPermission(this.source);
         break;
      case 1:
         object = FeedbackScreenshotKt.launchScreenshotPicker(this.source);
         break;
      default:
         object = ProactiveNotificationPermissionCardKt.requestNotificationPermission(this.source);
      }

      return object;
   }
}
