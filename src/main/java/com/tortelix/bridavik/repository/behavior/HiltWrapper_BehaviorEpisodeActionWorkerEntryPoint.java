/*
 * Makes the accessors of BehaviorEpisodeActionWorkerEntryPoint available from the singleton
 * component, and OriginatingElement ties this wrapper to that interface.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BehaviorEpisodeActionWorkerEntryPoint.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_BehaviorEpisodeActionWorkerEntryPoint extends BehaviorEpisodeActionWorkerEntryPoint {
}
