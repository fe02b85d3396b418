/*
 * Carries the SingletonComponent install target for LongTermChangeRuntimeModule, with
 * OriginatingElement pointing back to that module. It has no members.
 */
package com.tortelix.bridavik.repository.longtermchange;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = LongTermChangeRuntimeModule.class)
public final class HiltWrapper_LongTermChangeRuntimeModule {
}
