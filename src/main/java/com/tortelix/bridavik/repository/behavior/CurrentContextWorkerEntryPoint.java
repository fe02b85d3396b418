/*
 * Hilt entry point that exposes the singleton-component BehaviorEpisodeLifecycle to code that
 * cannot receive it by constructor injection.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface CurrentContextWorkerEntryPoint {
  BehaviorEpisodeLifecycle lifecycle();
}
