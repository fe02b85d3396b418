/*
 * Hilt entry point installed in the activity component. Hilt_CustomCountdownConfigActivity casts
 * its generated component to this type to inject the activity's fields.
 */
package com.tortelix.bridavik.widget.custom;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CustomCountdownConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CustomCountdownConfigActivity_GeneratedInjector {
  void injectCustomCountdownConfigActivity(CustomCountdownConfigActivity customCountdownConfigActivity);
}
