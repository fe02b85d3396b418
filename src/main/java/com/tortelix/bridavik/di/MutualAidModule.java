/*
 * Hilt module that binds MutualAidUnreadAggregator to DefaultMutualAidUnreadAggregator in the
 * application-wide SingletonComponent.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.ui.features.mutualaid.DefaultMutualAidUnreadAggregator;
import com.tortelix.bridavik.ui.features.mutualaid.MutualAidUnreadAggregator;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class MutualAidModule {
   // @Singleton scopes the binding, so every injection point in that component shares one
   // DefaultMutualAidUnreadAggregator.
   @Binds
   @Singleton
   public abstract MutualAidUnreadAggregator bindMutualAidUnreadAggregator(DefaultMutualAidUnreadAggregator impl);
}
