/*
 * Binds four current-streak shadow interfaces to RoomCurrentStreakLocalFactsSource,
 * StreakClockCurrentStreakLocalSource, LogCurrentStreakShadowDiagnostics and
 * RetrofitCurrentStreakShadowRemote in the singleton component. Each binding is marked @Singleton,
 * so every injection of one of these interfaces within that component receives the same
 * implementation instance. Changing an implementation means changing only its @Binds parameter
 * type here.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class CurrentStreakShadowDataSourceModule {
    public static final int $stable = 0;

    @Singleton
    @Binds
    public abstract CurrentStreakLocalFactsSource bindCurrentStreakLocalFactsSource(RoomCurrentStreakLocalFactsSource roomCurrentStreakLocalFactsSource);

    @Singleton
    @Binds
    public abstract CurrentStreakLocalSource bindCurrentStreakLocalSource(StreakClockCurrentStreakLocalSource streakClockCurrentStreakLocalSource);

    @Singleton
    @Binds
    public abstract CurrentStreakShadowDiagnostics bindCurrentStreakShadowDiagnostics(LogCurrentStreakShadowDiagnostics logCurrentStreakShadowDiagnostics);

    @Singleton
    @Binds
    public abstract CurrentStreakShadowRemote bindCurrentStreakShadowRemote(RetrofitCurrentStreakShadowRemote retrofitCurrentStreakShadowRemote);
}
