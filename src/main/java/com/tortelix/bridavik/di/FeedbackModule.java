/*
 * Binds FeedbackDataSource to FeedbackRepository in the singleton component, so any request for
 * the interface receives a FeedbackRepository.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.FeedbackDataSource;
import com.tortelix.bridavik.repository.FeedbackRepository;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class FeedbackModule {
    /**
     * The binding adds no scope itself.
     */
    @Binds
    public abstract FeedbackDataSource bindFeedbackDataSource(FeedbackRepository feedbackRepository);
}
