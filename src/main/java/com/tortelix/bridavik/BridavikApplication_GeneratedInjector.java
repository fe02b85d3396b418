/*
 * Declares a Hilt entry point on the singleton component, used to inject dependencies into the
 * application object.
 */
package com.tortelix.bridavik;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BridavikApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BridavikApplication_GeneratedInjector {
  /**
   * The singleton component implements this method to fill the given application's injected
   * members.
   */
  void injectBridavikApplication(BridavikApplication bridavikApplication);
}
