/*
 * Hilt wrapper that installs ProactiveProtectionRuntimeModule into SingletonComponent. The class
 * itself declares no members.
 */
package com.tortelix.bridavik.repository.proactive;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ProactiveProtectionRuntimeModule.class
)
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_ProactiveProtectionRuntimeModule {
}
