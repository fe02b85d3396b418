/*
 * Hilt wrapper that installs ProactiveProtectionSyncWorkerEntryPoint in SingletonComponent, so its
 * accessors resolve from app-wide bindings. OriginatingElement links it to that interface.
 */
package com.tortelix.bridavik.repository.proactive;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ProactiveProtectionSyncWorkerEntryPoint.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_ProactiveProtectionSyncWorkerEntryPoint extends ProactiveProtectionSyncWorkerEntryPoint {
}
